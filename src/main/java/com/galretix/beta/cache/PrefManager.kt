/*
 * Stores app settings and the signed-in user in one private SharedPreferences file, with typed
 * getters and setters over fixed keys. getInstance keeps a single PrefManager but reloads the
 * preferences handle and makes a new editor on every call, so every member uses the companion's
 * prefs and editor and needs getInstance to have run first. The user and the static data are saved
 * as Gson JSON strings. The user is also held in AppCache and is read from storage only when that
 * cache is empty.
 */
package com.galretix.beta.cache

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.galretix.beta.TwidApplication
import com.galretix.beta.model.UserResponse
import com.galretix.beta.model.autoGeneratePojo.JsonMemberStatic

class PrefManager {
    private val userKey = "user_token"
    private val onboardingKey = "onboarding_screen"
    private val staticDataKey = "static_data"
    private val firstNameScreenKey = "first_name_screen"
    private val firstNameKey = "first_name_screen1"
    val activityType = "activity_type"
    private val pullToRefreshKey = "pull_to_refresh"
    private val smsUpdate = "sms_update"
    private val smsUpdateLast = "sms_update_last"
    private val lastLocationKey = "last_location"
    private val smsManagerDateKey = "sms_manager_date"

    fun setLastLocation(lastLocation: String?) {
        editor.putString(this.lastLocationKey, lastLocation)
        editor.commit()
    }

    /**
     * getBoolean never returns null, so this and pullToRefresh give the stored value or false.
     */
    val firstNameScreen: Boolean?
        get() = prefs.getBoolean(firstNameScreenKey, false)

    /**
     * Gives 0 when no time is stored. getSmsUpdate below does the same.
     */
    public fun getSmsUpdateLast(): Long {
        return prefs.getLong(this.smsUpdateLast, 0)
    }

    public fun getSmsUpdate(): Long {
        return prefs.getLong(this.smsUpdate, 0)
    }

    fun getLastLocation(): String? {
        return prefs.getString(this.lastLocationKey, null)
    }

    // The stored location, as the callers read and write it.
    var lastLocation: String?
        @JvmName("readLastLocation") get() = getLastLocation()
        @JvmName("writeLastLocation") set(value) = setLastLocation(value)

    val onboardingScreen: Boolean
        get() = prefs.getBoolean(onboardingKey, false)

    val pullToRefresh: Boolean?
        get() = prefs.getBoolean(pullToRefreshKey, false)

    val staticData: JsonMemberStatic?
        get() {
            // With nothing stored, getString gives null and Gson's fromJson returns null for null
            // input.
            val gson = Gson()

            return gson.fromJson(prefs.getString(staticDataKey, null)
                    , JsonMemberStatic::class.java)
        }

    val user: UserResponse?
        @JvmName("readUser") get() {
            // Once AppCache holds a user, storage is no longer read. With nothing stored, each
            // read parses again and caches null.
            if (AppCache.getInstance().user == null) {
                val gson = Gson()
                val user = gson.fromJson(prefs.getString(userKey, null),
                        UserResponse::class.java)
                AppCache.getInstance().user = user

                return user
            } else
                return AppCache.getInstance().user
        }

    // Other names the callers use for the stored user.
    fun getUser() = user
    fun getUserResponse() = user
    @get:JvmName("userResponse") val userResponse: UserResponse? get() = user

    fun getFirstName(): String? {
        // Gives an empty string, not null, when no name is stored.
        return prefs.getString(this.firstNameKey, "")
    }

    public fun setPullToRefresh(pullToRefresh: Boolean?) {
        // A null argument throws here, before anything is written. setFirstNameScreen behaves the
        // same way.
        editor.putBoolean(pullToRefreshKey, pullToRefresh!!)
        editor.commit()
    }

    public fun setOnboardingScreen(onboardingScreen: Boolean) {
        editor.putBoolean(onboardingKey, onboardingScreen)
        // apply writes in the background, while most setters here use commit, which blocks until
        // the write is done.
        editor.apply()
    }

    public fun setStaticData(jsonMemberStatic: JsonMemberStatic?) {
        // Gson turns null into the text "null", and reading that back gives null again.
        editor.putString(staticDataKey, Gson().toJson(jsonMemberStatic))
        editor.apply()
    }

    public fun setUser(user: UserResponse?) {
        // The cache is updated before the write, so the user getter returns the new user at once.
        AppCache.getInstance().user = user
        editor.putString(userKey, Gson().toJson(user))
        editor.commit()


    }

    public fun setFirstName(firstName: String?) {
        editor.putString(this.firstNameKey, firstName)
        editor.commit()
    }

    fun setFirstNameScreen(firstNameScreen: Boolean?) {
        editor.putBoolean(firstNameScreenKey, firstNameScreen!!)
        editor.commit()
    }

    public fun setSmsUpdate(smsUpdate: Long?) {
        // A null time makes !! throw. The catch then sets both this time and smsUpdateLast to 0.
        try {
            editor.putLong(this.smsUpdate, smsUpdate!!)
        } catch (e: Exception) {
            editor.putLong(this.smsUpdate, 0)
            editor.putLong(this.smsUpdateLast, 0)
        }

        editor.commit()
    }

    // The static content's last_sms_manager_date; a null date removes the stored one.
    fun setSmsManagerDate(smsManagerDate: Long?) {
        if (smsManagerDate == null) editor.remove(smsManagerDateKey) else editor.putLong(smsManagerDateKey, smsManagerDate)
        editor.commit()
    }

    public fun setSmsUpdateLast(smsUpdateLast: Long) {
        editor.putLong(this.smsUpdateLast, smsUpdateLast)
        editor.commit()
    }

    public fun removePref(key: String) {
        editor.remove(key)
        editor.commit()
    }


    // Clears everything except the static data, SMS update time and onboarding flag
    public fun clearPrefs() {
        // These three values must be read before clear wipes the file. For example, an SMS update
        // time of 500 is written back as 500.
        val jsonMemberStatic = staticData
        val update = getSmsUpdate()
        val pref: Boolean = onboardingScreen
        editor.clear()
        editor.apply()
        setStaticData(jsonMemberStatic)
        // getSmsUpdate never returns null, so this call keeps the stored value and does not take
        // the reset path.
        setSmsUpdate(update)
        setOnboardingScreen(pref)
    }

    companion object {
        /**
         * 0 is the value of Context.MODE_PRIVATE.
         */
        private val privateMode = 0

        private val prefName = "twidApp"
        private var cached: PrefManager? = null
        @get:JvmName("instance") val instance: PrefManager get() = getInstance()
        // Editor reference for Shared preferences
        lateinit var editor: SharedPreferences.Editor
        // Shared Preferences reference
        lateinit var prefs: SharedPreferences

        fun getInstance(): PrefManager {
            if (cached == null)
                cached = PrefManager()
            // This runs on every call, not only the first, so callers always get a new editor.
            PrefManager.initPrefs(TwidApplication.getInstance())
            return cached as PrefManager
        }

        private fun initPrefs(context: Context) {
            Companion.prefs = context.getSharedPreferences(prefName, privateMode)
            // Each edit() call returns a separate Editor, so puts left uncommitted on an earlier
            // editor stay on that object.
            Companion.editor = Companion.prefs.edit()
        }
    }
}
