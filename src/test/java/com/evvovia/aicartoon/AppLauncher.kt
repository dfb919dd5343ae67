package com.evvovia.aicartoon

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.evvovia.aicartoon.dialog.SplashDialog
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendStandIn
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app as a user would, with the backend stand-in on 127.0.0.1:8866: asks the PackageManager for the
 * MAIN/LAUNCHER activity of the manifest, launches it, prints the view tree with Compose texts and writes
 * target/screen.png. On a first install it prints the consent dialog's texts, taps "同意" and does the same for
 * the screen that opens (target/screen-next.png).
 * Run: mvn -q test -Dtest=AppLauncher        (not matched by surefire's default *Test pattern)
 *  or: java -cp <test class path> com.evvovia.aicartoon.AppLauncher   (main() below runs it through JUnitCore)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    @Test
    fun launch() {
        BackendStandIn.start(); beforeTest()
        val ctx = ApplicationProvider.getApplicationContext<android.app.Application>()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.packageName)
        val info = ctx.packageManager.queryIntentActivities(main, 0).first().activityInfo
        println("application=${ctx.javaClass.name} launcher=${info.name}")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<android.app.Activity>
        val activity = Robolectric.buildActivity(cls, Intent(main).setClassName(ctx, info.name)).setup().get()
        show(activity, "target/screen.png")
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog is SplashDialog && dialog.isShowing) {
            println("dialog texts: ${textViews(dialog.window!!.decorView)}")
            dialog.findViewById<View>(R.id.btn_agree)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(activity).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val nextCls = Class.forName(next.component!!.className) as Class<android.app.Activity>
            println("after 同意: ${nextCls.name}")
            show(Robolectric.buildActivity(nextCls, next).setup().get(), "target/screen-next.png")
        }
        BackendStandIn.stop()
    }

    private fun show(activity: android.app.Activity, file: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        dump(root, 0)
        println("compose texts: ${composeTexts(root)}")
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File(file)
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot ${root.width}x${root.height} -> ${out.absolutePath}")
    }

    private fun dump(v: View, depth: Int) {
        println("  ".repeat(depth) + v.javaClass.simpleName + " " + v.width + "x" + v.height)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }

    companion object {
        @JvmStatic fun main(args: Array<String>) {
            val r = JUnitCore.runClasses(AppLauncher::class.java)
            r.failures.forEach { println(it.trace) }
            System.exit(if (r.wasSuccessful()) 0 else 1)
        }
    }
}
