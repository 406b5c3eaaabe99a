/*
 * Supplies ViewPager pages, one per EarnOfferList item, each an image loaded behind a shimmer
 * placeholder. instantiateItem inflates shop_earn_viewpager, loads the offer image, makes a tap
 * hand the offer to listener, and adds the page to the container. destroyItem removes that same
 * view, and isViewFromObject matches because the page view itself serves as the key object.
 */
package com.galretix.beta.earn.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.EarnOfferList
import com.galretix.beta.utils.AppUtils

class OfferPagerAdapter(items: List<EarnOfferList>, private val context: Context?):PagerAdapter() {
    private val allOffers = items;
    private var offerList: List<EarnOfferList>? = items;

    var listener: ViewCallback? = null

    override fun getCount(): Int {return if (offerList != null && offerList!!.size != 0) offerList!!.size else 0}

    override fun isViewFromObject(view: View, `object`: Any): Boolean {return view == `object`}

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(container.context)
        val view = layoutInflater?.inflate(R.layout.shop_earn_viewpager, container, false)
        // offerList is set from the non-null items and never reassigned, and position stays below
        // getCount.
        val offer = offerList!![position]
        val imageView = view?.findViewById<View>(R.id.imageView) as ImageView

        val shimmerFrameLayout = view!!.findViewById<View>(R.id.shimmer_effect) as ShimmerFrameLayout

        AppUtils.loadImage(imageView.context, offer.image, imageView, shimmerFrameLayout)
        imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The listener is read at tap time, so one assigned after the pages are built
                // still receives taps.
                listener?.onItemUpdated(R.id.imageView, offer)
            }
        })

        container.addView(view, 0)
        // The view is returned as the key object, which isViewFromObject later compares against.
        return view
    }
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
