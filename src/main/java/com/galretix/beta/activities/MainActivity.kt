/*
 * Hosts the app's single-activity navigation, where every screen is a fragment identified by an
 * integer id. Other code drives it through the ValueCallback2 methods: onValueRemoved replaces the
 * content fragment and pushes a back-stack entry named after the id, onTextChanged and
 * onValueChanged key 207 record the visible screen, and onValueChanged dispatches other numeric
 * commands. currentFragmentId, previousFragmentId and backButtonRedirectId are shared state that
 * onBackPressed reads to choose between popping, redirecting or asking first. Push notifications,
 * the launch intent and location broadcasts become screen changes or API requests handed to
 * ServiceUpdateListner, while lifecycle callbacks run the permission prompts, a device-credential
 * check, a notification-settings prompt and the location and SMS services.
 */
package com.galretix.beta.activities

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.KeyguardManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.fashalot.R
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.gson.Gson
import com.galretix.beta.base.BaseActivity
import com.galretix.beta.cache.AppCache
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.callback.ValueCallback2
import com.galretix.beta.location.ActivityRecognizedService
import com.galretix.beta.location.LocationMonitoringService
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.BrandList
import com.galretix.beta.model.BrandOtpInit
import com.galretix.beta.model.BuyGiftModel
import com.galretix.beta.model.CardDetailsPojo
import com.galretix.beta.model.ErrorData
import com.galretix.beta.model.FcmUpdateRequest
import com.galretix.beta.model.FeedbackReq
import com.galretix.beta.model.GiftCardListResponse
import com.galretix.beta.model.LocationUpdateRequest
import com.galretix.beta.model.MembershipDetailResponse
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.OfflineCheckoutReq
import com.galretix.beta.model.PaymentConfirmationrequest
import com.galretix.beta.model.PaymentOptionRequest
import com.galretix.beta.model.RedeemOfflineModel
import com.galretix.beta.model.SummeryResponseModel
import com.galretix.beta.model.ViewOfferData
import com.galretix.beta.model.WebViewRequest
import com.galretix.beta.model.staticData.CategoryListStaticData
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.receiver.NotificationReceiver
import com.galretix.beta.services.SmsReceiver
import com.galretix.beta.services.Sms_Integration
import com.galretix.beta.addcard.AddCardFragment2
import com.galretix.beta.addcard2.AddCardConfirmationFragment
import com.galretix.beta.bankselect.BankListFragment
import com.galretix.beta.brandotp.BrandOtpFragment
import com.galretix.beta.membercard.MembershipCardDetailsFragment
import com.galretix.beta.screens.card.CardSuccessFragment
import com.galretix.beta.coupon.CouponFragment
import com.galretix.beta.editprofile.EditProfileFragment
import com.galretix.beta.ui.faq.FaqFragment
import com.galretix.beta.feedback.FeedbackFragment
import com.galretix.beta.ui.giftadded.GiftAddedFragment
import com.galretix.beta.giftcard.GiftCardFragment
import com.galretix.beta.additionalcard.GiftCardDetailsFragment
import com.galretix.beta.home.HomeFragment
import com.galretix.beta.invoice.MyInvoicesFragment
import com.galretix.beta.membership.cards.LoyaltyCardsFragment
import com.galretix.beta.editcard.EditCardFragment
import com.galretix.beta.membercards.MyCardsFragment
import com.galretix.beta.giftcards.mylist.MyGiftCardsFragment
import com.galretix.beta.noconnection.NoConnectionFragment
import com.galretix.beta.offerdetails.OfferDetailsFragment
import com.galretix.beta.i.offers.OfferFragment
import com.galretix.beta.ui.offersfilter.Offers3Fragment
import com.galretix.beta.ui.onboarding.OnboardingFragment
import com.galretix.beta.payment.cards.OnlinePaymentFragment
import com.galretix.beta.addcard.otp.OtpVerificationFragment
import com.galretix.beta.partnerdetails.PartnerDetailFragment
import com.galretix.beta.partner.PartnerDetailFragment as PartnerStatsFragment
import com.galretix.beta.i.offlinepay.PayAtStoreFragment
import com.galretix.beta.payhere.PayHereFragment
import com.galretix.beta.payhere.QrScanFragment
import com.galretix.beta.payment.PaymentConfirmationFragment
import com.galretix.beta.ui.paymentfailure.PaymentFailureFragment
import com.galretix.beta.screens.payment.PaymentProcessingFragment
import com.galretix.beta.paymentsummary.PaymentSummaryFragment
import com.galretix.beta.notification.NotificationFragment
import com.galretix.beta.profile.MyProfileFragment
import com.galretix.beta.ui.animation.RegistrationAnimationFragment
import com.galretix.beta.rewards.cash.RewardsCashFragment
import com.galretix.beta.earn.ShopEarnFragment
import com.galretix.beta.login.SignupFragment
import com.galretix.beta.offers2.SpendOfflineFragment
import com.galretix.beta.support.CustomerSupportFragment
import com.galretix.beta.transactionexpire.TransactionExpireFragment
import com.galretix.beta.transactionhistory.TransactionHistoryFragment2
import com.galretix.beta.voucher.VoucherDetailsFragment
import com.galretix.beta.voucher2.VoucherListFragment
import com.galretix.beta.promo.overlay.WebViewFragment
import com.galretix.beta.wishlist.WishlistFragment
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DebugLog
import com.galretix.beta.utils.DialogManager
import com.galretix.beta.utils.LocationHelper
import com.galretix.beta.utils.PaymentConstants

class MainActivity : BaseActivity(), ValueCallback2 {

    /**
     * Set when a device-credential prompt is launched, so that repeated onResume calls do not
     * launch another one. It is cleared only when the prompt returns without RESULT_OK, which lets
     * the next onResume ask again.
     */
    private var keyguardPending: Boolean = false
    /**
     * Id of the screen currently shown, written by onValueRemoved, onTextChanged and
     * onValueChanged key 207. The bottom-navigation listener, onBackPressed and onResume branch on
     * it. It starts at 0, which no branch of onValueRemoved opens.
     */
    private var currentFragmentId: Int = 0
    /**
     * Screen shown before the current one. It is mirrored into AppCache as the page index and
     * given to the payment summary screen as its back screen.
     */
    private var previousFragmentId: Int = 0
    private lateinit var bottomNavbar: BottomNavigationView
    private lateinit var layoutRound: RelativeLayout
    /**
     * Screen to jump to when the user leaves the current one; null means back follows the fragment
     * back stack. onValueRemoved clears it on every navigation, so a caller that wants a redirect
     * must set it after navigating, as handleNotification does.
     */
    private var backButtonRedirectId: Int? = null
    /**
     * The two permission request codes route onRequestPermissionsResult and the denied dialog's OK
     * button, so they must stay distinct from each other and from keyguardRequestCode.
     */
    private var smsPermissionRequestCode = 123
    private var locationPermissionRequestCode = 124
    /**
     * Permission or denied dialog currently on screen. Each new one dismisses the previous before
     * replacing it, so at most one is tracked at a time.
     */
    private var currentDialog: Dialog? = null
    private var currentFragment: Fragment? = null
    /**
     * Request code matched in onActivityResult for the device-credential confirmation screen.
     */
    private val keyguardRequestCode = 100
    private val smsReceiver by lazy { SmsReceiver() }
    private val smsBroadcastReceiver by lazy { SmsReceiver() }
    /**
     * The same receiver instance must be registered in onStart and unregistered in onStop; the
     * lazy delegate creates it once and returns that object on every access.
     */
    private val notificationReceiver by lazy { NotificationReceiver() }
    /**
     * Kept so onDestroy can unregister the local location receiver. It is null before registration
     * and after teardown.
     */
    private var locationReceiver: BroadcastReceiver? = null

    /**
     * Order matters here: member info must be in the cache before the handover URL and the
     * bottom-menu titles are read, and handleLaunchIntent runs before the navigation listener is
     * attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        bottomNavbar = findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        // Default label for the home tab, overwritten below when member info has a menu item at
        // position 1.
        bottomNavbar.menu.findItem(R.id.home).title = "Hello"

        // Falls back to the static data saved in PrefManager when the in-memory cache is empty, so
        // later reads of member info in this activity see the saved copy.
        if (AppCache.getInstance().getMemberInfo() == null) {
            AppCache.getInstance().setMemberInfo(PrefManager.getInstance().staticData)
        }

        // The payment handover URL is replaced only when member info carries a callback URL;
        // otherwise PaymentConstants keeps the value it already had.
        if (AppCache.getInstance().getMemberInfo()?.web_to_app_callback_url != null) {
            PaymentConstants.handoverUrl =
                AppCache.getInstance().getMemberInfo()?.web_to_app_callback_url!!
        }

        layoutRound = findViewById<RelativeLayout>(R.id.layout_round)!!
        val fabEmail: FloatingActionButton = findViewById<FloatingActionButton>(R.id.sendEmail)!!

        // The launch extras choose the first screen; a null bundle is handled too, as the
        // logged-in or logged-out start.
        val data = intent.extras
        handleLaunchIntent(data)

        // Selecting home here, before the listener below is attached, only highlights the tab and
        // triggers no navigation.
        bottomNavbar.selectedItemId = R.id.home
        // Server-driven tab labels: positions 1 to 5 map to home, spend, shop-and-earn, offers and
        // user; other positions are ignored, and a later item with the same position overwrites
        // the earlier label. Example: items at positions 2 and 5 rename only the spend and user
        // tabs.
        val bottomMenuList = AppCache.getInstance().getMemberInfo()?.bottom_menu_items
        if (bottomMenuList != null && bottomMenuList.size > 0) {
            for (bottomMenu in bottomMenuList) {
                if (bottomMenu.position == 1) {
                    bottomNavbar.menu.findItem(R.id.home).title = bottomMenu.name
                } else if (bottomMenu.position == 2) {
                    bottomNavbar.menu.findItem(R.id.spend).title = bottomMenu.name
                } else if (bottomMenu.position == 3) {
                    bottomNavbar.menu.findItem(R.id.shopearn).title = bottomMenu.name
                } else if (bottomMenu.position == 4) {
                    bottomNavbar.menu.findItem(R.id.offers).title = bottomMenu.name
                } else if (bottomMenu.position == 5) {
                    bottomNavbar.menu.findItem(R.id.user).title = bottomMenu.name
                }
            }
        }

        layoutRound.visibility = View.GONE

        // Any exception from startService is ignored so the activity still opens; the location
        // service is started again when location permission is granted or when
        // checkPermissionsAndStartServices finds it granted.
        val locationServiceIntent = Intent(this, LocationMonitoringService::class.java)
        try {
            startService(locationServiceIntent)
        } catch (ex: Exception) {

        }
        // Registered once per activity instance and unregistered in onDestroy.
        registerLocationReceiver()

        // Each tab opens its screen only when it is not already current, so tapping the active tab
        // does nothing; returning true keeps the tapped item selected. Home resets the whole back
        // stack before showing screen 3, while the other tabs push a new entry.
        bottomNavbar.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.getItemId()) {
                    R.id.home -> if (currentFragmentId != 3) popToHomeFragment()

                    R.id.offers -> if (currentFragmentId != 10) onValueRemoved(10, 0)

                    R.id.shopearn -> if (currentFragmentId != 52) onValueRemoved(52, null)

                    R.id.spend -> if (currentFragmentId != 51) onValueRemoved(51, null)

                    R.id.user -> if (currentFragmentId != 7) onValueRemoved(7, null)
                }
                return true
            }
        })
    }

    /**
     * Stops the location, activity-recognition and SMS services, removes the activityType
     * preference and unregisters the local location receiver registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopService(Intent(this, LocationMonitoringService::class.java))
        PrefManager().removePref(PrefManager().activityType)
        stopService(Intent(this, ActivityRecognizedService::class.java))
        stopService(Intent(this, Sms_Integration::class.java))
        locationReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        locationReceiver = null
    }

    /**
     * Marks the app as not in the foreground in AppCache; onResume sets the flag back to true.
     */
    override fun onPause() {
        super.onPause()
        AppCache.getInstance().setConnected(false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty grantResults array, which the platform delivers when a request is interrupted,
        // is treated like a denial in both branches below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == smsPermissionRequestCode) {
            if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                try {
                    // A failure to start the SMS service is ignored, and the location request
                    // still follows.
                    startService(Intent(this, Sms_Integration::class.java))
                } catch (ex: Exception) {

                }
                // SMS is asked first and location only after SMS is granted, so the two system
                // prompts come one after the other.
                if (!hasLocationPermission()) {
                    requestLocationPermissionIfNeeded()
                }
            } else {
                // User rejected the SMS permission
                val permissionScreenSmsDeny =
                    AppCache.getInstance().getMemberInfo()?.permissionScreenSmsDeny!!
                // Throws NullPointerException when member info has no SMS-deny texts; each text
                // field may itself be null and is then shown empty. The request code tells the
                // dialog's OK button which permission to ask for again.
                showAccessDeniedDialog(
                    permissionScreenSmsDeny.title?.text,
                    permissionScreenSmsDeny.sub_title?.text,
                    R.drawable.ic_chat,
                    permissionScreenSmsDeny.section_title?.text,
                    permissionScreenSmsDeny.section_details_line_1?.text,
                    permissionScreenSmsDeny.section_details_line_2?.text,
                    permissionScreenSmsDeny.exit_button?.text,
                    permissionScreenSmsDeny.ok_button?.text,
                    smsPermissionRequestCode
                )
            }
        } else if (requestCode == locationPermissionRequestCode) {
            // On grant the location service is started directly, ignoring any start failure.
            if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                val locationServiceIntent = Intent(this, LocationMonitoringService::class.java)
                try {
                    startService(locationServiceIntent)
                } catch (ex: Exception) {

                }
            } else {
                // User rejected the location permission
                val permissionScreenSmsDeny =
                    AppCache.getInstance().getMemberInfo()?.permissionLocationDeny!!
                // Same dialog as the SMS denial, filled from the location-deny texts; missing
                // permissionLocationDeny throws NullPointerException.
                showAccessDeniedDialog(
                    permissionScreenSmsDeny.title?.text,
                    permissionScreenSmsDeny.sub_title?.text,
                    R.drawable.ic_chat,
                    permissionScreenSmsDeny.section_title?.text,
                    permissionScreenSmsDeny.section_details_line_1?.text,
                    permissionScreenSmsDeny.section_details_line_2?.text,
                    permissionScreenSmsDeny.exit_button?.text,
                    permissionScreenSmsDeny.ok_button?.text,
                    locationPermissionRequestCode
                )
            }
        }
    }

    /**
     * Launches the system lock-screen confirmation, titled with the member info lock_screen texts,
     * only when the device has a secure lock and AppUtils reports support. When nothing is
     * launched, keyguardPending stays set, so onResume does not try again for the life of this
     * activity.
     */
    private fun requestDeviceCredentials() {
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

        if (keyguardManager.isKeyguardSecure() && AppUtils.isCredentialSupported()) {
            val intent = keyguardManager.createConfirmDeviceCredentialIntent(
                AppCache.getInstance().getMemberInfo()?.lock_screen?.title,
                AppCache.getInstance().getMemberInfo()?.lock_screen?.description
            )
            // A null intent or an unresolvable activity is skipped silently, with the same effect
            // on keyguardPending.
            if (intent != null) {
                try {
                    startActivityForResult(intent,
                        keyguardRequestCode
                    )
                } catch (e: ActivityNotFoundException) {
                }
            }
        }
    }

    /**
     * Runs on every return to the foreground, including right after the credential screen or the
     * notification settings page closes, so both checks below must tolerate repeated calls.
     */
    override fun onResume() {
        super.onResume()

        AppCache.getInstance().setConnected(true)

        // The credential check needs a logged-in user, a current screen other than the two
        // excluded ones, no earlier successful confirmation recorded in AppCache.hasLocation, and
        // no prompt already in flight.
        if (PrefManager.getInstance().getUser() != null) {
            // Screens 50 and 1 skip the device credential check
            if (currentFragmentId != 50 &&
                currentFragmentId != 1 &&
                !AppCache.getInstance().hasLocation &&
                !keyguardPending
            ) {
                // Example: the user cancels the prompt; onActivityResult runs before this onResume
                // and clears keyguardPending, so the prompt is launched again straight away.
                keyguardPending = true
                requestDeviceCredentials()
            }
        }
        // The prompt reappears on every resume while app notifications are disabled; once they are
        // enabled, the next resume calls DialogManager.dismiss instead.
        if (!NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
            val title =
                AppCache.getInstance().getMemberInfo()?.app_notification_enable?.row1
                    ?.text
            val description =
                AppCache.getInstance().getMemberInfo()?.app_notification_enable?.row2
                    ?.text
            val buttonRight =
                AppCache.getInstance().getMemberInfo()?.app_notification_enable?.button_right
                    ?.text
            val buttonLeft =
                AppCache.getInstance().getMemberInfo()?.app_notification_enable?.button_left
                    ?.text

            DialogManager.show(this,
                title,
                description,
                buttonRight,
                buttonLeft,
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The older app_package and app_uid extras and the newer EXTRA_APP_PACKAGE
                        // key are all set so the settings page opens for this app on old and new
                        // Android versions.
                        val intent = Intent()
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra("app_package", packageName)
                        intent.putExtra("app_uid", applicationInfo.uid)
                        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                        startActivity(intent)
                        DialogManager.dismiss()
                    }
                },
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        DialogManager.dismiss()
                    }
                },
                R.drawable.ic_turn_off, false
            )
        } else {
            DialogManager.dismiss()
        }
    }

    /**
     * Only the credential request is handled here; every other request code just goes to the
     * superclass, which passes results on to fragments.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == keyguardRequestCode) {
            // Success is recorded in AppCache.hasLocation, which onResume checks, so the user is
            // not asked again while that flag stays true; keyguardPending is left set in this
            // case.
            if (resultCode == Activity.RESULT_OK) {
                // The user passed the device credential challenge
                AppCache.getInstance().hasLocation = true
            } else {
                keyguardPending = false
            }
        }
    }

    /**
     * Registering in onStart and removing in onStop limit push-notification handling to the time
     * the activity is visible.
     */
    override fun onStart() {
        super.onStart()
        registerNotificationReceiver()
    }

    /**
     * Pairs with registerNotificationReceiver in onStart; both use the one lazy receiver instance.
     */
    override fun onStop() {
        super.onStop()
        unregisterReceiver(notificationReceiver)
    }

    /**
     * Full-screen explanation shown before the SMS request. It opens in a short form with the
     * details block hidden; the more-info link toggles between the permissionScreenLoad and
     * permissionScreenMoreInfo texts, and Continue starts the SMS request.
     */
    private fun showPermissionDialog() {
        currentDialog?.dismiss()
        currentDialog = Dialog(
            this,
            R.style.dialog
        )
        // Throws when the dialog has no window; requestFeature must run before setContentView, as
        // Android requires.
        if (currentDialog!!.window == null) throw NullPointerException()
        currentDialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // Tracks whether the expanded more-info view is showing; false means the short form.
        var flag = false
        currentDialog!!.setContentView(R.layout.dialog_permissions)
        // After setContentView: installing a floating window's decor resets its size to wrap_content.
        currentDialog!!.window!!
            .setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        val title = currentDialog!!.findViewById<TextView>(R.id.title)!!
        val description1 = currentDialog!!.findViewById<TextView>(R.id.description1) as TextView
        val description2 = currentDialog!!.findViewById<TextView>(R.id.description2) as TextView
        val description = currentDialog!!.findViewById<TextView>(R.id.description) as TextView
        val moreInfo = currentDialog!!.findViewById<TextView>(R.id.more_info) as TextView
        val button = currentDialog!!.findViewById<Button>(R.id.button) as Button
        val close = currentDialog!!.findViewById<ImageView>(R.id.close) as ImageView
        val layout =
            currentDialog!!.findViewById<ConstraintLayout>(R.id.constraint_layout) as ConstraintLayout
        layout.visibility = View.GONE

        close.setOnClickListener() {
            currentDialog?.dismiss()
        }

        // Without permissionScreenLoad the method returns before show, so the dialog is built and
        // kept in currentDialog but never displayed.
        if (AppCache.getInstance().getMemberInfo()
                ?.permissionScreenLoad == null
        ) return

        val mDefaultPermission =
            AppCache.getInstance().getMemberInfo()
                ?.permissionScreenLoad
        if (mDefaultPermission == null) throw NullPointerException()
        title.text = mDefaultPermission.title?.text
        description.text = mDefaultPermission.line1?.text
        val string = getString(R.string.View_details)
        val moreInfoText: String? =
            String.format(string, mDefaultPermission.more_info_button?.text)
        moreInfo.text = moreInfoText.toString()
        button.text = mDefaultPermission.continue_button?.text

        // Dismissing after the request leaves the system prompt on top; its result arrives in
        // onRequestPermissionsResult under smsPermissionRequestCode.
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                requestSmsPermissionIfNeeded()
                currentDialog?.dismiss()
            }
        })

        moreInfo.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        moreInfo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Example: the first tap sets flag to true and shows the more-info title, line and
                // both list items; a second tap sets it to false and hides them again.
                flag = !flag
                if (flag) {
                    moreInfo.text =
                        String.format(getString(R.string.View_details), "less info")
                    val mPermission =
                        AppCache.getInstance().getMemberInfo()
                            ?.permissionScreenMoreInfo
                    // Throws NullPointerException at tap time when member info lacks
                    // permissionScreenMoreInfo.
                    if (mPermission == null) throw NullPointerException()
                    title.text = mPermission.title?.text
                    description.text = mPermission.line1?.text
                    description1.visibility = View.VISIBLE
                    description2.visibility = View.VISIBLE
                    layout.visibility = View.VISIBLE
                    description1.text = mPermission.list_item_1?.text
                    description2.text = mPermission.list_item_2?.text
                } else {
                    // Restores the short form: the link label uses the texts read when the dialog
                    // opened, while title and body are read again from the cached member info.
                    moreInfo.text =
                        String.format(
                            getString(R.string.View_details),
                            mDefaultPermission.more_info_button?.text
                        )
                    val mDefaultPermission =
                        AppCache.getInstance().getMemberInfo()
                            ?.permissionScreenLoad
                    if (mDefaultPermission == null) throw NullPointerException()
                    title.text = mDefaultPermission.title?.text
                    description.text = mDefaultPermission.line1?.text
                    description1.visibility = View.GONE
                    description2.visibility = View.GONE
                    layout.visibility = View.GONE
                }
            }
        })
        // Not cancelable, so back presses and outside taps leave it open; only close or Continue
        // dismisses it.
        currentDialog!!.setCancelable(false)
        currentDialog!!.show()
    }

    /**
     * Cases: with neither permission the explanation dialog opens; with only location granted the
     * SMS request is made; with SMS granted the SMS service starts, followed by either the
     * location request or, if location is already granted, the location service. It is triggered
     * through onValueChanged with PaymentConstants.firstCode.
     */
    private fun checkPermissionsAndStartServices() {
        if (!hasSmsPermission() && !hasLocationPermission()) {
            showPermissionDialog()
        } else if (!hasSmsPermission()) {
            requestSmsPermissionIfNeeded()
        } else {
            startService(Intent(this, Sms_Integration::class.java))
            if (!hasLocationPermission()) {
                requestLocationPermissionIfNeeded()
            } else {
                val locationServiceIntent = Intent(this, LocationMonitoringService::class.java)
                try {
                    startService(locationServiceIntent)
                } catch (ex: Exception) {

                }
            }
        }
    }

    /**
     * READ_SMS is the permission both checked and requested for the SMS flow.
     */
    private fun hasSmsPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_SMS
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks whenever the permission is not yet granted.
     */
    private fun requestSmsPermissionIfNeeded() {
        // The result comes back in onRequestPermissionsResult under smsPermissionRequestCode.
        if (!hasSmsPermission()) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_SMS),
                smsPermissionRequestCode
            )
        }
    }

    /**
     * Same pattern for fine location; the result arrives under locationPermissionRequestCode.
     */
    private fun requestLocationPermissionIfNeeded() {
        if (!hasLocationPermission()) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                locationPermissionRequestCode
            )
        }
    }

    /**
     * The listener is set before each registration, so after every onStart the receiver hands
     * messages to handleNotification on this activity. RECEIVER_NOT_EXPORTED limits it to
     * broadcasts with the action notification sent from within this app.
     */
    private fun registerNotificationReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("notification")
        notificationReceiver.setListener(object : NotificationReceiver.NotificationListener {
            override fun onNotification(message: NotificationMessage) {
                handleNotification(message)
            }
        })
        registerReceiver(
            notificationReceiver,
            intentFilter,
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Fetches the Firebase instance id asynchronously; the callback runs later, so it checks again
     * that a user is logged in before sending. The token goes to Freshchat and, inside an
     * FcmUpdateRequest with device, user and location fields, to ServiceUpdateListner as request
     * type 43.
     */
    private fun registerFcmToken() {
        val instance = FirebaseInstanceId.getInstance()
        instance.instanceId.addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
            override fun onComplete(task: Task<InstanceIdResult>) {
                if (!task.isSuccessful) {
                    return
                }

                if (PrefManager.getInstance().getUser() == null) {
                    return
                }

                val mtoken = task.result?.token

                // A null token is not given to Freshchat, but the server request is still sent
                // with a null messaging_id.
                if (mtoken != null) {
                    Freshchat.getInstance(this@MainActivity).setPushRegistrationToken(mtoken)
                }

                val fcmUpdateRequest = FcmUpdateRequest()
                fcmUpdateRequest.unique_id = AppUtils.getUniqueId(this@MainActivity)
                fcmUpdateRequest.app_version = AppUtils.getAppVersion(this@MainActivity)
                fcmUpdateRequest.os = AppUtils.getOs()
                fcmUpdateRequest.messaging_id = mtoken
                fcmUpdateRequest.version = AppUtils.getVersion()
                fcmUpdateRequest.customer_id = PrefManager.getInstance().getUser()?.customer_id
                fcmUpdateRequest.auth_token = PrefManager.getInstance().getUser()?.token
                fcmUpdateRequest.city = LocationHelper(this@MainActivity).getLocality()
                fcmUpdateRequest.latitude = LocationHelper(this@MainActivity).getLatitude()
                fcmUpdateRequest.longitude = LocationHelper(this@MainActivity).getLongitude()
                fcmUpdateRequest.area_id = AppCache.getInstance().getArea()?.id
                fcmUpdateRequest.city_id = AppCache.getInstance().getCity()?.id
                fcmUpdateRequest.device_type = AppUtils.getDeviceType()
                // 1 when app notifications are enabled for this app, 0 otherwise.
                fcmUpdateRequest.device_notification_status = if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) 1 else 0

                val apiRequest = ApiRequest()
                apiRequest.context = this@MainActivity
                apiRequest.apiRequestData = fcmUpdateRequest
                apiRequest.requestType = 43
                ServiceUpdateListner.getInstance(this@MainActivity).passData(apiRequest)
            }
        })
    }

    /**
     * With one back-stack entry or none, popping would leave an empty container, so the exit
     * confirmation is shown instead. Otherwise the current screen id picks the behavior, and many
     * branches call destroy on ServiceUpdateListner before leaving.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount <= 1) {
            showExitDialog()
        } else {
            when (currentFragmentId) {
                // These screens return straight to home, which empties the stack and leaves home
                // as the only entry.
                49, 29, 35, 42, 28, 19, 27, 26 -> {
                    ServiceUpdateListner.getInstance().destroy()
                    popToHomeFragment()
                }

                // Screen 30 leaves through navigateTo(51), which reuses screen 51 when it is
                // already on the stack.
                30 -> {
                    ServiceUpdateListner.getInstance().destroy()
                    onValueChanged(208, 51)
                }

                // The confirmation dialog appears only when a redirect target is set; without one
                // the press does nothing on this screen. firstClickListener only closes the
                // dialog, while the other listener leaves to the redirect target.
                18 -> {
                    if (backButtonRedirectId != null) {
                        val cancelPopup =
                            AppCache.getInstance().getMemberInfo()?.payment_summary_cancel_popup
                        val title = cancelPopup?.row1?.text
                        val description = cancelPopup?.row2?.text
                        val buttonRight = cancelPopup?.button_right?.text
                        val buttonLeft = cancelPopup?.button_left?.text

                        DialogManager.show(
                            this,
                            title,
                            description,
                            buttonRight,
                            buttonLeft,
                            firstClickListener,
                            object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    DialogManager.dismiss()
                                    ServiceUpdateListner.getInstance().destroy()
                                    // The target is passed before the field is cleared; navigateTo
                                    // may also reach onValueRemoved, which clears it as well.
                                    onValueChanged(208, backButtonRedirectId)
                                    backButtonRedirectId = null
                                }
                            },
                            R.drawable.ic_complain, true
                        )
                    }
                }

                6 -> {
                    // The web view screen is found by its tag, the screen id as a string, and gets
                    // the first chance to consume back; only when it is a WebViewFragment and
                    // handleBack returns false does the activity leave it.
                    val webViewFragment =
                        supportFragmentManager.findFragmentByTag(currentFragmentId.toString())
                    if (webViewFragment is WebViewFragment && !webViewFragment.handleBack()) {
                        ServiceUpdateListner.getInstance().destroy()
                        if (backButtonRedirectId == null)
                            super.onBackPressed()
                        else {
                            navigateTo(backButtonRedirectId!!)
                            backButtonRedirectId = null
                        }
                    }
                }

                14, 40 -> {
                    // These screens handle back themselves through a local broadcast
                    val intent = Intent("backpressed")
                    LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
                }

                // These screens follow the redirect target when one is set and otherwise pop one
                // entry.
                38, 39, 17 -> {
                    ServiceUpdateListner.getInstance().destroy()
                    if (backButtonRedirectId == null)
                        super.onBackPressed()
                    else {
                        navigateTo(backButtonRedirectId!!)
                        backButtonRedirectId = null
                    }
                }

                // Always pops one entry, ignoring any redirect target.
                225 -> {
                    ServiceUpdateListner.getInstance().destroy()
                    super.onBackPressed()
                }

                else -> {
                    // Default case: the redirect target when set, otherwise one entry is popped.
                    ServiceUpdateListner.getInstance().destroy()
                    if (backButtonRedirectId == null)
                        super.onBackPressed()
                    else {
                        navigateTo(backButtonRedirectId!!)
                        backButtonRedirectId = null
                    }
                }
            }
        }
    }

    /**
     * Picks the first screen from the launch extras. A fragment value of 213 marks a launch from a
     * push, whose JSON payload is parsed and either stored until login or handled now; any other
     * nonzero id registers the FCM token and opens that screen. Extras without a nonzero fragment
     * value open nothing here, and without extras a logged-in user goes home while a logged-out
     * one gets screen 1.
     */
    private fun handleLaunchIntent(data: Bundle?) {
        if (data != null) {
            val fragId = data.getInt("fragment")
            if (fragId != 0) {
                if (fragId == 213) { // Opened from a push notification
                    // Member info is replaced with the saved static data before anything else runs
                    // on this path.
                    AppCache.getInstance().setMemberInfo(PrefManager.getInstance().staticData)
                    val notificationDataJson = data.getString("NotificationPushData")
                    // Gson returns null for a null string, so a missing payload gives a null
                    // message, which the safe calls below tolerate.
                    val notificationMessage =
                        Gson().fromJson(notificationDataJson, NotificationMessage::class.java)
                    AppCache.getInstance().setSessionId(notificationMessage?.push_message_identifier)
                    DebugLog.logger.log(
                        "pushIdentifier",
                        AppCache.getInstance().sessionId
                    )
                    if (PrefManager.getInstance().getUser() == null) {
                        // Not logged in: keep the notification for later and show the first screen
                        AppCache.getInstance().setPendingNotification(notificationMessage)
                        onValueRemoved(1, null)
                    } else {
                        // With a target screen the stack is first reset to home, so the
                        // notification's screen sits above home and back returns there.
                        if (notificationMessage?.screenId != null) {
                            popToHomeFragment()
                            handleNotification(notificationMessage)
                        } else {
                            onValueChanged(214, null) // Register the FCM token
                            popToHomeFragment()
                        }
                    }
                } else {
                    onValueChanged(
                        214,
                        null
                    ) // Register the FCM token
                    onValueRemoved(fragId, null)
                }
                // Handle a pending notification once the user is logged in
                if (PrefManager.getInstance().getUser() != null && AppCache.getInstance().getPendingNotification() != null) {
                    // Runs after either branch above: a message stored while logged out is
                    // replayed once a user exists, then cleared so it fires only once.
                    val pendingMsg = AppCache.getInstance().getPendingNotification()
                    if (pendingMsg == null) throw NullPointerException()
                    onValueChanged(
                        215,
                        pendingMsg
                    )
                    AppCache.getInstance().setPendingNotification(null)
                }
            }
        } else {
            if (PrefManager.getInstance().getUser() != null) {
                onValueChanged(
                    214,
                    null
                ) // Register the FCM token
                onValueChanged(
                    202,
                    null
                ) // Go to home screen

                // A message saved during a logged-out session is delivered after home opens, then
                // cleared.
                if (AppCache.getInstance().getPendingNotification() != null) {
                    val pendingNotification = AppCache.getInstance().getPendingNotification()

                    if (pendingNotification == null) {
                        throw NullPointerException()
                    } else {
                        onValueChanged(
                            215,
                            pendingNotification
                        )
                    }
                    AppCache.getInstance().setPendingNotification(null)
                }
            } else {
                onValueRemoved(1, null)
            }
        }
    }

    /**
     * Dispatches commands from fragments by key; keys not listed are ignored. Most keys here are
     * commands rather than screen ids, though their values are often screen ids.
     */
    override fun onValueChanged(
        key: Int,
        value: Any?
    ) {
        when (key) {
            // null or any Int other than 47 opens the category list with no data, 47 marks it as
            // the gift screen, and a non-Int value throws ClassCastException.
            223 -> {
                if (value == null)
                    openCategoryList(null)
                else if ((value as Int) == 47) {
                    val catgoriesList = CategoryListStaticData()
                    catgoriesList.isDisplayGiftScreen = true
                    openCategoryList(catgoriesList)
                } else openCategoryList(null)
            }

            221 -> {
                // A value that is not ViewOfferData throws ClassCastException. A missing
                // redirect_screen_id does nothing, as does any id not listed below; id 14, for
                // example, opens pay-at-store with a model carrying the offer's brand id.
                val data = value as ViewOfferData
                if (data.redirect_screen_id == null) return
                when (data.redirect_screen_id!!.toInt()) {
                    // These screens open without an argument.
                    1, 2, 5, 7 -> onValueRemoved(data.redirect_screen_id!!.toInt(), null)
                    3 -> popToHomeFragment()
                    6 -> {
                        val request = WebViewRequest(data.title, data.redirect_screen_url)
                        onValueRemoved(data.redirect_screen_id!!.toInt(), request)
                    }
                    10 -> onValueRemoved(10, null)
                    11 -> onValueRemoved(11, data)
                    12 -> onValueRemoved(12, null)
                    14 -> {
                        val model = RedeemOfflineModel()
                        model.brand_id = data.brandId
                        onValueRemoved(14, model)
                    }
                    15 -> onValueRemoved(15, null)
                    16 -> onValueRemoved(16, null)
                    23 -> {
                        // Auth token, refresh token and device id are cleared before the add-card
                        // screen opens; onValueRemoved clears them again for screen 23.
                        AppCache.getInstance().setAuthToken(null)
                        AppCache.getInstance().setRefreshToken(null)
                        AppCache.getInstance().setDeviceId(null)
                        onValueRemoved(23, null)
                    }
                    33 -> onValueRemoved(33, null)
                    51 -> onValueRemoved(51, data)
                }
            }

            // 201 empties the back stack without opening anything; 202 resets to home; 203 resets
            // to screen 1.
            201 -> popBackStackAll()

            202 -> popToHomeFragment()

            203 -> popToMainFragment()

            // 208 reuses the screen if it is on the stack, otherwise resets to home and opens it;
            // see navigateTo.
            208 -> navigateTo(value as Int)

            206 -> {
                // Setting the selected item fires the navigation listener installed in onCreate,
                // so this navigates just as a tab tap would.
                bottomNavbar.selectedItemId = value as Int
            }

            207 -> {
                // Records a screen change without navigating: the current id moves to previous,
                // and AppCache receives the current id as retry count and the previous one as page
                // index.
                previousFragmentId = currentFragmentId
                currentFragmentId = value as Int
                AppCache.getInstance().setRetryCount(currentFragmentId)
                AppCache.getInstance().setPageIndex(previousFragmentId)
            }

            // Goes to screen 31, opening it only when it is not already on the back stack.
            209 -> navigateOrPopTo(31)

            214 -> registerFcmToken()

            215 -> {
                if (value != null) handleNotification(value as NotificationMessage)
            }

            // Starts the permission and service sequence.
            PaymentConstants.firstCode -> checkPermissionsAndStartServices()

            220 -> {
                // The value must be an Int screen id or null; null clears the redirect target.
                if (value != null) {
                    backButtonRedirectId = value as Int
                } else {
                    backButtonRedirectId = null
                }
            }
        }
    }

    /**
     * Called when a screen reports itself. It updates the same bookkeeping as key 207 and shows or
     * hides the bottom navigation by id. Example: 25 lies in 22..37 and hides the bar, while 21,
     * 38 and 51 are not listed and show it.
     */
    override fun onTextChanged(
        key: Int,
        title: String
    ) {
        previousFragmentId = currentFragmentId
        currentFragmentId = key
        AppCache.getInstance().setRetryCount(currentFragmentId)
        AppCache.getInstance().setPageIndex(previousFragmentId)

        DebugLog.logger.log("fragemntId", "$currentFragmentId")
        when (key) {
            // Screens where the bottom navigation is hidden
            1, 2, 4, 6, 8, 9,
            in 11..20,
            in 22..37,
            40, 41, 42, 43, 46, 48, 49, 50 -> {
                hideBottomNavbar()
            }

            else -> {
                showBottomNavbar()
            }
        }
    }

    /**
     * Pops every entry and leaves the container empty until something else opens. Exceptions, such
     * as the IllegalStateException Android raises once state is saved, are ignored.
     */
    private fun popBackStackAll() {
        try {
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } catch (e: Exception) {
        }
    }

    /**
     * Empties the stack, then opens home as the only entry, so the next back press reaches the
     * exit dialog. If popping throws, home is still opened on top of whatever remains.
     */
    private fun popToHomeFragment() {
        try {
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            onValueRemoved(3, false)
        } catch (e: Exception) {
            onValueRemoved(3, false)
            e.localizedMessage
        }
    }

    /**
     * Same reset ending on screen 1; if popping throws, nothing is opened.
     */
    private fun popToMainFragment() {
        try {
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            onValueRemoved(1, null)
        } catch (e: Exception) {
        }
    }


    /**
     * Main navigation entry. It records current and previous ids, clears the redirect target,
     * hides the keyboard and closes DialogManager dialogs, then replaces the content with the
     * fragment for key and pushes a back-stack entry named after it. value carries the screen's
     * argument and is cast to the type that screen expects, so a wrong type throws
     * ClassCastException; unlisted keys still update the bookkeeping and close dialogs but open
     * nothing.
     */
    override fun onValueRemoved(
        key: Int,
        value: Any?
    ) {
        previousFragmentId = currentFragmentId
        backButtonRedirectId = null
        currentFragmentId = key
        AppCache.getInstance().setRetryCount(currentFragmentId)
        AppCache.getInstance().setPageIndex(previousFragmentId)

        // The tag doubles as the back-stack entry name, which navigateTo and navigateOrPopTo
        // search for.
        val tag = key.toString()
        AppUtils.hideKeyboard(this)

        DialogManager.dismissAllDialogs()
        DialogManager.dismiss()
        DialogManager.dismissProgress()
        when (key) {
            1 -> {
                replaceFragment(
                    tag,
                    SignupFragment.newInstance()
                )
            }
            2 -> {
                replaceFragment(
                    tag,
                    LoyaltyCardsFragment.newInstance()
                )
            }
            3 -> {
                replaceFragment(
                    tag,
                    HomeFragment.newInstance()
                )
            }
            4 -> {
                replaceFragment(
                    tag,
                    NotificationFragment.newInstance()
                )
            }
            5 -> {
                replaceFragment(
                    tag,
                    MyCardsFragment.newInstance()
                )
            }
            6 -> {
                val fragment = WebViewFragment.newInstance()
                // Requires a non-null WebViewRequest; anything else throws.
                val obj = value as WebViewRequest
                fragment.setRequest(obj)
                replaceFragment(tag, fragment)
            }
            7 -> {
                replaceFragment(
                    tag,
                    MyProfileFragment.newInstance()
                )
            }
            8 -> {
                replaceFragment(tag, FaqFragment.newInstance())
            }
            9 -> {
                replaceFragment(
                    tag,
                    CustomerSupportFragment.newInstance()
                )
            }
            10 -> {
                replaceFragment(tag, OfferFragment.newInstance())
            }
            11 -> {
                val fragment = OfferDetailsFragment.newInstance()
                val viewOfferData = value as ViewOfferData
                fragment.setOfferData(viewOfferData)
                replaceFragment(tag, fragment)
            }
            12 -> {
                replaceFragment(
                    tag,
                    TransactionHistoryFragment2.create()
                )
            }
            13 -> {
                val fragment = SpendOfflineFragment.newInstance()
                // Requires a non-null String category id.
                fragment.categoryId = value as String
                replaceFragment(tag, fragment)
            }
            14 -> {
                val fragment = PayAtStoreFragment.newInstance()
                val obj = value as RedeemOfflineModel
                fragment.setRedeemModel(obj)
                replaceFragment(tag, fragment)
            }
            15 -> {
                replaceFragment(tag, EditProfileFragment.newInstance())
            }
            16 -> {
                replaceFragment(
                    tag,
                    MyInvoicesFragment.newInstance()
                )
            }
            18 -> {
                val fragment = PaymentSummaryFragment.create()
                // Accepts either a ready summary or an ApiRequest. Only with an ApiRequest does
                // the fragment get previousFragmentId as its back screen, which by now is the
                // screen being left because the ids were updated at the top.
                if (value is SummeryResponseModel) {
                    fragment.setSummaryResponse(value)
                } else if (value is ApiRequest) {
                    fragment.setApiRequest(value)
                    fragment.setBackScreenId(previousFragmentId)
                }
                replaceFragment(tag, fragment)
            }
            19 -> {
                val fragment = PaymentConfirmationFragment.create()
                fragment.setConfirmationRequest(value as PaymentConfirmationrequest)
                replaceFragment(tag, fragment)
            }
            20 -> {
                val fragment = FeedbackFragment.newInstance()
                fragment.setFeedbackReq(value as FeedbackReq)
                replaceFragment(tag, fragment)
            }
            21 -> {
                val fragment = MembershipCardDetailsFragment.newInstance()
                fragment.setCardDetails(value as CardDetailsPojo?)
                replaceFragment(tag, fragment)
            }
            22 -> {
                val fragment = EditCardFragment.newInstance()
                fragment.setMembershipDetails(value as MembershipDetailResponse?)
                replaceFragment(tag, fragment)
            }
            23 -> {
                // Auth token, refresh token and device id are cleared before the add-card flow
                // opens.
                AppCache.getInstance().setAuthToken(null)
                AppCache.getInstance().setRefreshToken(null)
                AppCache.getInstance().setDeviceId(null)
                replaceFragment(tag, AddCardFragment2.create())
            }
            24 -> {
                val fragment = BankListFragment.create()
                fragment.setType(value as Int?)
                replaceFragment(tag, fragment)
            }
            25 -> {
                val fragment = PartnerDetailFragment.create()
                fragment.setBrandList(value as BrandList?)
                replaceFragment(tag, fragment)
            }
            26 -> {
                val fragment = PartnerStatsFragment.newInstance()
                fragment.setBrand(value as BrandList?)
                replaceFragment(tag, fragment)
            }
            27 -> {
                val fragment = AddCardConfirmationFragment.newInstance()
                fragment.setApiRequest(value as ApiRequest?)
                replaceFragment(tag, fragment)
            }
            28 -> {
                val fragment = CardSuccessFragment.newInstance()
                fragment.setApiRequest(value as ApiRequest?)
                replaceFragment(tag, fragment)
            }
            29 -> {
                val fragment = OtpVerificationFragment.newInstance()
                fragment.apiRequest = value as ApiRequest?
                replaceFragment(tag, fragment)
            }
            30 -> {
                replaceFragment(
                    tag,
                    TransactionExpireFragment.newInstance()
                )
            }
            31 -> {
                replaceFragment(
                    tag,
                    NoConnectionFragment.newInstance()
                )
            }
            32 -> {
                val fragment = GiftCardFragment.newInstance()
                fragment.setBuyGiftModel(value as BuyGiftModel)
                replaceFragment(tag, fragment)
            }
            33 -> {
                replaceFragment(
                    tag,
                    MyGiftCardsFragment.create()
                )
            }
            34 -> {
                val fragment = GiftCardDetailsFragment.create()
                fragment.setGiftCardResponse(value as GiftCardListResponse)
                replaceFragment(tag, fragment)
            }
            35 -> {
                replaceFragment(
                    tag,
                    GiftAddedFragment.newInstance()
                )
            }
            36 -> {
                replaceFragment(
                    tag,
                    RegistrationAnimationFragment.newInstance()
                )
            }
            37 -> {
                val fragment = Offers3Fragment.newInstance()
                fragment.setSelectedIndex(value as Int)
                replaceFragment(tag, fragment)
            }
            38 -> {
                val fragment = VoucherListFragment.newInstance()
                // Null leaves the voucher list without a preselected item.
                if (value != null) {
                    fragment.setSelectedId(value as Int?)
                }
                replaceFragment(tag, fragment)
            }
            39 -> {
                val fragment = VoucherDetailsFragment.newInstance()
                fragment.setDetailId(value as Int?)
                replaceFragment(tag, fragment)
            }
            40 -> {
                val fragment = OnlinePaymentFragment.newInstance()
                fragment.paymentOptionRequest = value as PaymentOptionRequest?
                replaceFragment(tag, fragment)
            }
            41 -> {
                val fragment = CouponFragment.newInstance()
                fragment.paymentOptionRequest = value as PaymentOptionRequest?
                replaceFragment(tag, fragment)
            }
            42 -> {
                val fragment = PaymentFailureFragment.newInstance()
                // Error data is optional here and on screen 49; without it the fragment gets no
                // setErrorData call.
                if (value != null) {
                    fragment.setErrorData(value as ErrorData)
                }
                replaceFragment(tag, fragment)
            }
            43 -> {
                replaceFragment(tag, QrScanFragment.newInstance())
            }
            46 -> {
                replaceFragment(tag, WishlistFragment.newInstance())
            }
            48 -> {
                // Screen 48 needs a BrandOtpInit; null throws NullPointerException and another
                // type ClassCastException.
                val data =
                    value ?: throw NullPointerException()
                val init = data as BrandOtpInit
                val fragment = BrandOtpFragment.newInstance()
                fragment.setBrandOtpInit(init)
                replaceFragment(tag, fragment)
            }
            49 -> {
                val fragment = PaymentProcessingFragment.newInstance()
                if (value != null) {
                    fragment.setErrorData(value as ErrorData)
                }
                replaceFragment(tag, fragment)
            }
            50 -> {
                replaceFragment(
                    tag,
                    OnboardingFragment.create()
                )
            }
            51 -> {
                replaceFragment(
                    tag,
                    PayHereFragment.create()
                )
            }
            52 -> {
                replaceFragment(
                    tag,
                    ShopEarnFragment.newInstance()
                )
            }
            53, 54 -> {
                // 53 and 54 share one fragment type; the key tells it which tab to open on.
                val fragment = RewardsCashFragment.create()
                fragment.setPendingTab(key)
                replaceFragment(tag, fragment)
            }

            else -> {

            }
        }
    }

    /**
     * If a fragment tagged navId exists, entries are popped from the top until that entry is on
     * top, never popping the bottom one; otherwise the stack is reset to home and navId is opened
     * above it. Pops are queued, so the loop still reads the unchanged stack while counting.
     * Example: stack 3, 10, 11, 6 with navId 10 pops 6 and 11, then stops at 10; errors are logged
     * and ignored.
     */
    fun navigateTo(navId: Int) {
        try {
            ServiceUpdateListner.getInstance().destroy()
            val destinationFragmentTag = navId.toString()

            val existingFragment =
                supportFragmentManager.findFragmentByTag(destinationFragmentTag)

            if (existingFragment != null) {
                // Pop entries above the destination, keeping the base entry
                val fm = supportFragmentManager
                for (entryCount in fm.backStackEntryCount - 1 downTo 1) {
                    val backStackEntry = fm.getBackStackEntryAt(entryCount)
                    if (backStackEntry.name == destinationFragmentTag) {
                        return
                    }
                    fm.popBackStack()
                }
                // Reached when no entry above the bottom one matches; all of them have been popped
                // by then.
                return
            }
            // Not on the stack: home becomes the base, so back from navId returns to home.
            popToHomeFragment()
            onValueRemoved(navId, null)
        } catch (e: Exception) {
            DebugLog.logger.log("error", e.localizedMessage)
        }
    }

    /**
     * Every screen change goes through here and adds a back-stack entry named by the tag.
     */
    private fun replaceFragment(
        tag: String,
        target: Fragment
    ) {
        replaceFragmentWithTag(
            tag,
            target,
            true
        )
    }

    private fun replaceFragmentWithTag(
        tag: String,
        target: Fragment,
        addToBackStack: Boolean
    ) {
        // commit is asynchronous, so the new fragment appears after this method returns.
        currentFragment = target
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.addToBackStack(tag)
        ft.replace(R.id.fragment_main, target, tag)
        ft.commit()
        target.javaClass.simpleName
        target.javaClass.canonicalName
        target.javaClass.name
    }

    /**
     * Category lists open as screen 51.
     */
    fun openCategoryList(value: CategoryListStaticData?) {
        onValueRemoved(51, value)
    }

    /**
     * Turns a push message into navigation. Messages without screenId are dropped, and a payment
     * summary push is dropped while screen 18 is showing. Most branches open the screen and then
     * set the redirect target from the payload, after onValueRemoved because that call clears it.
     * The pending notification is cleared at the end, which the early returns and any thrown
     * exception skip.
     */
    private fun handleNotification(
        notificationMessage: NotificationMessage
    ) {
        if (notificationMessage.screenId == null) {
            return
        }

        // retryCount holds the current screen id, as written by onValueRemoved, onTextChanged and
        // key 207.
        val currentScreen = AppCache.getInstance().retryCount
        if (currentScreen != null && currentScreen == 18) {
            if (notificationMessage.screenId!!.toInt() == 18) {
                DebugLog.logger.log("inside payment summary")
                return
            }
        }

        when (notificationMessage.screenId!!.toInt()) {
            48 -> {
                // Copies the OTP fields from the payload; back_button_redirect_screen_id goes both
                // into the init object and into the activity's redirect target.
                val init = BrandOtpInit()
                init.brandId = notificationMessage.messageData?.brandId?.toString()
                init.prevent_external_otp_call = notificationMessage.messageData?.prevent_external_otp_call
                init.otp_txn_id = notificationMessage.messageData?.otp_txn_id
                init.reset_init_otp = notificationMessage.messageData?.reset_init_otp
                init.back_button_redirect_screen_id = notificationMessage.messageData?.back_button_redirect_screen_id
                onValueRemoved(48, init)
                backButtonRedirectId =
                    notificationMessage.messageData?.back_button_redirect_screen_id
            }

            // Opens this app's store page through the market scheme and falls back to the web page
            // when no app handles that link; no screen change and no redirect target.
            43 -> {
                val appPackageName = packageName
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (ex: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
            }

            1 -> {
                onValueRemoved(1, null)
                backButtonRedirectId =
                    notificationMessage.messageData?.back_button_redirect_screen_id
            }

            // Same store-page behavior for the id PaymentConstants provides; a when branch is
            // taken only if no earlier branch matched the same value.
            PaymentConstants.getPlayStoreScreenId() -> {
                val appPackageName = packageName
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (ex: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
            }

            18 -> {
                val messageData = notificationMessage.messageData
                // Builds the offline checkout request from device, user, location and payload
                // fields. It travels as ApiRequest type 23 to screen 18, where an ApiRequest also
                // sets the summary's back screen to the previous screen.
                val data = OfflineCheckoutReq()
                data.unique_id = AppUtils.getUniqueId(this)
                data.app_version = AppUtils.getAppVersion(this)
                data.os = AppUtils.getOs()
                data.version = AppUtils.getVersion()
                data.customer_id = PrefManager.getInstance().getUser()?.customer_id
                data.auth_token = PrefManager.getInstance().getUser()?.token
                data.latitude = LocationHelper(this).getLatitude()
                data.longitude = LocationHelper(this).getLongitude()
                data.city = LocationHelper(this).getLocality()
                data.city_id = AppCache.getInstance().getCity()?.id
                data.area_id = AppCache.getInstance().getArea()?.id
                data.brand_id = messageData?.brandId
                data.bill_amount = messageData?.bill_amount?.toDouble()
                data.offer_ids = ""
                data.push_message_identifier = notificationMessage.push_message_identifier
                data.voucher_ids = messageData?.voucher_ids
                data.brand_points_redeemed = messageData?.brand_points_redeemed
                data.all_points_redeemed = messageData?.all_points_redeemed
                data.brand_amount_redeemed = messageData?.brand_amount_redeemed
                data.all_amount_redeemed = messageData?.all_amount_redeemed
                data.online_precheckout_id = messageData?.online_precheckout_id
                data.bank_amount_applied = messageData?.bank_amount_applied
                data.selected_bank_id = messageData?.selected_bank_id
                data.selected_bank_mapping_id = messageData?.selected_bank_mapping_id
                data.payment_method = messageData?.payment_method
                data.transaction_id = messageData?.transactionId
                val apiRequest = ApiRequest()
                apiRequest.context = this
                apiRequest.apiRequestData = data
                apiRequest.requestType = 23
                onValueRemoved(18, apiRequest)
                backButtonRedirectId =
                    notificationMessage.messageData?.back_button_redirect_screen_id
            }

            38 -> {
                // The redirect id is also passed as the argument that preselects an item in the
                // voucher list.
                onValueRemoved(38, notificationMessage.messageData?.back_button_redirect_screen_id)
                backButtonRedirectId =
                    notificationMessage.messageData?.back_button_redirect_screen_id
            }

            39 -> {
                // voucherId is converted with toInt and passed as the detail id; a missing one
                // gives a null id.
                onValueRemoved(39, notificationMessage.messageData?.voucherId?.toInt())
                backButtonRedirectId =
                    notificationMessage.messageData?.back_button_redirect_screen_id
            }

            52 -> {
                onValueRemoved(52, null)
                backButtonRedirectId =
                    notificationMessage.messageData?.back_button_redirect_screen_id
            }

            53, 54 -> {
                onValueRemoved(notificationMessage.screenId!!.toInt(), null)
                backButtonRedirectId =
                    notificationMessage.messageData?.back_button_redirect_screen_id
            }

            26 -> {
                val brandList = BrandList()
                brandList.brand_id = notificationMessage.messageData?.brandId
                onValueRemoved(26, brandList)
                backButtonRedirectId =
                    notificationMessage.messageData?.back_button_redirect_screen_id
            }

            3, 2, 4, 5 -> {
                onValueRemoved(notificationMessage.screenId!!.toInt(), null)
                backButtonRedirectId =
                    notificationMessage.messageData?.back_button_redirect_screen_id
            }

            6 -> {
                // Without a URL the push is ignored and no redirect target is set.
                if (!notificationMessage.screenUrl.isNullOrEmpty()) {
                    val obj = WebViewRequest(
                        notificationMessage.title,
                        notificationMessage.screenUrl!!
                    )
                    // The redirect id is also given to the web view request as a string, next to
                    // the top-bar style fields from the payload.
                    obj.backButtonId = notificationMessage.messageData?.back_button_redirect_screen_id
                            ?.toString()
                    obj.top_bar_title_position = notificationMessage.messageData?.top_bar_title_position
                    obj.top_bar_style = notificationMessage.messageData?.top_bar_style
                    obj.top_bar_bg_color = notificationMessage.messageData?.top_bar_bg_color
                    obj.top_bar_font_color = notificationMessage.messageData?.top_bar_font_color
                    obj.brand_id = notificationMessage.messageData?.brandId
                    obj.store_html_url = notificationMessage.messageData?.store_html_url
                    obj.inject_into_html = notificationMessage.messageData?.inject_into_html
                    obj.store_html_download_delay = notificationMessage.messageData?.store_html_download_delay
                    onValueRemoved(
                        6,
                        obj
                    )
                    backButtonRedirectId =
                        notificationMessage.messageData?.back_button_redirect_screen_id
                }
            }

            7, 9, 8 -> {
                onValueRemoved(notificationMessage.screenId!!.toInt(), null)
                backButtonRedirectId =
                    notificationMessage.messageData?.back_button_redirect_screen_id
            }

            10 -> {
                if (currentFragmentId != 10) { // Avoid re-navigating if already on offers
                    onValueRemoved(
                        10,
                        null
                    )
                    backButtonRedirectId =
                        notificationMessage.messageData?.back_button_redirect_screen_id
                }
            }

            11 -> {
                val offerData = ViewOfferData()
                offerData.brandId = notificationMessage.messageData?.brandId
                offerData.offerId = notificationMessage.messageData?.offerId
                offerData.push_message_identifier = notificationMessage.push_message_identifier
                onValueRemoved(
                    11,
                    offerData
                )
                backButtonRedirectId =
                    notificationMessage.messageData?.back_button_redirect_screen_id
            }

            12, 46, 51 -> {
                onValueRemoved(notificationMessage.screenId!!.toInt(), null)
                backButtonRedirectId =
                    notificationMessage.messageData?.back_button_redirect_screen_id
            }

            13 -> {
                // Ignored when the payload has no category id.
                if (notificationMessage.messageData?.category_id != null) {
                    onValueRemoved(
                        13,
                        notificationMessage.messageData?.category_id
                    )
                    backButtonRedirectId =
                        notificationMessage.messageData?.back_button_redirect_screen_id
                }
            }

            17, 14 -> {
                // Both 17 and 14 open screen 14; the original id is kept in the model's screenId
                // along with the bill, brand and store from the payload.
                val offlineModel = RedeemOfflineModel()
                offlineModel.bill_amount = notificationMessage.messageData?.bill_amount
                offlineModel.brand_id = notificationMessage.messageData?.brandId
                offlineModel.store_id = notificationMessage.messageData?.storeId
                offlineModel.push_message_identifier = notificationMessage.push_message_identifier
                offlineModel.screenId = notificationMessage.screenId!!.toInt()
                offlineModel.backScreenId = notificationMessage.messageData?.back_button_redirect_screen_id
                onValueRemoved(
                    14,
                    offlineModel
                )
                backButtonRedirectId =
                    notificationMessage.messageData?.back_button_redirect_screen_id
            }

            15 -> {
                // Unlike the branches around it, no redirect target is set, so back follows the
                // stack.
                onValueRemoved(15, null)
            }

            16 -> {
                onValueRemoved(16, null)
                backButtonRedirectId =
                    notificationMessage.messageData?.back_button_redirect_screen_id
            }

            19 -> {
                val paymentConfirmationRequest = PaymentConfirmationrequest()
                paymentConfirmationRequest.unique_id = AppUtils.getUniqueId(this)
                paymentConfirmationRequest.app_version = AppUtils.getAppVersion(this)
                paymentConfirmationRequest.auth_token = PrefManager.getInstance().getUser()?.token
                paymentConfirmationRequest.version = AppUtils.getVersion()
                paymentConfirmationRequest.customer_id = PrefManager.getInstance().getUser()?.customer_id
                paymentConfirmationRequest.city = LocationHelper(this).getLocality()
                paymentConfirmationRequest.latitude = LocationHelper(this).getLatitude()
                paymentConfirmationRequest.longitude = LocationHelper(this).getLongitude()
                paymentConfirmationRequest.brand_id = notificationMessage.messageData?.brandId
                // A missing store id becomes 0.
                paymentConfirmationRequest.store_id = if (notificationMessage.messageData?.storeId == null) 0 else notificationMessage.messageData?.storeId
                paymentConfirmationRequest.transaction_id = notificationMessage.messageData?.transactionId.toString()
                paymentConfirmationRequest.os = AppUtils.getDeviceType()
                onValueRemoved(
                    19,
                    paymentConfirmationRequest
                )
                backButtonRedirectId =
                    notificationMessage.messageData?.back_button_redirect_screen_id
            }

            21 -> {
                val cardDetails = CardDetailsPojo()
                cardDetails.brand_id = notificationMessage.messageData?.brandId
                // The membership id comes from the payload's getMemberShipId.
                cardDetails.membership_id = notificationMessage.messageData?.getMemberShipId()
                onValueRemoved(
                    21,
                    cardDetails
                )
                backButtonRedirectId =
                    notificationMessage.messageData?.back_button_redirect_screen_id
            }

            23 -> {
                AppCache.getInstance().setAuthToken(null)
                AppCache.getInstance().setRefreshToken(null)
                AppCache.getInstance().setDeviceId(null)
                onValueRemoved(
                    23,
                    null
                )
                backButtonRedirectId =
                    notificationMessage.messageData?.back_button_redirect_screen_id
            }

            32 -> {
                val model = BuyGiftModel()
                model.id = notificationMessage.messageData?.getGiftCardId()
                onValueRemoved(32, model)
                backButtonRedirectId =
                    notificationMessage.messageData?.back_button_redirect_screen_id
            }

            33 -> {
                onValueRemoved(33, null)
                backButtonRedirectId =
                    notificationMessage.messageData?.back_button_redirect_screen_id
            }

            34 -> {
                val cardDetailResponse = GiftCardListResponse()
                cardDetailResponse.transactionId = notificationMessage.messageData?.transactionId
                // A push without cardnumber throws NullPointerException before any navigation.
                cardDetailResponse.cardnumber = notificationMessage.messageData?.cardnumber ?: throw java.lang.NullPointerException()
                onValueRemoved(34, cardDetailResponse)
                backButtonRedirectId =
                    notificationMessage.messageData?.back_button_redirect_screen_id
            }

            // The offers tabs open on their first tab.
            37 -> {
                onValueRemoved(37, 0)
                backButtonRedirectId =
                    notificationMessage.messageData?.back_button_redirect_screen_id
            }
        }

        // Clearing here keeps the same message from being replayed later from the pending slot.
        AppCache.getInstance().setPendingNotification(null)
    }

    private fun showBottomNavbar() {
        bottomNavbar.visibility = View.VISIBLE
    }

    private fun hideBottomNavbar() {
        bottomNavbar.visibility = View.GONE
    }

    /**
     * Texts come from member info; confirming finishes the activity, and the other button only
     * closes the dialog.
     */
    private fun showExitDialog() {
        val title = AppCache.getInstance().getMemberInfo()?.exit?.title
        val description = AppCache.getInstance().getMemberInfo()?.exit?.description
        val buttonYes = AppCache.getInstance().getMemberInfo()?.exit?.button_yes
        val buttonNo = AppCache.getInstance().getMemberInfo()?.exit?.button_no
        DialogManager.showWithOptions(
            this,
            title,
            description,
            buttonYes,
            buttonNo,
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    DialogManager.dismiss()
                    finish()
                }
            },
            firstClickListener,
            true,
            R.drawable.ic_logout,
            true
        )
    }

    /**
     * Close-only listener shared by the exit dialog and the payment-summary cancel dialog. It is
     * declared after its users but initialized when the instance is created, so it exists before
     * any dialog is shown.
     */
    private val firstClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            DialogManager.dismiss()
        }
    }

    /**
     * Full-screen, non-cancelable explanation after a permission denial, with the details block
     * visible. requestCode must be one of the two permission codes; any other value makes OK only
     * close the dialog.
     */
    private fun showAccessDeniedDialog(
        title: String?,
        subTitle: String?,
        icon: Int,
        sectionTitle: String?,
        sectionDetail1: String?,
        sectionDetail2: String?,
        exitButtonText: String?,
        okButtonText: String?,
        requestCode: Int
    ) {
        currentDialog?.dismiss()
        currentDialog = Dialog(
            this@MainActivity,
            R.style.dialog
        )
        // Throws when the dialog has no window; the title feature is requested before
        // setContentView, as Android requires.
        if (currentDialog!!.window == null) throw java.lang.NullPointerException()
        currentDialog!!.window?.requestFeature(Window.FEATURE_NO_TITLE)
        currentDialog!!.setContentView(R.layout.dialog_denied)
        // After setContentView: installing a floating window's decor resets its size to wrap_content.
        currentDialog!!.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val title_tv = currentDialog!!.findViewById<TextView>(R.id.title)!!
        val subTitle_tv = currentDialog!!.findViewById<TextView>(R.id.description1)!!
        val sectionTitle_tv = currentDialog!!.findViewById<TextView>(R.id.description_text1)!!
        val sectionDetail_tv = currentDialog!!.findViewById<TextView>(R.id.description_text)!!
        val icon_iv = currentDialog!!.findViewById<ImageView>(R.id.left_icon)!!
        val exitDetail_tv = currentDialog!!.findViewById<TextView>(R.id.description)!!
        val moreInfo_tv = currentDialog!!.findViewById<TextView>(R.id.more_info)!!
        val okButton_btn = currentDialog!!.findViewById<Button>(R.id.button)!!
        val close_iv = currentDialog!!.findViewById<ImageView>(R.id.close)!!
        val layout = currentDialog!!.findViewById<ConstraintLayout>(R.id.constraint_layout)!!
        layout.visibility = View.VISIBLE
        close_iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                currentDialog?.dismiss()
            }
        })
        title_tv.text = title
        exitDetail_tv.text = subTitle
        subTitle_tv.text = sectionTitle
        sectionDetail_tv.text = sectionDetail1
        sectionTitle_tv.text = sectionDetail2
        // icon is a drawable resource id; the callers pass R.drawable.ic_chat.
        icon_iv.setImageResource(icon)
        moreInfo_tv.text = exitButtonText
        okButton_btn.text = okButtonText

        // OK asks again through the IfNeeded helpers, which request only a permission that is
        // not yet granted.
        okButton_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (requestCode == smsPermissionRequestCode)
                    requestSmsPermissionIfNeeded()
                else if (requestCode == locationPermissionRequestCode)
                    requestLocationPermissionIfNeeded()
                currentDialog?.dismiss()
            }
        })

        // The exit text acts as a button that closes the dialog and finishes the activity for
        // either permission.
        moreInfo_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (requestCode == smsPermissionRequestCode) this@MainActivity.finish()
                currentDialog?.dismiss()
                this@MainActivity.finish()
            }
        })
        currentDialog!!.setCancelable(false)
        currentDialog!!.show()
    }

    /**
     * Listens for local broadcasts from LocationMonitoringService carrying latitude and longitude
     * as strings. The coordinates are parsed and cached in AppCache even with no user; with a
     * logged-in user they are also sent as a foreground LocationUpdateRequest, request type 45,
     * marked as a background call.
     */
    private fun registerLocationReceiver() {
        val receiver =
            object : BroadcastReceiver() {
                override fun onReceive(
                    context: Context,
                    intent: Intent
                ) {
                    // A missing extra throws NullPointerException and a non-numeric one
                    // NumberFormatException, both inside onReceive.
                    val lat = intent.getStringExtra(LocationMonitoringService.latitudeExtraKey)!!
                        .toDouble()
                    val lng =
                        intent.getStringExtra(LocationMonitoringService.longitudeExtraKey)!!
                            .toDouble()
                    AppCache.getInstance().cashback = lat
                    AppCache.getInstance().balance = lng
                    if (PrefManager.getInstance().getUser() == null) {
                        return
                    }
                    val locationUpdateRequest = LocationUpdateRequest()
                    locationUpdateRequest.unique_id = AppUtils.getUniqueId(applicationContext)
                    locationUpdateRequest.app_version = AppUtils.getAppVersion(
                            applicationContext
                        )
                    locationUpdateRequest.os = AppUtils.getOs()
                    locationUpdateRequest.version = AppUtils.getVersion()
                    locationUpdateRequest.customer_id = PrefManager.getInstance().getUser()?.customer_id
                    locationUpdateRequest.auth_token = PrefManager.getInstance().getUser()?.token
                    locationUpdateRequest.city = LocationHelper(this@MainActivity)
                            .getLocality()
                    locationUpdateRequest.latitude = lat
                    locationUpdateRequest.longitude = lng
                    // The user activity status cached in AppCache is sent with the location.
                    locationUpdateRequest.location_user_activity = AppCache.getInstance().status
                    locationUpdateRequest.location_type = "foreground"
                    locationUpdateRequest.device_type = AppUtils.getDeviceType()

                    val apiRequest = ApiRequest()
                    apiRequest.context = this@MainActivity
                    apiRequest.apiRequestData = locationUpdateRequest
                    apiRequest.backgroundCall = true
                    apiRequest.requestType = 45
                    ServiceUpdateListner.getInstance(this@MainActivity).passData(apiRequest)
                }
            }
        // Stored before registering so onDestroy can unregister this exact instance.
        locationReceiver = receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(
            receiver, IntentFilter(LocationMonitoringService.broadcastAction)
        )
    }

    // Pops back to the entry whose name contains redirectId, or opens it when it is not on the stack
    private fun navigateOrPopTo(redirectId: Int) {
        // Unlike navigateTo, a match is any entry name that contains the digits rather than equals
        // them, and a screen not on the stack is opened above the current one without resetting to
        // home. Example: redirect 31 over the stack 3, 10, 31, 12 pops 12, then 31 matches. A null
        // entry name throws, and the catch ignores it.
        try {
            val fragmentTag = redirectId.toString()
            val existingFragment =
                supportFragmentManager.findFragmentByTag(fragmentTag)

            if (existingFragment != null) {
                val fm = supportFragmentManager
                for (entryCount in fm.backStackEntryCount - 1 downTo 1) {
                    val backStackEntry = fm.getBackStackEntryAt(entryCount)
                    if (backStackEntry.name!!
                            .contains(redirectId.toString(), ignoreCase = false)
                    ) {
                        return
                    }
                    fm.popBackStack()
                }
                return
            }
            onValueRemoved(redirectId, null)
        } catch (e: Exception) {

        }
    }
}
