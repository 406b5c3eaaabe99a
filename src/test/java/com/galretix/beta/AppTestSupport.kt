package com.galretix.beta

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fashalot.R
import com.galretix.beta.backend.BackendStandIn
import com.galretix.beta.cache.AppCache
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.model.UserResponse
import com.google.gson.JsonArray
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.WeakHashMap

/**
 * Shared support for the job tests: the backend stand-in, the app started as the manifest declares it
 * (launcher activity, then the MainActivity it opens), bounded waits on the main looper, a stored user.
 * Tests that use it run with the manifest's application (no @Config(application = ...)).
 */
object AppTestSupport {
    const val MOBILE = "9876543210"

    /** Starts a fresh stand-in and forgets what an earlier test left in the app's process-wide cache. */
    fun startBackend(): BackendStandIn {
        AppCache::class.java.getDeclaredField("cached").apply { isAccessible = true }.set(null, null)
        return BackendStandIn.start()
    }

    /**
     * Runs the main looper, moving its clock on by stepMs each round (the app posts delayed work), until
     * condition holds or timeoutMs of real time passes (Volley answers from its own threads). Returns
     * whether condition held.
     */
    fun waitUntil(timeoutMs: Long = 10_000, stepMs: Long = 50, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > end) return false
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            Thread.sleep(5)
        }
        return true
    }

    /**
     * Adds copies of the first of rows until it holds count, for a list longer than one page: each copy takes the
     * id after the last row's under idKey and is named "prefix <position>" under nameKey.
     */
    fun fillTo(rows: JsonArray, count: Int, idKey: String, nameKey: String, prefix: String) {
        while (rows.size() < count) {
            val row = rows[0].asJsonObject.deepCopy()
            row.addProperty(idKey, rows[rows.size() - 1].asJsonObject.get(idKey).asInt + 1)
            row.addProperty(nameKey, "$prefix ${rows.size() + 1}")
            rows.add(row)
        }
    }

    /** Grants what a person grants on the first start: SMS and location. */
    fun grantStartPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /** Onboarding seen and a user logged in, as the login screen leaves it; the stand-in knows the session. */
    fun logIn(server: BackendStandIn, mobile: String = MOBILE): UserResponse {
        val customer = server.state().customerByMobile(mobile)
        val user = UserResponse()
        user.token = server.state().openSession(customer)
        user.customer_id = customer.get("customer_id").asInt
        PrefManager.getInstance().setOnboardingScreen(true)
        PrefManager.getInstance().setUser(user)
        PrefManager.getInstance().setFirstNameScreen(!customer.has("firstname"))
        return user
    }

    /**
     * Creates, starts and resumes the launcher activity of the manifest, with its launch intent. The
     * manifest's content providers are created first, as the platform does at process start
     * (Robolectric makes them only on first use).
     */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
        providers?.forEach { app.contentResolver.acquireContentProviderClient(it.authority)?.close() }
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Waits for the activity of this app that from starts (passing over other intents, such as
     * permission requests), then creates, starts and resumes it with its intent.
     */
    fun nextActivity(from: Activity, timeoutMs: Long = 15_000): FragmentActivity {
        var intent: Intent? = null
        waitUntil(timeoutMs) {
            while (intent == null) intent = (shadowOf(from).nextStartedActivity ?: break).takeIf { it.component != null }
            intent != null
        }
        assertNotNull("${from.javaClass.simpleName} started no activity", intent)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent!!.component!!.className) as Class<FragmentActivity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers[controller.get()] = controller
        return controller.get()
    }

    private val controllers = WeakHashMap<Activity, ActivityController<out FragmentActivity>>()

    /** Recreates activity as the system does on a rotation: its state is saved and a new instance restores it. */
    fun recreate(activity: FragmentActivity): FragmentActivity {
        val controller = controllers.getValue(activity).recreate()
        controllers[controller.get()] = controller
        return controller.get()
    }

    /** Launches the app and returns the MainActivity the splash opens (permissions granted). */
    fun startApp(): FragmentActivity {
        grantStartPermissions()
        return nextActivity(launch())
    }

    /** Whether a person sees view: shown, with a size, inside its window. */
    fun onScreen(view: View?): Boolean =
        view != null && view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(Rect())

    /** Whether a person can tap view once it is scrolled to: shown, with a size, listening. */
    fun tappable(view: View?): Boolean = view != null && view.isShown && view.width > 0 && view.height > 0 && view.hasOnClickListeners()

    /** The screen shown in MainActivity's fragment container. */
    fun currentFragment(main: FragmentActivity): Fragment? {
        main.supportFragmentManager.executePendingTransactions()
        return main.supportFragmentManager.findFragmentById(R.id.fragment_main)
    }
}

/** Tests against the backend stand-in: a fresh one starts before each test and stops after it. */
abstract class BackendTestBase {
    protected lateinit var server: BackendStandIn

    @Before
    fun startServer() {
        server = AppTestSupport.startBackend()
    }

    @After
    fun stopServer() {
        server.stop()
    }
}
