package com.evvovia.aicartoon

import android.os.Looper
import android.widget.Button
import com.evvovia.aicartoon.dialog.SplashDialog
import com.evvovia.aicartoon.ui.act.SplashAct
import com.evvovia.aicartoon.util.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun firstInstallShowsConsentAndAgreeingOpensTheMainTabs() {
        val splash = Robolectric.buildActivity(SplashAct::class.java).setup().get()
        // Runs every queued main-looper task so the consent dialog is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as SplashDialog
        assertTrue(dialog.isShowing)

        // Taps the dialog's agree button directly, as it is a View-based dialog, not Compose.
        dialog.findViewById<Button>(R.id.btn_agree)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(MMKVUtil.AppConfig.isFirstInstallApp)
        assertTrue(splash.isFinishing)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(composeTexts(main.window.decorView).containsAll(listOf("首页", "作品", "我的")))
    }
}
