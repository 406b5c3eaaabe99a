/*
 * Scans QR codes with a ZXing camera view and handles each decoded text along two parallel paths.
 * The text goes, with device and user details, to a backend as request type 66, and Firebase
 * Dynamic Links is also asked to resolve it as a link. The camera starts only through
 * startScanner, which runs on resume and after permission is granted; onPause stops it. The
 * responseHandled flag links the two paths: each scan clears it, and it is set when the link
 * yields a notification, after which backend replies show nothing.
 */
package com.galretix.beta.payhere

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.fashalot.R
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.zxing.Result
import com.galretix.beta.base.ApiResponseListener
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.cache.AppCache
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.ProcessQr
import com.galretix.beta.model.ProcessScanReq
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.UserResponse
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils

import me.dm7.barcodescanner.zxing.ZXingScannerView

/**
 * Implements ResultHandler to receive decoded scans and ApiResponseListener to receive the backend
 * replies that passData triggers.
 */
class QrScanFragment : BaseFragment(), ZXingScannerView.ResultHandler, ApiResponseListener {

    companion object {

        fun newInstance(): QrScanFragment {
            val fragment = QrScanFragment()
            return fragment
        }
    }

    private var scannerView: ZXingScannerView? = null

    private lateinit var closeButton: ImageView
    private var flashMode: RelativeLayout? = null
    private var flashIconOn: ImageView? = null
    private var flashIconOff: ImageView? = null
    private var progressBar: ProgressBar? = null
    /**
     * Cleared at the start of every scan and set only when the dynamic link produced a pending
     * notification; both API callbacks check it before showing anything.
     */
    private var responseHandled: Boolean = false

    /**
     * Called from onCreateView; when permission is missing, the answer arrives in
     * onRequestPermissionsResult, matched by permissionRequestCode.
     */
    private fun requestCameraPermission() {
        val permissionCheck = ContextCompat.checkSelfPermission(
            context as Activity,
            Manifest.permission.CAMERA
        )
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            // Permission already granted
            startScanner()
        } else {
            // Request camera permission
            requestPermissions(arrayOf(Manifest.permission.CAMERA), permissionRequestCode)
        }
    }

    /**
     * Though declared below its first use, this initializer runs at construction, so the code
     * already holds 123 when onCreateView asks for permission.
     */
    private var permissionRequestCode = 123



    /**
     * Waits 500 ms on a Handler bound to the calling thread's looper, then, if the fragment is still
     * resumed, re-attaches this fragment as result handler and resumes the preview. It is called again after each scan that
     * should allow another one.
     */
    private fun startScanner() {
        val h = Handler()
        h.postDelayed({
            // The post fires 500 ms later, so without this check the camera could restart after
            // onPause had stopped it.
            if (!isResumed) return@postDelayed
            scannerView?.startCamera()
            scannerView?.setResultHandler(this@QrScanFragment)
            scannerView?.setAutoFocus(true)
            scannerView?.resumeCameraPreview(this@QrScanFragment)
        }, 500)
    }

    fun getProgressBar(): ProgressBar? {
        return progressBar;
    }
    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the startScanner call in onResume, so the camera is held only while the
        // fragment is in the foreground.
        scannerView?.stopCamera()
    }


    fun setResponseHandled(responseHandled: Boolean) {
        this.responseHandled = responseHandled;
    }

    /**
     * After a result the preview stays paused until startScanner runs again, which happens here
     * only when the link lookup fails, finds no link or finds no notification; a found
     * notification leaves the scanner paused.
     */
    override fun handleResult(rawResult: Result?) {
        // Resets the flag so this scan's backend reply is shown unless the link path claims it
        // first.
        setResponseHandled(false)
        progressBar?.visibility = View.VISIBLE

        val req = ProcessScanReq()
        req.unique_id = AppUtils.helper.getAndroidId(context as Activity)
        req.app_version = AppUtils.helper.getAppVersion(
            context as Activity
        )
        req.os = AppUtils.helper.getPlatformName()
        req.version = AppUtils.helper.getSdkVersion()
        req.scanned_data = rawResult?.text
        // With no cached user, customer_id and auth_token stay null and the request is still sent.
        val response: UserResponse? = appCache.user
        req.customer_id = response?.customer_id
        val response1: UserResponse? = appCache.user
        req.auth_token = response1?.token


        val apiRequest = ApiRequest()
        apiRequest.context = context
        apiRequest.apiRequestData = req
        // The same code, 66, is what onSuccessResponse and onFailureResponse filter on.
        apiRequest.requestType = 66
        // The reply reaches this fragment because onCreateView registered it with setListener on
        // the same singleton.
        ServiceUpdateListner.getInstance(context as Activity)
            .passData(apiRequest)


        FirebaseDynamicLinks.getInstance().getDynamicLink(Uri.parse(rawResult?.text))
            .addOnSuccessListener(context as Activity) { linkData ->
                    if (linkData != null) {
                        val deepLink: Uri? = linkData.link
                        // parseNotificationUri is called twice, once to test for null and once to
                        // get the value stored as the pending notification.
                        if (AppUtils.helper.parseNotificationUri(deepLink) != null) {

                            AppCache.getInstance()
                                .setPendingNotification(AppUtils.helper.parseNotificationUri(deepLink))
                            // Copying to a local keeps the null check and the call on the same
                            // reference; the stored notification is passed with code 215.
                            val callback = valueCallback
                            if (callback != null)
                                callback.onValueChanged(
                                    215,
                                    AppCache.getInstance().pendingNotification
                                )
                            // Set after the callback, so a backend reply arriving later shows
                            // neither a notification nor an error message.
                            setResponseHandled(true)
                        } else {
                            startScanner()
                        }
                    }else{
                        startScanner()
                    }
                    // Runs on every success branch, including a null linkData.
                    getProgressBar()?.visibility =  View.GONE

                }
            .addOnFailureListener(hostActivity!!) {
                startScanner()

                getProgressBar()?.visibility =  View.GONE

            }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view: View = inflater.inflate(R.layout.fragment_qr_code_scan, container, false)
        trackScreen(43, "Qr Fragment")
        scannerView = view.findViewById(R.id.zbarScannerView)

        closeButton = view.findViewById<ImageView>(R.id.close_button)
        flashMode = view.findViewById<RelativeLayout>(R.id.flash_mode)

        flashIconOff =  view.findViewById<ImageView>(R.id.flash_icon_off)
        flashIconOn =  view.findViewById<ImageView>(R.id.flash_icon_on)
        progressBar =  view.findViewById<ProgressBar>(R.id.progressbar)


        closeButton.setOnClickListener {
            val h = hostActivity
            if (h != null)
                h.onBackPressed()
        }

        // The visible icon marks the action the next tap takes: when flashIconOn is showing, a tap
        // turns the flash on and swaps to flashIconOff. If setFlash throws, the icons are left as
        // they were, because their updates come after it.
        flashMode?.setOnClickListener{
            try {
                if (flashIconOn != null && flashIconOn!!.visibility == View.VISIBLE) {
                    scannerView?.setFlash(true)
                    flashIconOn?.visibility = View.GONE
                    flashIconOff?.visibility = View.VISIBLE
                } else {
                    scannerView?.setFlash(false)
                    flashIconOn?.visibility = View.VISIBLE
                    flashIconOff?.visibility = View.GONE

                }
            } catch (e: Exception) {

            }
        }
        requestCameraPermission()
        // Registers this fragment to receive the backend replies for requests it passes to the
        // same singleton.
        ServiceUpdateListner.getInstance(
            requireActivity()
        ).setListener(this)

        return view
    }


    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
        if (request.requestType == 66) {
            // Skips replies with no data, and replies that arrive after the link path has set the
            // flag.
            if (data.data!=null && !responseHandled) {
                val dat: ProcessQr = data.data as ProcessQr;
                if (AppUtils.helper.toNotificationMessage(dat.redirect_message_data) !=null) {
                    // Shows a notification only when redirect_message_data converts to a non-null
                    // NotificationMessage; otherwise a successful reply shows nothing.
                    showNotification(AppUtils.helper.toNotificationMessage(dat.redirect_message_data) as NotificationMessage)

                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        startScanner()
    }

    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        if (request.requestType == 66) {
            val data: ResultResponse<*> = data;
            if(!responseHandled)
            // Shows the server's message for a failed scan, unless the link path has already
            // claimed the scan.
            showMessage(data.message);

        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // grantResults can be empty when the permission dialog is dismissed, and that case is
            // handled as a denial; on denial startScanner is not called here.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, start QR code scanner
                startScanner()
            } else {
                // Permission denied, display a message or disable QR code scanning
                showMessage("Scanner wont work without permission")
            }
        }
    }
}
