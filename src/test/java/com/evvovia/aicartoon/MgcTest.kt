/*
 * Checks the sensitive-word flow: each test opens the main screen, taps "敏感词检测" and builds
 * MganWordAct from the started intent. One test types text holding two listed words and follows
 * the result intent to MgcResultAct. There it checks the count line and which substrings are
 * coloured. The other test submits nothing and expects a toast and no new screen.
 */
package com.evvovia.aicartoon

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.evvovia.aicartoon.ui.act.MganWordAct
import com.evvovia.aicartoon.ui.act.MgcResultAct
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import stubs.server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class MgcTest {
    @Before fun up() {
        BackendStandIn.start(); beforeTest()
        // Frames only run as the looper clock moves, one per 16 ms.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    private fun step() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    @After fun down() { BackendStandIn.stop(); afterTest() }

    private fun openInput(): MganWordAct {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        step()
        clickText(main.window.decorView, "敏感词检测")
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MganWordAct::class.java.name, next.component!!.className)
        val act = Robolectric.buildActivity(MganWordAct::class.java, next).setup().get()
        repeat(5) { step() }
        return act
    }

    /**
     * Polls like a started-activity wait but gives up after 50 rounds, about five seconds of
     * looper and real time. Returning null lets a test assert that nothing started.
     */
    private fun waitStarted(act: android.app.Activity): Intent? {
        repeat(50) {
            step()
            shadowOf(act).peekNextStartedActivity()?.let { return shadowOf(act).nextStartedActivity }
            Thread.sleep(100)
        }
        return null
    }

    @Test
    fun textWithTwoListedWordsIsMarkedAndCountedOnTheResultScreen() {
        loginAtServer("13800000014")
        val input = openInput()
        val root = input.window.decorView
        typeText(root, "这是全网最低价，效果最好，欢迎选购")
        clickText(root, "立即检测")
        val result = waitStarted(input)!!
        assertEquals(MgcResultAct::class.java.name, result.component!!.className)
        // The server must have seen the check request before the result screen is opened.
        assertTrue(BackendStandIn.requests.contains("POST /api/mark"))

        val act = Robolectric.buildActivity(MgcResultAct::class.java, result).setup().get()
        // Ten steps with short real sleeps give the result screen time to get its data and
        // compose.
        repeat(10) { step(); Thread.sleep(50) }
        assertTrue(composeTexts(act.window.decorView).toString(), composeTexts(act.window.decorView).contains("该视频存在 2 个敏感词"))
        // The first TextView whose text contains the first word must be a Spanned, or the cast
        // throws.
        val shown = textViews(act.window.decorView).first { it.contains("全网最低") } as Spanned
        assertEquals("这是全网最低价，效果最好，欢迎选购", shown.toString())
        // Maps each ForegroundColorSpan to the text it covers. In this input "全网最低" runs from 2 to
        // 6 and "最好" from 10 to 12.
        val marked = shown.getSpans(0, shown.length, ForegroundColorSpan::class.java).map { shown.subSequence(shown.getSpanStart(it), shown.getSpanEnd(it)).toString() }
        assertEquals(listOf("全网最低", "最好"), marked)
    }

    @Test
    fun emptyTextIsRefused() {
        loginAtServer("13800000014")
        val input = openInput()
        val root = input.window.decorView
        clickText(root, "立即检测")
        // Checked right after the tap, with no steps in between.
        assertEquals("请输入需要检测的内容", toastText())
        // About five seconds pass with no screen started.
        assertNull(waitStarted(input))
    }
}
