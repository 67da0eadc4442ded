/*
 * main runs the StartScreen class through JUnitCore, prints each failure's trace and exits 0 only
 * on success. StartScreen points each AppConfig and EventBuilder URL at a StandInServer rooted at
 * target/standin. It then launches the package's launcher intent and follows each activity that
 * finishes after starting another. Finally it draws the last activity's window to
 * target/screen.png and prints the visible texts.
 */
package com.dalvirex.android.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.AppConfig
import app.core.EventBuilder
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import java.io.File
import kotlin.system.exitProcess

/**
 * The README's start command: runs the app under Robolectric as Android would start it (the
 * launcher activity, through the Application class) with the stand-in server up, writes a
 * screenshot to target/screen.png and prints the texts the screen shows.
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(StartScreen::class.java)
        result.failures.forEach { println(it.trace) }
        // The exit status lets a shell or build step tell whether the start succeeded.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreen {
    @Test
    fun start() {
        val server = StandInServer.start(File("target/standin").apply { mkdirs() })
        AppConfig.serverUrl = server.url("/trace")
        EventBuilder.serverUrl = server.url("/trace/events")
        AppConfig.feedbackUrl = server.url("/feedback")
        AppConfig.apiUrl = server.url("/api")
        AppConfig.apiBaseUrl = server.url("/api")
        AppConfig.scriptUrl = server.url("/scripts/")
        AppConfig.updateConfigUrl = server.url("/update/version-config.json")
        AppConfig.downloadUrl = server.url("/update/app.apk")
        println("stand-in server: ${server.url("/")}")

        val app = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage resolves the launcher activity from the manifest; !! fails at
        // once if there is none.
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity
        // If an activity finishes and starts another, the next intent replaces it and the loop
        // repeats. It stops at the first activity that stays open or starts nothing.
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            // Twenty rounds of idling with 50 ms sleeps, about one second, give posted work and
            // background results time to reach the main thread.
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            val next = shadowOf(activity).nextStartedActivity
            if (!activity.isFinishing || next == null) break
            intent = next
        }
        println("activity: ${activity.javaClass.name}")

        val root = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from getting a zero width or height if the decor
        // view has not been laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${png.absolutePath}")
        println("texts:")
        printTexts(root)
        server.stop()
    }

    private fun printTexts(view: View) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown) return
        // Blank texts are left out, so only words the screen actually shows are printed, in tree
        // order.
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
