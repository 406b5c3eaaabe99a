/*
 * Feeds a list of CityResponse items to an AdapterView and shows each city's name in a city_row
 * layout. Rows are reused through convertView, and the list position doubles as the item id.
 */
package com.galretix.beta.ui.city.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.fashalot.R
import com.galretix.beta.model.CityResponse

class CityListAdapter(private val context: Context?, items: ArrayList<CityResponse>) : BaseAdapter() {
    private var items: ArrayList<CityResponse>? = items

    override fun getCount(): Int {
        // An absent list counts as zero rows, so the AdapterView asks for no views.
        return if (null == items)
            0
        else
            items!!.size
    }

    override fun getItem(position: Int): CityResponse? {
       return items?.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
       // A recycled row is reused as it is. Only when none is given is city_row inflated,
       // unattached, because the AdapterView adds rows to parent itself.
       var view = convertView?: LayoutInflater.from(context).inflate(R.layout.city_row,parent,false)
        val item = getItem(position) as CityResponse
        (view.findViewById<View>(R.id.text_view_item_name) as TextView)
            .text = item.cityName

        return view
    }


}
