/*
 * Shows one offer's details in a full-screen dialog after fetching them from the network.
 * onCreateView inflates the data-bound layout, binds the cached static page text, looks up every
 * view and registers the fragment with ServiceUpdateListner. It then calls loadOfferDetails with
 * the "id" and "brandId" arguments, which shows a progress dialog and sends a request of type 11.
 * onSuccessResponse hides the progress and hands valid data to bindOfferDetails, which decides
 * what is visible; onFailureResponse hides the progress and closes the dialog. The offer block
 * stays hidden until a response binds it.
 */
package com.galretix.beta.offerdetails

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.base.ApiResponseListener
import com.galretix.beta.cache.AppCache
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.databinding.FragmentOfferDetailsDialogBinding
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.OfferDetails
import com.galretix.beta.model.OfferDetailsRequest
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.SponsoringBrand
import com.galretix.beta.model.UserResponse
import com.galretix.beta.model.autoGeneratePojo.JsonMemberStatic
import com.galretix.beta.model.autoGeneratePojo.OfferDetailsPage1
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.offers.SponsorLogoAdapter
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DialogManager

class OfferDetailsDialogFragment() : DialogFragment(), ApiResponseListener, ViewCallback, View.OnClickListener {

    /**
     * These view references stay null until onCreateView looks them up. bindOfferDetails reaches
     * most of them through safe calls, but it uses !! on the logo and background ImageViews, so it
     * must only run after onCreateView.
     */
    private var detailsLayout: LinearLayout? = null
    private var expireLayout: LinearLayout? = null
    private var applicableLayout: LinearLayout? = null
    private var bottomLayout: LinearLayout? = null

    /**
     * Emptied by clearViewCache when the view is destroyed; while it is null the safe call makes
     * that a no-op.
     */
    private var viewCache: HashMap<Any, Any>? = null

    private var homeIcon: ImageView? = null
    private var logoImage: ImageView? = null
    private var backgroundImage: ImageView? = null
    private var textLogo: ImageView? = null
    private var sponsorLogoList: RecyclerView? = null
    private var expireText: TextView? = null
    private var offerTextLayout: RelativeLayout? = null
    private var offerLayout: RelativeLayout? = null
    private var offerImageLayout: RelativeLayout? = null
    private var titleText: TextView? = null
    private var subtitleText: TextView? = null
    private var offerRowText: TextView? = null
    private var offerCodeText: TextView? = null
    private var descriptionText: TextView? = null
    private var tncText: TextView? = null
    private var applicableTitleText: TextView? = null
    private var tcLayout: LinearLayout? = null

    companion object

    /**
     * A null result hides the whole offer block. Otherwise one of two layouts is shown: the text
     * layout when image is null or empty, or the image layout with logo and background. The
     * sponsor row, expiry, description and terms sections are then each shown or hidden according
     * to their own field.
     */
    private fun bindOfferDetails(details: OfferDetails?) {
        if (details != null) {
            offerLayout?.visibility = View.VISIBLE
            if (details.image == null || TextUtils.isEmpty(details.image)) {
                offerImageLayout?.visibility = View.GONE
                offerTextLayout?.visibility = View.VISIBLE
                // In the text layout the brand logo goes to textLogo; in the image layout it goes
                // to logoImage instead.
                AppUtils.helper.loadImage(activity, details.brandLogo, textLogo!!)
                titleText?.text = details.title
                subtitleText?.text = details.subTitle
                if(!TextUtils.isEmpty(details.offerCode)) {
                    bottomLayout?.visibility = View.VISIBLE
                    offerCodeText?.text = details.offerCode
                }else {
                    // INVISIBLE rather than GONE keeps the empty offer-code row's space, so the
                    // text card keeps its height.
                    bottomLayout?.visibility = View.INVISIBLE
                }
            } else {
                offerImageLayout?.visibility = View.VISIBLE
                offerTextLayout?.visibility = View.GONE
                AppUtils.helper.loadImage(activity, details.brandLogo, logoImage!!)
                AppUtils.helper.loadImage(activity, details.image, backgroundImage!!)
            }
            // Example: a null or empty sponsoringBrands list takes the else branch, which hides
            // the title, the list and the whole applicable section.
            if (details.sponsoringBrands != null && !details.sponsoringBrands!!.isEmpty()) {
                sponsorLogoList?.layoutManager =
                        AppUtils.helper.getHorizontalLayoutManager(context as Activity)
                sponsorLogoList?.adapter = SponsorLogoAdapter(
                        details.sponsoringBrands as ArrayList<SponsoringBrand>,
                        context!!
                )
                applicableLayout?.visibility = View.VISIBLE
            } else {
                applicableTitleText?.visibility = View.GONE
                sponsorLogoList?.visibility = View.GONE
                applicableLayout?.visibility = View.GONE
            }
            // Only the row's visibility depends on expireOn. The label text is still formatted
            // below even when the row is hidden.
            if(TextUtils.isEmpty(details.expireOn)){
                expireLayout?.visibility = View.GONE
            }
            // The expiry line joins the cached row3 label with expireOn through the
            // dynamic_content format string. A missing label passes null to the format.
            val text =
                    AppCache.getInstance().memberInfo?.offerPage?.offerDetailsPage1?.row3?.text
            expireText?.text =
                    String.format(getString(R.string.dynamic_content), text, details.expireOn)
            // Description and terms follow the same rule: an empty value hides its section, and
            // the text is assigned either way.
            if(TextUtils.isEmpty(details.description)){
                detailsLayout?.visibility = View.GONE
            }
            descriptionText?.text = details.description
            if(TextUtils.isEmpty(details.tnc)){
                tcLayout?.visibility = View.GONE
            }
            tncText?.text = details.tnc
        } else {
            offerLayout?.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the Theme_Dialog1 style with the normal dialog style. This runs in onCreate,
        // before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Dialog1)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding: ViewDataBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_offer_details_dialog, container,
                        false)
        val cacheBinding = binding as FragmentOfferDetailsDialogBinding
        val cache: JsonMemberStatic? = AppCache.getInstance().getMemberInfo()
        val offerDetailsPage1: OfferDetailsPage1? = cache?.offerPage?.offerDetailsPage1
        // The binding variable receives the cached static page text (OfferDetailsPage1), not the
        // API result. Layout expressions read labels from it, and it is null when no member info
        // is cached.
        cacheBinding.offerDetails = offerDetailsPage1
        val view = cacheBinding.root
        // The listener is set before loadOfferDetails sends the request, so the callbacks below
        // can receive its response.
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
        val buttonGet: Button? = view.findViewById(R.id.button_get)
        offerTextLayout = view.findViewById(R.id.offer_text)
        offerRowText?.text =
                AppCache.getInstance().getMemberInfo()?.offerPage?.offerDetailsPage1?.row?.text
        offerTextLayout = view.findViewById(R.id.offer_text)
        offerImageLayout = view.findViewById(R.id.offer_image)
        logoImage = view.findViewById(R.id.logo)
        textLogo = view.findViewById(R.id.text_logo)
        backgroundImage = view.findViewById(R.id.image_background)
        sponsorLogoList = view.findViewById(R.id.sponser_logo)
        offerLayout = view.findViewById(R.id.offer_layout)
        // Hidden here so nothing shows before a response arrives; only bindOfferDetails makes it
        // visible again.
        offerLayout?.visibility = View.GONE
        expireText = view.findViewById(R.id.offer_expire)
        titleText = view.findViewById(R.id.title)
        subtitleText = view.findViewById(R.id.text_subtitle)
        offerCodeText = view.findViewById(R.id.text_offer)
        descriptionText = view.findViewById(R.id.details)
        tcLayout = view.findViewById(R.id.tc_layout)
        detailsLayout = view.findViewById(R.id.details_layout)
        applicableLayout = view.findViewById(R.id.applicable_layout)
        bottomLayout = view.findViewById(R.id.layout_bott)
        expireLayout = view.findViewById(R.id.expire_layout)
        tncText = view.findViewById(R.id.tnc)
        applicableTitleText = view.findViewById(R.id.applicable_title)
        homeIcon = view.findViewById(R.id.home_icon)
        homeIcon?.setOnClickListener(this)
        val bundle: Bundle? = arguments
        // Bundle.getInt returns 0 for a missing key. Arguments without "brandId" therefore send
        // brand_id 0. Only a null arguments bundle yields null ids.
        loadOfferDetails(bundle?.getInt("id"), bundle?.getInt("brandId"))
        return view
    }

    /**
     * Fills the request with the device id, app version, platform and SDK version, the stored
     * user's customer id and token, and the two ids. With no stored user, customer_id and
     * auth_token are null. The context is cast to Activity, so it requires an attached fragment.
     */
    fun loadOfferDetails(offerId: Int?, brandId: Int?) {
        val request = OfferDetailsRequest()
        request.unique_id = AppUtils.helper.getAndroidId(context as Activity)
        request.app_version = AppUtils.helper.getAppVersion(context as Activity)
        request.os = AppUtils.helper.getPlatformName()
        request.version = AppUtils.helper.getSdkVersion()
        val response: UserResponse? = PrefManager.getInstance().user
        request.customer_id = response?.customer_id
        val response1: UserResponse? = PrefManager.getInstance().user
        request.auth_token = response1?.token
        request.offer_id = offerId
        request.brand_id = brandId
        val apiRequest = ApiRequest()
        apiRequest.context = context
        apiRequest.apiRequestData = request
        // request type of the offer details call
        apiRequest.requestType = 11
        // Both response callbacks dismiss this progress dialog: a failure for any request type,
        // and a success only for type 11.
        DialogManager.showProgress(activity!!)
        ServiceUpdateListner.getInstance(activity!!).passData(apiRequest)
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Only the home icon is handled; it acts like the system back button on the host activity.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            when (view.id) {
                R.id.home_icon -> {
                    activity?.onBackPressed()
                }
            }
        }
    }

    /**
     * Required by ViewCallback; this dialog takes no action on view clicks or item updates.
     */
    override fun onViewClicked(clickId: Int?, position: Any?, data: View?) {

    }

    override fun onItemUpdated(updateId: Int, data: Any?) {
    }

    /**
     * Any failure, whatever its request type, hides the progress dialog and closes this dialog.
     */
    override fun onFailureResponse(requestType: ApiRequest, resultResponse: ResultResponse<*>) {
        DialogManager.dismissProgress()
        dismiss()
    }

    override fun onSuccessResponse(requestType: ApiRequest, resultResponse: ResultResponse<*>) {
        // Responses with any other request type are ignored here, so they neither dismiss the
        // progress nor bind anything.
        when (requestType.requestType) {
            11 -> {
                DialogManager.dismissProgress()
                // All three conditions must hold. If login_status or status is false, or data is
                // null, the progress hides but the offer block stays GONE. The data is cast
                // directly to OfferDetails.
                if (resultResponse.login_status && resultResponse.status && resultResponse.data != null) bindOfferDetails(
                        resultResponse.data as OfferDetails
                )
            }
        }
    }

}
