package com.evvovia.aicartoon

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app as a user would: asks the PackageManager for the MAIN/LAUNCHER activity of the manifest,
 * launches it, prints the view tree with Compose texts and writes target/screen.png.
 * Run: mvn -q test -Dtest=AppLauncher        (not matched by surefire's default *Test pattern)
 *  or: java -cp <test class path> com.evvovia.aicartoon.AppLauncher   (main() below runs it through JUnitCore)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    @Test
    fun launch() {
        val ctx = ApplicationProvider.getApplicationContext<android.app.Application>()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.packageName)
        val info = ctx.packageManager.queryIntentActivities(main, 0).first().activityInfo
        println("application=${ctx.javaClass.name} launcher=${info.name}")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<android.app.Activity>
        val activity = Robolectric.buildActivity(cls, Intent(main).setClassName(ctx, info.name)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        dump(root, 0)
        println("compose texts: ${composeTexts(root)}")
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File("target/screen.png")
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
