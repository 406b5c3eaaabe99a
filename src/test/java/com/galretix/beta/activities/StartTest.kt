/*
 * Follows the splash through its paths: the screen MainActivity lands on for each stored state,
 * the progress and permission dialog, a second SMS request after a denial, the blocking update
 * sheet, and the no-internet dialog. Each case changes one input, such as preferences, login,
 * permission grants, the backend's static content or the backend itself. It then launches and
 * checks dialogs through ShadowDialog and started activities through the activity's shadow.
 */
package com.galretix.beta.activities

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.fashalot.R
import com.galretix.beta.AppTestSupport
import com.galretix.beta.BackendTestBase
import com.galretix.beta.TwidApplication
import com.galretix.beta.cache.PrefManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start: splash, static content (code 1), start-up checks, MainActivity on the screen the stored state asks for. */
@RunWith(RobolectricTestRunner::class)
class StartTest : BackendTestBase() {

    private fun screenOf(main: androidx.fragment.app.FragmentActivity): String? =
        AppTestSupport.currentFragment(main)?.tag

    @Test
    fun theSplashOpensOnboardingThenLoginThenHomeAsTheStoredStateSays() {
        assertTrue(RuntimeEnvironment.getApplication() is TwidApplication)
        // With nothing stored, the app opens screen "50", and by then the start has stored the
        // static content in PrefManager.
        assertEquals("50", screenOf(AppTestSupport.startApp()))
        assertNotNull(PrefManager.getInstance().staticData)

        PrefManager.getInstance().setOnboardingScreen(true)
        // Each startApp launches afresh, so setting the stored onboarding flag alone moves the
        // first screen from "50" to "1". Logging in then moves it to "3", the tag the home item
        // opens.
        assertEquals("1", screenOf(AppTestSupport.startApp()))

        AppTestSupport.logIn(server)
        assertEquals("3", screenOf(AppTestSupport.startApp()))
    }

    @Test
    fun theSplashShowsItsProgressThenThePermissionDialogWithItsDetailsAndButtonsOnScreen() {
        val splash = AppTestSupport.launch()
        // Waiting for a showing dialog also waits out the splash progress, which is why the
        // percentage must already read 100%.
        assertTrue(AppTestSupport.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val percentage = splash.findViewById<TextView>(R.id.percentage)
        assertTrue(AppTestSupport.onScreen(percentage) && AppTestSupport.onScreen(splash.findViewById(R.id.slider4)))
        assertEquals("100%", percentage.text.toString())

        val dialog = ShadowDialog.getLatestDialog()
        val details = dialog.findViewById<TextView>(R.id.description1)
        // The details text starts hidden while the more-info link shows; the 200 ms pause lets the
        // tap's change settle before it is checked.
        assertFalse(details.isShown)
        assertTrue(AppTestSupport.onScreen(dialog.findViewById(R.id.more_info)))
        dialog.findViewById<View>(R.id.more_info).performClick()
        AppTestSupport.waitUntil(200) { false }
        assertTrue(AppTestSupport.onScreen(details) && details.text.isNotEmpty())
        val button = dialog.findViewById<View>(R.id.button)
        assertTrue(AppTestSupport.onScreen(button))
        button.performClick()
        // The dialog's button leads to a runtime request whose first permission is READ_SMS.
        assertEquals(Manifest.permission.READ_SMS, shadowOf(splash).lastRequestedPermission.requestedPermissions[0])
    }

    @Test
    fun afterSmsIsDeniedTheDeniedDialogsOkAsksForItAgain() {
        AppTestSupport.logIn(server)
        val main = AppTestSupport.startApp()
        shadowOf(main.application).denyPermissions(Manifest.permission.READ_SMS)
        // Once denied, the system reports that a rationale should be shown.
        shadowOf(main.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_SMS, true)
        // A denied result is handed straight to the activity, so the app shows its denied dialog
        // without any real request being made.
        main.onRequestPermissionsResult(123, arrayOf(Manifest.permission.READ_SMS), intArrayOf(PackageManager.PERMISSION_DENIED))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button).performClick()
        // The activity shadow records the last permission request, so READ_SMS here means the
        // dialog's button asked again.
        assertEquals(Manifest.permission.READ_SMS, shadowOf(main).lastRequestedPermission?.requestedPermissions?.get(0))
    }

    @Test
    fun aVersionMissingFromTheNoForceListIsBlockedByTheUpdateSheet() {
        val latest = server.state().staticContent.getAsJsonObject("latest_app_version")
        // Replacing the no-force list with one unrelated version leaves the running version out of
        // it.
        latest.add("android_no_force", JsonArray().apply { add("0.0.1") })
        // Permissions are granted first, so the start does not stop at the permission dialog
        // before the version check.
        AppTestSupport.grantStartPermissions()
        val splash = AppTestSupport.launch()

        assertTrue(AppTestSupport.waitUntil { ShadowDialog.getLatestDialog() is BottomSheetDialog })
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        assertEquals("Update required", sheet.findViewById<TextView>(R.id.dialog_title)!!.text.toString())
        // Two seconds with no activity started shows that the sheet blocks the way on, rather than
        // just appearing.
        AppTestSupport.waitUntil(2_000) { false }
        assertNull(shadowOf(splash).peekNextStartedActivity())
    }

    @Test
    fun withTheBackendDownTheNoInternetDialogShows() {
        // The backend is stopped before launch, so the splash's requests cannot connect.
        server.stop()
        AppTestSupport.grantStartPermissions()
        val splash = AppTestSupport.launch()

        assertTrue(AppTestSupport.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertEquals("No Internet!", dialog.findViewById<TextView>(R.id.text_title)!!.text.toString())
        // With no next activity started, the app stays on the splash behind the dialog.
        assertNull(shadowOf(splash).peekNextStartedActivity())
    }
}
