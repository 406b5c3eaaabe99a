/*
 * Runs the app once against the backend started in this process and waits a fixed 3 s. It then
 * prints the first screen's fragment class and tag and every text visible on it, and saves a PNG
 * rendering of the window to target/start.png. The backend is stopped in finally, even when a step
 * throws.
 */
package com.galretix.beta

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README, "Start"): the backend stand-in in this process, the app launched from its
 * launcher activity as the manifest declares it, run until its first screen; prints the texts shown and
 * saves the screen as target/start.png. Not named *Test, so the suite leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = AppTestSupport.startBackend()
        try {
            val main = AppTestSupport.startApp()
            // A condition that never holds makes this a fixed wait of the whole limit before the
            // screen is read.
            AppTestSupport.waitUntil(3_000) { false }
            val screen = AppTestSupport.currentFragment(main)
            println("First screen: ${screen?.javaClass?.simpleName} (screen ${screen?.tag})")
            val root = main.window.decorView
            texts(root).forEach { println("  $it") }
            // Native graphics mode is what lets draw put real pixels into the bitmap; a decor view
            // with width or height 0 would make createBitmap throw.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = File("target/start.png")
            FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen saved: ${png.absolutePath} (${bitmap.width}x${bitmap.height})")
        } finally {
            server.stop()
        }
    }

    private fun texts(view: View): List<String> = when {
        // A view counts only when it is shown and has a non-empty visible rectangle; if it fails
        // this, its whole subtree is skipped.
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
