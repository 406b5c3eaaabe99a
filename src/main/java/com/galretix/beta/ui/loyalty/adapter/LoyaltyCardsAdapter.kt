/*
 * ViewPager adapter that builds one card per membership, showing the brand name, membership
 * number, the brand logo loaded through AppUtils and a rounded gradient background. Each page
 * object is the inflated view itself, so isViewFromObject compares the view with the object and
 * destroyItem removes that view from the container.
 */
package com.galretix.beta.ui.loyalty.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.fashalot.R
import com.galretix.beta.model.MembershipListFirstLogin
import com.galretix.beta.utils.AppUtils

class LoyaltyCardsAdapter(
    private val items: ArrayList<MembershipListFirstLogin>,
    private val activity: Context
) : PagerAdapter() {

    private var context = activity
    /**
     * Holds the same list reference as items, not a copy.
     */
    private var itemList : ArrayList<MembershipListFirstLogin>? = items

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        // Returns 0 when the list is null.
        return  itemList?.size?:0
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(view.context)
        // Inflated with attachToRoot false because the view is added to the container explicitly
        // below.
        val layout = inflater.inflate(R.layout.loyalti_cards_row,
            view, false)
        val txtTitle = layout.findViewById<View>(R.id.text_title) as TextView
        val layLayoutCard = layout.findViewById<View>(R.id.layOutCard) as RelativeLayout
        val imageView: ImageView = layout.findViewById<View>(R.id.logo) as ImageView
        val textSubTitleView = layout.findViewById<View>(R.id.text_sub_title) as TextView
        // ViewPager only asks for positions below getCount, so the index stays in range.
        val menuItem = itemList!![position]
        textSubTitleView!!.text = menuItem.membership_number
        txtTitle.text = menuItem.brand_name
        AppUtils.helper.loadImage(context, menuItem.brand_logo, imageView)
        view.addView(layout, 0)

        // gradient_color may be null, in which case both colors passed to the helper are null.
        val startColor = menuItem.gradient_color?.start_color
        val endColor = menuItem.gradient_color?.end_color

        AppUtils.helper.setRoundedGradientBackground(startColor, endColor, layLayoutCard)

        return layout
    }

}
