/*
 * Feeds a ViewPager with one slide per last-transaction summary. Each slide shows brand name,
 * display date and an optional logo over a fixed gradient. The pager calls instantiateItem to
 * build and attach a slide, and destroyItem to detach it, with the slide view itself serving as
 * the page key.
 */
package com.galretix.beta.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.fashalot.R
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.LastTransactionSummary
import com.galretix.beta.utils.AppUtils

class SliderPagerAdapter(
    private val summaryList: List<LastTransactionSummary>?,
    private val context: Context?
) : PagerAdapter() {
    private var visibleSummaries = summaryList
    private var viewContext: Context? = context
    var listener: ViewCallback? = null

    /**
     * This works only because instantiateItem returns the inflated view as the page object.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any) = view == `object`

    /**
     * A null list yields zero pages, so instantiateItem is never asked for a position.
     */
    override fun getCount() = visibleSummaries?.size ?: 0

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        val itemView: View = inflater.inflate(R.layout.home_show_slider, container, false)

        val layout = itemView.findViewById<View>(R.id.layout) as ConstraintLayout

        val title = itemView.findViewById<View>(R.id.title) as TextView
        val time = itemView.findViewById<View>(R.id.time) as TextView
        val clickEvent = itemView.findViewById<View>(R.id.clickView) as TextView
        val logo = itemView.findViewById<View>(R.id.profile_image) as ImageView
        val logoLayout = itemView.findViewById<View>(R.id.image_logo) as RelativeLayout

        AppUtils.setGradientBackground("#dae6e2"
            ,"#f7f9f8", layout)

        // The slide is attached before its fields are filled, at index 0 of the container.
        container.addView(itemView, 0)
        val model = visibleSummaries?.get(position)

        title.text = model?.brandName
        time.text = model?.displayDate

        // A missing or empty logo hides the whole logo frame, not just the image.
        if(model?.brandLogo.isNullOrEmpty()) {
            logoLayout.visibility = View.GONE
        } else {
            logoLayout.visibility = View.VISIBLE
            AppUtils.loadImage(viewContext,model?.brandLogo,logo)
        }

        // Only the clickView text reacts to taps, passing the bound summary, possibly null, under
        // the clickView id.
        clickEvent.setOnClickListener {
            listener?.onItemUpdated(R.id.clickView, model)
        }
        return itemView
    }
}
