/*
 * Base for presenter tests: a presenter's view interface is replaced by a dynamic proxy that
 * appends each call's method name and arguments to calls. await polls that list, running the main
 * looper each round, until a matching call shows up. The activity is built only when a test first
 * uses it, and the cached user is cleared after every test.
 */
package com.galretix.beta

import android.app.Activity
import android.os.Looper
import com.galretix.beta.cache.AppCache
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** For presenter tests: the stand-in runs (BackendTestBase), and the presenter's view records each call it gets (name and arguments). */
abstract class PresenterTestBase : BackendTestBase() {
    /**
     * Every proxied call in arrival order; await searches from the start, so the earliest matching
     * call wins.
     */
    protected val calls = ArrayList<Pair<String, List<Any?>>>()
    protected val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @After
    fun forgetUser() {
        AppCache.getInstance().user = null
    }

    /**
     * The handler returns null for every method; a call without arguments gives a null args array,
     * which is recorded as an empty list.
     */
    protected fun <T> recordingView(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
        calls.add(m.name to (args?.toList() ?: emptyList())); null
    })

    /** The arguments of the first call named [name] that [match] accepts, waiting up to 10 s for it. */
    protected fun await(name: String, match: (List<Any?>) -> Boolean = { true }): List<Any?> {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Idling the main looper each round runs work posted to it, so views called back
            // through the main thread can land in calls before the next check.
            shadowOf(Looper.getMainLooper()).idle()
            val hit = calls.firstOrNull { it.first == name && match(it.second) }
            if (hit != null) return hit.second
            Thread.sleep(5)
        }
        throw AssertionError("no $name; calls: ${calls.map { it.first }}")
    }
}
