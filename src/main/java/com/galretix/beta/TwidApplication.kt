package com.galretix.beta

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.StrictMode

import androidx.lifecycle.LifecycleObserver
import androidx.multidex.MultiDex

import com.crashlytics.android.Crashlytics
import com.fashalot.BuildConfig
import com.kochava.base.Tracker
import com.galretix.beta.services.SmsReceiver

import io.fabric.sdk.android.Fabric

class TwidApplication : Application(), LifecycleObserver {

    companion object {

        @get:JvmName("instance")
        lateinit var instance: TwidApplication
            private set
        private var smsReceiver: SmsReceiver? = null

        /**
         * Throws if called before the application object exists, because the instance is not set
         * yet.
         */
        fun getInstance(): TwidApplication {
            return this.instance
        }

        fun app(): TwidApplication = instance

        fun getSmsReceiver(): SmsReceiver? {
            return smsReceiver;
        }
    }

    /**
     * Set in the initializer, so getInstance works as soon as the object is built, before onCreate
     * runs.
     */
    init {
        TwidApplication.instance = this
    }


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs right after super.attachBaseContext, before classes from secondary dex files are
        // loaded.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        Fabric.with(this, Crashlytics())

        val trackerConfiguration =
                Tracker.Configuration(getApplicationContext())

                        .setAppGuid("YOUR_KOCHAVA_APP_GUID") // Required
                        .setLogLevel(Tracker.LOG_LEVEL_NONE)

        // Tracker is only configured in release builds. Other builds build the configuration but
        // never apply it.
        if (BuildConfig.BUILD_TYPE == "release") {
            Tracker.configure(trackerConfiguration)
        }
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())

        // Kept in the companion so getSmsReceiver returns the registered receiver. It stays null
        // until onCreate runs.
        smsReceiver = SmsReceiver()
        this.registerReceiver(smsReceiver, IntentFilter("android.provider.Telephony.SMS_RECEIVED"))
    }

    override fun onTerminate() {
        this.unregisterReceiver(smsReceiver)
        super.onTerminate()

    }


}
