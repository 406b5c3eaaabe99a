/*
 * Runs a sign-in flow inside one layout that holds three panels: mobile number entry, six-digit
 * OTP entry with a resend countdown, and a first and last name form. Taps and text watchers call
 * LoginPresenter (sendLoginOtp, verifyOtp, saveProfile). The presenter answers through the
 * LoginView overrides (onOtpRequested, startCountdown, openNameScreen, openHomeScreen), and these
 * switch panels only by changing view visibility. Several overrides pass numeric codes to
 * getValueCallback(). An SMS receiver is registered in onResume and unregistered in onPause, and
 * it writes a received code into the pin entry. onCreateView must run before any click or
 * presenter callback, because it assigns the lateinit views.
 */
package com.galretix.beta.login

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.fashalot.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.databinding.SignupBindingBase
import com.galretix.beta.cache.AppCache
import com.galretix.beta.custom.PinEntryView
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.WebViewRequest
import com.galretix.beta.receiver.SmsCodeReceiver
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DialogManager
import com.galretix.beta.utils.PaymentConstants
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The fragment is its own click listener, so every clickable view set up in onCreateView goes
 * through the when on view id in onClick.
 */
class SignupFragment: BaseFragment(), LoginView, android.view.View.OnClickListener {
    private var timerView: TextView? = null

    /**
     * One lazily built instance is reused across resume and pause cycles, so onPause unregisters
     * the same object that onResume registered.
     */
    private val smsBroadcastReceiver: SmsCodeReceiver by lazy { SmsCodeReceiver() }
    /**
     * Holds at most one running timer; it is cancelled before a new one starts and when the OTP is
     * verified.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Starts the Play services SMS retriever, then listens for SMS_RETRIEVED_ACTION on the
     * activity; a received code goes into the pin entry, where the pin watcher verifies it once it
     * is six characters long. Called on every onResume.
     */
    private fun registerSmsReceiver() {
        startSmsRetrieval()
        val intentFilter = IntentFilter().apply {
            addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        }
        smsBroadcastReceiver.setSmsListener(object : SmsCodeReceiver.SmsListener {
            override fun onCodeReceived(otp: String) {
                getPinEntry()?.setText(otp)
            }

            // A retriever timeout is ignored, so the user can still type the code by hand.
            override fun onTimeout() {}
        })
        // If the base activity is null, nothing is registered; the try/catch in onPause absorbs
        // the exception Android throws when an unregistered receiver is removed.
        getBaseActivity()?.registerReceiver(smsBroadcastReceiver, intentFilter)
    }

    private fun startSmsRetrieval() {
        // Without a base activity the retriever is never started; the success and failure
        // listeners below are empty, so its outcome does not change the screen.
        getBaseActivity()?: return
        val client = SmsRetriever.getClient(getBaseActivity()!!)
        val task = client.startSmsRetriever()
        task.addOnSuccessListener(object: OnSuccessListener<Void> {
            override fun onSuccess(aVoid: Void?) {

            }

        })
        task.addOnFailureListener(object: OnFailureListener{
            override fun onFailure(e: Exception) {

            }

        })
    }

    /**
     * time is a count of seconds as a decimal string, and toLong throws on non-numeric text; ticks
     * come every second. For "90", the first tick has l about 90000, which gives minutes 1 and
     * seconds 90 - 60 = 30, shown as " 01 : 30".
     */
    private fun startOtpTimer(time: String) {
        // Cancelling first keeps two timers from writing into timerView at once after a resend.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(time.toLong() * 1000, 1000) {
            override fun onTick(l: Long) {
                // Visibility is set again on every tick, because startCountdown's zero path may
                // have hidden the timer.
                timerView?.visibility = View.VISIBLE
                timerView?.run {
                    text = String.format(
                        "%d : %02d", TimeUnit.MILLISECONDS.toMinutes(l), TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l))

                    ).let {
                        " 0".plus(it)
                    }
                }
            }

            // When the countdown ends, the timer text is swapped for the resend link.
            override fun onFinish() {
                timerView?.visibility = View.INVISIBLE
                resendOtpView?.visibility = View.VISIBLE
            }
        }.start()
    }


    private var subTitleNameView: TextView? = null

    private var subTitleView: TextView? = null

    private var title1View: TextView? = null

    private var otpVerifyEditLayout: LinearLayout? = null

    private var mobileEditIcon: ImageView? = null

    private var firstNameCorrectIcon: ImageView? = null

    private var lastNameCorrectIcon: ImageView? = null

    private var mobileNumView: TextView? = null

    private lateinit var termView: TextView

    private lateinit var policyView: TextView

    private var backView: TextView? = null

    private var skipView: TextView? = null

    lateinit var otpButton: Button

    lateinit var mobileEditText: EditText


    private lateinit var referLayout: TextView

    lateinit var continueButton: Button

    private var presenter: LoginPresenter? = null

    private var otpLayout: LinearLayout? = null

    private var lastNameEditText: EditText? = null

    private var firstNameEditText: EditText? = null

    private var nameLayout: LinearLayout? = null

    private var mobileLayout: LinearLayout? = null

    private var pinEntry: PinEntryView? = null

    private var resendOtpView: TextView? = null

    private var referralEditText: EditText? = null

    private var otpErrorView: TextView? = null

    private var mobileErrorView: TextView? = null

    private var backNameView: TextView? = null

    private var titleView: TextView? = null

    private var titleNameView: TextView? = null

    override fun onLoginSuccess() {
        getValueCallback()?.onValueChanged(PaymentConstants.firstCode, null)
    }

    companion object {
        fun newInstance(): SignupFragment {
            return SignupFragment()
        }
    }

    override fun onNameSaved() {
        // Sends codes 214 and 201 as changed and 36 as removed, all with a null value;
        // openHomeScreen sends the same pair and then 3 as removed.
        getValueCallback()?.onValueChanged(214, null)
        getValueCallback()?.onValueChanged(201, null)
        getValueCallback()?.onValueRemoved(36, null)
    }

    override fun openWebView(type: Int, webView: WebViewRequest) {
        getValueCallback()?.onValueRemoved(type, webView)
    }

    override fun openHomeScreen() {
        getValueCallback()?.onValueChanged(214, null)
        getValueCallback()?.onValueChanged(201, null)
        getValueCallback()?.onValueRemoved(3, null)
        // Dialogs are cleared only on the way to the home screen.
        clearDialogs()
    }

    /**
     * The message s is not shown; the pin is cleared and a fixed error view appears, and the pin
     * watcher hides it again on the next keystroke.
     */
    override fun showError(s: String?) {
        pinEntry?.clear()
        otpErrorView?.visibility = View.VISIBLE
    }

    override fun onMessage(message: String?) {
        showMessage(message)
    }

    override fun onPopup(inApp: InAppPopup) {
        showInAppPopup(inApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The data bindings and hints below read signupPage, mobileVerificationPage and
        // enter_name_screen from memberInfo, so an empty cache is first filled from preferences.
        if(getAppCache().memberInfo == null) {
            getAppCache().memberInfo = getPrefManager().staticData
        }
        // ADJUST_NOTHING keeps the layout from resizing or panning when the keyboard opens.
        getBaseActivity()?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        var binding: SignupBindingBase = DataBindingUtil.inflate(inflater, R.layout.new_login_layout, container, false)
        val view = binding.root
        binding.setSignup(AppCache.getInstance().memberInfo?.signupPage)
        binding.setMobileVerification(AppCache.getInstance().memberInfo?.mobileVerificationPage)
        binding.setFirstNameStatic(AppCache.getInstance().memberInfo?.enter_name_screen)
        trackScreen(1, "Login Screen")
        // The referral input is the view with id text_otp; referLayout is the tappable label that
        // swaps places with it.
        referralEditText = view.findViewById<EditText>(R.id.text_otp)
        // The !! on these lookups throws if the id is missing from the layout, because these
        // fields are lateinit and non-null.
        referLayout = view.findViewById(R.id.text_referal_code)!!
        otpButton = view.findViewById(R.id.getOtp)!!
        mobileEditText = view.findViewById(R.id.edit_mobile_number)!!
        // The cursor starts hidden and is shown only on click or focus in the listeners below.
        mobileEditText?.let {
            it.setCursorVisible(false)
            it.clearFocus()
            it.requestFocusFromTouch()
        }

        otpLayout = view.findViewById(R.id.layout_otp)
        var lastNameLayout = view.findViewById<LinearLayout>(R.id.lastnameLayout)

        firstNameCorrectIcon = view.findViewById(R.id.firstname_correct)
        lastNameCorrectIcon = view.findViewById(R.id.lastname_correct)
        otpLayout = view.findViewById(R.id.layout_otp)

        title1View = view.findViewById(R.id.text_title1)

        subTitleNameView = view.findViewById(R.id.text_sub_title_name)

        continueButton = view.findViewById(R.id.continue_btn)!!

        backNameView = view.findViewById(R.id.text_back_name)

        nameLayout = view.findViewById(R.id.layout_name)
        mobileLayout = view.findViewById(R.id.layout_mobile)


        lastNameEditText = view.findViewById(R.id.lastName)
        firstNameEditText = view.findViewById(R.id.firstName)


        pinEntry = view.findViewById(R.id.pin_entry_digit)

        resendOtpView = view.findViewById(R.id.resendOtp)

        timerView = view.findViewById(R.id.text_timer)

        otpErrorView = view.findViewById(R.id.otp_text_error)

        mobileErrorView = view.findViewById(R.id.text_error_mobile)

        titleView = view.findViewById(R.id.text_title)

        titleNameView = view.findViewById(R.id.text_title_name)

        skipView = view.findViewById(R.id.text_skip)
        // Skip stays hidden for the whole life of this fragment; nothing below shows it.
        skipView?.visibility = View.INVISIBLE


        timerView = view.findViewById(R.id.text_timer)

        subTitleView = view.findViewById(R.id.text_sub_title)

        otpVerifyEditLayout = view.findViewById(R.id.otp_verify_edit)

        otpVerifyEditLayout?.visibility = View.GONE

        mobileEditIcon = view.findViewById(R.id.mobile_edit)
        mobileNumView = view.findViewById(R.id.mobileNum)

        mobileEditIcon?.setOnClickListener(this);

        termView = view.findViewById(R.id.text_term)!!
        policyView = view.findViewById(R.id.text_policy)!!
        backView = view.findViewById<TextView>(R.id.text_back)
        backView?.setOnClickListener(this)
        referLayout.setOnClickListener(this)
        otpButton?.setOnClickListener(this)
        resendOtpView?.setOnClickListener(this)
        policyView.setOnClickListener(this)
        termView.setOnClickListener(this)
        continueButton?.setOnClickListener(this);
        backNameView?.setOnClickListener(this)
        // The cast throws if the fragment is not attached to an activity when the view is created.
        presenter = LoginPresenter(this, activity as Activity)
        // When the firstNameScreen preference is true, the fragment opens directly on the name
        // panel with no way back to OTP entry; the !! throws if the preference is null.
        val isAutoLogin = getPrefManager().firstNameScreen
        if(isAutoLogin!!) {
            openNameScreen()
        // openNameScreen makes this view INVISIBLE; GONE here also frees its space.
        backNameView?.visibility = View.GONE
        }
        // Any edit hides the OTP error. Only an entry of exactly six characters hides the keyboard
        // and submits, so a code filled from SMS or fillOtp is verified with no tap.
        pinEntry?.addTextWatcher(object: TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                getOtpErrorView()?.visibility = View.GONE
                if(TextUtils.isEmpty(s.toString()) || s.toString().length != 6) {
                    return
                }
                var imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(getPinEntry()!!.windowToken, 0)
                // The OTP is sent together with the current mobile text and referral text, so
                // these fields must still hold what was used to request the code.
                getPresenter()?.verifyOtp(s.toString(), mobileEditText.text.toString(), getReferralEditText()?.text.toString())
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        // A tap shows the cursor, blanks the hint, and collapses an open referral input back into
        // its label.
        mobileEditText?.setOnClickListener(object: android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                mobileEditText.setCursorVisible(true)
                mobileEditText.setHint(" ")
                getReferralEditText()?.visibility = View.GONE
                referLayout.visibility = View.VISIBLE
            }
        })
        mobileEditText?.onFocusChangeListener = object : android.view.View.OnFocusChangeListener{
            override fun onFocusChange(v: android.view.View?, hasFocus: Boolean) {
                if (hasFocus) {
                    mobileEditText.setHint(" ")
                    mobileEditText.setCursorVisible(true)
                } else {
                    // On blur the placeholder returns from signupPage; if any link in that chain
                    // is null, the hint is cleared.
                    mobileEditText.setHint(getAppCache().memberInfo?.signupPage?.placeHolder?.text)
                    mobileEditText.setCursorVisible(false)

                }
            }
        }
        referralEditText?.onFocusChangeListener = object : android.view.View.OnFocusChangeListener{
            override fun onFocusChange(v: android.view.View?, hasFocus: Boolean) {
                if (hasFocus) {
                    getReferralEditText()?.setHint(" ")
                } else {
                    // A referral input that loses focus hides itself and shows its label again,
                    // though the text it holds is kept.
                    getReferralEditText()?.visibility = View.GONE
                    referLayout.visibility = View.VISIBLE

                }
            }
        }
        // The Get OTP button is hidden on every change and shown only at exactly 10 characters:
        // nine digits keep it hidden, the tenth shows it and hides the keyboard, and an eleventh
        // hides it again.
        mobileEditText!!
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    otpButton!!.visibility = View.INVISIBLE
                    if (TextUtils.isEmpty(s.toString()) || s.toString().length != 10) {
                        return
                    }
                    otpButton!!.visibility = View.VISIBLE
                    val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(mobileEditText!!.windowToken, 0)

                }

                override fun afterTextChanged(s: Editable) {
                }
            })

        // A non-empty first name enables the last name field and shows Continue only when the last
        // name is also non-empty. Clearing the first name hides Continue and disables the last
        // name field.
        firstNameEditText?.addTextChangedListener(object : android.text.TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!(TextUtils.isEmpty(s.toString()))){
                    if (s.toString().length > 0){
                        if(getLastNameEditText()?.text.toString().length != 0){
                            continueButton.visibility = View.VISIBLE
                        }
                        getFirstNameCorrectIcon()?.visibility = View.VISIBLE
                        getLastNameEditText()?.isClickable = true
                        getLastNameEditText()?.isEnabled = true
                        val c: CharArray = s.toString().toCharArray()
                        // Capitalize the first letter and lower-case the rest
                        if (Character.isLowerCase(c[0])) {
                            // Removing this watcher before setText keeps the rewrite from
                            // re-entering it; after re-adding it, the cursor is moved to the end
                            // because setText resets the selection. For example, "aNNA" becomes
                            // "Anna", but "ANNA" is left as typed because its first letter is
                            // already upper case.
                            getFirstNameEditText()?.removeTextChangedListener(this)
                            getFirstNameEditText()?.setText(
                                StringBuilder().append(
                                    s.toString().substring(0, 1).uppercase(Locale.getDefault())
                                ).append(s.toString().substring(1).lowercase(Locale.getDefault()))
                                    .toString()
                            )
                            getFirstNameEditText()?.addTextChangedListener(this)
                            getFirstNameEditText()?.setSelection(getFirstNameEditText()?.text.toString().length)
                        }

                    }else{
                        getFirstNameCorrectIcon()?.visibility = View.GONE
                        getLastNameEditText()?.isClickable = false
                        getLastNameEditText()?.isEnabled = false
                    }

                }else{
                    continueButton.visibility = View.GONE
                    getFirstNameCorrectIcon()?.visibility = View.GONE
                    getLastNameEditText()?.isClickable = false
                    getLastNameEditText()?.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable) {

            }

        })
        // A non-empty last name shows its tick icon. Continue appears only when both name fields
        // hold text, and emptying the last name hides Continue and the icon.
        lastNameEditText?.addTextChangedListener(object : android.text.TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if(s.toString().length >= 1){
                    getLastNameCorrectIcon()?.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(getLastNameEditText()?.text.toString()) && s.toString().length >= 1 ){
                        if (!TextUtils.isEmpty(getFirstNameEditText()?.text.toString()) && s.toString().length >= 1 ){
                            continueButton.visibility = View.VISIBLE
                        }else{
                            continueButton.visibility = View.GONE
                        }
                    }else{
                        continueButton.visibility = View.GONE
                    }
                   val c: CharArray = s.toString().toCharArray()
                    // Capitalize the first letter and lower-case the rest
                    if (Character.isLowerCase(c[0])) {
                        // Same re-entry guard and cursor restore as the first name watcher, for
                        // example "smITH" becomes "Smith".
                        getLastNameEditText()?.removeTextChangedListener(this)
                        getLastNameEditText()?.setText(
                            StringBuilder().append(
                                s.toString().substring(0, 1).uppercase(Locale.getDefault())
                            ).append(s.toString().substring(1).lowercase(Locale.getDefault()))
                                .toString())
                        getLastNameEditText()?.addTextChangedListener(this)
                        getLastNameEditText()?.setSelection(getLastNameEditText()?.text.toString().length)
                    }

                }else{
                    getLastNameCorrectIcon()?.visibility = View.GONE
                    continueButton.visibility = View.GONE
                }

            }

            override fun afterTextChanged(s: Editable) {

            }

        })


        return view;
    }

    /**
     * These accessors are used by the anonymous watchers and listeners; each returns null until
     * onCreateView assigns its view.
     */
    fun getPresenter(): LoginPresenter? {
        return presenter
    }

    fun getReferralEditText() : EditText? {
        return referralEditText
    }

    fun getResendOtpView(): TextView? {
        return resendOtpView
    }

    fun getOtpErrorView(): TextView? {
        return otpErrorView
    }

    fun getTimerView(): TextView? {
        return timerView
    }

    fun getFirstNameEditText() : EditText? {
        return firstNameEditText
    }

    fun getFirstNameCorrectIcon() : ImageView? {
        return firstNameCorrectIcon
    }

    fun getLastNameEditText() : EditText? {
        return lastNameEditText
    }

    fun getLastNameCorrectIcon() : ImageView? {
        return lastNameCorrectIcon
    }

    fun getPinEntry() : PinEntryView? {
        return pinEntry
    }

    override fun onPause() {
        // The presenter first drops its own SMS registration; then this fragment's receiver is
        // removed, and a failure to unregister is caught and ignored.
        presenter?.unregisterSmsReceiver()
        super.onPause()
        try {
            getBaseActivity()?.unregisterReceiver(smsBroadcastReceiver)
        } catch (exp: Exception) {
            exp.localizedMessage
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears any loading state left by the presenter, then registers the SMS receiver again,
        // pairing with the removal in onPause.
        presenter?.onLoadingEnd()
        registerSmsReceiver()

        // The status bar style is applied only on API 21 or higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.setStatusBarStyle(getBaseActivity(), false)
        }
    }

    override fun onDismiss2() {
        dismissPopup()
    }

    override fun onNotification(notificationMessage: NotificationMessage) {
        showNotification(notificationMessage)
    }

    /**
     * onRefresh shows the shared loader and onEmptyState hides it again.
     */
    override fun onRefresh() {
        DialogManager.showLoader(getBaseActivity())
    }

    override fun onRetry() {
        retryLoad()
    }


    /**
     * Setting the pin text triggers the pin watcher, so a six-character otp is submitted to
     * verifyOtp at once.
     */
    override fun fillOtp(otp: String?) {
        pinEntry?.setText(otp)
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.text_policy -> {
                presenter?.openPrivacyPolicy()
            }
            R.id.text_term -> {
                presenter?.openTermsConditions()
            }
            // Goes back from the OTP panel to mobile entry: restores the signupPage title, shows
            // Get OTP again, and clears any mobile error.
            R.id.text_back -> {
                titleView?.run {
                    text = getAppCache().memberInfo?.signupPage?.row1?.text
                }
                subTitleView?.visibility = View.VISIBLE
                otpVerifyEditLayout?.visibility = View.GONE
                otpLayout?.visibility = View.GONE
                mobileLayout?.visibility = View.VISIBLE
                otpButton?.visibility = View.VISIBLE
                backView?.visibility = View.GONE
                mobileErrorView?.visibility = View.GONE
            }
            // Goes back from the name panel to the OTP panel. It repeats onOtpRequested's
            // visibility changes, hides every name panel view, and shows the number that was
            // entered.
            R.id.text_back_name -> {
                otpLayout?.visibility = View.VISIBLE
                mobileLayout?.visibility = View.GONE
                otpButton?.visibility = View.INVISIBLE
                titleView?.visibility = View.VISIBLE
                titleView?.run {
                    text = getAppCache().memberInfo?.mobileVerificationPage?.row1?.text
                }
                subTitleView?.visibility = View.GONE
                otpVerifyEditLayout?.visibility = View.VISIBLE
                mobileNumView?.text = mobileEditText.text.toString()
                pinEntry?.requestFocus()
                subTitleNameView?.visibility = View.GONE
                title1View?.visibility = View.GONE
                titleNameView?.visibility = View.GONE
                nameLayout?.visibility = View.GONE
                continueButton?.visibility = View.GONE
                backNameView?.visibility = View.GONE
                backView?.visibility = View.VISIBLE

            }
            // Same as text_back, except that any mobile error stays visible.
            R.id.mobile_edit -> {
                titleView?.run {
                    text = getAppCache().memberInfo?.signupPage?.row1?.text
                }
                subTitleView?.visibility = View.VISIBLE
                otpVerifyEditLayout?.visibility = View.GONE
                otpLayout?.visibility = View.GONE
                mobileLayout?.visibility = View.VISIBLE
                otpButton?.visibility = View.VISIBLE
                backView?.visibility = View.GONE
            }
            // Reveals the referral input in place of its label; the keyboard is shown only when
            // the focus request succeeds.
            R.id.text_referal_code -> {
                referralEditText?.visibility = View.VISIBLE
                referLayout.visibility = View.GONE
                referralEditText!!.requestFocus()
                referralEditText!!.isFocusable = true
                if (referralEditText!!.requestFocus()) {
                    val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(referralEditText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            // Only a number that passes AppUtils.isValidPhone is sent; otherwise the signupPage
            // validation text is shown under the field.
            R.id.getOtp -> {
                if (!AppUtils.isValidPhone(mobileEditText!!.text.toString())) {
                    mobileErrorView?.text = getAppCache().memberInfo?.signupPage?.validationError?.mobileNumber
                    mobileErrorView?.visibility = View.VISIBLE
                } else {
                    presenter?.sendLoginOtp(mobileEditText!!.text.toString(), referralEditText?.text.toString())
                }
            }
            // A resend skips validation and reuses the mobile and referral text from the first
            // request.
            R.id.resendOtp -> {
                mobileErrorView?.visibility = View.GONE
                presenter?.sendLoginOtp(mobileEditText!!.text.toString(), referralEditText?.text.toString())
            }
            R.id.continue_btn -> {
                // Both names are passed as typed; capitalization has already been applied by the
                // watchers.
                presenter?.saveProfile(firstNameEditText?.text.toString(), lastNameEditText?.text.toString())

            }
            else -> {}
        }
    }

    override fun onEmptyState() {
        DialogManager.hideLoader()
    }

    /**
     * Sends code 214, hides the mobile and OTP panels, and shows the name panel with its own title
     * and subtitle. The back link is INVISIBLE, so it keeps its space in the layout.
     */
    override fun openNameScreen() {
        getValueCallback()?.onValueChanged(214, null)
        otpLayout?.visibility = View.GONE
        mobileLayout?.visibility = View.GONE
        otpButton?.visibility = View.INVISIBLE

        titleNameView?.visibility = View.GONE
        title1View?.run { visibility = View.VISIBLE }
        titleView?.visibility = View.GONE
        subTitleView?.visibility = View.GONE
        subTitleNameView?.visibility = View.VISIBLE
        backNameView?.visibility = View.INVISIBLE
        backView?.visibility = View.GONE

        nameLayout?.visibility = View.VISIBLE
        otpVerifyEditLayout?.visibility = View.GONE

    }



    override fun onOtpVerified() {
        // Stopping the timer prevents onFinish from revealing the resend link after the code is
        // accepted.
        countDownTimer?.cancel()
    }

    /**
     * Switches to the OTP panel, sets the verification title, echoes the entered number next to
     * its edit icon, and focuses the pin entry for typing.
     */
    override fun onOtpRequested() {
        otpLayout?.visibility = View.VISIBLE
        mobileLayout?.visibility = View.GONE
        otpButton?.visibility = View.INVISIBLE
        titleView?.run {
            text = getAppCache().memberInfo?.mobileVerificationPage?.row1?.text
        }
        subTitleView?.visibility = View.GONE
        otpVerifyEditLayout?.visibility = View.VISIBLE
        mobileNumView?.text = mobileEditText.text.toString()
        backView?.visibility = View.VISIBLE
        pinEntry?.requestFocus()
    }


    /**
     * A null or zero value shows resend at once and stops any running timer. Otherwise resend is
     * hidden until the countdown ends: "30" runs a 30-second timer and "0" shows resend
     * immediately. Non-numeric text throws.
     */
    override fun startCountdown(seconds: String?) {

        val resendTime = seconds
        if (resendTime == null || resendTime.toLong() == 0L) {
            countDownTimer?.cancel()
            timerView?.visibility = View.INVISIBLE
            resendOtpView?.visibility = View.VISIBLE
            return
        }
        resendOtpView?.visibility = View.INVISIBLE
        startOtpTimer(resendTime)

    }



    override fun onError(message: String?) {
        showErrorToast(message)
    }


    override fun onDestroy() {
        // The presenter is detached before super.onDestroy, so later presenter callbacks are not
        // delivered to this destroyed fragment.
        presenter?.detachView()
        super.onDestroy()
    }

}
