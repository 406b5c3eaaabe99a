/*
 * Supplies three onboarding pages to a ViewPager, each inflated from one layout whose parts are
 * shown, hidden and filled per page index, with text taken from AppCache member info. The first
 * page runs four ValueAnimators that fill three seek bars and count up two numbers, and the
 * adapter keeps them in fields so a rebuild cancels the old set before starting new ones. The last
 * page shows one of three slides picked by the position field, which autoSlideRunnable advances on
 * the handler every two seconds. Because getItemPosition returns POSITION_NONE, each
 * notifyDataSetChanged from the scrollState setter or the runnable makes the pager destroy and
 * re-instantiate every page, which is how a new slide appears.
 */
package com.galretix.beta.ui.onboarding2

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.fashalot.R
import com.galretix.beta.cache.AppCache
import com.galretix.beta.utils.DebugLog

class OnboardingPagerAdapter(context: Context) : PagerAdapter() {
    /**
     * Index of the slide on the last page, kept in 0..2 by autoSlideRunnable; it is separate from
     * the page index that instantiateItem receives under the same name.
     */
    var position = 0
    /**
     * Readable from outside so callers can cancel the first page's bar animation; only
     * instantiateItem replaces it.
     */
    var primaryAnimator: ValueAnimator? = null
        private set
    var secondaryAnimator: ValueAnimator? = null
        private set
    /**
     * Held only so the next build of the first page can cancel the running count-up before
     * starting another.
     */
    private var headingPointsAnimator: ValueAnimator? = null
    private var valuePointsAnimator: ValueAnimator? = null
    /**
     * Setting 2 forces a rebuild of all pages, while any other value is only stored; both the
     * runnable and the last page check for 2 before refreshing or scheduling.
     */
    var scrollState = 0
        set(value) {
            field = value
            if (value == 2) {
                notifyDataSetChanged()
            }
        }

    // Cycles the slide shown on the last page every two seconds
    val handler = Handler()
    /**
     * Each run steps position 0→1→2→0, rebuilds the pages only while scrollState is 2, and reposts
     * itself, so once started it keeps running until its queued run is removed.
     */
    var autoSlideRunnable: Runnable = object : Runnable {
        override fun run() {
            if (position >= 2) {
                position = 0
            } else {
                position = position + 1
            }
            if (scrollState == 2) {
                notifyDataSetChanged()
            }
            handler.postDelayed(this, 2000)
        }
    }
        private set

    /**
     * Matches the branches of instantiateItem: 0, 1, and any other index as the last page.
     */
    override fun getCount(): Int {
        return 3
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * Reporting every page as gone makes notifyDataSetChanged recreate all of them, which is what
     * redraws the slide chosen by position.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }


    /**
     * Builds a fresh view on each call; the position parameter here is the page index, while
     * this.position picks the last page's slide.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater: LayoutInflater? = LayoutInflater.from(container.context)
        val imageView = inflater?.inflate(R.layout.onboarding_img_slider, container, false)

        val imgSwitcher: ImageSwitcher = imageView?.findViewById<View>(R.id.imgSwitcher) as ImageSwitcher
        val slider1: ImageView = imageView.findViewById<View>(R.id.slider1) as ImageView
        val slider2: ImageView = imageView.findViewById<View>(R.id.slider2) as ImageView
        val slider3: ImageView = imageView.findViewById<View>(R.id.slider3) as ImageView
        val title: TextView = imageView.findViewById<View>(R.id.title) as TextView
        val desc: TextView = imageView.findViewById<View>(R.id.desc) as TextView
        val textSwitcher: TextSwitcher = imageView.findViewById<View>(R.id.textswitcher) as TextSwitcher
        val seekbar: SeekBar = imageView.findViewById<View>(R.id.seekbar) as SeekBar
        val seekbar1: SeekBar = imageView.findViewById<View>(R.id.seekbar1) as SeekBar
        val seekbar2: SeekBar = imageView.findViewById<View>(R.id.seekbar2) as SeekBar
        val headingPoints: TextView = imageView.findViewById<View>(R.id.heading_points) as TextView
        val valuePointer: TextView = imageView.findViewById<View>(R.id.value_points) as TextView
        val customAnimation: RelativeLayout = imageView.findViewById<View>(R.id.custom_animation) as RelativeLayout

        // Page 0 hides both switchers, shows the custom animation and marks the first indicator
        // dot white.
        if (position == 0) {

            imgSwitcher.visibility = View.GONE
            textSwitcher.visibility = View.GONE
            customAnimation.visibility = View.VISIBLE

            slider1.setBackgroundResource(R.drawable.circle_white)
            slider2.setBackgroundResource(R.drawable.circle_gray)
            slider3.setBackgroundResource(R.drawable.circle_gray)

            title.text = AppCache.instance.memberInfo?.onboard_screen_first?.heading?.text
            desc.text = AppCache.instance.memberInfo?.onboard_screen_first?.description?.text
            // Cancelling first stops animators from an earlier build of this page from still
            // writing into views the pager has removed.
            primaryAnimator?.cancel()
            secondaryAnimator?.cancel()
            headingPointsAnimator?.cancel()
            valuePointsAnimator?.cancel()
            // Starts the main bar at 45 rather than 0, so it begins partly filled and runs to the
            // bar's max over six seconds.
            primaryAnimator = ValueAnimator.ofInt(45, seekbar.max).apply {
                duration = 6000
                addUpdateListener {
                    val position = it.animatedValue as Int
                    DebugLog.logger.log("position:$position")
                    seekbar.progress = position
                    // Stops the animator itself once the value reaches max, which is also where
                    // the animation would end.
                    if (seekbar.max == position) {
                        primaryAnimator?.cancel()
                    }
                }
            }
            primaryAnimator?.start()

            // Fills the second and third bars together from empty over five seconds; the stop
            // check compares against the first bar's max.
            secondaryAnimator = ValueAnimator.ofInt(0, seekbar.max).apply {
                duration = 5000
                addUpdateListener {
                    val position = it.animatedValue as Int
                    seekbar1.progress = position
                    seekbar2.progress = position
                    if (seekbar.max == position) {
                        secondaryAnimator?.cancel()
                    }
                }
            }
            secondaryAnimator?.start()

            // Counts up over seven seconds; every value in 12413..64321 has five digits, which the
            // listener's comma placement relies on.
            headingPointsAnimator = ValueAnimator.ofInt(12413, 64321).apply {
                duration = 7000
                addUpdateListener(PointsTextListener(headingPoints))
            }
            headingPointsAnimator?.start()

            valuePointsAnimator = ValueAnimator.ofInt(11122, 22508).apply {
                duration = 7000
                addUpdateListener(AmountTextListener(valuePointer))
            }
            valuePointsAnimator?.start()

        } else if (position == 1) {
            customAnimation.visibility = View.GONE
            imgSwitcher.visibility = View.VISIBLE
            textSwitcher.visibility = View.VISIBLE
            imgSwitcher.setImageResource(R.drawable.onboard_2)

            slider2.setBackgroundResource(R.drawable.circle_white)
            slider1.setBackgroundResource(R.drawable.circle_gray)
            slider3.setBackgroundResource(R.drawable.circle_gray)

            title.text = AppCache.instance.memberInfo?.onboard_screen_second?.heading?.text
            desc.text = AppCache.instance.memberInfo?.onboard_screen_second?.description?.text

            textSwitcher.setText(AppCache.instance.memberInfo?.onboard_screen_second?.title?.text)
        } else {
            // The last page keeps its dot, heading and description fixed, while the switcher
            // content follows this.position.
            customAnimation.visibility = View.GONE
            title.text = AppCache.instance.memberInfo?.onboard_screen_dining?.heading?.text
            desc.text = AppCache.instance.memberInfo?.onboard_screen_dining?.description?.text
            textSwitcher.visibility = View.VISIBLE
            imgSwitcher.visibility = View.VISIBLE

            slider3.setBackgroundResource(R.drawable.circle_white)
            slider1.setBackgroundResource(R.drawable.circle_gray)
            slider2.setBackgroundResource(R.drawable.circle_gray)

            // The same fade pair is set on both switchers so the image and text change together.
            val fadeOutAnimation: Animation = AnimationUtils.loadAnimation(
                imgSwitcher.context, android.R.anim.fade_out
            )
            val fadeInAnimation: Animation = AnimationUtils.loadAnimation(
                imgSwitcher.context, android.R.anim.fade_in
            )
            imgSwitcher.outAnimation = fadeOutAnimation
            imgSwitcher.inAnimation = fadeInAnimation


            textSwitcher.outAnimation = fadeOutAnimation
            textSwitcher.inAnimation = fadeInAnimation

            // For example, after the runnable moves position from 1 to 2, the rebuild shows the
            // dining icon and the dining title.
            if (this.position == 0) {
                imgSwitcher.setImageResource(R.drawable.ic_shop)
                textSwitcher.setText(AppCache.instance.memberInfo?.onboard_screen_shopping?.title?.text)
            } else if (this.position == 1) {
                imgSwitcher.setImageResource(R.drawable.ic_cab)
                textSwitcher.setText(AppCache.instance.memberInfo?.onboard_screen_bookcab?.title?.text)
            } else if (this.position == 2) {
                imgSwitcher.setImageResource(R.drawable.ic_dine)
                textSwitcher.setText(AppCache.instance.memberInfo?.onboard_screen_dining?.title?.text)
            }
            // Removes any queued run before possibly posting a new one, so rebuilding this page on
            // its own does not stack a second queued run.
            stopAutoSlide()
            if (scrollState == 2) {
                handler.postDelayed(autoSlideRunnable, 2000)
            }
        }
        (container as ViewGroup).addView(imageView, 0)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewGroup).removeView(`object` as View)
    }

    /**
     * Drops any queued run of autoSlideRunnable; a run already in progress still reposts itself at
     * its end.
     */
    fun stopAutoSlide() {
        handler.removeCallbacks(autoSlideRunnable)
    }

    // Shows the animated number with a comma after its first two digits
    private class PointsTextListener(private val textView: TextView) :
        ValueAnimator.AnimatorUpdateListener {
        /**
         * Turns 64321 into 64,321; a value with fewer than two digits would make substring throw.
         */
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val text: String = animation.animatedValue.toString()
            val sb = StringBuilder().apply {
                append(text.substring(0, 2))
                append(",")
                append(text.substring(2, text.length))
            }.toString()
            textView.text = sb
        }
    }

    // Same as PointsTextListener, prefixed with the rupee sign
    private class AmountTextListener(private val textView: TextView) :
        ValueAnimator.AnimatorUpdateListener {
        /**
         * Turns 22508 into ₹22,508, and like the points listener it needs at least two digits.
         */
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val text: String = animation.animatedValue.toString()

            val sb = StringBuilder().apply {
                append("\u20B9")
                append(text.substring(0, 2))
                append(",")
                append(text.substring(2, text.length))
            }.toString()
            textView.text = sb
        }
    }

}
