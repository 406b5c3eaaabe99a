/*
 * Shows the rating-and-comment feedback screen and serves as the FeedbackView for a
 * FeedbackPresenter that it creates in onCreateView. The host has to call setFeedbackReq before
 * the view is created, because onCreateView passes that request to the presenter only once. The
 * Done button sends the rating and text to submitFeedback, and the presenter answers through the
 * view callbacks, which map to BaseFragment helpers for progress, messages, popups and
 * notifications. Both the Later button and a successful submit send value 202 to the value
 * callback.
 */
package com.galretix.beta.feedback

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.databinding.FragmentRateExpBinding
import com.galretix.beta.model.FeedbackReq
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.autoGeneratePojo.JsonMemberStatic
import com.galretix.beta.utils.AppUtils

class FeedbackFragment : BaseFragment(), FeedbackView {

    /**
     * Handed to the presenter only in onCreateView, so a call to setFeedbackReq after that doesn't
     * reach the existing presenter.
     */
    private var feedbackReq: FeedbackReq? = null
    private var laterButton: Button? = null
    private var doneButton: Button? = null
    /**
     * Holds the FeedbackPresenter built on each onCreateView.
     */
    private var brandAdapter: FeedbackPresenter? = null
    private var ratingBar: RatingBar? = null
    private var feedbackInput: EditText? = null

    fun setFeedbackReq(feedbackReq: FeedbackReq) {
        this.feedbackReq = feedbackReq
    }

    companion object {
        fun newInstance(): FeedbackFragment {
            return FeedbackFragment()
        }
    }

    /**
     * The presenter calls this just before passing the request, so progress shows while the call
     * is in flight.
     */
    override fun onRefresh() {
        showProgress()
    }

    /**
     * On retry
     */
    override fun onRetry() {
        retryLoad()
    }

    /**
     * On empty state
     */
    override fun onEmptyState() {
        // Hides progress. The presenter calls this on every failure and on every type 26 success,
        // whether or not that success closes the screen.
        hideProgress()
    }


    override fun onError(error: String?) {
        showMessage(error)
    }

    override fun onMessage(msg: String?) {
        showMessage(msg)
    }

    /**
     * Reached when a failure's login_status is false or null and the failure isn't a no-internet
     * error.
     */
    override fun onDismiss2() {
        notifyDataReset()
    }

    /**
     * Sends the same value, 202 with null, as the Later button, so a successful submit and a skip
     * look alike to the host.
     */
    override fun closeScreen() {
        getValueCallback()?.onValueChanged(202, null);
    }

    override fun setFeedbackText(text: String) {
        feedbackInput?.setText(text)
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.setLightStatusBar(getHostActivity(), true)
        }
    }

    override fun onPopup(inAppPopup: InAppPopup) {
        showInAppPopup(inAppPopup)
    }

    override fun onNotification(notificationMessage: NotificationMessage) {
        showNotification(notificationMessage)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The generic result is cast so the feedback variable can be set; the layout's generated
        // binding must be FragmentRateExpBinding.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.fragment_rate_exp, container, false
        ) as FragmentRateExpBinding
        val mView: View = binding.root
        val jms: JsonMemberStatic? = appCache.memberInfo
        // If memberInfo is null, feedback is bound to null.
        binding.feedback = jms?.spendOfflineInitializeFeedback
        trackScreen(20, "Feedback Screen")
        laterButton = mView.findViewById(R.id.later)
        doneButton = mView.findViewById(R.id.button_done)
        ratingBar = mView.findViewById(R.id.ratingBar)
        feedbackInput= mView.findViewById(R.id.edit_feedback)
        // onLoadingStart registers the presenter as the service listener so that responses reach
        // this view. setFeedbackReq follows so the request is in place before the first Done tap.
        brandAdapter = FeedbackPresenter(this, getHostActivity())
        brandAdapter?.onLoadingStart()
        brandAdapter?.setFeedbackReq(feedbackReq)

        doneButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // RatingBar.rating is a Float. A rating of 0 makes the presenter show a prompt
                // instead of sending anything.
                brandAdapter?.submitFeedback(
                    ratingBar?.rating?.toDouble(),
                    feedbackInput?.text.toString()
                )
            }

        })

        laterButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                getValueCallback()?.onValueChanged(202, null);
            }

        })


        return mView
    }

    override fun onPause() {
        super.onPause()
    }
}
