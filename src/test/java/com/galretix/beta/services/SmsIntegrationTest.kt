package com.galretix.beta.services

import android.Manifest
import android.content.ContentValues
import android.net.Uri
import com.galretix.beta.AppTestSupport
import com.galretix.beta.BackendTestBase
import com.galretix.beta.cache.AppCache
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.model.autoGeneratePojo.JsonMemberStatic
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** The SMS upload (code 46): what goes up, in which batches, and where the next upload starts. */
@RunWith(RobolectricTestRunner::class)
class SmsIntegrationTest : BackendTestBase() {
    private lateinit var customer: JsonObject
    private val app get() = RuntimeEnvironment.getApplication()
    private val t0 = 1_700_000_000_000L

    @Before
    fun setUp() {
        server.state().staticContent.addProperty("max_sms_sent_per_attempt", 3)
        Robolectric.setupContentProvider(InboxProvider::class.java, "sms")
        AppTestSupport.logIn(server, "9123400001")
        customer = server.state().customerByMobile("9123400001")
        AppCache.getInstance().lastSyncTime = 0L
        AppCache.getInstance().lastUpdateTime = 0L
    }

    private fun receive(vararg minutes: Int) = minutes.forEach {
        val values = ContentValues()
        values.put("address", "VK-BANK$it")
        values.put("body", "Rs $it spent on card XX1234")
        values.put("date", t0 + it * 60_000L)
        app.contentResolver.insert(Uri.parse("content://sms/inbox"), values)
    }

    private fun start(): ServiceController<Sms_Integration> {
        AppCache.getInstance().memberInfo = Gson().fromJson(server.state().staticContent, JsonMemberStatic::class.java)
        return Robolectric.buildService(Sms_Integration::class.java).create().startCommand(0, 1)
    }

    /** Starts the upload as the app does, with the static texts of code 1, and waits for it to stop. */
    private fun upload() {
        val service = start()
        assertTrue(AppTestSupport.waitUntil { shadowOf(service.get()).isStoppedBySelf })
    }

    /** The minutes of each upload the stand-in received, in order. */
    private fun uploads() = customer.list("sms_uploads").map { batch ->
        batch.asJsonArray.map { ((it.asJsonObject.get("sms_timestamp").asLong - t0) / 60_000).toInt() }
    }

    @Test
    fun newMessagesGoUpInBatchesOfTheStaticMaximumAndNeverTwice() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS)
        receive(1, 2, 3, 4, 5, 6, 7)
        upload()
        assertEquals(listOf(listOf(1, 2, 3), listOf(4, 5, 6), listOf(7)), uploads())
        assertEquals(t0 + 7 * 60_000L, PrefManager.getInstance().getSmsUpdateLast())

        receive(8, 9)
        upload()
        assertEquals(listOf(8, 9), uploads().last())
        assertEquals(4, uploads().size)
        assertEquals(t0 + 9 * 60_000L, PrefManager.getInstance().getSmsUpdateLast())
    }

    @Test
    fun messagesBeforeTheStaticStartDateStayOnTheDevice() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS)
        server.state().staticContent.addProperty("last_sms_manager_date", t0 + 4 * 60_000L)
        receive(2, 4, 5, 6)
        upload()
        assertEquals(listOf(listOf(5, 6)), uploads())
    }

    @Test
    fun withoutReadSmsNothingIsRead() {
        receive(1, 2)
        upload()
        assertEquals(emptyList<List<Int>>(), uploads())
        assertEquals(0L, PrefManager.getInstance().getSmsUpdateLast())
    }

    @Test
    fun aRefusedUploadKeepsTheMarkSoTheMessagesGoNextTime() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS)
        receive(1, 2)
        server.state().closeSession(AppCache.getInstance().user!!.token!!)
        val refused = start()
        assertTrue(AppTestSupport.waitUntil { server.lastPath() == "app/smsUpdate" })
        AppTestSupport.waitUntil(300) { false }
        refused.destroy()
        assertEquals(emptyList<List<Int>>(), uploads())
        assertEquals(0L, PrefManager.getInstance().getSmsUpdateLast())

        AppTestSupport.logIn(server, "9123400001")
        customer = server.state().customerByMobile("9123400001")
        upload()
        assertEquals(listOf(listOf(1, 2)), uploads())
    }
}
