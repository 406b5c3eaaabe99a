/*
 * Shows a partner brand's membership result once a request for it completes. onCreateView binds
 * the views, creates a PartnerDetailPresenter, registers it for replies and asks for the details
 * of the brand held in the arguments. The presenter then drives the screen through
 * PartnerDetailView: onRefresh hides the details and runs the shimmer, onEmptyState stops the
 * shimmer and shows the details, and showMembership fills in the logo and message. The done button
 * reports through getValueCallback.
 */
package com.galretix.beta.partner

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.model.BrandList
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.SubscribedMembershipResponse
import com.galretix.beta.utils.AppUtils
import com.google.gson.Gson

class PartnerDetailFragment: BaseFragment(), PartnerDetailView {
    companion object Factory {
        fun newInstance(): PartnerDetailFragment {
            return PartnerDetailFragment()
        }
    }

    override fun onRefresh() {
        detailsLayout?.visibility = View.GONE
        shimmerContainer?.visibility = View.VISIBLE
        shimmerContainer?.startShimmer()
    }

    /**
     * The presenter calls this only when the failure message counts as a no-internet error.
     */
    override fun onRetry() {
        retryLoad()
    }

    /**
     * Called when a reply to the detail request arrives, whether it succeeded or failed, to swap
     * the shimmer for the details layout.
     */
    override fun onEmptyState() {
        shimmerContainer?.stopShimmer()
        shimmerContainer?.visibility = View.GONE
        detailsLayout?.visibility = View.VISIBLE
    }

    override fun onError(message: String?) {
        showError(message)
    }

    override fun onPopup(inApp: InAppPopup) {
        showPopup(inApp)
    }

    override fun onNotification(notificationMessage: NotificationMessage) {
        showNotification(notificationMessage)
    }

    override fun onMessage(message: String?) {
        showMessage(message)
    }

    override fun onDismiss2() {
        dismissPopup()
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            AppUtils.helper.setStatusBarStyle(getBaseActivity(), true)
    }

    override fun showMembership(response: SubscribedMembershipResponse?) {
        // logoView!! throws if this runs before onCreateView has bound the views; a null response
        // passes a null logo URL and leaves the message text empty.
        AppUtils.helper.loadImage(getBaseActivity(), response?.brand_logo, logoView!!)
        descriptionView?.text = response?.message
    }

    private var logoView: ImageView?  = null
    private var descriptionView: TextView? = null
    private var doneButton: Button? = null
    private var presenter: PartnerDetailPresenter? = null
    private var shimmerContainer: ShimmerFrameLayout? = null
    private var detailsLayout: RelativeLayout? = null
    private var brand: BrandList? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var rootView = inflater.inflate(R.layout.fragment_congratulations, container, false)
        trackScreen(26, "Partner Details")
        logoView = rootView.findViewById(R.id.image_logo)
        descriptionView = rootView.findViewById(R.id.text_desc)
        detailsLayout = rootView.findViewById(R.id.details)
        doneButton = rootView.findViewById(R.id.button_done)
        shimmerContainer = rootView.findViewById(R.id.shimmer_view_container)

        presenter = PartnerDetailPresenter(this, getBaseActivity())
        // Registration has to come before requestPartnerDetails so the reply to that request
        // reaches this presenter.
        presenter?.onLoadingStart()
        // setBrand must be called before the view is created, or the request goes out with a null
        // brand_id. It is read back from the arguments, which a recreated screen keeps.
        brand = Gson().fromJson(arguments?.getString("brand"), BrandList::class.java)
        presenter?.requestPartnerDetails(brand)

        doneButton?.setOnClickListener {
            getValueCallback()?.onValueChanged(202, null)
        }
        return  rootView
    }

    fun setBrand(brand: BrandList?) {
        this.brand = brand
        // A new Bundle replaces any existing arguments, so the brand JSON is the only argument
        // this fragment keeps.
        arguments = Bundle().apply { putString("brand", Gson().toJson(brand)) }
    }

}
