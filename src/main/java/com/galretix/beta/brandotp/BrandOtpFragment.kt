/*
 * Runs a brand one-time-password screen. When the view is created it shows a shimmer placeholder
 * and sends an init request (type 61) built from the data given to setBrandOtpInit. On success it
 * fills the header, sizes the PIN field, starts the countdown and the delayed reveal of the OTP
 * field, rotates the pre-OTP messages and scans the SMS inbox for a code. Both the inbox scan and
 * the SMS listener set in onResume put a matched digit run into the PIN view; a completed PIN
 * calls submitOtp, which switches to the post-OTP messages and sends a validation request (type
 * 62).
 */
package com.galretix.beta.brandotp

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.provider.Telephony
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.galretix.beta.TwidApplication
import com.galretix.beta.base.ApiResponseListener
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.custom.PinEntryView
import com.galretix.beta.databinding.FragmentBrandOtpLayoutBinding
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.BrandOtpInit
import com.galretix.beta.model.BrandOtpRequest
import com.galretix.beta.model.BrandOtpResponse
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.ValidateBrandOtp
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.services.SmsReceiver
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DebugLog
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * A simple [Fragment] subclass.
 * Use the [BrandOtpFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class BrandOtpFragment: BaseFragment(), ApiResponseListener {

    /**
     * Returns a fragment with no brand data; the caller still has to pass it through
     * setBrandOtpInit before the view is created.
     */
    companion object {
        fun newInstance() = BrandOtpFragment()
    }

    /**
     * Mode flags for startMessageRotation; any value other than preOtpMode selects the post-OTP
     * list.
     */
    private val preOtpMode = 1
    private val postOtpMode = 2
    private var otpTimer: CountDownTimer? = null
    /**
     * Position in whichever message list is rotating; both runnables share it and
     * startMessageRotation resets it to 0.
     */
    var messageIndex = 0
    /**
     * Null until the init response arrives; the runnables dereference it with !!, so they must
     * only be posted after that.
     */
    var brandOtpResponse: BrandOtpResponse? = null
    private var fieldShowTimer: CountDownTimer? = null
    var pinEntryView: PinEntryView? = null
    var resendOtpView: TextView? = null
    private var homeIcon: ImageView? = null
    private var logoView: ImageView? = null
    var timerView: TextView? = null
    private var subTitleView: TextView? = null
    private var topLayout: LinearLayout? = null
    var otpLayout: RelativeLayout? = null
    private var loaderLayout: LinearLayout? = null
    var messageSwitcher: TextSwitcher? = null
    private var shimmerContainer: ShimmerFrameLayout? = null
    var progressBar: ProgressBar? = null
    private var brandOtpInit: BrandOtpInit? = null
    private var imageIcon:ImageView?=null

    /**
     * Posts the message runnables; the no-argument constructor binds it to the looper of the
     * thread that creates the fragment.
     */
    val handler = Handler()
    /**
     * Shows the next pre-OTP message and reposts itself after pre_otp_display_messages_timing
     * seconds, stopping once the index reaches the list size, so the list plays once. Example:
     * three messages with timing 2 appear at 1 s, 3 s and 5 s after rotation starts, and the run
     * at 7 s stops.
     */
    var preOtpRunnable: Runnable = Runnable {
        if (messageIndex == brandOtpResponse!!.preOtpDisplayMessages!!.size) {
            handler.removeCallbacks(preOtpRunnable)
        } else {
            messageSwitcher?.setText(brandOtpResponse?.preOtpDisplayMessages?.get(messageIndex))
            messageIndex++
            handler.postDelayed(preOtpRunnable, 1000 * brandOtpResponse?.pre_otp_display_messages_timing!!.toLong())
        }
    }

    /**
     * Same cycle as preOtpRunnable, over the post-OTP list with its own timing.
     */
    var postOtpRunnable: Runnable = Runnable {
        if (messageIndex == brandOtpResponse!!.postOtpDisplayMessages!!.size) {
            handler.removeCallbacks(preOtpRunnable)
        } else {
            messageSwitcher?.setText(brandOtpResponse?.postOtpDisplayMessages?.get(messageIndex))
            messageIndex++
            handler.postDelayed(postOtpRunnable, 1000 * brandOtpResponse?.post_otp_display_messages_timing!!.toLong())
        }
    }

    /**
     * Reveals otpLayout after the given number of seconds; a null delay leaves the field hidden.
     * Ticks do nothing, and the resend click cancels a pending reveal.
     */
    private fun startFieldShowTimer(integer: Int?) {
        if (integer == null) {
            return
        }
        // Int times Long gives a Long, so 15 seconds becomes 15000 ms.
        fieldShowTimer = object : CountDownTimer(integer * 1000.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                otpLayout?.visibility = View.VISIBLE
            }
        }.start()
    }

    /**
     * Clears both runnables before restarting at index 0, so only one list rotates at a time; the
     * first message appears after one second.
     */
    private fun startMessageRotation(i: Int) {
        handler.removeCallbacks(preOtpRunnable)
        handler.removeCallbacks(postOtpRunnable)
        messageIndex = 0
        if (i == preOtpMode) {
            handler.postDelayed(preOtpRunnable, 1000)
        } else {
            handler.postDelayed(postOtpRunnable, 1000)
        }
    }

    /**
     * Looks in the SMS inbox for the newest message from a sender in terms and, if it is a
     * received message under five minutes old, copies the first run of otpLength digits into
     * pinEntryView. Reading the inbox needs the READ_SMS permission; a null terms list skips the
     * scan.
     */
    private fun readOtpFromSms(terms: ArrayList<String>?) {

        val projection = null
        var selection = ""
        if (terms != null) {
            val selectionArgs: Array<String> = terms.toTypedArray()
            // Builds one "address like ?" clause per term, joined by OR: terms [A, B] give
            // "address like ? OR address like ?" with A and B as arguments. No % wildcards are
            // added, so a term matches a whole address unless it carries its own.
            selection = if (terms.isEmpty()) "address like ?" else terms.joinToString(" OR ") { "address like ?" }
            val cr = activity?.contentResolver
            // Appending LIMIT 1 to the sort order limits the result to the single newest message,
            // so the loop runs at most once.
            val c = cr?.query(Telephony.Sms.Inbox.CONTENT_URI, projection, selection, selectionArgs, "date DESC LIMIT 1")
            if (c != null) {
                val columnIndexBody = c.getColumnIndex("body")
                val columnIndexAddress = c.getColumnIndex("address")
                val columnIndexType = c.getColumnIndex("date")
                // Stops when there is no body column or the cursor has no rows.
                if (columnIndexBody < 0 || !c.moveToFirst()) return
                do {
                    try {
                        // type 1: received message
                        if (c.getString(c.getColumnIndexOrThrow("type")).toInt() == 1) {
                            DebugLog.logger.log("Sms_from:" + c.getString(columnIndexAddress))
                            // The date column holds epoch milliseconds; messages older than 300000
                            // ms are skipped.
                            if ((Date().time - c.getString(columnIndexType).toLong()) < (5 * 60 * 1000)) {

                                val smsText = c.getString(columnIndexBody)
                                // For otpLength 6 the pattern is \d{6}; find takes the first such
                                // run, which can sit inside a longer number.
                                val pattern = Pattern.compile("\\d{" + brandOtpResponse?.otpLength + "}")
                                val matcher: Matcher = pattern.matcher(smsText)

                                // When sample text is set, the body must contain it, ignoring
                                // case, as well as a digit run; otherwise any digit run is
                                // accepted.
                                if (!brandOtpResponse?.brandSmsSampleText.isNullOrEmpty() && brandOtpResponse?.brandSmsSampleText?.isEmpty() != true) {
                                    if (smsText!!.contains(brandOtpResponse?.brandSmsSampleText.toString(), true) && matcher.find()) {
                                        pinEntryView?.setText(matcher.group(0))
                                    }
                                } else {
                                    if (matcher.find()) {
                                        pinEntryView?.setText(matcher.group(0))
                                    }
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        // A row whose type or date fails to parse only prints the stack trace and
                        // is skipped.
                        e.printStackTrace()
                    }
                } while (c.moveToNext())
            }
        }

    }

    /**
     * Restarts the countdown from timerStr seconds, updating timerView every second and showing
     * resendOtpView when it ends; a string that is not a number makes toLong throw.
     */
    private fun startOtpTimer(timerStr: String) {
        if (otpTimer != null)
            otpTimer?.cancel()

        otpTimer = object : CountDownTimer(timerStr.toLong() * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timerView?.visibility = View.VISIBLE
                timerView?.let {
                    // Splits the remaining time into whole minutes and leftover seconds: 75000 ms
                    // gives "1 : 15", which is displayed as " 01 : 15".
                    val timeText = String.format("%d : %02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))
                    it.text = " 0$timeText"
                }
            }
            override fun onFinish() {
                timerView?.visibility = View.INVISIBLE
                resendOtpView?.visibility = View.VISIBLE
            }
        }.start()
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shows any in-app popup first, then either retries on a network error, dismisses when
     * login_status is false, or shows an error toast followed by cleanup for that request type.
     */
    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        data.inapp_popup?.let { showInAppPopup(it) }
        hideProgress()
        if (isNoInternetError(data.message)) {
            retryLoad()
        } else if (!data.login_status) {
            dismissPopup()
        } else {
            showErrorToast(data.message)
            when (request.requestType) {
                // brand OTP init request
                61 -> {
                    // A failed init stops both rotations and leaves the screen.
                    handler.removeCallbacks(preOtpRunnable)
                    handler.removeCallbacks(postOtpRunnable)
                    getBaseActivity()?.onBackPressed()
                }
                // brand OTP validation request
                62 -> {
                    hideProgress()
                    // A failed validation clears the PIN so it can be entered again; the post-OTP
                    // rotation keeps running.
                    pinEntryView?.clear()
                    progressBar?.visibility = View.GONE

                }
            }

        }

    }

    /**
     * Type 61 fills the screen from the init response and type 62 ends the flow after a successful
     * validation; any in-app popup is shown after this per-type work.
     */
    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
        when (request.requestType) {
            // brand OTP init request
            61 -> {
                data.data?.let {
                    progressBar?.visibility = View.GONE
                    request.apiResponseData = data.data
                    // Stored first because the timer setup, the runnables and the SMS matching
                    // below all read this object.
                    brandOtpResponse = data.data as BrandOtpResponse
                    startOtpTimer(brandOtpResponse?.timerDisplaySeconds.toString())
                    AppUtils.helper.loadImage(getBaseActivity(), brandOtpResponse?.brandLogo , logoView)
                    if (brandOtpResponse?.message.isNullOrEmpty()) {
                        subTitleView?.visibility = View.GONE
                    } else {
                        subTitleView?.visibility = View.VISIBLE
                        subTitleView?.text = brandOtpResponse?.message
                    }
                    // Resizes the PIN view only when its digit count differs; otpLength must be
                    // non-null at this point.
                    if (pinEntryView?.digit != brandOtpResponse?.otpLength) {
                        pinEntryView?.setDigits(brandOtpResponse?.otpLength!!)
                    }
                    shimmerContainer?.stopShimmer()
                    shimmerContainer?.visibility = View.GONE
                    topLayout?.visibility = View.VISIBLE

                    // The OTP field stays hidden until show_otp_field_after seconds have passed.
                    startFieldShowTimer(brandOtpResponse?.show_otp_field_after)
                    loaderLayout?.visibility = View.VISIBLE
                    startMessageRotation(preOtpMode)

                    // Runs after every init success, so a resend triggers the inbox scan again.
                    readOtpFromSms(this@BrandOtpFragment.brandOtpResponse?.brandSmsShortCodes)

                }
            }
            // brand OTP validation request
            62 -> {
                hideProgress()
                progressBar?.visibility = View.GONE
                showToast(data.message)
                // Stops both rotations before the screen is left.
                handler.removeCallbacks(preOtpRunnable)
                handler.removeCallbacks(postOtpRunnable)
                getPrefManager().setPullToRefresh(true)

                // Waits one second after the toast before reporting 202 to the value callback.
                Handler().postDelayed({
                    getValueCallback()?.onValueChanged(202, null)

                }, 1000)

            }

        }
        data.inapp_popup?.let { showInAppPopup(it) }
    }

    override fun onResume() {
        super.onResume()

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.helper.setStatusBarStyle(getBaseActivity(), false)
        }

        // Sets a new listener on the shared receiver each time the fragment resumes. It matches
        // like readOtpFromSms, except that the sender only has to contain a short code and there
        // is no age or inbox check.
        val smsReceiver = TwidApplication.getSmsReceiver()
        smsReceiver?.setListener(object : SmsReceiver.SmsListener {
            override fun onSmsReceived(msg: String?, fromNo: String?) {
                this@BrandOtpFragment.brandOtpResponse?.brandSmsShortCodes?.forEach {
                    // fromNo is asserted non-null, and every short code the sender contains
                    // repeats the match and sets the same text.
                    if (fromNo!!.contains(it)) {
                        val pattern = Pattern.compile("\\d{" + brandOtpResponse?.otpLength + "}")
                        val matcher: Matcher = pattern.matcher(msg)

                        if (!brandOtpResponse?.brandSmsSampleText.isNullOrEmpty() && brandOtpResponse?.brandSmsSampleText?.isEmpty() != true) {
                            if (msg!!.contains(brandOtpResponse?.brandSmsSampleText.toString(), true) && matcher.find()) {
                                pinEntryView?.setText(matcher.group(0))
                            }
                        } else {
                            if (matcher.find()) {
                                pinEntryView?.setText(matcher.group(0))
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Builds the validation request from device data, the stored user, the brand id from
     * setBrandOtpInit and the transaction id from the init response, then switches the rotation to
     * the post-OTP list before sending.
     */
    fun submitOtp(otp: String) {
        val validateBrandOtp = ValidateBrandOtp()
        validateBrandOtp.unique_id = AppUtils.helper.getAndroidId(getBaseActivity())
        validateBrandOtp.app_version = AppUtils.helper.getAppVersion(getBaseActivity())
        validateBrandOtp.os = AppUtils.helper.getPlatformName()
        validateBrandOtp.version = AppUtils.helper.getSdkVersion()
        validateBrandOtp.customer_id = getPrefManager().user?.customer_id
        validateBrandOtp.auth_token = getPrefManager().user?.token
        validateBrandOtp.brand_id = brandOtpInit?.brandId
        validateBrandOtp.otp_txn_id = brandOtpResponse?.otpTxnId
        validateBrandOtp.otp = otp

        val request = ApiRequest()
        request.context = context
        request.apiRequestData = validateBrandOtp
        // brand OTP validation request
        request.requestType = 62
        startMessageRotation(postOtpMode)
        ServiceUpdateListner.getInstance(getBaseActivity()).passData(request)
        AppUtils.helper.hideKeyboardFromView(getBaseActivity(), pinEntryView)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_brand_otp_layout, container, false) as FragmentBrandOtpLayoutBinding
        val view = binding.root

        val screenTitle = getAppCache().memberInfo?.init_external_brand_otp?.title
        binding.title = screenTitle?.text

        trackScreen(48, "Brand Otp Screen")

        // Registers this fragment to receive the responses to the requests sent below, before the
        // first one goes out.
        ServiceUpdateListner.getInstance(getBaseActivity()).setListener(this)

        pinEntryView = view.findViewById(R.id.pin_entry_digit)
        val mobileNum = view.findViewById<TextView>(R.id.mobileNum)
        resendOtpView = view.findViewById(R.id.resendOtp)
        resendOtpView?.text = getAppCache().memberInfo?.init_external_brand_otp?.resend_otp?.text
        logoView = view.findViewById(R.id.logo)
        homeIcon = view.findViewById(R.id.home_icon)
        topLayout = view.findViewById(R.id.top_layout)
        // The header and the OTP field start hidden; init success shows the header, and
        // fieldShowTimer later shows the field.
        topLayout?.visibility = View.GONE
        otpLayout = view.findViewById(R.id.otp_layout)
        otpLayout?.visibility = View.GONE
        timerView = view.findViewById(R.id.text_timer)
        progressBar = view.findViewById(R.id.progressbar)
        imageIcon = view.findViewById(R.id.image_icon)
        loaderLayout = view.findViewById(R.id.loader)
        messageSwitcher = view.findViewById(R.id.textswitcher)
        shimmerContainer = view.findViewById(R.id.shimmer_view_container)
        // The shimmer stands in for the header until the init response stops it.
        shimmerContainer?.visibility = View.VISIBLE
        shimmerContainer?.startShimmer()
        subTitleView = view.findViewById(R.id.text_sub_title1)

        // The brandOtpInit fields are null here if setBrandOtpInit has not been called yet.
        val brandOtpRequest = BrandOtpRequest()
        brandOtpRequest.unique_id = AppUtils.helper.getAndroidId(getBaseActivity())
        brandOtpRequest.app_version = AppUtils.helper.getAppVersion(getBaseActivity())
        brandOtpRequest.os = AppUtils.helper.getPlatformName()
        brandOtpRequest.version = AppUtils.helper.getSdkVersion()
        AppUtils.helper.loadImageResource(R.drawable.processing_loader , imageIcon)
        brandOtpRequest.customer_id = getPrefManager().user?.customer_id
        brandOtpRequest.auth_token = getPrefManager().user?.token
        brandOtpRequest.brand_id = brandOtpInit?.brandId
        brandOtpRequest.prevent_external_otp_call = brandOtpInit?.prevent_external_otp_call
        brandOtpRequest.otp_txn_id = brandOtpInit?.otp_txn_id
        brandOtpRequest.reset_init_otp = brandOtpInit?.reset_init_otp

        val request = ApiRequest()
        request.context = context
        request.apiRequestData = brandOtpRequest
        // brand OTP init request
        request.requestType = 61
        ServiceUpdateListner.getInstance(getBaseActivity()).passData(request)

        val errorText = view.findViewById<TextView>(R.id.otp_text_error)

        val outAnimation = AnimationUtils.loadAnimation(TwidApplication.instance, android.R.anim.fade_out)
        val inAnimation = AnimationUtils.loadAnimation(TwidApplication.instance, android.R.anim.fade_in)

        messageSwitcher?.setOutAnimation(outAnimation)
        messageSwitcher?.setInAnimation(inAnimation)


        // Reuses the same request objects with resend_otp set to 1, so that flag stays on every
        // later send; the init success handler then runs again, restarting the timers and the
        // message rotation.
        resendOtpView?.setOnClickListener {
            resendOtpView?.visibility = View.GONE
            brandOtpRequest.resend_otp = 1
            request.apiRequestData = brandOtpRequest
            request.requestType = 61
            fieldShowTimer?.cancel()
            ServiceUpdateListner.getInstance(context as Activity).passData(request)
        }

        homeIcon?.setOnClickListener {
            getValueCallback()?.onValueChanged(202, null)

        }

        // Shows the progress bar and submits as soon as the PIN view reports a full entry.
        pinEntryView?.setOnPinEnteredListener(object : PinEntryView.OnPinEnteredListener {
            override fun onPinEntered(str: String) {
               progressBar?.visibility = View.VISIBLE
                submitOtp(str)
            }

        })
        return view
    }

    /**
     * Must be called before onCreateView, which reads brandOtpInit to build the init request.
     */
    fun setBrandOtpInit(brandOtpInit: BrandOtpInit) {
        this.brandOtpInit = brandOtpInit
    }

}
