/*
 * Plays a timed intro after registration. Two Glide images load at once, then the intro header and
 * three text rows appear at 1, 3 and 5 seconds, using text from the cached member info. At 9.5
 * seconds the host is notified through valueCallback. Every step is posted to one Handler created
 * with the fragment, so the steps run on that thread in order of their delays. onDestroyView
 * clears all pending posts, so no step touches the views or the host after the view is gone.
 */
package com.galretix.beta.ui.animation

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.fashalot.R
import com.galretix.beta.TwidApplication
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.utils.AppUtils

/**
 * class RegistrationAnimationFragment
 */
class RegistrationAnimationFragment : BaseFragment() {
    /**
     * Public getter with a private setter; it stays null until onCreateView finds the view.
     */
    var introLayout: LinearLayout? = null
        private set
    private var row1Text: TextView? = null
    private var row2Text: TextView? = null
    private var row3Text: TextView? = null
    private var namePrefixText: TextView? = null
    private var nameSuffixText: TextView? = null
    var nameView: TextView? = null
        private set
    private var firstImage: ImageView? = null
    private var secondImage: ImageView? = null
    var row1Layout: LinearLayout? = null
        private set
    var row2Layout: LinearLayout? = null
        private set
    var row3Layout: LinearLayout? = null
        private set
    /**
     * Milliseconds from view creation until the host is notified. It falls after the last row
     * appears at 5000 ms, which leaves 4.5 seconds to read that row.
     */
    private val finalDelay = 9500

    /**
     * One handler holds every timed step, so a single removeCallbacksAndMessages(null) call in
     * onDestroyView cancels them all.
     */
    private val animationHandler = Handler()

    /**
     * Function on Create View
     *
     * @param inflater           will good up View
     * @param container          will initialize a container
     * @param savedInstanceState will save a existing state
     * return View
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.registration_animation, container, false)

        trackScreen(36, "Registration Animation Screen")
        namePrefixText = rootView.findViewById(R.id.namePrefix)
        row3Text = rootView.findViewById(R.id.intro_row3_text)
        row2Text = rootView.findViewById(R.id.intro_row2_text)
        row1Text = rootView.findViewById(R.id.intro_row1_text)
        row3Layout = rootView.findViewById(R.id.intro_row3)
        row2Layout = rootView.findViewById(R.id.intro_row2)
        row1Layout = rootView.findViewById(R.id.intro_row1)
        introLayout = rootView.findViewById(R.id.layout)
        nameView = rootView.findViewById(R.id.name)
        nameSuffixText = rootView.findViewById(R.id.nameSuffix)
        firstImage = rootView.findViewById(R.id.image1)
        secondImage = rootView.findViewById(R.id.image2)


        /*******Image Animations********/
        Glide.with(TwidApplication.instance).asDrawable()
                .load(R.drawable.cards_separate)
                .into(firstImage!!)
        Glide.with(TwidApplication.instance).asDrawable()
                .load(R.drawable.wave_new)
                .into(secondImage!!)


        /*******Text Animations********/
        animationHandler.postDelayed({
            // The first step runs at 1000 ms and shows the header and the first row. Every text is
            // read through safe calls, so a missing intro_screen leaves the views empty instead of
            // throwing.
            introLayout?.visibility = View.VISIBLE
            namePrefixText?.text = appCache.memberInfo?.intro_screen?.namePrefix?.text
            // The first name is set only while baseActivity is non-null when this post runs.
            // Otherwise the name view keeps whatever text the layout gives it.
            if (baseActivity != null) {
                nameView?.text = prefManager.getFirstName()
            }
            nameSuffixText?.text = appCache.memberInfo?.intro_screen?.nameSuffix?.text
            row1Layout?.visibility = View.VISIBLE
            row1Text?.text = appCache.memberInfo?.intro_screen?.row1?.text
        }, 1000)
        animationHandler.postDelayed({
            // The second row appears at 3000 ms, two seconds after the first.
            row2Layout?.visibility = View.VISIBLE
            row2Text?.text = appCache.memberInfo?.intro_screen?.row2?.text
        }, 3000)
        animationHandler.postDelayed({
            // The third and last row appears at 5000 ms.
            row3Layout?.visibility = View.VISIBLE
            row3Text?.text = appCache.memberInfo?.intro_screen?.row3?.text
        }, 5000)
        animationHandler.postDelayed({
            // At finalDelay (9500 ms) both host callbacks run back to back. They are skipped when
            // no valueCallback is set.
            valueCallback?.onValueChanged(201, null)
            valueCallback?.onValueRemoved(2, null)
        }, finalDelay.toLong())
        return rootView
    }

    /**
     * Function on Resume
     */
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Runs only on API 21 and up. It passes true here, while FaqFragment passes false.
            AppUtils.rememberStatusBarColor(baseActivity, true)
        }
    }

    /**
     * Function on DestroyView
     */
    override fun onDestroyView() {
        // Cancels every pending post before the view is torn down. No step runs on destroyed
        // views, and the host is not notified if the user leaves before 9.5 seconds.
        animationHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    companion object {
        /**
         * Instance Of Registration Animation Fragment
         *
         * @return NewInstance
         */
        fun newInstance(): RegistrationAnimationFragment {
            // Takes no arguments, because every value the screen shows is read from appCache and
            // prefManager at run time.
            return RegistrationAnimationFragment()
        }
    }
}
