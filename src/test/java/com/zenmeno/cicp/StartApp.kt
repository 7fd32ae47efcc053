/*
 * Drives the app's real start-up under Robolectric against a local backend and records the screen
 * it lands on. start() builds the launcher activity from the manifest's launch intent and taps
 * consent if a dialog shows. It then builds each activity the previous one started, in turn, while
 * run() pumps the main looper. texts() and findWebView() walk the final screen's view tree, and
 * save() lays that tree out at a fixed pixel size and renders it to a PNG. The backend is started
 * and BaseApplication.baseurl is set before any activity is built.
 */
package com.zenmeno.cicp

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.fenlaza.base.BaseApplication
import com.fenlaza.webview.webviewprocess.BaseWebView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start command (see README): starts the backend stand-in on loopback, points the app's
 * base-URL setting at it, then runs the app from its manifest's launcher through the consent
 * dialog and splash to the screen it opens, prints that screen and its texts, and saves a PNG of it
 * to target/start-screen.png. Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartApp {

    @Test
    fun start() {
        // The port comes from -Dbackend.port, else 0. The seed path is relative, so it resolves
        // against the working directory the run starts in.
        val backend = Backend(System.getProperty("backend.port", "0").toInt(), File("stubs/backend/seed.json")).start()
        // Prints the stack trace of any exception that no thread catches.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        BaseApplication.baseurl = backend.baseUrl
        val app = RuntimeEnvironment.getApplication()
        // The `!!` fails at once if the manifest declares no launcher activity for the package.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // consent dialog is already shown by the next line.
        var activity: Activity = Robolectric.buildActivity(WelcomeActivity::class.java, launch).setup().get()
        println("screen: ${activity.javaClass.name}")
        // getLatestDialog is null when no dialog was shown, as on a start after consent. A dialog
        // that was dismissed is skipped as well.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("dialog: " + texts(dialog.window!!.decorView))
            dialog.findViewById<View>(R.id.consent).performClick()
            println("consent given")
        }
        // Waits up to 10 s of wall time for the welcome screen to finish itself, advancing the
        // looper as it goes.
        run(10_000) { activity.isFinishing }
        val screens = mutableListOf(activity)
        // nextStartedActivity removes the intent it returns, so each call yields the following
        // start or null, and the loop ends once a screen starts nothing.
        var next = shadowOf(activity).nextStartedActivity
        while (next != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, next).setup().get()
            screens.add(activity)
            println("screen: ${activity.javaClass.name}")
            // The condition is always false, so every screen gets the full 8 s of looper time to
            // start its successor.
            run(8_000) { false }
            next = shadowOf(activity).nextStartedActivity
        }
        // The screen on top once the ones that close by themselves (splash, wake ad) have closed.
        activity = screens.last { !it.isFinishing }
        val root = activity.window.decorView
        println("reached: ${activity.javaClass.name}")
        println("texts: " + texts(root))
        findWebView(root)?.let { println("page: " + shadowOf(it).lastLoadedUrl) }
        val png = File("target/start-screen.png")
        save(root, png)
        println("screenshot: ${png.absolutePath}")
        backend.stop()
    }

    /** Runs the main looper for up to millis, or until done. */
    private fun run(millis: Long, done: () -> Boolean) {
        // The deadline is wall-clock time, while each pass moves the looper's clock 100 ms and
        // sleeps 20 ms so background threads can progress. If done() is already true, no pass
        // runs.
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Walks depth-first in child order. A view that is not VISIBLE hides its whole subtree, and
     * blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun findWebView(view: View): BaseWebView? = when (view) {
        is BaseWebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    private fun save(root: View, file: File) {
        val width = 1080
        val height = 1920
        // 1080×1920 px is the qualifier's 360×640 dp at xxhdpi (×3). EXACTLY forces the full
        // screen size whatever the window's own layout was.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality argument 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
