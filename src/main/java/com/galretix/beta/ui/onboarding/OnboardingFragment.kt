/*
 * Shows the onboarding carousel in a ViewPager and drives its Previous, Next and Started buttons
 * from the selected page. onCreateView inflates the layout and attaches an OnboardingPagerAdapter.
 * A page-change listener stores the selected index in currentPage and passes it to the adapter;
 * the button handlers then read currentPage to move one page either way. Any page past index 1
 * locks paging and replaces the navigation buttons with a fading-in Started button, whose click
 * records onboarding as done and reports a result code through the value callback. onPause stops
 * the adapter's automatic sliding.
 */
package com.galretix.beta.ui.onboarding

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import com.fashalot.R
import com.galretix.beta.TwidApplication
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.custom.CustomViewPager
import com.galretix.beta.ui.onboarding2.OnboardingPagerAdapter
import com.galretix.beta.utils.AppUtils

class OnboardingFragment : BaseFragment() {
    /**
     * @var
     * This is variable is used to get ViewPage View
     */
    var viewPager: CustomViewPager? = null
        private set

    /**
     * @var
     * This is variable is used to get Previous Button View
     */
    var prevButton: Button? = null
        private set

    /**
     * @var
     * This is variable is used to get Next Button View
     */
    var nextButton: Button? = null
        private set

    /**
     * @var
     * This is variable is used to get Started Button View
     */
    var startedButton: Button? = null
        private set

    /**
     * @var
     * This is variable is used to get Current Screen Number
     */
    var currentPage = 0

    /**
     * ***************** Override Method *****************
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.layout_onboarding, container, false)
        trackScreen(50, "OnBoarding Screen")
        viewPager = view.findViewById<View>(R.id.viewpager) as CustomViewPager?
        prevButton = view.findViewById<View>(R.id.prev) as Button?
        startedButton = view.findViewById<View>(R.id.started) as Button?
        prevButton?.visibility = View.GONE
        nextButton = view.findViewById<View>(R.id.next) as Button?
        nextButton?.visibility = View.GONE
        // Throws if the fragment has no base activity at this point.
        val pagerAdapter = OnboardingPagerAdapter(getBaseActivity()!!)
        viewPager?.adapter = pagerAdapter
        // Swiping stays enabled only until a page past index 1 is selected, which turns it off for
        // good.
        viewPager?.setPagingEnabled(true)
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            /**
             * This method is used to know Select screen Position
             * @param position: Get Position of Selected Screen
             */
            override fun onPageSelected(position: Int) {
                // The click handlers never change currentPage themselves; they only set
                // currentItem, and this callback then updates the index.
                currentPage = position
                pagerAdapter.scrollState = currentPage
                if (currentPage == 0) {
                    prevButton?.visibility = View.GONE
                } else if (currentPage == 1) {
                    prevButton?.visibility = View.VISIBLE
                } else {
                    // For example, moving from page 1 to page 2 disables swiping and hides
                    // Previous and Next. After that, only the Started button can leave the
                    // carousel.
                    viewPager?.setPagingEnabled(false)
                    prevButton?.visibility = View.GONE
                    nextButton?.visibility = View.GONE
                    startedButton?.visibility = View.VISIBLE
                    val animation = AnimationUtils.loadAnimation(
                        TwidApplication.getInstance(),
                        R.anim.fade_in
                    )
                    startedButton?.startAnimation(animation)
                }
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
        if (startedButton != null) {
            // Labels come from the cached member info; if any link in the chain is null, the
            // button gets null text, which shows as empty.
            startedButton!!.text =
                getAppCache().memberInfo?.onboard_screen_dining?.button?.text
        }
        if (nextButton != null) {
            nextButton!!.text =
                getAppCache().memberInfo?.onboard_screen_first?.button_next?.text
        }
        if (prevButton != null) {
            prevButton!!.text =
                getAppCache().memberInfo?.onboard_screen_first?.button_previous?.text
        }

        nextButton?.setOnClickListener {
            // Returns only when currentPage equals the adapter count (or both are null); otherwise
            // it asks for the next index.
            if (currentPage == viewPager?.adapter?.count) {
                return@setOnClickListener
            }
            viewPager?.currentItem = currentPage + 1
        }
        prevButton?.setOnClickListener {
            // Page 0 has no previous page, so the click does nothing there.
            if (currentPage == 0) {
                return@setOnClickListener
            }
            viewPager?.currentItem = currentPage - 1
        }
        startedButton?.setOnClickListener {
            // Onboarding is marked done, so the next start skips it (SplashActivity reads the flag).
            PrefManager.getInstance().setOnboardingScreen(true)
            // With a stored user, a true firstNameScreen flag reports 203 and a false one reports
            // 202. With no user, it always reports 203.
            if (PrefManager.getInstance().getUser() != null) {
                val firstNameScreen = PrefManager.getInstance().firstNameScreen
                if (firstNameScreen == null) {
                    // A stored user requires the flag to be set; a null flag throws inside the
                    // click handler.
                    throw NullPointerException()
                } else if (firstNameScreen) {
                    getValueCallback()?.onValueChanged(203, null)
                } else {
                    getValueCallback()?.onValueChanged(202, null)
                }
            } else {
                getValueCallback()?.onValueChanged(203, null)
            }
        }

        // Show the next button after a short delay
        Handler().postDelayed(
            { nextButton?.visibility = View.VISIBLE },
            1400
        )
        return view
    }

    override fun onPause() {
        super.onPause()
        // Any failure is swallowed, including a null pager or adapter or an adapter of another
        // type.
        try {
            (viewPager!!.adapter as OnboardingPagerAdapter?)!!.stopAutoSlide()
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // The status bar is updated only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)  AppUtils.helper.updateStatusBar(getBaseActivity(), true)
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        /**
         * ***************** Factory Method *****************
         */
        fun create(): OnboardingFragment {
            // Takes no arguments; the fragment reads all its state from the layout, the app cache
            // and preferences.
            return OnboardingFragment()
        }
    }
}
