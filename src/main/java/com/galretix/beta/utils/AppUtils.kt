/*
 * Shared Android helpers, all in AppUtils' companion object: Glide image loading, gradient
 * backgrounds, status-bar and keyboard control, clipboard and share intents, location and
 * geocoding lookups, deep-link parsing into NotificationMessage, and an app-signature hash. Many
 * helpers accept nullable contexts, views or strings and return early, fall back to a default or
 * swallow exceptions instead of throwing. Glide requests, the clipboard, fonts and the Freshchat
 * SDK run against TwidApplication's instance rather than the context passed in. A large set of
 * alias members forward to a few core helpers, and the companion exposes itself as helper and
 * getInstance() so Java callers reach the same members. The only mutable state is the remembered
 * status-bar colour and the hash settings read by computeHash.
 */
package com.galretix.beta.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.location.Criteria
import android.location.Geocoder
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import c.c.g_2.i_2
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.galretix.beta.TwidApplication
import com.galretix.beta.cache.AppCache
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.callback.BitmapCallback
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.NotificationMessageData

import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

class AppUtils {

    companion object {
        /**
         * Colour the window's status bar had just before the last dark styling by
         * setStatusBarStyle; only that branch writes it, so it stays null until then.
         */
        private var rememberedStatusBarColor: Int? = null
        private fun rememberStatusBarColor(color: Int?) {
            rememberedStatusBarColor = color
        }

        /**
         * Digest settings read only by computeHash: SHA-256 output is cut to hashByteCount bytes,
         * Base64-encoded, then cut to hashCharCount characters.
         */
        private var hashAlgorithm = "SHA-256"
        private var hashByteCount = 9
        private var hashCharCount = 11

        /**
         * Empty or null text returns at once with no toast; otherwise the text is placed on the
         * clipboard as plain text and a fixed confirmation toast is shown through DialogManager.
         */
        fun copyToClipboard(context: Context?, text: String?) {
            if (TextUtils.isEmpty(text)) return
            val clipboard = TwidApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("label", text)
            clipboard.setPrimaryClip(clip)
            DialogManager.showToast(context, "copy code successfully")
        }
        /**
         * Same as copyToClipboard, but the toast shows the caller's message, which may be null.
         */
        fun copyToClipboardWithToast(context: Context?, text: String?,toastey:String?) {
            if (TextUtils.isEmpty(text)) return
            val clipboard = TwidApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("label", text)
            clipboard.setPrimaryClip(clip)
            DialogManager.showToast(context, toastey)
        }

        /**
         * A new SimpleDateFormat is built on every call with the default locale and time zone, so
         * no formatter instance is shared between threads; an invalid pattern throws
         * IllegalArgumentException to the caller.
         */
        fun formatDate(time: Date, dateFormat: String): String {
            val simpleDateFormat = SimpleDateFormat(dateFormat)
            return simpleDateFormat.format(time)
        }

        /**
         * Loads url into imageView at normal priority, caching both the source and transformed
         * results on disk. Null or empty url, or a null view, does nothing, and the view keeps
         * whatever it showed before.
         */
        fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
            if (url.isNullOrEmpty() || imageView == null) return
            var requestOptions = RequestOptions()
            requestOptions = requestOptions.priority(Priority.NORMAL)
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
            try {
                // The request is bound to the application instance, so Glide does not pause or
                // clear it with an activity's lifecycle.
                val glideUrl: RequestBuilder<Drawable> = Glide.with(TwidApplication.getInstance())
                    .load(url)
                    .apply(requestOptions)
                    .listener(object : RequestListener<Drawable?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false in both callbacks lets Glide carry on normally,
                            // setting the drawable or the error state on the target itself.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }
                    })
                glideUrl.into(imageView)
            } catch (e: Exception) {
            }
        }

        /**
         * Loads url as a bitmap and, on success only, puts it in imageView and then hands it to
         * listner; a failed load never calls listner.
         */
        fun loadImageWithListener(context: Context?, url: String?, imageView: ImageView?, listner: BitmapCallback) {
            if (url.isNullOrEmpty() || imageView == null) return
            var requestOptions = RequestOptions()
            requestOptions = requestOptions.priority(Priority.NORMAL)
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
            try {
                val glideUrl: RequestBuilder<Bitmap> = Glide.with(TwidApplication.getInstance()).asBitmap().load(
                    url
                )
                // A CustomTarget created without a size asks Glide for the bitmap at its original
                // dimensions instead of sizing it to the view.
                glideUrl.apply(requestOptions).into(object :
                    CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The view is updated before the callback, so listner already sees the
                        // bitmap on screen when it runs.
                        imageView.setImageBitmap(resource)
                        listner.onBitmapReady(resource)
                    }

                    // The view is not reset here, so it keeps showing the bitmap after Glide
                    // clears the request.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            } catch (e: Exception) {
            }
        }

/**
 * Shows and starts the shimmer while url loads into imageView, then stops and hides it when the
 * load succeeds, fails, or throws while being set up.
 */
fun loadImageWithShimmer(context: Context?, url: String?, imageView: ImageView?,shimmer:ShimmerFrameLayout?) {
    // This return happens before the shimmer is touched, so for a null url or view the shimmer
    // keeps whatever state it had.
    if (url.isNullOrEmpty() || imageView == null) return
    shimmer?.visibility = View.VISIBLE
    shimmer?.startShimmer()
    var requestOptions = RequestOptions()
    requestOptions = requestOptions.priority(Priority.NORMAL)
    requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
    try {
        val glideUrl: RequestBuilder<Drawable> = Glide.with(TwidApplication.getInstance())
            .load(url)
            .apply(requestOptions)
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Hiding on failure as well as success ensures the shimmer never keeps running
                    // after a request has finished.
                    shimmer?.stopShimmer()
                    shimmer?.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    shimmer?.stopShimmer()
                    shimmer?.visibility = View.GONE
                    return false
                }
            })
        glideUrl.into(imageView)
    } catch (e: Exception) {
        // Covers failures while building or starting the request, when neither Glide callback will
        // run.
        shimmer?.stopShimmer()
        shimmer?.visibility = View.GONE
    }
}

        /**
         * The placeholder logo is used only when url is null or empty and showPlaceholder is true;
         * a url that fails to load gets no placeholder from this code.
         */
        fun loadImageOrPlaceholder(
            context: Context?,
            url: String?,
            view: ImageView,
            showPlaceholder: Boolean
        ) {
            if (url.isNullOrEmpty()) {
                if (showPlaceholder) view.setImageResource(R.drawable.twid_logo)
                return
            }
            var requestOptions = RequestOptions()
            requestOptions = requestOptions.priority(Priority.NORMAL)
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
            // Unlike loadImage this has no try/catch, so an exception while building or starting
            // the request reaches the caller.
            val glideUrl: RequestBuilder<Drawable> = Glide.with(TwidApplication.getInstance())
                .load(url)
                .apply(requestOptions)
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
            glideUrl.into(view)
        }

//---ROUNDED CORNER
fun loadRoundedImage(url: String?, view: ImageView) {
    // A null or empty url leaves the view untouched.
    if (url.isNullOrEmpty())
        return
    var requestOptions = RequestOptions()
    // RoundedCorners(12) rounds the decoded bitmap's corners by 12 pixels before it is cached and
    // shown.
    requestOptions = requestOptions
        .priority(Priority.NORMAL)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .transform(RoundedCorners(12))

    val glideUrl: RequestBuilder<Drawable> = Glide.with(TwidApplication.getInstance())
        .load(url)
        .apply(requestOptions)
        .listener(object : RequestListener<Drawable?> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable?>?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable?>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        })
    glideUrl.into(view)
}

/**
 * Sets a left-to-right two-colour gradient with 24-pixel rounded corners as the background of v.
 * If either colour is null or empty, or Color.parseColor rejects one, a fixed fallback colour pair
 * is used instead, with the same radius.
 */
fun setRoundedGradientBackground(color1: String?, color2: String?, v: ViewGroup?) {
    try {
        // Both colours are needed, so a single missing value switches to the fallback pair for
        // both.
        if (color1.isNullOrEmpty() || color2.isNullOrEmpty()) {
            val mDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                    Color.parseColor("#ff7b66"),
                    Color.parseColor("#ff6092")
                )
            )
            mDrawable.cornerRadius = 24F
            v?.background = mDrawable
            return
        }
        val mDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                Color.parseColor(color1),
                Color.parseColor(color2)
            )
        )
        mDrawable.cornerRadius = 24F
        v?.background = mDrawable
    } catch (e: Exception) {
        // Color.parseColor throws IllegalArgumentException for strings it cannot read, such as
        // "red1" or "#12"; that lands here.
        val mDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                Color.parseColor("#ff7b66"),
                Color.parseColor("#ff6092")
            )
        )
        mDrawable.cornerRadius = 24F
        v?.background = mDrawable
    }
}

        /**
         * Renders html into textView as styled text; a null or empty string leaves the current
         * text unchanged.
         */
        fun setHtmlText(html: String?, textView: TextView?) {
            if (html.isNullOrEmpty() || textView == null) return
            // From Android N on, the flag-taking overload is used with compact mode, which puts
            // single line breaks between block elements; older releases have only the one-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
            } else {
                textView.text = Html.fromHtml(html)
            }
        }

/**
 * On Android M and later, true gives a light status bar with dark icons on the white-two colour,
 * and false gives the default light icons on dodger blue. Below M, or with a null activity,
 * nothing changes.
 */
fun setStatusBarStyle(mActivity: Activity?, isDark: Boolean) {
    if (mActivity == null) return
    if (isDark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the dark branch saves the outgoing colour, so a later call with false does not
            // overwrite what was remembered.
            rememberStatusBarColor(mActivity.window.statusBarColor)
            // Assigning systemUiVisibility replaces every flag the decor view had, so flags other
            // than this one are cleared.
            mActivity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            mActivity.window.statusBarColor = mActivity.resources.getColor(R.color.color_white_two)
        }
    } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Setting only LAYOUT_STABLE also drops the light-status-bar flag, which turns the
            // icons light again.
            mActivity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            mActivity.window.statusBarColor = mActivity.resources.getColor(R.color.color_dodger_blue)
        }
    }
}

fun setStatusBarColorRes(mActivity: Activity?, @ColorRes colorRes: Int) {
    if (mActivity == null) return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // As in setStatusBarStyle, this assignment replaces all system UI flags, clearing any
        // light-status-bar flag.
        mActivity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        mActivity.window.statusBarColor = ContextCompat.getColor(mActivity, R.color.color_black)
    }
}

/**
 * On Android M and later, sets the status bar from a colour string such as "#000000", or from the
 * black resource when the string is null or empty.
 */
fun setStatusBarColorValue(mActivity: AppCompatActivity?, colorValue: String?) {
    if (mActivity == null) return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        mActivity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (colorValue.isNullOrEmpty()){
            mActivity.window.statusBarColor = ContextCompat.getColor(mActivity, R.color.color_black)
        }
        else{
            // No try/catch here: a string Color.parseColor rejects throws IllegalArgumentException
            // to the caller, after the UI flags have already been changed.
            mActivity.window.statusBarColor = Color.parseColor(colorValue)
        }
    }
}

        /**
         * Focus is cleared before the input method is asked to hide, so the view does not keep
         * focus once the keyboard is gone.
         */
        fun hideKeyboardFromView(context: Context?, view: View?) {
            if (context == null || view == null) return
            view.clearFocus()
            var imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as
                    InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        fun getAppVersion(context: Context?): String {
            val version = "5.2.0"
            return version
        }

        fun getSdkVersion(): Int {
            return Build.VERSION.SDK_INT
        }

        /**
         * With a null context, the application's content resolver is used, so a result is still
         * produced.
         */
        fun getAndroidId(context: Context?): String? {
            val cr = (context ?: TwidApplication.getInstance()).contentResolver
            return Settings.Secure.getString(
                cr,
                Settings.Secure.ANDROID_ID
            )
        }

        fun isLollipopOrAbove(): Boolean {
            // API level 21 is Android 5.0 Lollipop.
            return android.os.Build.VERSION.SDK_INT >= 21
        }

        /**
         * Accepts a 10-digit number whose first digit is 6–9, optionally prefixed by 0 or 91;
         * "9876543210" and "919876543210" pass, while "+919876543210" and "98765" fail.
         */
        fun isValidPhone(s: String): Boolean {
            val matcher = Pattern.compile("(0|91)?[6-9][0-9]{9}").matcher(s)
            // find() alone could match inside a longer string, so the matched text must also equal
            // the whole input; for "+919876543210" the match starts after '+', so the comparison
            // fails.
            return matcher.find() && matcher.group().equals(s)
        }

        fun getHorizontalLayoutManager(context: Context?): RecyclerView.LayoutManager? {
            return LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }

        /**
         * Builds an ACTION_SEND text intent with the app name as subject and shows the system
         * chooser; a null context builds the intent but launches nothing.
         */
        fun shareText(context: Context?, text: String?) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                if (context !=null)context.getString(R.string.app_name) else null
            )
            intent.putExtra(Intent.EXTRA_TEXT, text)
            if (context !=null)
                context.startActivity(Intent.createChooser(intent, "Send to"))
        }

        /**
         * The view is made focusable and focused first, because the input method opens only for
         * the focused view; SHOW_IMPLICIT marks this as a request the user did not make
         * explicitly.
         */
        fun showKeyboard(context: Context?, view: View?) {
            if (view != null) {
                view.isFocusable = true
                view.isFocusableInTouchMode = true
                view.requestFocus()
            }
            // With a null context, the safe call gives null and the cast to a non-null
            // InputMethodManager throws.
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as
                    InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }

        fun hideKeyboard(activity: Activity?) {
            if (activity == null) return
            // peekDecorView returns null when the window has no decor view yet; then there is no
            // token and nothing is hidden.
            val view = activity.window.peekDecorView()
            if (view != null) {
                val imm =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

        /**
         * Loads a drawable resource through Glide with default options; a null id or view does
         * nothing.
         */
        fun loadImageResource(resId: Int?, imageView: ImageView?) {
            if (imageView == null || resId == null) return
            Glide.with(TwidApplication.getInstance()).load(resId).into(
                imageView
            )
        }

        /**
         * Wraps push-message data into a NotificationMessage copying the redirect screen id and
         * URL and the title; returns null when message is null or has no redirect_screen_id.
         */
        fun toNotificationMessage(message: NotificationMessageData?): NotificationMessage? {
            if (message == null) return null
            val notificationMessage = NotificationMessage()
            notificationMessage.messageData = message
            notificationMessage.screenId = message.redirect_screen_id
            // A message without a screen id cannot be routed, so the partly filled object is
            // dropped and null is returned.
            if (notificationMessage.screenId == null) return null
            notificationMessage.screenUrl = message.redirect_screen_url
            notificationMessage.title = message.title
            return notificationMessage
        }

        /**
         * @param currentDate date in the format yyyy-MM-dd
         * @return the date in milliseconds, or null if it can't be parsed
         */
        fun parseDateToMillis(currentDate: String): Long? {
            // Parses in the default time zone, so the millisecond value is local midnight of that
            // day; a ParseException is printed and null is returned.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            var date: Date? = null
            try {
                date = sdf.parse(currentDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return if (date != null) date.time else null
        }

        fun shakeView(context: Context?, edit: TextView) {
            val shakeView = AnimationUtils.loadAnimation(context, R.anim.shake)
            edit.startAnimation(shakeView)
        }

        /**
         * column is the span count; GridLayoutManager rejects a value below 1 with an exception.
         */
        fun getGridLayoutManager(context: Context?, column: Int): RecyclerView.LayoutManager? {
            return GridLayoutManager(context, column)
        }

        fun showTooltip(views: View?, message: String?) {
            if (message.isNullOrEmpty() || views == null) return
            val tooltip = i_2(views, R.style.Tooltip2)
            tooltip.a(true)
            tooltip.b(false)
            tooltip.a(10.0f)
            tooltip.a(15)
            tooltip.a(message)
            tooltip.b()
        }

        /**
         * Always "android"; os, getOs(), getOsName(), getDeviceType() and getPlatformName() all
         * return this same value.
         */
        val platformName: String
            /**
             * Without this name the getter would compile to getPlatformName(), clashing on the JVM
             * with the explicit getPlatformName() function.
             */
            @JvmName("platformName") get() = "android"

        /** The object callers reach as AppUtils.helper or AppUtils.getInstance(): these members. */
        @JvmField
        val helper: Companion = this

        @JvmStatic
        fun getInstance(): Companion = this

        fun getPlatformName(): String = platformName

        val os: String
            /**
             * Renamed for the same reason as platformName: the default getter name getOs() is
             * taken by the function of that name.
             */
            @JvmName("os") get() = platformName

        fun getOs(): String = platformName

        fun getOsName(): String = platformName

        fun getDeviceType(): String = platformName

        /** The version (SDK level) of the OS named by getOs(); the app's own version is getAppVersion(). */
        val version: Int
            /**
             * Renamed so the getter does not clash with getVersion(); both read
             * Build.VERSION.SDK_INT on each access.
             */
            @JvmName("version") get() = getSdkVersion()

        fun getVersion(): Int = version

        val sdkVersion: Int
            /**
             * Renamed for the same reason: the default getter name would be getSdkVersion(), which
             * already exists as a function.
             */
            @JvmName("sdkVersion") get() = getSdkVersion()

        fun getUniqueId(context: Context?): String? = getAndroidId(context)

        /**
         * Returns null for a null uri or one without a usable screen_id query parameter; see
         * parseNotificationUri.
         */
        fun getMessageData(uri: Uri?): NotificationMessage? = parseNotificationUri(uri)

        /**
         * isOnline and isConnected both forward to isNetworkAvailable with the same rule: true
         * whenever an active network is reported.
         */
        fun isOnline(context: Context?): Boolean = isNetworkAvailable(context)

        fun isConnected(context: Context?): Boolean = isNetworkAvailable(context)

        fun getRedirectMessage(message: NotificationMessageData?): NotificationMessage? = toNotificationMessage(message)

        fun getNotificationMessage(message: NotificationMessageData?): NotificationMessage? = toNotificationMessage(message)

        /**
         * Loads the Nunito font through ResourcesCompat on every call, as regularTypeface does;
         * boldTypeface does the same for the bold face.
         */
        fun getTypeface(): Typeface? = nunitoFont

        val regularTypeface: Typeface?
            get() = nunitoFont

        val boldTypeface: Typeface?
            get() = nunitoBoldFont

        fun bindText(text: String?, textView: TextView?) = setHtmlText(text, textView)

        /** Starts the support chat session again (initFreshchat) before it is used. */
        fun refreshSession() = initFreshchat()

        /** Whether the device can confirm the user's lock-screen credential (Lollipop and later). */
        fun isCredentialSupported(): Boolean = isLollipopOrAbove()

        /**
         * The safe cast passes null to getAreaName when context is not an Activity, including an
         * application context.
         */
        fun getLocationName(context: Context?): String? = getAreaName(context as? Activity)

        /**
         * These six Boolean overloads all call setStatusBarStyle with the same arguments, so true
         * always gives the light bar with dark icons.
         */
        fun setLightStatusBar(activity: Activity?, isDark: Boolean) = setStatusBarStyle(activity, isDark)

        fun setStatusBarLight(activity: Activity?, isDark: Boolean) = setStatusBarStyle(activity, isDark)

        fun setStatusBarDark(activity: Activity?, isDark: Boolean) = setStatusBarStyle(activity, isDark)

        fun setSystemFlagLightStatusBar(activity: Activity?, isDark: Boolean) = setStatusBarStyle(activity, isDark)

        fun updateStatusBar(activity: Activity?, isDark: Boolean) = setStatusBarStyle(activity, isDark)

        fun applyStatusBar(activity: Activity?, isDark: Boolean) = setStatusBarStyle(activity, isDark)

        /**
         * This overload is chosen when the second argument is an Int colour resource rather than a
         * Boolean.
         */
        fun applyStatusBar(activity: Activity?, @ColorRes colorRes: Int) = setStatusBarColorRes(activity, colorRes)

        fun setStatusBarColor(activity: Activity?, @ColorRes colorRes: Int) = setStatusBarColorRes(activity, colorRes)

        /**
         * The !! never throws here, because getVerticalLayoutManager always builds a new
         * LinearLayoutManager; each call returns a fresh instance.
         */
        fun getLayoutManager(context: Context?): RecyclerView.LayoutManager = getVerticalLayoutManager(context)!!

        fun getLinearLayoutManager(context: Context?): RecyclerView.LayoutManager = getVerticalLayoutManager(context)!!

        fun linearLayoutManager(context: Context?): RecyclerView.LayoutManager = getVerticalLayoutManager(context)!!

        fun layoutManager(context: Context?): RecyclerView.LayoutManager = getVerticalLayoutManager(context)!!

        fun getManagerVertical(context: Context?): RecyclerView.LayoutManager = getVerticalLayoutManager(context)!!

        /**
         * Likewise non-null: getGridLayoutManager always constructs a new GridLayoutManager with
         * column spans.
         */
        fun createLayoutManager(context: Context?, column: Int): RecyclerView.LayoutManager = getGridLayoutManager(context, column)!!

        fun hideKeyboard(activity: Activity?, view: View?) = hideKeyboardFromView(activity, view)

        /**
         * Kotlin picks this overload when a fourth shimmer argument is given; it behaves exactly
         * like loadImageWithShimmer.
         */
        fun loadImage(context: Context?, url: String?, imageView: ImageView?, shimmer: ShimmerFrameLayout?) =
            loadImageWithShimmer(context, url, imageView, shimmer)

        /** Styles the status bar as setStatusBarStyle does, which remembers the colour it replaces. */
        fun rememberStatusBarColor(activity: Activity?, isDark: Boolean) = setStatusBarStyle(activity, isDark)

        /**
         * Looks up the last known location from the best enabled provider and reverse-geocodes it
         * to a locality name. Any failure returns the empty string: no enabled provider or cached
         * fix (via !!), missing location permission, or a geocoder error.
         */
        fun getCurrentCity(context: Context): String {
            var cityName = ""
            try {
                val locationManager =
                    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

                val criteria = Criteria()
                // Passing true restricts the choice to enabled providers, so with location turned
                // off this returns null.
                val provider =
                    locationManager.getBestProvider(criteria, true)
                val location = locationManager.getLastKnownLocation(
                    locationManager
                        .getBestProvider(criteria, true)!!
                )
                val geocoder = Geocoder(context, Locale.getDefault())
                // At most one address is requested; only its locality is used.
                val addresses =
                    geocoder.getFromLocation(
                        location!!.latitude, location!!
                            .longitude, 1
                    )
                // An empty address list keeps the empty string as the result.
                if (addresses != null && addresses.size > 0) {
                    cityName = addresses[0].locality
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return cityName
        }

        /**
         * Builds the chat SDK config with camera capture disabled and gallery picking enabled,
         * then initialises the SDK on the application instance; any exception from init is caught
         * and ignored.
         */
        fun initFreshchat() {
            val config = FreshchatConfig(
                "FRESHCHAT_APP_ID",
                "FRESHCHAT_APP_KEY"
            )
            config.cameraCaptureEnabled = false //to enable or disable camera capture
            config.setGallerySelectionEnabled(true) //to enable picking images from the gallery
            try {
                Freshchat.getInstance(TwidApplication.getInstance()).init(config)
            } catch (e: Exception) {
                e.localizedMessage
            }
        }

        /**
         * Turns a deep-link query string into a NotificationMessage: screen_id, screen_url and
         * title go on the message, and every other known parameter goes on a
         * NotificationMessageData attached to it. Without screen_id the result is null.
         */
        fun parseNotificationUri(uri: Uri?): NotificationMessage? {

            if (uri == null) return null
            val notificationMessage = NotificationMessage()
            val notificationMessageData = NotificationMessageData()
            // getBooleanQueryParameter is false when the parameter is absent, and also when its
            // value is "false" or "0"; so screen_id=0 returns null, and any parameter set to 0 or
            // false is skipped like a missing one.
            if (uri.getBooleanQueryParameter("screen_id", false)) {
                notificationMessage.screenId = uri.getQueryParameter("screen_id")

                if (uri.getBooleanQueryParameter("screen_url", false)) {
                    notificationMessage.screenUrl =
                        uri.getQueryParameter("screen_url")
                }
                if (uri.getBooleanQueryParameter("title", false)) {
                    notificationMessage.title = uri.getQueryParameter("title")
                }
                if (uri.getBooleanQueryParameter("store_id", false)) {
                    notificationMessageData.setStoreId(uri.getQueryParameter("store_id"))
                }
                if (uri.getBooleanQueryParameter("voucher_id", false)) {
                    notificationMessageData.voucherId =
                        uri.getQueryParameter("voucher_id")
                }
                if (uri.getBooleanQueryParameter("offer_id", false)) {
                    notificationMessageData.setOfferId(uri.getQueryParameter("offer_id"))
                }
                if (uri.getBooleanQueryParameter("brand_id", false)) {
                    notificationMessageData.setBrandId(uri.getQueryParameter("brand_id"))
                }
                if (uri.getBooleanQueryParameter("notification_id", false)) {
                    notificationMessageData.notificationId =
                        uri.getQueryParameter("notification_id")
                }
                if (uri.getBooleanQueryParameter("transaction_id", false)) {
                    notificationMessageData.transactionId =
                        uri.getQueryParameter("transaction_id")
                }
                if (uri.getBooleanQueryParameter("gift_card_id", false)) {
                    notificationMessageData.setGiftCardId(uri.getQueryParameter("gift_card_id"))
                }
                if (uri.getBooleanQueryParameter("membership_id", false)) {
                    notificationMessageData.setMemberShipId(uri.getQueryParameter("membership_id"))
                }
                if (uri.getBooleanQueryParameter("cardnumber", false)) {
                    notificationMessageData.cardnumber = uri.getQueryParameter("cardnumber")
                }
                if (uri.getBooleanQueryParameter("all_amount_redeemed", false)) {
                    notificationMessageData.all_amount_redeemed =
                        uri.getQueryParameter("all_amount_redeemed")
                }
                if (uri.getBooleanQueryParameter("all_points_redeemed", false)) {
                    notificationMessageData.all_points_redeemed =
                        uri.getQueryParameter("all_points_redeemed")
                }
                if (uri.getBooleanQueryParameter("bill_amount", false)) {
                    notificationMessageData.bill_amount = uri.getQueryParameter("bill_amount")
                }
                if (uri.getBooleanQueryParameter("brand_amount_redeemed", false)) {
                    notificationMessageData.brand_amount_redeemed =
                        uri.getQueryParameter("brand_amount_redeemed")
                }
                if (uri.getBooleanQueryParameter("brand_points_redeemed", false)) {
                    notificationMessageData.brand_points_redeemed =
                        uri.getQueryParameter("brand_points_redeemed")
                }
                if (uri.getBooleanQueryParameter("online_precheckout_id", false)) {
                    notificationMessageData.online_precheckout_id =
                        uri.getQueryParameter("online_precheckout_id")
                }
                if (uri.getBooleanQueryParameter("voucher_ids", false)) {
                    notificationMessageData.voucher_ids = uri.getQueryParameter("voucher_ids")
                }
                if (uri.getBooleanQueryParameter("payment_method", false)) {
                    notificationMessageData.payment_method =
                        uri.getQueryParameter("payment_method")
                }
                if (uri.getBooleanQueryParameter("category_id", false)) {
                    notificationMessageData.category_id = uri.getQueryParameter("category_id")
                }
                if (uri.getBooleanQueryParameter("query", false)) {
                    notificationMessageData.query = uri.getQueryParameter("query")
                }
                if (uri.getBooleanQueryParameter("bank_amount_applied", false)) {
                    notificationMessageData.bank_amount_applied =
                        uri.getQueryParameter("bank_amount_applied")
                }
                if (uri.getBooleanQueryParameter("selected_bank_id", false)) {
                    notificationMessageData.selected_bank_id =
                        uri.getQueryParameter("selected_bank_id")
                }
                if (uri.getBooleanQueryParameter("selected_bank_mapping_id", false)) {
                    notificationMessageData.selected_bank_mapping_id =
                        uri.getQueryParameter("selected_bank_mapping_id")
                }
                if (uri.getBooleanQueryParameter("selected_voucher_id", false)) {
                    notificationMessageData.selected_voucher_id =
                        uri.getQueryParameter("selected_voucher_id")
                }
                if (uri.getBooleanQueryParameter("prevent_external_otp_call", false)) {
                    notificationMessageData.prevent_external_otp_call =
                        uri.getQueryParameter("prevent_external_otp_call")
                }
                if (uri.getBooleanQueryParameter("otp_txn_id", false)) {
                    notificationMessageData.otp_txn_id = uri.getQueryParameter("otp_txn_id")
                }
                if (uri.getBooleanQueryParameter("reset_init_otp", false)) {
                    notificationMessageData.reset_init_otp = uri.getQueryParameter("reset_init_otp")
                }
                if (uri.getBooleanQueryParameter("back_button_redirect_screen_id", false)) {
                    // toInt() is not guarded, so a non-numeric value such as "home" throws
                    // NumberFormatException out of this method.
                    notificationMessageData.back_button_redirect_screen_id =
                        uri.getQueryParameter("back_button_redirect_screen_id")?.toInt()
                }
                if (uri.getBooleanQueryParameter("top_bar_style", false)) {
                    notificationMessageData.top_bar_style = uri.getQueryParameter("top_bar_style")
                }
                if (uri.getBooleanQueryParameter("top_bar_title_position", false)) {
                    notificationMessageData.top_bar_title_position =
                        uri.getQueryParameter("top_bar_title_position")
                }
                if (uri.getBooleanQueryParameter("top_bar_bg_color", false)) {
                    notificationMessageData.top_bar_bg_color = uri.getQueryParameter("top_bar_bg_color")
                }
                if (uri.getBooleanQueryParameter("top_bar_font_color", false)) {
                    notificationMessageData.top_bar_font_color = uri.getQueryParameter("top_bar_font_color")
                }
                if (uri.getBooleanQueryParameter("inject_into_html", false)) {
                    notificationMessageData.inject_into_html =
                        uri.getQueryParameter("inject_into_html")
                }
                if (uri.getBooleanQueryParameter("store_html_url", false)) {
                    val urls = uri.getQueryParameter("store_html_url")
                    val delimiter = ","
                    // The value is split on commas: "a.html,b.html" gives two entries and "a.html"
                    // gives one; a trailing comma adds an empty entry.
                    val urlArray : List<String> = urls!!.split(delimiter)
                    notificationMessageData.store_html_url= urlArray as ArrayList<String>
                }
                if (uri.getBooleanQueryParameter("store_html_download_delay", false)) {
                    // Like the back-button id, a non-numeric delay throws NumberFormatException; a
                    // value of 0 is never read, because the presence check treats it as absent.
                    val urly = uri.getQueryParameter("store_html_download_delay")?.toInt()
                    notificationMessageData.store_html_download_delay = urly
                }

                // The data object is attached even when no parameter besides screen_id was
                // present, so callers always get non-null messageData here.
                notificationMessage.messageData = notificationMessageData
                return notificationMessage
            } else {
                return null
            }
        }

        /**
         * The whole string must match the platform's email pattern; null is false.
         */
        fun isValidEmail(email: String?): Boolean {
            return if (email == null) false else android.util.Patterns.EMAIL_ADDRESS.matcher(email)
                .matches()
        }

        /**
         * Both font properties load through ResourcesCompat on each read and keep no field of
         * their own.
         */
        val nunitoBoldFont: Typeface?
            get() = ResourcesCompat.getFont(TwidApplication.getInstance(), R.font.nunito_bold)

        val nunitoFont: Typeface?
            get() = ResourcesCompat.getFont(TwidApplication.getInstance(), R.font.nunito)

//---ROUNDED CORNER---
        fun setGradientBackground(color1: String?, color2: String?, v: ViewGroup?) {
            // Same fallback rules as setRoundedGradientBackground, but the fallback drawable here
            // has square corners.
            try {
                if (color1.isNullOrEmpty() || color2.isNullOrEmpty()) {
                    val mDrawable = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                            Color.parseColor("#ff7b66"),
                            Color.parseColor("#ff6092")
                        )
                    )

                    v?.background = mDrawable
                    return
                }
                val mDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                        Color.parseColor(color1),
                        Color.parseColor(color2)
                    )
                )
                // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the top two corners are rounded by 12 pixels.
                mDrawable.cornerRadii = floatArrayOf(12F, 12F, 12F, 12F, 0F, 0F, 0F, 0F)

                v?.background = mDrawable
            } catch (e: Exception) {
                val mDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                        Color.parseColor("#ff7b66"),
                        Color.parseColor("#ff6092")
                    )
                )
                v?.background = mDrawable
            }
        }

        /**
         * A null context gives false; otherwise true whenever the system reports an active
         * network, without checking that it reaches the internet.
         */
        fun isNetworkAvailable(context: Context?): Boolean {
            if (context == null) return false
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return connectivityManager.activeNetworkInfo != null
        }

        /**
         * Latitude of the last known fix from the best enabled provider; any failure gives 0.0,
         * which callers cannot tell apart from a real latitude of 0.
         */
        fun getLatitude(context: Context?): Double {
            if (context == null) return 0.0
            var latitude = 0.0
            try {
                val locationManager =
                    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

                val criteria = Criteria()
                val provider =
                    locationManager.getBestProvider(criteria, true)
                val location = locationManager.getLastKnownLocation(
                    locationManager
                        .getBestProvider(criteria, true)!!
                )
                latitude = location!!.latitude
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return latitude
        }

        /**
         * Same lookup as getLatitude, returning longitude, with 0.0 on any failure.
         */
        fun getLongitude(context: Context?): Double {
            if (context == null) return 0.0
            var longitude = 0.0
            try {
                val locationManager =
                    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

                val criteria = Criteria()
                val provider =
                    locationManager.getBestProvider(criteria, true)
                val location = locationManager.getLastKnownLocation(
                    locationManager
                        .getBestProvider(criteria, true)!!
                )
                longitude = location!!.longitude
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return longitude
        }

        fun getVerticalLayoutManager(context: Context?): RecyclerView.LayoutManager? {
            return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        /**
         * Downloads and decodes an image synchronously on the calling thread. On Android's main
         * thread the network call throws, and that, like a bad URL, an HTTP error or undecodable
         * data, ends with null.
         */
        fun downloadBitmap(source: String?): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                val url = URL(source)
                // doInput is already the default for HttpURLConnection; connect() sends the
                // request, and getInputStream throws for error responses, which the catch handles.
                val connection = url.openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val input: InputStream = connection.getInputStream()
                bitmap = BitmapFactory.decodeStream(input)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return bitmap
        }

        /**
         * Joins manufacturer and model unless the model already contains the manufacturer: "acme"
         * with "X1" gives "Acme X1", while "acme" with "acme x1" gives "Acme X1" from the model
         * alone.
         */
        fun getDeviceName(): String {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // contains is case-sensitive, so "acme" with "ACME X1" gives "Acme ACME X1".
            return if (model.contains(manufacturer)) {
                toTitleCase(model)
            } else toTitleCase(manufacturer) + " " + model
        }

        /**
         * Prefers the area name cached in AppCache; when that is null or empty, uses
         * LocationHelper's sub-locality and locality joined by ", ", and only when the
         * sub-locality is empty or null falls back to values read from PrefManager or AppCache.
         */
        fun getAreaName(activity: Activity?): String? {
            return if (AppCache.getInstance().area?.areaName.isNullOrEmpty()) {
                // A new LocationHelper is constructed for each call, so the sub-locality can be
                // read up to three times for one result.
                if (TextUtils.isEmpty(
                        LocationHelper(activity)
                            .getSubLocality()
                    ) || LocationHelper(activity).getSubLocality() == null
                ) {
                    if (AppCache.getInstance().userId == null) PrefManager.getInstance().getLastLocation() else AppCache.getInstance().userId
                } else LocationHelper(activity).getSubLocality() + ", " + LocationHelper(activity).getLocality()
            } else AppCache.getInstance().area?.areaName
        }

        /**
         * Upper-cases each letter that starts the string or follows whitespace and leaves every
         * other character as is: "acme phone x" gives "Acme Phone X".
         */
        private fun toTitleCase(str: String): String {
            if (TextUtils.isEmpty(str)) {
                return str
            }
            val arr = str.toCharArray()
            var capitalizeNext = true
            var phrase = ""
            for (c in arr) {
                // capitalizeNext stays set across characters that are neither letters nor
                // whitespace, so "1abc" gives "1Abc".
                if (capitalizeNext && Character.isLetter(c)) {
                    phrase += Character.toUpperCase(c)
                    capitalizeNext = false
                    continue
                } else if (Character.isWhitespace(c)) {
                    capitalizeNext = true
                }
                phrase += c
            }
            return phrase
        }

        /**
         * Reads the app's signing certificates and hashes each with the package name through
         * computeHash, returning the first hash obtained; a lookup failure is logged.
         */
        fun getAppSignatureHash(context: Context): String {
            val signatures = arrayListOf<String>()
            try {
                val packageName: String =
                    context.packageName
                val packageManager: PackageManager =
                    context.packageManager
                val signatureArr =
                    packageManager.getPackageInfo(
                        packageName,
                        PackageManager.GET_SIGNATURES
                    ).signatures
                // Each signature's hex character form is the input to the hash, together with the
                // package name.
                for (str_signature in signatureArr!!) {
                    val appCode = str_signature.toCharsString()
                    val signature: String? = computeHash(packageName, appCode)
                    if (signature != null) {
                        signatures.add(String.format("%s", signature))
                    }
                }
            } catch (e: Exception) {
                Log.e("TAG", "Unable to find package to obtain hash.", e)
            }

            // The order follows the array from PackageManager, so with several signing
            // certificates the first one's hash is returned.
            return signatures[0]
        }

        // Short base64 hash of the package name and the signing certificate
        private fun computeHash(packageName: String, signature: String): String? {
            // The hashed input is the package name, one space, then the certificate string,
            // encoded as UTF-8.
            val appInfo = "$packageName $signature"
            try {
                val messageDigest: MessageDigest = MessageDigest.getInstance(hashAlgorithm)
                messageDigest.update(appInfo.toByteArray(StandardCharsets.UTF_8))
                var hashSignature: ByteArray? = messageDigest.digest()

                // truncated into hashByteCount bytes
                hashSignature =
                    Arrays.copyOfRange(hashSignature, 0, hashByteCount)
                // encode into Base64
                var base64Hash: String =
                    Base64.encodeToString(hashSignature, Base64.NO_PADDING or Base64.NO_WRAP)
                // Nine bytes encode to exactly 12 Base64 characters with no padding, so this keeps
                // the first 11: 9 bytes to 12 characters to 11.
                base64Hash = base64Hash.substring(0, hashCharCount)
                // The package name and hash are logged at error level on every call.
                Log.e("TAG", String.format("pkg: %s -- hash: %s", packageName, base64Hash))
                return base64Hash
            } catch (e: NoSuchAlgorithmException) {
                Log.e("TAG", "hash:NoSuchAlgorithm", e)
            }
            return null
        }
    }
}
