/*
 * Creates, shows and closes the app's dialogs, its progress indicator, the location-services
 * prompt and custom toasts, all from one process-wide companion object. Most public methods are
 * aliases that forward to a few core builders: showConfigurableDialog, showSingleButtonDialog,
 * showScratchCard, showCouponDialog, showCardFeaturesDialog, showProgress and showGpsDialog. Each
 * general dialog builder first calls dismissAll and then stores its result in the shared dialog
 * slot, so one general dialog is up at a time. The progress, GPS and secondary dialogs live in
 * their own slots with their own dismiss methods, and setActivity closes the shared and progress
 * dialogs when the current activity changes. The scratch card turns an inflated view into a bitmap
 * overlay and hands a request to ServiceUpdateListner once more than 30% of it is scratched away.
 */
package com.galretix.beta.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.fashalot.R
import com.galretix.beta.cache.AppCache
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.databinding.CouponPopupBinding
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.CardFeaturesArr
import com.galretix.beta.model.CashbackDetail
import com.galretix.beta.model.ProcessScratchCardReq
import com.galretix.beta.model.PromocodeResponse
import com.galretix.beta.model.autoGeneratePojo.JsonMemberStatic
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.membership.adapter.CardFeatureListAdapter

import java.io.IOException

/**
 * Has no members of its own; all state sits in the companion object, which lives for the whole
 * process and so outlives any single activity.
 */
class DialogManager {
    companion object {
        /**
         * The current general dialog, readable from outside but written only here; every general
         * show method replaces it, and dismissAll dismisses it without clearing the reference.
         */
        var dialog: Dialog? = null
            private set

        /**
         * A slot that callers fill; this class never builds a dialog for it, only stores, returns
         * and dismisses what it was given.
         */
        private var secondaryDialog: Dialog? = null
        fun storeSecondaryDialog(d: Dialog?) {
            secondaryDialog = d
        }

        fun peekSecondaryDialog(): Dialog? {
            return secondaryDialog
        }

        /**
         * Any exception thrown by dismiss is logged rather than passed on; the slot keeps its
         * reference afterwards.
         */
        fun dismissSecondaryDialog() {
            try {
                if (peekSecondaryDialog() == null) return
                peekSecondaryDialog()!!.dismiss()
            } catch (e: Exception) {
                Logger.logger.write("error", e.localizedMessage)
            }
        }

        /** The object callers reach as DialogManager.instance or DialogManager.getInstance(). */
        val instance: Companion
            /**
             * The getter is renamed on the JVM because its default name, getInstance, would clash
             * with the explicit getInstance function below.
             */
            @JvmName("instance") get() = this

        /**
         * Exposes the same companion as a static method on DialogManager, so Java callers need no
         * Companion qualifier.
         */
        @JvmStatic
        fun getInstance(): Companion = this

        /**
         * Held weakly so the long-lived companion does not keep a destroyed activity reachable.
         */
        private var activity: java.lang.ref.WeakReference<Activity>? = null

        /**
         * Records the activity the screens now run in. When it changes, the shared and progress
         * dialogs of the previous one are closed, since their windows belong to it.
         */
        fun setActivity(activity: Activity?) {
            // Compared by identity, so passing the same activity again keeps open dialogs; GPS and
            // secondary dialogs are not closed by a switch.
            if (this.activity?.get() !== activity) {
                dismissAll()
                dismissProgress()
            }
            // Written after the comparison, which needs the previous value.
            this.activity = if (activity == null) null else java.lang.ref.WeakReference(activity)
        }

        /**
         * All three names lead to dismissAll, so they close only the shared dialog and leave
         * progress, GPS and secondary dialogs up.
         */
        fun dismiss() = dismissAll()

        fun dismiss(activity: Activity?) = dismissAll()

        fun dismissDialog() = dismissAll()

        /** Closes every dialog this manager holds: shared, progress, GPS and secondary. */
        fun dismissAllDialogs() {
            // Each step guards itself, so one slot being empty or failing does not stop the others
            // from closing.
            dismissAll()
            dismissProgress()
            dismissGpsDialog()
            dismissSecondaryDialog()
        }

        /**
         * Every loader alias ends in showProgress; unless a flag is passed, the indicator cannot
         * be cancelled by the user.
         */
        fun showLoader(context: Activity?) = showProgress(context)

        fun showLoader(context: Activity?, cancelable: Boolean) = showProgress(context, cancelable)

        fun showLoadingDialog(context: Activity?) = showProgress(context)

        fun createLoader(context: Activity?) = showProgress(context)

        /**
         * These four names all route to dismissProgress.
         */
        fun hideLoader() = dismissProgress()

        fun dismissLoader() = dismissProgress()

        fun hideProgress() = dismissProgress()

        fun hideDialog() = dismissProgress()

        fun hideKeyboard(activity: Activity?) = AppUtils.hideKeyboard(activity)

        /**
         * Both names open the same full-screen location prompt.
         */
        fun showAlertOpenLocationService(activity: Activity?) = showGpsDialog(activity)

        fun showLocationSettingsDialog(activity: Activity?) = showGpsDialog(activity)

        /**
         * Always requests an icon; isRefresh becomes the dialog's cancelable flag.
         */
        fun show(activity: Activity?, title: String?, content: String?, negetiveBtnText: String?, positiveBtnText: String?,
                 listner1: View.OnClickListener, listner2: View.OnClickListener, icon: Int, isRefresh: Boolean) =
            showIconDialog(activity, title, content, negetiveBtnText, positiveBtnText, listner1, listner2, icon, isRefresh)

        fun showConfirmDialog(activity: Activity?, title: String?, content: String?, negetiveBtnText: String?, positiveBtnText: String?,
                              listner1: View.OnClickListener, listner2: View.OnClickListener, icon: Int, isRefresh: Boolean) =
            showIconDialog(activity, title, content, negetiveBtnText, positiveBtnText, listner1, listner2, icon, isRefresh)

        /**
         * Passes the icon choice through, so a null icon with showIcon true still hides the image.
         */
        fun showWithOptions(activity: Activity?, title: String?, content: String?, negetiveBtnText: String?, positiveBtnText: String?,
                            listner1: View.OnClickListener, listner2: View.OnClickListener, showIcon: Boolean, icon: Int?, isRefresh: Boolean) =
            showConfigurableDialog(activity, title, content, negetiveBtnText, positiveBtnText, listner1, listner2, showIcon, icon, isRefresh)

        /**
         * Five-argument overload: a single-button dialog that cannot be cancelled by back press.
         */
        fun showDialog(activity: Activity?, title: String?, content: String?, positiveBtnText: String?, listner1: View.OnClickListener) =
            showSingleButtonDialog(activity, title, content, positiveBtnText, listner1)

        /** A one-button alert with the message; the button closes it. */
        fun showAlertPopup(activity: Activity?, message: String?) {
            // Returns quietly when there is no live activity to host the window.
            if (activity == null || activity.isFinishing) return
            // The OK button calls dismissAll, which closes this dialog because
            // showSingleButtonDialog has just put it in the shared slot.
            showSingleButtonDialog(activity, null, message, activity.getString(android.R.string.ok), View.OnClickListener { dismissAll() })
        }

        fun showDetail(activity: Activity?, detail: CashbackDetail) = showScratchCard(activity, detail)

        fun showPromocode(item: PromocodeResponse, context: Context?) = showCouponDialog(item, context)

        /**
         * Kept apart from the shared slot, so general dialogs opened later stack on top of the GPS
         * prompt instead of closing it.
         */
        private var gpsDialog: Dialog? = null
        private var fragment: DialogFragment? = null
        /**
         * Single slot; while it is non-null, showProgress will not create a second indicator.
         */
        private var progressDialog: NotificationView? = null
        fun dismissGpsDialog() {
            try {
                if (gpsDialog == null) return
                // cancel runs before dismiss so any cancel listener on the dialog fires; if either
                // call throws, the slot keeps its reference.
                gpsDialog!!.cancel()
                gpsDialog!!.dismiss()
                // Cleared so the next showGpsDialog builds a fresh dialog.
                gpsDialog = null
            } catch (e: Exception) {
                Logger.logger.write("error", e.localizedMessage)
            }
        }

        fun dismissProgress() {
            // Only a showing indicator is dismissed, and failures are swallowed silently.
            if (progressDialog != null && progressDialog!!.isShowing) {
                try {
                    progressDialog!!.dismiss()
                } catch (e: Exception) {
                    // ignore
                }
            }
            // Cleared in every case, so a hidden or failed indicator never blocks the next
            // showProgress.
            progressDialog = null
        }

        fun showProgress(context: Activity?) {
            showProgress(context, "Please wait..", false)
        }

        fun showProgress(context: Activity?, cancelable: Boolean) {
            showProgress(context, "Please wait..", cancelable)
        }

        /**
         * The text parameter does not reach the indicator in this method; only cancelable is
         * applied.
         */
        private fun showProgress(context: Activity?, text: String, cancelable: Boolean) {
            // Creates only when the slot is empty, so showProgress(a, true) followed by
            // showProgress(b, false) keeps the first, cancelable indicator from a.
            if (progressDialog == null) {
                if (context == null)
                    return
                // A null or finishing activity leaves the slot empty and nothing on screen.
                if (context.isFinishing)
                    return
                progressDialog = NotificationView(context)
                progressDialog!!.setCancelable(cancelable)
                progressDialog!!.show()
            }
        }

        fun showGpsDialog(activity: Activity?) {
            Logger.logger.write("inside gps screen")
            // The shared dialog is closed first so the location prompt is not hidden behind it.
            dismissAll()
            // A prompt that is showing and still attached to a window is reused, so repeated calls
            // do not stack copies.
            if (gpsDialog != null && gpsDialog!!.isShowing && gpsDialog!!.window?.decorView?.isAttachedToWindow == true) return
            // Otherwise any stale prompt is cleared before a new one is built.
            dismissGpsDialog()

            // activity must be non-null; the assertion throws otherwise.
            gpsDialog = Dialog(activity!!, R.style.FullScreenDialogStyle)
            gpsDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            gpsDialog!!.setContentView(R.layout.empty_state_layout_location)


            val selectBtn = gpsDialog!!.findViewById<Button>(R.id.button_select)!!
            val mayLater = gpsDialog!!.findViewById<TextView>(R.id.may_later)!!

            // Opens the system location settings, sets AppCache.connected to false and closes the
            // prompt.
            selectBtn.setOnClickListener {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                activity?.startActivity(intent)
                AppCache.getInstance().connected = false
                dismissGpsDialog()

            }

            // Declining sets refreshing to true and connected to false before closing.
            mayLater.setOnClickListener {
                AppCache.getInstance().refreshing = true
                AppCache.getInstance().connected = false
                dismissGpsDialog()
            }

            // Back press cannot close the prompt; only its two buttons do.
            gpsDialog!!.setCancelable(false)

            // connected is set to true only when the prompt really shows; on a finishing activity
            // the built dialog stays in the slot unshown and is cleared by the next call's
            // dismissGpsDialog.
            if (!activity!!.isFinishing) {
                Logger.logger.write("inside gps screen gps display")
                if (gpsDialog != null) {
                    AppCache.getInstance().connected = true
                    gpsDialog!!.show()
                }
            }
        }


        /**
         * Returns without showing anything when the message is null or empty or the context is
         * null.
         */
        fun showToast(context: Context?, message: String?) {
            if (message.isNullOrEmpty() || context == null) return
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // Inflated with no parent because the toast, not a view tree, hosts the layout.
            val layout = inflater.inflate(R.layout.toast_msg, null)

            val textView = layout.findViewById<View>(R.id.custom_toast_message) as TextView
            textView.text = message

            val toast = Toast(context)
            toast.duration = Toast.LENGTH_LONG
            // FILL_HORIZONTAL stretches the custom view across the screen width at the bottom
            // edge.
            toast.setGravity(Gravity.FILL_HORIZONTAL or Gravity.BOTTOM, 0, 0)
            toast.view = layout
            toast.show()
        }

        /**
         * Same flow as showToast but inflates the error layout and needs an Activity.
         */
        fun showErrorToast(context: Activity?, message: String?) {
            if (message.isNullOrEmpty() || context == null) return
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val layout = inflater.inflate(R.layout.toast_msg_error, null)

            val textView = layout.findViewById<View>(R.id.custom_toast_message) as TextView
            textView.text = message

            val toast = Toast(context)
            toast.duration = Toast.LENGTH_LONG
            toast.setGravity(Gravity.FILL_HORIZONTAL or Gravity.BOTTOM, 0, 0)
            toast.view = layout
            toast.show()
        }


        /**
         * Closes only the shared dialog and the fragment slot; failures while dismissing are
         * logged and the dialog reference stays in place.
         */
        fun dismissAll() {
            try {
                dialog?.dismiss()
            } catch (e: Exception) {
                Logger.logger.write("error", e.localizedMessage)
            }

            if (fragment != null) {
                if (fragment!!.isAdded) {
                    // dismissAllowingStateLoss lets this work even after the host has saved its
                    // instance state.
                    fragment!!.dismissAllowingStateLoss()
                    fragment = null
                }
            }
            // The fragment slot ends up null whether or not it was added.
            fragment = null
        }

        fun showCardFeaturesDialog(conext: Activity, featureList: List<CardFeaturesArr>?) {

            // Closes the previous shared dialog before the new one takes its slot.
            dismissAll()
            val builder = AlertDialog.Builder(conext, R.style.Theme_Dialog_Card)
            val inflater = LayoutInflater.from(conext)
            val layout = inflater.inflate(R.layout.layout_card_fetures_dialog, null) as LinearLayout

            val closeBtn = layout.findViewById<ImageView>(R.id.closeBtn)!!
            val feature_recycler = layout.findViewById<RecyclerView>(R.id.cardFeture)!!
            val feature_title = layout.findViewById<TextView>(R.id.title)!!

            closeBtn.setOnClickListener { dismissAll() }

            var viewMoreTitle: String? = null
            // The title falls back to empty text when memberInfo, its card details page or
            // view_more_title is null.
            val member: JsonMemberStatic? = AppCache.getInstance().memberInfo
            if (member != null) {
                val membership = member.membershipCardDetailsPage
                if (membership != null)
                    viewMoreTitle = membership.view_more_title?.text
            }
            feature_title.text = viewMoreTitle

            feature_recycler.layoutManager = AppUtils.helper.getVerticalLayoutManager(conext)

            // A null or empty list hides the recycler, and an adapter is attached only when there
            // are items.
            if (featureList.isNullOrEmpty()) {
                feature_recycler.visibility = View.GONE
            } else {
                feature_recycler.visibility = View.VISIBLE
                feature_recycler.adapter = CardFeatureListAdapter(featureList, conext)
            }

            builder.setView(layout)
            // Back press and outside taps close this dialog; the close button calls dismissAll.
            builder.setCancelable(true)
            dialog = builder.create()
            if (dialog != null) {
                dialog!!.show()
            }
        }

        /**
         * Always shows no icon and builds a dialog that back press cannot cancel.
         */
        fun showDialog(activity: Activity?,
                       title: String?,
                       content: String?,
                       negetiveBtnText: String?,
                       positiveBtnText: String?,
                       listner1: View.OnClickListener,
                       listner2: View.OnClickListener,
                       isRefresh: Boolean) {
            showConfigurableDialog(activity, title, content, negetiveBtnText, positiveBtnText, listner1, listner2, false, null, false)

        }

        /**
         * Forwards with showIcon set to true and isRefresh as the cancelable flag.
         */
        fun showIconDialog(activity: Activity?,
                           title: String?,
                           content: String?,
                           negetiveBtnText: String?,
                           positiveBtnText: String?,
                           listner1: View.OnClickListener,
                           listner2: View.OnClickListener,
                           icon: Int,
                           isRefresh: Boolean) {
            showConfigurableDialog(activity, title, content, negetiveBtnText, positiveBtnText, listner1, listner2, true, icon, isRefresh)
        }

        /**
         * Core builder for the two-button dialog with an optional icon.
         */
        fun showConfigurableDialog(activity: Activity?,
                                   title: String?,
                                   content: String?,
                                   negetiveBtnText: String?,
                                   positiveBtnText: String?,
                                   listner1: View.OnClickListener,
                                   listner2: View.OnClickListener,
                                   showIcon: Boolean,
                                   icon: Int?,
                                   isRefresh: Boolean) {
            // Checks for a live activity before anything is dismissed, so a null or finishing
            // activity leaves the current dialog open.
            if (activity == null || activity.isFinishing) return
            dismissAll()

            dialog = Dialog(activity, R.style.Theme_Dialog)
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog!!.setContentView(R.layout.app_popup_icon_outside)

            // app_popup_icon_outside must hold all five ids, otherwise these casts throw.
            val titleTxt = dialog!!.findViewById<View>(R.id.dialog_title) as TextView
            val contentTxt = dialog!!.findViewById<View>(R.id.dialog_text) as TextView
            val negetiveBtn = dialog!!.findViewById<View>(R.id.btn_negetive) as TextView
            val positiveBtn = dialog!!.findViewById<View>(R.id.btn_positive) as TextView
            val componentImage = dialog!!.findViewById<View>(R.id.logo) as ImageView

            titleTxt.text = title
            contentTxt.text = content
            negetiveBtn.text = negetiveBtnText
            positiveBtn.text = positiveBtnText

            // The image shows only when showIcon is true and icon is non-null; every other
            // combination hides it.
            if (showIcon) {
                if (icon == null) {
                    componentImage.visibility = View.GONE
                } else {
                    componentImage.visibility = View.VISIBLE
                    componentImage.setImageResource(icon)
                }
            } else {
                componentImage.visibility = View.GONE
            }

            // isRefresh decides whether back press and outside taps can close the dialog.
            dialog!!.setCancelable(isRefresh)

            // The buttons close nothing by themselves; each listener must dismiss the dialog if
            // that is wanted.
            negetiveBtn.setOnClickListener(listner1)
            positiveBtn.setOnClickListener(listner2)
            // The activity is checked again just before showing.
            if (!activity.isFinishing)
                dialog!!.show()


        }

        /**
         * Builds a scratch-card dialog in one of two modes chosen by scratch_card_type.
         */
        fun showScratchCard(pContext: Activity?, cashbackResponse: CashbackDetail) {
            if (pContext == null || pContext.isFinishing) return
            dismissAll()

            dialog = Dialog(pContext, R.style.Theme_Dialog)
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.setContentView(R.layout.scratch_dialog)


            val background = dialog!!.findViewById<ImageView>(R.id.background)!!
            val brand_logo = dialog!!.findViewById<ImageView>(R.id.brand_logo)!!
            val cashback = dialog!!.findViewById<TextView>(R.id.cashback)!!
            val brand_name = dialog!!.findViewById<TextView>(R.id.brand_name)!!
            val rupee = dialog!!.findViewById<TextView>(R.id.rupee)!!
            val timer = dialog!!.findViewById<TextView>(R.id.timer)!!
            val ic_money = dialog!!.findViewById<ImageView>(R.id.ic_money)!!
            val success = dialog!!.findViewById<ImageView>(R.id.success)!!

            val unlock_layout = dialog!!.findViewById<RelativeLayout>(R.id.unlock_layout)!!
            val brand_layout = dialog!!.findViewById<RelativeLayout>(R.id.brand_layout)!!
            var simpleScratchView = dialog!!.findViewById<ScratchCard>(R.id.scratch_id)


            // "timer", in any letter case, shows the locked card with the unlock-time text; any
            // other value shows the revealed brand card.
            if (cashbackResponse.scratch_card_type.equals("timer", true)) {
                unlock_layout.visibility = View.VISIBLE
                brand_layout.visibility = View.GONE
                AppUtils.helper.loadImage(brand_logo.context, cashbackResponse.brandLogo, brand_logo)

                cashback.text = cashbackResponse.cashback_text
                AppUtils.helper.loadImage(ic_money.context, AppCache.getInstance().memberInfo?.scratch_card_image_currency, ic_money)

                timer.text = cashbackResponse.cashback_unlocks_at_text

            } else {
                unlock_layout.visibility = View.GONE
                brand_layout.visibility = View.VISIBLE
                AppUtils.helper.loadImage(success.context, cashbackResponse.scratch_card_image_open, success)

                brand_name.text = cashbackResponse.brandName
                rupee.text = cashbackResponse.twidCash

                // The scratchable flag must be non-null in this branch, or the assertion throws.
                if (cashbackResponse.scratchCardScratchable!!) {
                    val mInflater = LayoutInflater.from(pContext)
                    val myView = mInflater.inflate(R.layout.cashback_scratch_image, null) as RelativeLayout

                    // The screen size is read only to bound the size of the overlay view.
                    val displayMetrics = DisplayMetrics()
                    val windowManager = pContext.windowManager
                    windowManager.defaultDisplay.getMetrics(displayMetrics)

                    // The overlay view is never attached to a window, so it gets layout params
                    // here and is measured, laid out and drawn by hand below.
                    myView.layoutParams = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                    try {
                        val brand_logo1 = myView.findViewById<ImageView>(R.id.brand_logo1)!!
                        val ic_money1 = myView.findViewById<ImageView>(R.id.ic_money1)!!


                        // Bitmaps already held on the response are used first; otherwise
                        // AppUtils.helper.downloadBitmap fetches them here on the calling thread.
                        // A failed fetch is caught and leaves the image empty while the card
                        // still renders.
                        if (cashbackResponse.brandBitmap != null) {
                            brand_logo1.setImageBitmap(cashbackResponse.brandBitmap)
                        } else {
                            brand_logo1.setImageBitmap(AppUtils.helper.downloadBitmap(cashbackResponse.brandLogo))
                        }

                        if (cashbackResponse.currencyBitmap != null) {
                            ic_money1.setImageBitmap(cashbackResponse.currencyBitmap)
                        } else {
                            ic_money1.setImageBitmap(AppUtils.helper.downloadBitmap(AppCache.getInstance().memberInfo?.scratch_card_image_currency))
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // AT_MOST caps the view at the screen size; on a 1080 by 2340 display, content
                    // that wants 900 by 600 measures exactly 900 by 600.
                    myView.measure(View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, View.MeasureSpec.AT_MOST))
                    myView.layout(0, 0, myView.measuredWidth, myView.measuredHeight)

                    //convert view to image
                    val bitmap = Bitmap.createBitmap(myView.measuredWidth, myView.measuredHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    myView.draw(canvas)

                    val drawable: Drawable = BitmapDrawable(pContext.resources, bitmap)

                    // The rendered view becomes the layer the user scratches away.
                    simpleScratchView!!.scratchDrawable = drawable

                    // Captured by the listener, so the request is sent once for this dialog even
                    // though onScratch keeps firing while scratching goes on.
                    var scratched = false
                    simpleScratchView!!.setOnScratchListener(object : ScratchCard.OnScratchListener {
                        override fun onScratch(scratchCard: ScratchCard, visiblePercent: Float) {
                            // visiblePercent is a fraction, so 0.3 means more than 30% of the
                            // overlay has been revealed.
                            if (visiblePercent > 0.3) {
                                // The overlay is hidden on every callback above the threshold, not
                                // only the first one.
                                simpleScratchView!!.visibility = View.GONE
                                if (!scratched) {
                                    scratched = true
                                    val request = ProcessScratchCardReq()
                                    request.unique_id = AppUtils.helper.getAndroidId(pContext)
                                    request.app_version = AppUtils.helper.getAppVersion(pContext)
                                    request.os = AppUtils.helper.getPlatformName()
                                    request.version = AppUtils.helper.getSdkVersion()
                                    // Without a stored user, customer_id and auth_token stay null
                                    // in the request.
                                    request.customer_id = PrefManager.getInstance().user?.customer_id
                                    request.auth_token = PrefManager.getInstance().user?.token
                                    request.transaction_id = cashbackResponse.transactionId

                                    val req = ApiRequest()
                                    req.context = pContext
                                    req.apiRequestData = request
                                    req.requestType = 57
                                    // The request goes to ServiceUpdateListner along with the
                                    // activity as its context.
                                    ServiceUpdateListner.getInstance(pContext).passData(req)
                                }

                            }
                        }
                    })
                } else {
                    // When the card is not scratchable, the overlay is hidden and the reward shows
                    // at once.
                    simpleScratchView!!.visibility = View.GONE
                }


            }


            // Back press and outside taps can close both modes.
            dialog?.setCancelable(true)

            if (!pContext.isFinishing)
                dialog?.show()


        }

        /**
         * Performs no finishing check of its own; showAlertPopup makes that check before calling
         * it.
         */
        fun showSingleButtonDialog(context: Context?, title: String?, content: String?, positiveBtnText: String?, listner1: View.OnClickListener) {
            dismissAll()
            val builder = AlertDialog.Builder(context, R.style.Theme_Dialog)
            val inflater = LayoutInflater.from(context)
            val layout = inflater.inflate(R.layout.dialog_single_button, null) as LinearLayout

            val positiveBtn = layout.findViewById<TextView>(R.id.btn_positive)!!
            val titleTxt = layout.findViewById<TextView>(R.id.dialog_title)!!
            val contantTxt = layout.findViewById<TextView>(R.id.dialog_text)!!

            titleTxt.text = title
            contantTxt.text = content
            positiveBtn.text = positiveBtnText
            positiveBtn.setOnClickListener(listner1)

            builder.setView(layout)
            // Not cancelable, so the button's listener is the only way to close this dialog.
            builder.setCancelable(false)
            // Stored in the shared slot, which lets the listener close it through dismissAll.
            dialog = builder.create()
            if (dialog != null) {
                dialog!!.show()
            }
        }

        fun showCouponDialog(item: PromocodeResponse, context: Context?) {
            // Runs before the null check, so even a null context closes the current shared dialog.
            dismissAll()
            if (context == null)
                return

            dialog = Dialog(context, R.style.Theme_Dialog)
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

            // coupon_popup must be a data-binding layout whose binding class is
            // CouponPopupBinding, or the cast below fails.
            val dialogBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context),
                    R.layout.coupon_popup, null, false)

            // Bind view content
            val view: CouponPopupBinding = dialogBinding as CouponPopupBinding
            dialog?.setContentView(view.root)
            // The layout's bound views read item and couponViewDetils; the latter is null when
            // memberInfo is missing.
            view.item = item

            view.couponViewDetils = AppCache.getInstance().memberInfo?.coupon_view_detils
            val close  = view.root.findViewById<ImageView>(R.id.close)!!
            val title_layout = view.root.findViewById<LinearLayout>(R.id.title_layout)!!
            val min_bill_layout = view.root.findViewById<LinearLayout>(R.id.min_bill_layout)!!
            val discount_layout = view.root.findViewById<LinearLayout>(R.id.discount_layout)!!
            val validity_layout = view.root.findViewById<LinearLayout>(R.id.validity_layout)!!
            val detail_layout = view.root.findViewById<LinearLayout>(R.id.detail_layout)!!
            val tnc_layout = view.root.findViewById<LinearLayout>(R.id.tnc_layout)!!

            // Each section is hidden when its text is null or empty; an item with only title and
            // tnc set shows just title_layout and tnc_layout.
            if (item.min_bill_amount_text.isNullOrEmpty()){
                min_bill_layout.visibility = View.GONE
            } else {
                min_bill_layout.visibility = View.VISIBLE
            }
            if (item.title.isNullOrEmpty()){
                title_layout.visibility = View.GONE
            } else {
                title_layout.visibility = View.VISIBLE
            }
            if (item.discount_text.isNullOrEmpty()){
                discount_layout.visibility = View.GONE
            } else {
                discount_layout.visibility = View.VISIBLE
            }
            if (item.valid_till_text.isNullOrEmpty()){
                validity_layout.visibility = View.GONE
            } else {
                validity_layout.visibility = View.VISIBLE
            }
            if (item.details.isNullOrEmpty()){
                detail_layout.visibility = View.GONE
            } else {
                detail_layout.visibility = View.VISIBLE
            }
            if (item.tnc.isNullOrEmpty()){
                tnc_layout.visibility = View.GONE
            } else {
                tnc_layout.visibility = View.VISIBLE
            }




            // Closes the dialog through dismissAll, which reaches it through the shared slot.
            close.setOnClickListener {
                dismissAll()
            }


            // No cancelable flag is set, so the platform default applies and back press can close
            // the dialog.
            dialog?.show()
        }
    }
}
