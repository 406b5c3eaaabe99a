/*
 * Shows the signed-in user's profile screen and lets the user replace their profile picture.
 * onCreateView binds the cached profile, wires click listeners and asks ProfilePresenter to load
 * data. The presenter then calls back into the ProfileView methods here: showProgress and
 * hideProgress swap the shimmer for the content, showCustomerDetails fills the header, and
 * showProfileItems fills the option list. A picture change goes from the options dialog through an
 * optional camera permission request to onActivityResult, which Base64-encodes the image and hands
 * it to the presenter for upload. Option-list taps come back through onItemUpdated and are
 * forwarded to valueCallback or open a logout confirmation.
 */
package com.galretix.beta.profile

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.freshchat.consumer.sdk.Freshchat
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.databinding.FragmentMyProfileBinding
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.ProfileListData
import com.galretix.beta.model.ReferDetails
import com.galretix.beta.model.UserDetailsResponse
import com.galretix.beta.model.WebViewRequest
import com.galretix.beta.cache.AppCache
import com.galretix.beta.profile2.ProfileListAdapter
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DialogManager

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

/**
 * Acts as the presenter's view, as the click listener for header widgets, and as the ViewCallback
 * that receives row taps from ProfileListAdapter.
 */
class MyProfileFragment : BaseFragment(), ProfileView, View.OnClickListener, ViewCallback {

    /**
     * Created in onCreateView with this fragment as its view, so it stays null until the view is
     * inflated; every call goes through ?. for that reason.
     */
    private var presenter: ProfilePresenter? = null

    private var nameText: TextView? = null
    private var mobileText: TextView? = null
    private var listView: RecyclerView? = null
    private var profilePic: ImageView? = null

    private var editPicButton: ImageView? = null
    private var editProfilePicButton: ImageView? = null

    private var contentLayout: RelativeLayout? = null
    private var shimmerContainer: ShimmerFrameLayout? = null

    private var imageLayout: RelativeLayout? = null
    private var scrollView: ScrollView? = null
    private var placeholderLayout: RelativeLayout? = null

    private var referButton: Button? = null

    private var pictureImage: ImageView? = null

    /**
     * Inflates the data-bound layout, binds the header views and starts loading. The presenter
     * load is started last, after every field it may update has been looked up.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_my_profile, container, false) as FragmentMyProfileBinding
        val view = binding.root

        // Binds whatever profile is already cached, or null, so the layout has data before the
        // presenter's load finishes.
        binding.profile  = AppCache.Companion.getInstance().memberInfo?.myProfile

        trackScreen(7, "My Profile")

        presenter = ProfilePresenter(this, activityOrNull())

        nameText = view.findViewById(R.id.text_name)
        pictureImage = view.findViewById(R.id.image)
        listView = view.findViewById(R.id.populate_list)
        scrollView = view.findViewById(R.id.scrollView)
        editProfilePicButton = view.findViewById(R.id.edit_pic_profile)
        placeholderLayout = view.findViewById(R.id.layoutRelativelayout)
        imageLayout = view.findViewById(R.id.layoutRelativelayoutprofile)
        mobileText = view.findViewById(R.id.text_mobile)
        contentLayout = view.findViewById(R.id.layout)
        shimmerContainer = view.findViewById(R.id.shimmer_view_container)
        editPicButton = view.findViewById(R.id.edit_pic)
        profilePic = view.findViewById(R.id.profile_pic)
        val logo_img: ImageView? = view.findViewById(R.id.logo_img)
        val offerTitle: TextView? = view.findViewById(R.id.offer_title)
        referButton = view.findViewById(R.id.refer_button)
        val subtitle: TextView? = view.findViewById(R.id.subtitle)

        firstOptionLayout?.setOnClickListener(this)
        eighthOptionLayout?.setOnClickListener(this)
        thirdOptionLayout?.setOnClickListener(this)
        fourthOptionLayout?.setOnClickListener(this)
        seventhOptionLayout?.setOnClickListener(this)
        editPicButton?.setOnClickListener(this)
        secondOptionLayout?.setOnClickListener(this)
        editProfilePicButton?.setOnClickListener(this)
        sixthOptionLayout?.setOnClickListener(this)
        profilePic?.setOnClickListener(this)
        fifthOptionLayout?.setOnClickListener(this)
        referButton?.setOnClickListener(this)
        pictureImage?.setOnClickListener(this)
        placeholderLayout?.setOnClickListener(this)

        // The loading start is signalled before the load request, and onResume later signals the
        // end.
        presenter?.onLoadingStart()
        presenter?.loadProfile()

        return view
    }

    /**
     * Builds a new adapter on each call with this fragment as its listener, so row taps reach
     * onItemUpdated. The layout manager is set again on every call as well.
     */
    override fun showProfileItems(list: ArrayList<ProfileListData>) {

        val adapter = ProfileListAdapter(list, activityOrNull())
        adapter.listener = this

        listView?.layoutManager = AppUtils.helper.getVerticalLayoutManager(activityOrNull())
        listView?.adapter = adapter
    }

    override fun showReferDetails(details: ReferDetails?) {

    }

    /**
     * Throws if response is null. An empty or null profile_image shows the placeholder layout and
     * hides the picture and its edit button. Any other value shows the picture and loads it from
     * that value, so only one of the two header layouts is visible at a time.
     */
    override fun showCustomerDetails(response: UserDetailsResponse?) {

        // Returns the scroll position to the top so the refreshed header is in view.
        scrollView?.scrollTo(0, 0)


        if (TextUtils.isEmpty(response!!.profile_image)) {
            imageLayout?.visibility = View.GONE
            placeholderLayout?.visibility = View.VISIBLE
            profilePic?.visibility = View.GONE
            editPicButton?.visibility = View.GONE
        } else {
            imageLayout?.visibility = View.VISIBLE
            profilePic?.visibility = View.VISIBLE
            editPicButton?.visibility = View.VISIBLE
            placeholderLayout?.visibility = View.GONE

            AppUtils.helper.loadImage(activityOrNull(), response.profile_image, profilePic!!)
        }

        nameText?.text = response.customer_name
        mobileText?.text = response.mobile
    }

    /**
     * Ends the presenter's loading state, notifies the host through valueCallback, and on API 21
     * and above applies the status bar style.
     */
    override fun onResume() {
        super.onResume()
        presenter?.onLoadingEnd()
        valueCallback?.onValueChanged(206,R.id.user)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.helper.setStatusBarStyle(activityOrNull(), true)
        }
    }

    /**
     * Reached from the adapter as a ViewCallback. Only a refer_button type is handled; every other
     * type is ignored.
     */
    override fun onViewClicked(type: Int?, value: Any?, view: View?) {

        if (type == R.id.refer_button) {
            // A null refer code copies nothing to the clipboard.
            val referCode = appCache.userData?.refer_details?.refer_code
            if (referCode != null) AppUtils.helper.copyToClipboard(activityOrNull(), referCode)
        }
    }

    override fun onNotification(notificationMessage: NotificationMessage) {
        showNotification(notificationMessage)
    }

    override fun onPopup(inApp: InAppPopup) {
        showPopup(inApp)
    }

    /**
     * Login navigation is left to the host, which receives the event through valueCallback with no
     * payload.
     */
    override fun navigateToLogin() {

        valueCallback?.onValueChanged(203,null)
    }

    override fun onMessage(message: String?) {
        showMessage(message)
    }

    override fun onError(message: String?) {
        showError(message)
    }

    /**
     * Calls BaseFragment's hideProgress, not the shimmer override below, so the shimmer state is
     * not changed here.
     */
    override fun onEmptyState() {

        super.hideProgress()
    }

    override fun onRetry() {

        retryLoad()
    }

    /**
     * Calls BaseFragment's showProgress, not the shimmer override below.
     */
    override fun onRefresh() {

        super.showProgress()
    }

    /**
     * A view refresh only re-syncs the Freshchat user from the cached customer details.
     */
    override fun refreshView() {

        updateFreshchatUser()
    }

    /**
     * Hides the content and runs the shimmer. hideProgress reverses these steps in the opposite
     * order.
     */
    override fun showProgress() {

        contentLayout?.visibility = View.GONE
        shimmerContainer?.visibility = View.VISIBLE
        shimmerContainer?.startShimmer()
    }

    override fun hideProgress() {

        shimmerContainer?.stopShimmer()
        shimmerContainer?.visibility = View.GONE
        contentLayout?.visibility = View.VISIBLE
    }

    /**
     * Continues the picture flow once permission is granted. Request code 100 opens the camera,
     * and request code 1 (galleryRequestCode) opens the image picker. A denied or cancelled
     * request, where grantResults is empty, does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == cameraPermissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                startActivityForResult(intent, captureRequestCode)
            }

            // Returns so that a camera result is never also checked against the gallery code.
            return
        }

        if (requestCode == galleryRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.type = "image/*"

                startActivityForResult(intent, galleryRequestCode)
            }
        }
    }

    /**
     * Handles the header widgets. The refer button shares the cached share text, and each of the
     * four picture views opens the same options dialog. Any other id, including a null view, falls
     * through and does nothing.
     */
    override fun onClick(view: View?) {

        when (view?.id) {

            R.id.refer_button -> AppUtils.helper.shareText(activityOrNull(), appCache.userData?.refer_details?.share_text)

            R.id.edit_pic -> showPictureOptionsDialog()

            R.id.edit_pic_profile -> showPictureOptionsDialog()

            R.id.profile_pic -> showPictureOptionsDialog()

            R.id.image -> showPictureOptionsDialog()
        }

    }


    override fun onDismiss2() {
        dismissPopup()
    }

    /**
     * Handles row taps from the list adapter. For R.id.layout the value must be a ProfileListData,
     * or the cast throws. Rows are chosen by data.id: 1 forwards its own redirect id and data, 3
     * and 2 open a web view (code 6) for the privacy-policy or terms URL, and 4 asks for
     * confirmation before logout. Any other id does nothing.
     */
    override fun onItemUpdated(viewType: Int, value: Any?) {
        when (viewType) {

            R.id.layout -> {
                val data = value as ProfileListData
                when {
                    data.id == 1 -> {
                        // redirectId must be set on rows with id 1, or this throws.
                        valueCallback?.onValueRemoved(data.redirectId!!, data.redirectData)
                    }
                    data.id == 3 -> {
                        // For id 3 the URL comes from the row itself and must be a String. The
                        // title comes from the cached privacy-policy text.
                        val redirectData = data.redirectData
                        if (redirectData != null) {
                            val title = AppCache.Companion.getInstance().memberInfo?.signupPage?.row6?.privacyPolicy?.text
                            val request = WebViewRequest(title, redirectData as String)
                            valueCallback?.onValueRemoved(6, request)
                        } else {
                            onError("Url Not found")
                        }
                    }

                    data.id == 2 -> {
                        // For id 2 the URL comes from the cached terms link, not from the row, so
                        // a missing cache entry shows an error instead of opening a page.
                        val url = AppCache.Companion.getInstance().memberInfo?.signupPage?.row6?.termsConditions?.url
                        if (url != null) {
                            val title = AppCache.Companion.getInstance().memberInfo?.signupPage?.row6?.termsConditions?.text
                            val request = WebViewRequest(title, url)
                            valueCallback?.onValueRemoved(6, request)
                        } else {
                            onError("Url Not found")
                        }
                    }

                    data.id == 4 -> {
                        val logOutPage = appCache.memberInfo?.logoutPage
                        // The cached logout page supplies the title, message and both button
                        // labels, any of which may be null. The shared ConfirmClickListener is
                        // passed ahead of the listener that runs presenter.logout().
                        DialogManager.showConfirmDialog(activityOrNull(), logOutPage?.label?.getText(),
                                logOutPage?.row1?.getText(),
                                logOutPage?.buttonRight?.getText(), logOutPage?.buttonLeft?.getText(),
                                ConfirmClickListener.instance,
                                View.OnClickListener { presenter?.logout() }, R.drawable.ic_logout, true)
                    }
                }
            }

            R.id.refer_button -> AppUtils.helper.shareText(activityOrNull(), appCache.userData?.refer_details?.share_text)
        }
    }

    /**
     * A single shared instance whose only action is to dismiss the dialog that DialogManager is
     * currently showing.
     */
    private class ConfirmClickListener private constructor() : View.OnClickListener {

        companion object {
            val instance = ConfirmClickListener()
        }

        override fun onClick(v: View?) {
            DialogManager.dismissDialog()
        }
    }


    /**
     * Offers gallery or camera. The gallery opens directly. The camera first checks the CAMERA
     * permission and, if it is missing, requests it with code 100, so the capture then starts from
     * onRequestPermissionsResult.
     */
    private fun showPictureOptionsDialog() {
        val alertDialog = AlertDialog.Builder(activityOrNull())
        alertDialog.setTitle("Upload Pictures Option")

        alertDialog.setMessage("How do you want to set your picture?")

        alertDialog.setPositiveButton("Gallery") { _, _ ->
            val intent = Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.type = "image/*"
            startActivityForResult(intent, galleryRequestCode)
        }

        alertDialog.setNegativeButton("Camera") { dialog, which ->
            if (ContextCompat.checkSelfPermission(activityOrNull()!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), cameraPermissionRequestCode)
            } else {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                startActivityForResult(intent, captureRequestCode)
            }
        }

        alertDialog.show()

    }

    /**
     * Turns a picked or captured image into a data-URI string and uploads it. A cancelled result,
     * a null intent, or an unknown request code does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (resultCode == Activity.RESULT_OK && data != null) {
            var imageStream: InputStream? = null

            // A pick result can carry its image in clipData or in data. When clipData is present
            // only its first item is used.
            if (requestCode == galleryRequestCode) {

                if (data.clipData != null) {

                    val clipData = data.clipData
                    val item = clipData?.getItemAt(0)
                    val pic = item?.uri

                    try {
                        imageStream = activityOrNull()?.contentResolver?.openInputStream(pic!!)
                        // decodeStream returns null when the stream cannot be decoded, and the
                        // method then returns without uploading.
                        val selectedImage = BitmapFactory.decodeStream(imageStream) ?: return
                        val baos = ByteArrayOutputStream()
                        selectedImage.compress(Bitmap.CompressFormat.PNG, 70, baos)
                        val b = baos.toByteArray()
                        // DEFAULT Base64 flags insert line breaks, so the encoded string contains
                        // newlines after the prefix.
                        val encodedImage = "data:image/jpeg;base64," + Base64.encodeToString(b, Base64.DEFAULT)

                        presenter?.uploadProfilePic(encodedImage)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }

                } else if (data.data != null) {
                    try {
                        val pic = data.data as Uri
                        imageStream = activityOrNull()?.contentResolver?.openInputStream(pic)

                        // A null stream or an undecodable image uploads nothing. Only
                        // IOException is caught here.
                        val selectedImage = BitmapFactory.decodeStream(imageStream) ?: return
                        val baos = ByteArrayOutputStream()
                        selectedImage.compress(Bitmap.CompressFormat.PNG, 70, baos)
                        val b = baos.toByteArray()
                        val encodedImage = "data:image/jpeg;base64," + Base64.encodeToString(b, Base64.DEFAULT)

                        presenter?.uploadProfilePic(encodedImage)

                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            } else if (requestCode == captureRequestCode) {

                // Any failure, such as missing extras or a non-Bitmap value, is swallowed, and
                // nothing is uploaded.
                try {


                    val extras = data.extras
                    val imageBitmap = extras!!.get("data") as Bitmap
                    val baos = ByteArrayOutputStream()
                    imageBitmap.compress(Bitmap.CompressFormat.PNG, 80, baos)
                    val b = baos.toByteArray()
                    val encodedImage = "data:image/jpeg;base64," + Base64.encodeToString(b, Base64.DEFAULT)

                    presenter?.uploadProfilePic(encodedImage)
                } catch (e: Exception) {

                }

            }

        }
    }

    /**
     * Copies the cached customer's name, email and mobile into the Freshchat user and saves it
     * back. Freshchat is initialised before its instance is fetched. A detached fragment returns
     * early, which keeps the activityOrNull()!! calls below from throwing.
     */
    private fun updateFreshchatUser() {
        if (activityOrNull() == null)
            return
        AppUtils.helper.initFreshchat()
        val user = Freshchat.getInstance(activityOrNull()!!).user
        val customerDetails = appCache.userData?.customer_details
        user.firstName = customerDetails?.firstname
        user.lastName = customerDetails?.lastname
        user.email = customerDetails?.email
        // The country code is fixed, so the cached mobile is sent as the local part only.
        user.setPhone("+91", customerDetails?.mobile)
        Freshchat.getInstance(activityOrNull()!!).setUser(user)
    }


    companion object {
        fun newInstance(): MyProfileFragment {
            return MyProfileFragment()
        }
    }

    /**
     * Used both as the activity request code for the picker and as the permission request code
     * checked in onRequestPermissionsResult.
     */
    private val galleryRequestCode = 1
    private val cameraPermissionRequestCode = 100
    /**
     * Differs from galleryRequestCode, which lets onActivityResult tell a capture result apart
     * from a pick result.
     */
    private var captureRequestCode: Int = 0
    private var firstOptionLayout: LinearLayout? = null
    private var secondOptionLayout: LinearLayout? = null
    private var thirdOptionLayout: LinearLayout? = null
    private var fourthOptionLayout: LinearLayout? = null
    private var fifthOptionLayout: LinearLayout? = null
    private var sixthOptionLayout: LinearLayout? = null
    private var seventhOptionLayout: LinearLayout? = null
    private var eighthOptionLayout: LinearLayout? = null

}
