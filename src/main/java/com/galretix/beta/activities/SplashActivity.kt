package com.galretix.beta.activities

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.fashalot.BuildConfig
import com.fashalot.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.galretix.beta.base.ApiResponseListener
import com.galretix.beta.base.BaseActivity
import com.galretix.beta.cache.AppCache
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.location.LocationMonitoringService
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.StaticContentRequest
import com.galretix.beta.model.autoGeneratePojo.JsonMemberStatic
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.services.Sms_Integration
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DebugLog
import com.galretix.beta.utils.DialogManager
import com.galretix.beta.utils.PaymentConstants

import android.view.Window

/*************************************************************************
 *  This class includes methods to show up and handle splash related UI.
 */
class SplashActivity : BaseActivity(), ApiResponseListener {


    /**
     * Both switchers are looked up in onCreate; sliderRunnable swaps their image and caption
     * together so each caption stays paired with its image.
     */
    var imageSwitcher: ImageSwitcher? = null
    var textSwitcher: TextSwitcher? = null


    /**
     * Index of the current carousel slide, 0 to 3; sliderRunnable advances it before drawing, so
     * its first tick shows slide 1 because onCreate already drew slide 0.
     */
    var sliderIndex = 0
    /**
     * Created on the thread that constructs the activity, so runnables posted here run on the UI
     * thread and may touch views; launchMainActivity removes sliderRunnable from it.
     */
    val sliderHandler: Handler = Handler()
    /**
     * The three request codes are distinct so onRequestPermissionsResult and
     * showPermissionDeniedDialog can tell which permission a result or a retry belongs to.
     */
    private var smsRequestCode = 123
    private var locationRequestCode = 124
    private var receiveSmsRequestCode = 125
    /**
     * Set once RECEIVE_SMS has been requested, so when its result calls proceedWithPermissions
     * again the request is not repeated even if it was denied; cleared right after that pass goes
     * through.
     */
    private var receiveSmsAsked = false
    /**
     * Holds the one dialog currently managed by this screen; the no-internet, permission and
     * denied dialogs each dismiss the old one before replacing it.
     */
    private var currentDialog: Dialog? = null
    /**
     * Four progress dots; a dot drawn with circle_white counts as reached, one with
     * splash_drawable as not yet reached.
     */
    var slider1: ImageView? = null
    var slider2: ImageView? = null
    var slider3: ImageView? = null
    var slider4: ImageView? = null
    var percentageText: TextView? = null
    /**
     * Starts the progress animation in onCreate and is the handler from which onSuccessResponse
     * and launchMainActivity remove progressRunnable.
     */
    private val progressHandler: Handler = Handler()
    /**
     * Progress stage: 1 shows 35%, 2 shows 75%, and 3 is the finished state set by
     * onSuccessResponse, for which no branch below draws anything.
     */
    var progressStep = 0
    var progressRunnable: Runnable = object : Runnable {
        override fun run() {

            // Trace from the start value 0: the first run makes it 1 and shows 35%, the next makes
            // it 2 and shows 75%; the clamp keeps any run after onSuccessResponse at 3, which
            // matches no branch and leaves the 100% state alone.
            progressStep++
            if (progressStep >= 3) progressStep = 3
            if (progressStep == 0) {
                slider1?.setBackgroundResource(R.drawable.circle_white)
                slider2?.setBackgroundResource(R.drawable.splash_drawable)
                slider3?.setBackgroundResource(R.drawable.splash_drawable)
                slider4?.setBackgroundResource(R.drawable.splash_drawable)
                percentageText?.text = "10%"
            } else if (progressStep == 1) {
                slider1?.setBackgroundResource(R.drawable.circle_white)
                slider2?.setBackgroundResource(R.drawable.circle_white)
                slider3?.setBackgroundResource(R.drawable.splash_drawable)
                slider4?.setBackgroundResource(R.drawable.splash_drawable)
                percentageText?.text = "35%"
            } else if (progressStep == 2) {
                slider1?.setBackgroundResource(R.drawable.circle_white)
                slider2?.setBackgroundResource(R.drawable.circle_white)
                slider3?.setBackgroundResource(R.drawable.circle_white)
                slider4?.setBackgroundResource(R.drawable.splash_drawable)
                percentageText?.text = "75%"
            }

            // Reposts only below stage 2, so from a start of 0 the runnable runs twice, 400 ms and
            // then a further 2000 ms after onCreate, and then stops by itself.
            if (progressStep < 2) sliderHandler.postDelayed(this, 2000)
        }
    }
    var sliderRunnable: Runnable = object : Runnable {
        override fun run() {


            // Wraps 3 back to 0 and otherwise steps up by one, so the slides cycle 1, 2, 3, 0, 1
            // and so on.
            if (sliderIndex >= 3) sliderIndex = 0 else sliderIndex++
            if (sliderIndex == 0) {
                imageSwitcher?.setImageResource(R.drawable.splash1)
                textSwitcher?.setText("Your New Mode of Payment")
            } else if (sliderIndex == 1) {
                imageSwitcher?.setImageResource(R.drawable.downwload)
                textSwitcher?.setText("Hamesha Kum Pay Karo")
            } else if (sliderIndex == 2) {
                imageSwitcher?.setImageResource(R.drawable.downertyuload)
                textSwitcher?.setText("Auto Track all your rewards")
            } else {
                imageSwitcher?.setImageResource(R.drawable.splash3)
                textSwitcher?.setText("Your Rewards, Your Way")
            }

            // Reposts unconditionally every 800 ms; the loop ends only when launchMainActivity
            // removes it from sliderHandler.
            sliderHandler.postDelayed(this, 800)
        }
    }
    /**
     * Deep-link data handed to AppUtils.getMessageData in launchMainActivity; set from the launch
     * intent and possibly replaced by a Firebase dynamic link.
     */
    var dataUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Falls back to the copy PrefManager saved from an earlier successful response, so cached
        // fields such as the handover URL are available before the new request finishes.
        if (AppCache.getInstance().memberInfo == null) {
            AppCache.getInstance().memberInfo = PrefManager.getInstance().staticData
        }
        val memberInfo = AppCache.getInstance().memberInfo
        // The handover URL is set from this cached copy now and set again in handleStartupChecks
        // from the fresh response.
        if (memberInfo?.web_to_app_callback_url != null) {
            PaymentConstants.handoverUrl = AppCache.getInstance().memberInfo?.web_to_app_callback_url!!
        }


        // Fullscreen together with the no-title feature requested above; requestWindowFeature has
        // to come before setContentView below.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash_screen)
        imageSwitcher = findViewById(R.id.imgSwitcher)
        textSwitcher = findViewById(R.id.textswitcher)
        slider1 = findViewById(R.id.slider1)
        slider2 = findViewById(R.id.slider2)
        slider3 = findViewById(R.id.slider3)
        slider4 = findViewById(R.id.slider4)
        percentageText = findViewById(R.id.percentage)


        // The lookup is asynchronous: the success listener fires only after onCreate has already
        // assigned intent.data to dataUri below, and it overrides dataUri only when the resolved
        // link contains screen_id. Passing the activity ties both listeners to its lifecycle, and
        // a link resolved after launchMainActivity has run no longer affects what is forwarded.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(
                this
            ) { pendingDynamicLinkData ->
                var deepLink: Uri? = null
                // A null result means no dynamic link was found, leaving dataUri as taken from
                // intent.data.
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.link
                    if ("$deepLink".contains("screen_id")) {
                        dataUri = deepLink
                    }
                }
            }
            .addOnFailureListener(
                this
            ) { e -> Log.w("", "getDynamicLink:onFailure", e) }

        val constraintLayout = findViewById<ConstraintLayout>(R.id.layout_background)
        val intent = intent as Intent
        // Null when the launching intent carries no data URI, as with a plain launcher start.
        dataUri = intent.data
        // Both animations start before the request is sent; the first slide change comes after 800
        // ms and the first progress step after 400 ms.
        sliderHandler.postDelayed(sliderRunnable, 800)
        progressHandler.postDelayed(progressRunnable, 400)



        // Initial state drawn directly: first dot reached, 0%, slide 0, matching sliderIndex 0 and
        // progressStep 0.
        slider1?.setBackgroundResource(R.drawable.circle_white)
        slider2?.setBackgroundResource(R.drawable.splash_drawable)
        slider3?.setBackgroundResource(R.drawable.splash_drawable)
        slider4?.setBackgroundResource(R.drawable.splash_drawable)
        percentageText?.text = "0%"
        imageSwitcher?.setImageResource(R.drawable.splash1)
        textSwitcher?.setText("Your New Mode of Payment")


        // Runs 500 ms after onCreate. The listener is registered before the request is sent so the
        // result is delivered to this activity's onSuccessResponse or onFailureResponse.
        Handler().postDelayed({

            ServiceUpdateListner.getInstance(this@SplashActivity).setListener(this)
            sendStaticContentRequest()
        }, 500)
    }

    /**
     * launch MainActivity
     */
    private fun launchMainActivity() {
        // Reads dataUri at the moment of launch, so only a deep link already set by then is
        // forwarded.
        val intent = Intent(this, MainActivity::class.java)
        val messageData = AppUtils.getMessageData(dataUri)
        // A non-null message is parked in AppCache.pendingNotification for MainActivity; a null
        // one leaves any earlier pending value untouched.
        if (messageData != null) {
            AppCache.getInstance().pendingNotification = AppUtils.getMessageData(dataUri)
        }
        DebugLog.log("messageData:", AppUtils.getMessageData(dataUri))
        // The fragment extra encodes the target: 50 when onboardingScreen is false; 1 when there
        // is no stored user; with a user, 1 if firstNameScreen is true and 3 if false.
        // firstNameScreen must be non-null when a user exists, or the !! throws.
        if (PrefManager.getInstance().onboardingScreen) {
            if (PrefManager.getInstance().user != null) {
                if (PrefManager.getInstance().firstNameScreen!!) {
                    intent.putExtra("fragment", 1)
                } else {
                    intent.putExtra("fragment", 3)
                }
            } else {
                intent.putExtra("fragment", 1)
            }
        } else {
            intent.putExtra("fragment", 50)
        }
        // Stops the carousel and progress callbacks on their handlers before this activity
        // finishes.
        sliderHandler.removeCallbacks(sliderRunnable)
        progressHandler.removeCallbacks(progressRunnable)
        // CLEAR_TOP removes activities above an existing MainActivity in the task; finish() then
        // removes the splash from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * @return has permission or not
     */
    private fun hasLocationPermission(): Boolean {
        // Only fine location is checked, so a coarse-only grant counts as not granted here.
        return ContextCompat.checkSelfPermission(this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * @return has permission or not
     */
    private fun hasSmsPermission(): Boolean {
        // READ_SMS only; RECEIVE_SMS is checked separately in proceedWithPermissions.
        return ContextCompat.checkSelfPermission(this,
            Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * method to handle activity at very start of app running
     * i.e. check user's info in cache and set app attributes.
     */
    private fun handleStartupChecks() {
        // Runs after onSuccessResponse replaced memberInfo, so these values come from the fresh
        // response.
        if (AppCache.getInstance().memberInfo?.web_to_app_callback_url != null) {
            PaymentConstants.handoverUrl = AppCache.getInstance().memberInfo?.web_to_app_callback_url!!
        }
        // The date is passed straight through and is null when memberInfo or the field is absent.
        PrefManager.getInstance().setSmsManagerDate(AppCache.getInstance().memberInfo?.last_sms_manager_date)
        /** if sms_update_last is greater than sms_update, reset sms_update to zero. */
        if (PrefManager.getInstance().getSmsUpdateLast() > PrefManager.getInstance().getSmsUpdate()) {
            // Example: a last value of 500 and a current value of 300 resets the current value to
            // 0; equal values are left alone.
            PrefManager.getInstance().setSmsUpdate(0.toLong())
        }

        // Each URL in preload_images gets a Glide request built with high priority and full disk
        // caching, logged through ImageLoadListener; a null or empty list is skipped, and an
        // exception while building one request is swallowed so the loop continues.
        if (AppCache.getInstance().memberInfo?.preload_images != null) {
            val imagesList = AppCache.getInstance().memberInfo?.preload_images
            val options: RequestOptions = RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)

            if (imagesList != null) {
                if (imagesList.size > 0) {
                    for (i in imagesList) {
                        try {
                            Glide.with(this).
                            load(i)
                                    .apply(options)
                                .listener(ImageLoadListener())
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }

        // Only release builds run the update gate; debug and other build types go straight to the
        // permission flow.
        if (BuildConfig.BUILD_TYPE == "release") {
            if (AppCache.getInstance().memberInfo?.latestAppVersion?.android_no_force != null) {
                var androidNoForce:ArrayList<String>? = null
                if (AppCache.getInstance().memberInfo !=null && AppCache.getInstance().memberInfo!!.latestAppVersion !=null)
                    androidNoForce = AppCache.getInstance().memberInfo!!.latestAppVersion!!.android_no_force

                // count is the number of no-force entries equal to VERSION_NAME ignoring case.
                // Example: entries 2.1 and 2.2 with VERSION_NAME 2.3 leave count at 0 and show the
                // forced update; VERSION_NAME 2.2 gives 1 and proceeds.
                var count = 0
                // A missing or empty list skips the gate and proceeds, so an empty list never
                // forces an update.
                if (androidNoForce != null && androidNoForce.size > 0) {
                    for (no in androidNoForce) {
                        if (no.equals(BuildConfig.VERSION_NAME, ignoreCase = true)) {
                            count++
                        }
                    }
                    if (count == 0) {
                        // When the activity is already finishing, neither the dialog nor the
                        // permission flow runs.
                        if (!isFinishing) showForceUpdateDialog()
                    } else {
                        proceedWithPermissions()
                    }
                } else {
                    proceedWithPermissions()
                }
            } else {
                proceedWithPermissions()
            }
        } else {
            proceedWithPermissions()
        }
    }

    /**
     * asks the user to approve app to use location.
     */
    private fun requestLocationPermission() {
        // the rationale result is not used, the permission is always requested
        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
        // The result arrives in onRequestPermissionsResult under locationRequestCode, which starts
        // the location service and launches MainActivity, or shows the denied dialog.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), locationRequestCode)
    }

    /**
     * asks the user to approve app to read sms's.
     */
    private fun requestSmsPermission() {
        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_SMS)
        // Result handled under smsRequestCode: a grant chains to the location request, a denial
        // shows the SMS denied dialog.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_SMS), smsRequestCode)
    }

    /**
     * asks the user to let app receive SMS
     */
    private fun requestReceiveSmsPermission() {
        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECEIVE_SMS)
        // Its result re-enters proceedWithPermissions whatever the user chose.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECEIVE_SMS), receiveSmsRequestCode)
    }

    /**
     * shows a force update dialog; its button opens the app's store page
     * and finishes the activity.
     */
    private fun showForceUpdateDialog() {
        // popup is optional; without it the title, message and button text all fall back to string
        // resources together.
        val dialogUi = AppCache.getInstance().memberInfo?.latestAppVersion?.popup
        val headerText = if (dialogUi == null) getString(R.string.Update_Required) else dialogUi.title
        val contentText = if (dialogUi == null) getString(R.string.Please_Update_Your_App) else dialogUi.message
        val btnOkText = if (dialogUi == null) getString(R.string.update) else dialogUi.button

        val dialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)

        val viewForDialog = layoutInflater.inflate(R.layout.force_update_bottomsheet, null)

        val title: TextView = viewForDialog.findViewById<TextView>(R.id.dialog_title)!!
        val text: TextView = viewForDialog.findViewById<TextView>(R.id.dialog_text)!!
        val button: TextView = viewForDialog.findViewById<TextView>(R.id.btn_update)!!

        title.text = headerText
        text.text = contentText
        button.text = btnOkText
        val appPackageName = packageName
        // Tries the store app's market URI first and, when no activity handles it, opens the
        // store's web page instead; the activity finishes after either launch.
        button.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                }
                finish()
            }
        })


        dialog.setContentView(viewForDialog)
        // Not cancelable, so back presses and outside touches do not dismiss it and the button is
        // its only action.
        dialog.setCancelable(false)
        dialog.show()
    }


    /*****************************
     * if no internet found, this dialog will be called
     *
     */
    private fun showNoInternetDialog() {
        var finalDesc = "No Internet found. Check your connection or try again"
        // Replaces any dialog already in currentDialog so only one is shown.
        if (currentDialog != null) currentDialog!!.dismiss()
        currentDialog = Dialog(this as Context, R.style.FullScreenDialogStyle)
        currentDialog!!.requestWindowFeature(1)
        currentDialog!!.setContentView(R.layout.empty_state_layout)
        currentDialog!!.setCancelable(false)
        val modeIcon = currentDialog!!.findViewById<View>(R.id.image_icon) as ImageView
        val title = currentDialog!!.findViewById<View>(R.id.text_title) as TextView
        val desc = currentDialog!!.findViewById<View>(R.id.text_desc) as TextView
        val btn = currentDialog!!.findViewById<View>(R.id.button_select) as Button
        modeIcon.setImageResource(R.drawable.ic_modem)
        title.text = "No Internet!"
        desc.text = finalDesc
        btn.text = "Retry"
        // Retry does nothing while AppUtils.isOnline reports offline; the dialog is not
        // cancelable, so it stays until a retry goes through. When online it resends the static
        // request and dismisses.
        btn.setOnClickListener(object : OnClickListener{
            override fun onClick(p0: View?) {
                if (AppUtils.isOnline(this@SplashActivity)) {
                    sendStaticContentRequest()
                    currentDialog?.dismiss()
                }
            }

        })
        if (currentDialog != null) currentDialog!!.show()
    }


    /**
     * Explains the SMS permission before any request; proceedWithPermissions shows it only when
     * neither READ_SMS nor location is granted, and its continue button starts the chain with the
     * READ_SMS request.
     */
    private fun showPermissionsDialog() {
        if (currentDialog != null) currentDialog!!.dismiss()
        currentDialog = Dialog(this, R.style.dialog)
        currentDialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // Captured by the more-info listener below and toggled on each tap, switching between the
        // load texts and the more-info texts.
        var isExpanded = false
        currentDialog!!.setContentView(R.layout.dialog_permissions)
        // After setContentView: installing a floating window's decor resets its size to wrap_content.
        currentDialog!!.window!!.setLayout(MATCH_PARENT, MATCH_PARENT)
        val title = currentDialog!!.findViewById<View>(R.id.title) as TextView
        val desc1 = currentDialog!!.findViewById<View>(R.id.description1) as TextView
        val desc2 = currentDialog!!.findViewById<View>(R.id.description2) as TextView
        val descrip = currentDialog!!.findViewById<View>(R.id.description) as TextView
        val moreInfo = currentDialog!!.findViewById<View>(R.id.more_info) as TextView
        val button = currentDialog!!.findViewById<View>(R.id.button) as Button
        val close = currentDialog!!.findViewById<View>(R.id.close) as ImageView
        val constraintLayout = currentDialog!!.findViewById<View>(R.id.constraint_layout) as ConstraintLayout
        // The detail block starts hidden and is shown only in the expanded state.
        constraintLayout.visibility = View.GONE
        close.setOnClickListener(object : OnClickListener{
            override fun onClick(p0: View?) {
                currentDialog?.dismiss()
            }

        })
        // Without permissionScreenLoad the method returns before show(), so no dialog appears and
        // no permission is requested from here.
        if (AppCache.getInstance().memberInfo?.permissionScreenLoad == null) {
            return
        }
        val permissionScreenLoad = AppCache.getInstance().memberInfo?.permissionScreenLoad!!
        title.text = permissionScreenLoad.title?.text
        descrip.text = permissionScreenLoad.line1?.text
        // The View_details format string receives the server's more-info label; the expanded state
        // passes the literal less info instead.
        moreInfo.text = String.format(getString(R.string.View_details), permissionScreenLoad.more_info_button?.text)
        button.text = permissionScreenLoad.continue_button?.text
        // Continue requests only READ_SMS; the location request follows from the SMS result
        // handler.
        button.setOnClickListener(object : OnClickListener{
            override fun onClick(p0: View?) {
                requestSmsPermission()
                currentDialog?.dismiss()
            }

        })
        moreInfo.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        val screenLoad = permissionScreenLoad
        moreInfo.setOnClickListener(object : OnClickListener{
            override fun onClick(p0: View?) {
                isExpanded = !isExpanded
                if (isExpanded) {
                    moreInfo.text = String.format(getString(R.string.View_details), "less info")
                    val permissionScreenMoreInfo = AppCache.getInstance().memberInfo?.permissionScreenMoreInfo
                    title.text = permissionScreenMoreInfo?.title?.text
                    descrip.text = permissionScreenMoreInfo?.line1?.text
                    desc1.visibility = View.VISIBLE
                    desc2.visibility = View.VISIBLE
                    constraintLayout.visibility = View.VISIBLE
                    desc1.text = permissionScreenMoreInfo?.list_item_1?.text
                    desc2.text = permissionScreenMoreInfo?.list_item_2?.text
                } else {
                    moreInfo.text = String.format(getString(R.string.View_details),
                            screenLoad.more_info_button?.text)
                    val permissionScreenloadd = AppCache.getInstance().memberInfo?.permissionScreenLoad
                    title.text = permissionScreenloadd?.title?.text
                    descrip.text = permissionScreenloadd?.line1?.text
                    desc1.visibility = View.GONE
                    desc2.visibility = View.GONE
                    constraintLayout.visibility = View.GONE
                }
            }

        })

        // Not cancelable, so it leaves only through continue or the close icon; close dismisses
        // without requesting anything.
        currentDialog?.setCancelable(false)
        if (!isFinishing) currentDialog?.show()
    }


    /**
     * check if app has permission to detect SMS and location,
     * else ask permission
     */
    private fun proceedWithPermissions() {
        // Flow: if neither READ_SMS nor location is granted, the explanation dialog runs first.
        // Otherwise a missing RECEIVE_SMS is requested first, and its result resumes this flow.
        // A missing READ_SMS is requested next, and its result handler chains to the location
        // request. With READ_SMS granted, the SMS service starts. The location service and
        // MainActivity then follow once location is granted.
        if (hasSmsPermission() || hasLocationPermission()) {
            // Requests RECEIVE_SMS first and returns; the result handler calls this method again
            // with receiveSmsAsked true, which skips this block even on denial.
            if (!receiveSmsAsked && ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
                receiveSmsAsked = true
                requestReceiveSmsPermission()
                return
            }
            // Reset so a later pass through this method asks for RECEIVE_SMS again if it is still
            // missing.
            receiveSmsAsked = false
            if (!hasSmsPermission()) {
                requestSmsPermission()
            } else {
                // Failures to start either service are swallowed, so the permission flow still
                // reaches launchMainActivity.
                val smsListener = Intent(this, Sms_Integration::class.java)
                try {
                    startService(smsListener)
                } catch (ex: Exception) {

                }
                if (!hasLocationPermission()) {
                    requestLocationPermission()
                } else {
                    val locationService = Intent(this, LocationMonitoringService::class.java)
                    try {
                        startService(locationService)
                    } catch (ex: Exception) {

                    }


                    // Every caller of this method is already on the UI thread, so runOnUiThread
                    // executes launchMainActivity immediately.
                    runOnUiThread {
                        launchMainActivity()
                    }
                }
            }
        } else {
            // Neither permission granted: the explanation dialog comes first, and exceptions while
            // building it are swallowed.
            if (!isFinishing) {
                try {
                    showPermissionsDialog()
                } catch (ex: Exception) {
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // When a dialog is showing and AppUtils.isOnline reports offline, it is dismissed and the
        // static request is resent; online, nothing beyond super happens.
        if (currentDialog != null) {
            if (currentDialog!!.isShowing) {
                if (AppUtils.isOnline(this)) {
                } else {
                    currentDialog!!.dismiss()
                    sendStaticContentRequest()
                }
            }
        }
    }

    /**
     * Builds the type-1 request whose result onSuccessResponse acts on; auth_token and customer_id
     * stay null when PrefManager holds no user. Called from the delayed start in onCreate, from
     * Retry, from back presses while offline and from onFailureResponse.
     */
    private fun sendStaticContentRequest() {
        val data = StaticContentRequest()
        data.unique_id = AppUtils.getUniqueId(this)
        data.app_version = AppUtils.getAppVersion(this)
        data.device_type = AppUtils.getDeviceType()
        data.os = AppUtils.getOs()
        data.version = AppUtils.getVersion()
        data.app_version = AppUtils.getAppVersion(this)
        data.auth_token = PrefManager.getInstance().user?.token
        data.customer_id = PrefManager.getInstance().user?.customer_id
        val request = ApiRequest()
        request.context = this
        request.apiRequestData = data
        // requestType 1 is the value onSuccessResponse checks; responses of other types are
        // ignored there.
        request.requestType = 1
        ServiceUpdateListner.getInstance(this).passData(request)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // requestCode selects the permission; receiveSmsRequestCode is handled by the separate
        // check after this chain.
        if (requestCode == smsRequestCode) {
            // An empty grantResults, as when the request is interrupted, counts as denied.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                // Needs memberInfo and its permissionScreenSmsDeny to be non-null, or the !!
                // throws here.
                val smsDeny = AppCache.getInstance().memberInfo?.permissionScreenSmsDeny!!
                val titleText = smsDeny.title?.text
                val smsDenySubTitleText = smsDeny.sub_title?.text
                val smsDenySectionTitle = smsDeny.section_title?.text
                val smsDenySectionDetailLine1 = smsDeny.section_details_line_1?.text
                val smsDenySectionDetailLine2 = smsDeny.section_details_line_2?.text
                val exitButton = smsDeny.exit_button?.text
                val okButton = smsDeny.ok_button?.text
                val resourceId = R.drawable.ic_chat
                showPermissionDeniedDialog(titleText,
                        smsDenySubTitleText,
                        resourceId,
                        smsDenySectionTitle,
                        smsDenySectionDetailLine1,
                        smsDenySectionDetailLine2,
                        exitButton,
                        okButton,
                        smsRequestCode)
            } else {
                // READ_SMS granted: chains straight to the location request, whose result finishes
                // the flow.
                requestLocationPermission()
            }
        } else if (requestCode == locationRequestCode) {
            // Location granted: starts the location service, ignoring failures to start it, then
            // launches MainActivity.
            if (!grantResults.isEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                runOnUiThread {
                    val locationService = Intent(this@SplashActivity, LocationMonitoringService::class.java)
                    try {
                        startService(locationService)
                    }catch (ex:Exception){

                    }
                    launchMainActivity()
                }
            } else {
                // The local names reuse the SMS wording, but the content comes from
                // permissionLocationDeny, with the same non-null requirement on it.
                val smsDeny = AppCache.getInstance().memberInfo?.permissionLocationDeny!!
                val titleText = smsDeny.title?.text
                val smsDenySubTitleText = smsDeny.sub_title?.text
                val smsDenySectionTitle = smsDeny.section_title?.text
                val smsDenySectionDetailLine1 = smsDeny.section_details_line_1?.text
                val smsDenySectionDetailLine2 = smsDeny.section_details_line_2?.text
                val exitButton = smsDeny.exit_button?.text
                val okButton = smsDeny.ok_button?.text
                val resourceId = R.drawable.ic_chat
                showPermissionDeniedDialog(titleText,
                        smsDenySubTitleText,
                        resourceId,
                        smsDenySectionTitle,
                        smsDenySectionDetailLine1,
                        smsDenySectionDetailLine2,
                        exitButton,
                        okButton,
                        locationRequestCode)
            }
        }
        // The RECEIVE_SMS result is logged and, granted or not, the permission flow continues.
        if (requestCode == receiveSmsRequestCode) {
            DebugLog.log("TAG", "MY_PERMISSIONS_REQUEST_SMS_RECEIVE --> YES")
            proceedWithPermissions()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Only request type 1 is handled: the static content replaces the in-memory copy and is saved
     * to PrefManager for the fallback in onCreate on the next launch. The cast throws if static is
     * not a JsonMemberStatic.
     */
    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
        if (1 == request.requestType) {
            AppCache.getInstance().memberInfo = data.static as JsonMemberStatic
            PrefManager.getInstance().setStaticData(data.static as JsonMemberStatic)
            // Stage 3 together with the removal below leaves the indicator at 100%; a
            // progressRunnable run after this clamps at 3 and draws nothing.
            progressStep = 3;
            slider1?.setBackgroundResource(R.drawable.circle_white)
            slider2?.setBackgroundResource(R.drawable.circle_white)
            slider3?.setBackgroundResource(R.drawable.circle_white)
            slider4?.setBackgroundResource(R.drawable.circle_white)
            percentageText?.text = "100%"
            progressHandler.removeCallbacks(progressRunnable)
            // The startup checks run 500 ms later, after the 100% state has been drawn.
            Handler().postDelayed({

                handleStartupChecks()
            }, 500)
        }
    }

    /**
     * While not finishing, the no-internet dialog is shown and any exception from it is swallowed;
     * its Retry resends the request.
     */
    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        if (!isFinishing) {
            try {
                showNoInternetDialog()
            } catch (ex: Exception) {
            }
        } else {
            // When finishing, an alert is shown and the request is sent again.
            DialogManager.showAlertPopup(this, "No Internet")
            sendStaticContentRequest()
        }
    }

    /**
     * Only logs load outcomes; returning false from both callbacks leaves Glide's default handling
     * of the result in place.
     */
    class ImageLoadListener : RequestListener<Drawable?> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any,
            target: Target<Drawable?>,
            isFirstResource: Boolean,
        ): Boolean {
            DebugLog.log("inside failed")
            return false
        }

        override fun onResourceReady(
            resource: Drawable?, model: Any,
            target: Target<Drawable?>,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            DebugLog.log("inside onSourceReady")
            return false
        }
    }

    /**
     * Shared by the SMS and location denial paths; requestCode decides what each button does.
     */
    private fun showPermissionDeniedDialog(
        title: String?,
        subTitle: String?,
        icon: Int,
        sectionTitle: String?,
        sectionDescriptionLine1: String?,
        sectionDescriptionLine2: String?,
        exitButtonText: String?,
        okButtonText: String?,
        requestCode: Int,
    ) {
        // Dismisses whatever currentDialog held, so this replaces the permission or no-internet
        // dialog.
        if (currentDialog != null) currentDialog!!.dismiss()
        currentDialog = Dialog(this, R.style.dialog)
        currentDialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        currentDialog!!.setContentView(R.layout.dialog_denied)
        // After setContentView: installing a floating window's decor resets its size to wrap_content.
        currentDialog!!.window!!.setLayout(MATCH_PARENT, MATCH_PARENT)
        val titleTv = currentDialog!!.findViewById<View>(R.id.title) as TextView
        val subTitleTv = currentDialog!!.findViewById<View>(R.id.description1) as TextView
        val lastDetailLine1Tv = currentDialog!!.findViewById<View>(R.id.description_text1) as TextView
        val lastDetailLine2Tv = currentDialog!!.findViewById<View>(R.id.description_text) as TextView
        val displayIcon = currentDialog!!.findViewById<View>(R.id.left_icon) as ImageView
        val description = currentDialog!!.findViewById<View>(R.id.description) as TextView
        val moreInfo = currentDialog!!.findViewById<View>(R.id.more_info) as TextView
        val button = currentDialog!!.findViewById<View>(R.id.button) as Button
        val close = currentDialog!!.findViewById<View>(R.id.close) as ImageView
        val constraintLayout = currentDialog!!.findViewById<View>(R.id.constraint_layout) as ConstraintLayout
        // Unlike the explanation dialog, the detail block is visible from the start.
        constraintLayout.visibility = View.VISIBLE
        close.setOnClickListener(object : OnClickListener{
            override fun onClick(p0: View?) {
                currentDialog?.dismiss()
            }

        })
        // Parameters map to views crosswise: subTitle goes to description, sectionTitle to
        // description1, sectionDescriptionLine1 to description_text and sectionDescriptionLine2 to
        // description_text1.
        titleTv.text = title
        description.text = subTitle
        subTitleTv.text = sectionTitle
        lastDetailLine2Tv.text = sectionDescriptionLine1
        lastDetailLine1Tv.text = sectionDescriptionLine2
        displayIcon.setImageResource(icon)
        moreInfo.text = exitButtonText
        button.text = okButtonText
        // OK requests the same permission again and its result returns through
        // onRequestPermissionsResult, so each further denial brings this dialog back.
        button.setOnClickListener(object : OnClickListener{
            override fun onClick(p0: View?) {
                if (requestCode == smsRequestCode) {
                    requestSmsPermission()
                } else if (requestCode == locationRequestCode) {
                    requestLocationPermission()
                }
                currentDialog?.dismiss()
            }

        })
        // The exit-labelled link finishes the activity for an SMS denial, but for a location
        // denial it launches MainActivity without location.
        moreInfo.setOnClickListener(object : OnClickListener{
            override fun onClick(p0: View?) {
                if (requestCode == smsRequestCode) {
                    currentDialog?.dismiss()
                    finish()
                } else {
                    currentDialog?.dismiss()
                    runOnUiThread { launchMainActivity() }
                }
            }

        })
        // Not cancelable; the close icon only dismisses, leaving the user on the splash with no
        // further request pending.
        currentDialog?.setCancelable(false)
        if (!isFinishing) currentDialog?.show()
    }
}
