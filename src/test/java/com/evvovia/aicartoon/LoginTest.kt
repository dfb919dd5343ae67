/*
 * Drives the login flow through Robolectric against BackendStandIn. It covers the splash screen's
 * delayed choice between the main screen and the login page, the SMS code login that fills
 * MMKVUtil.User and posts a RefreshEvent, and the order in which the login page refuses bad input.
 * Each test calls BackendStandIn.start() and beforeTest() first, and BackendStandIn.stop() and
 * afterTest() after.
 */
package com.evvovia.aicartoon

import android.os.Looper
import android.view.View
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.ui.act.LoginAct
import com.evvovia.aicartoon.ui.act.SplashAct
import com.evvovia.aicartoon.util.MMKVUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendStandIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val phone = "13800138000"

    @Before fun up() { BackendStandIn.start(); beforeTest() }
    @After fun down() { BackendStandIn.stop(); afterTest() }

    /** The screens the launcher starts after its delay, the one shown last. */
    private fun splashOpens(): List<String> {
        // pause() and resume() happen at the same clock time as setup(), so the two idles below
        // count from the start. Nothing may open by 1000 ms, and the splash must be finishing by
        // 1600 ms, so its delay lies between the two.
        val splash = Robolectric.buildActivity(SplashAct::class.java).setup()
            // the user leaves and comes back within the delay: still one start
            .pause().resume().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertNull(shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(splash.isFinishing)
        // nextStartedActivity removes each intent it returns, so the sequence drains the queue and
        // stops at the first null; a second start would show up as an extra name.
        return generateSequence { shadowOf(splash).nextStartedActivity?.component?.className }.toList()
    }

    @Test
    fun laterStartOpensLoginOverTheMainScreenOrMainAfterTheDelay() {
        MMKVUtil.AppConfig.isFirstInstallApp = false
        MMKVUtil.User.isLogin = false
        // the login page closes on success: the main screen under it is what the user lands on
        assertEquals(setOf(MainActivity::class.java.name, LoginAct::class.java.name), splashOpens().toSet())
        MMKVUtil.User.isLogin = true
        // Logged in, exactly one start is allowed, so a list is compared rather than a set.
        assertEquals(listOf(MainActivity::class.java.name), splashOpens())
        // back pressed during the delay: nothing opens after the splash is gone
        val left = Robolectric.buildActivity(SplashAct::class.java).setup().pause().stop().destroy().get()
        // 1600 ms is past the delay measured in splashOpens(), so a pending start would have fired
        // by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        assertNull(shadowOf(left).nextStartedActivity)
    }

    /**
     * Records the tag of every RefreshEvent posted while registered, so a duplicate post shows up
     * as a repeated entry.
     */
    class Events { val tags = mutableListOf<String>(); @Subscribe fun on(e: RefreshEvent) { tags += e.tag } }

    @Test
    fun smsLoginSendsTheCodeCountsDownAndSavesTheSession() {
        val act = Robolectric.buildActivity(LoginAct::class.java).setup().get()
        val root = act.window.decorView
        // typed with a stray space, as a paste often brings
        typeText(root, "$phone ", 0)
        clickText(root, "获取验证码")
        // Polls until the server has issued a code for the number without the stray space; the
        // code is then read back from the server rather than known in advance.
        waitFor("SMS code") { BackendStandIn.lastCode(phone) != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // One second after sending, the button label counts down; only its leading digit is
        // checked.
        assertTrue(composeTexts(root).toString(), composeTexts(root).any { it.startsWith("重新获取(5") })

        typeText(root, BackendStandIn.lastCode(phone)!!, 1)
        // Registered just before the login tap so the success event is caught, and unregistered
        // right after so it cannot reach later tests.
        val events = Events().also { EventBus.getDefault().register(it) }
        clickText(root, "立即登录")
        // the agreement is not ticked yet: the app asks for it, 确认 ticks it and logs in
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "确认")
        waitFor("login") { act.isFinishing }
        EventBus.getDefault().unregister(events)

        val user = BackendStandIn.user(phone)!!
        assertTrue(MMKVUtil.User.isLogin)
        assertEquals(user.id, MMKVUtil.User.uid)
        assertTrue(MMKVUtil.User.token!!.isNotEmpty())
        assertEquals(listOf("LOGIN_SUCCESS"), events.tags)
        assertTrue(BackendStandIn.requests.contains("POST /api/login"))
    }

    @Test
    fun loginInputIsCheckedInOrderWithTheCodesToasts() {
        val act = Robolectric.buildActivity(LoginAct::class.java).setup().get()
        val root: View = act.window.decorView
        fun tap(): String? { clickText(root, "立即登录"); return toastText() }
        assertEquals("请输入手机号", tap())
        typeText(root, "12345", 0)
        // A five-digit phone with no code gives the code message, so an empty code is checked
        // before the phone's format.
        assertEquals("请输入验证码", tap())
        typeText(root, "123456", 1)
        assertEquals("请输入正确的手机号", tap())
        typeText(root, phone, 0)
        typeText(root, "12345", 1)
        assertEquals("请输入正确的验证码", tap())
        // None of the four refusals reached the server.
        assertFalse(BackendStandIn.requests.any { it.contains("api/login") })
    }
}
