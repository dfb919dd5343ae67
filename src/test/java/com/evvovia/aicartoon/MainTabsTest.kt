/*
 * Walks the main screen's tabs end to end with Robolectric and BackendStandIn: the home tiles and
 * banners, the works tab's list, delete, paging and refresh, the user tab and its pages, settings
 * with logout, and the report form. Each test logs a user in at the server, and startMain() goes
 * through the splash screen to MainActivity. Taps go to Compose semantics nodes found by text or
 * by size, and each screen opened is read from Robolectric's queue of started intents. Because the
 * Choreographer is paused, each interaction is followed by frames() so the clock moves and Compose
 * lays out again.
 */
package com.evvovia.aicartoon

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.evvovia.aicartoon.ui.act.AboutAct
import com.evvovia.aicartoon.ui.act.AiCartoonCreateAct
import com.evvovia.aicartoon.ui.act.ExtractVideoWordAct
import com.evvovia.aicartoon.ui.act.LoginAct
import com.evvovia.aicartoon.ui.act.MD5ChangeAct
import com.evvovia.aicartoon.ui.act.ReportAct
import com.evvovia.aicartoon.ui.act.RmVideoTagCtlAct
import com.evvovia.aicartoon.ui.act.ServiceAct
import com.evvovia.aicartoon.ui.act.SettingAct
import com.evvovia.aicartoon.ui.act.SplashAct
import com.evvovia.aicartoon.ui.act.Text2AudioAct
import com.evvovia.aicartoon.ui.act.WebUrlAct
import com.evvovia.aicartoon.util.MMKVUtil
import com.google.gson.JsonParser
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendStandIn
import stubs.server.Script
import java.time.Duration

/**
 * The screen qualifiers fix the pixel sizes that the size-based node searches rely on: at xhdpi
 * one dp is two pixels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
class MainTabsTest {
    private val phone = "13900139000"

    @Before fun up() {
        BackendStandIn.start(); beforeTest()
        MMKVUtil.AppConfig.isFirstInstallApp = false
        // Every test begins logged out on the phone with no cached login response, whatever an
        // earlier test left.
        MMKVUtil.User.isLogin = false
        App.loginResponse = null
        // the refresh spinner of the works tab runs for ever: frames come only as the clock moves
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }
    @After fun down() { BackendStandIn.stop(); afterTest() }

    /**
     * At the 16 ms frame delay set in up(), 100 ms of clock yields about six frames.
     */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Frames before the lookup let pending recomposition settle so the text can be found; frames
     * after let the click's effects appear.
     */
    private fun click(root: View, text: String) { frames(); clickText(root, text); frames() }
    private fun type(root: View, value: String, index: Int) { typeText(root, value, index); frames() }

    /** Starts the app from its launcher screen and returns the main screen it opens after the delay. */
    private fun startMain(): MainActivity {
        val splash = Robolectric.buildActivity(SplashAct::class.java).setup().get()
        // the splash screen fetches the user's info while it waits
        if (MMKVUtil.User.isLogin) waitFor("user info") { App.loginResponse != null }
        // 1600 ms covers the splash delay, which lies between 1000 and 1600 ms in LoginTest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        // logged out, the login page opens over it
        val next = generateSequence { shadowOf(splash).nextStartedActivity }.first { it.component!!.className != LoginAct::class.java.name }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { frames() }
    }

    /**
     * nextStartedActivity pops the queue, so each call returns an intent only once; calling it
     * twice for one tap skips a start.
     */
    private fun opened(act: Activity): Intent = shadowOf(act).nextStartedActivity

    /**
     * Keeps nodes whose left edge lies from 0 up to the window width, dropping those laid out
     * beside the visible area.
     */
    private fun nodesOnScreen(root: View): List<SemanticsNode> =
        composeNodes(root).filter { it.boundsInRoot.left >= 0 && it.boundsInRoot.left < root.width }

    /**
     * True when the node or any descendant carries Text, so a clickable whose label sits in a
     * child still counts as having text.
     */
    private fun hasText(n: SemanticsNode): Boolean =
        n.config.getOrNull(SemanticsProperties.Text) != null || n.children.any(::hasText)

    private fun tap(n: SemanticsNode) {
        // Calls the node's click action directly instead of sending touches; config[] throws if
        // the node has no OnClick.
        n.config[SemanticsActions.OnClick].action!!.invoke()
        frames()
    }

    private fun <T : Activity> start(cls: Class<T>, intent: Intent): T {
        // Checks that the intent names the expected class before that activity is built from it.
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get().also { frames() }
    }

    @Test
    fun homeToolTilesAndBannersOpenTheirScreens() {
        loginAtServer(phone)
        val main = startMain()
        val root = main.window.decorView
        val tiles = mapOf(
            "配音" to Text2AudioAct::class.java, "MD5修改" to MD5ChangeAct::class.java,
            "提取音频" to ExtractVideoWordAct::class.java, "视频提取" to RmVideoTagCtlAct::class.java,
        )
        for ((label, cls) in tiles) {
            click(root, label)
            assertEquals(label, cls.name, opened(main).component!!.className)
        }
        click(root, "视频文案")
        // The extra defaults to 0 here, so a missing extra fails as well as a wrong value.
        assertEquals(2, opened(main).getIntExtra("VIDEO_2_AT_TYPE", 0))

        // the two banners are the image-only clickables of the first tab
        val images = nodesOnScreen(root).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && !hasText(it) }
        // 150 to 175 px is 75 to 87.5 dp at xhdpi. Sorting by left makes index 0 the leftmost
        // banner, which must open with OPEN_FROM 1, and the next with 2.
        val banners = images.filter { it.boundsInRoot.height in 150f..175f }.sortedBy { it.boundsInRoot.left }
        // The message lists the bounds of every image clickable, showing which heights were found
        // when the count is not 2.
        assertEquals(images.map { it.boundsInRoot }.toString(), 2, banners.size)
        banners.forEachIndexed { i, banner ->
            tap(banner)
            val intent = opened(main)
            assertEquals(AiCartoonCreateAct::class.java.name, intent.component!!.className)
            assertEquals(i + 1, intent.getIntExtra("OPEN_FROM", 0))
        }
    }

    /** Stores the logged-in user's works at the server stand-in, in this order (the list shows the newest first). */
    private fun addWorks(names: List<String>) = synchronized(BackendStandIn.store) {
        // The store is shared with the server's request threads, hence the lock. Each script takes
        // the next id and MMKVUtil.User.uid, so a login must have set uid or the !! throws.
        for (name in names) BackendStandIn.store.scripts += Script(
            BackendStandIn.store.nextId++, MMKVUtil.User.uid!!, "q$name", "2026-01-01 10:00:00"
        ).apply {
            question = JsonParser.parseString("[{\"episode\":1},{\"episode\":2}]")
            // The names that tests look for on screen are written as afterJson's scriptName, and
            // question holds two episode entries.
            afterJson = JsonParser.parseString("{\"scriptName\":\"$name\"}")
        }
    }

    /** A refresh layout edge (pulled or refreshing) shows a progress indicator. */
    private fun spinning(root: View) = composeNodes(root).any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null }

    @Test
    fun worksTabListsTheUsersScriptsAndDeletesOne() {
        loginAtServer(phone)
        addWorks(listOf("海边的猫", "雨夜列车"))
        val main = startMain()
        val root = main.window.decorView
        click(root, "作品")
        waitFor("works list") { composeTexts(root).containsAll(listOf("海边的猫", "雨夜列车")) }
        assertTrue(BackendStandIn.requests.any { it.endsWith("api/script/lists") })

        // the trash icon (40dp) of the first row (newest first), then 确认 in the confirmation
        val trash = composeNodes(root).first {
            it.config.getOrNull(SemanticsActions.OnClick) != null && !hasText(it) && it.boundsInRoot.width in 70f..90f }
        tap(trash)
        // Falls back to the activity root when no platform dialog is showing.
        click(ShadowDialog.getLatestDialog()?.window?.decorView ?: root, "确认")
        waitFor("delete") { BackendStandIn.requests.any { it.endsWith("api/script/delete") } }
        waitFor("list without the deleted row") { "雨夜列车" !in composeTexts(root) }
        // The server's store, and not only the screen, must have lost exactly that script.
        assertEquals(listOf("海边的猫"), synchronized(BackendStandIn.store) {
            BackendStandIn.store.scripts.map { it.afterJson!!.asJsonObject.get("scriptName").asString }
        })
    }

    @Test
    fun worksTabPullsRefreshAndLoadMorePageByPage() {
        loginAtServer(phone)
        addWorks((1..7).map { "作品$it" })
        val main = startMain()
        val root = main.window.decorView
        click(root, "作品")
        // five a page: the newest five, and the refresh spinner goes
        waitFor("first page") { composeTexts(root).containsAll(listOf("作品7", "作品3")) && !spinning(root) }
        assertFalse("作品2" in composeTexts(root))
        // Dragging up 600 px from the middle reaches the end of the list and loads the next page,
        // which holds the remaining 作品2 and 作品1.
        drag(root, root.width / 2f, root.height / 2f, 0f, -600f)
        waitFor("next page") { composeTexts(root).containsAll(listOf("作品2", "作品1")) && !spinning(root) }
        // Dragging down pulls to refresh, which reloads only the first page, so 作品1 drops out
        // again.
        drag(root, root.width / 2f, root.height / 2f, 0f, 600f)
        waitFor("refreshed first page") { "作品1" !in composeTexts(root) && "作品7" in composeTexts(root) && !spinning(root) }
    }

    @Test
    fun loginInsideTheAppShowsTheUserAndTheirWorksAtOnce() {
        loginAtServer(phone)
        addWorks(listOf("海边的猫"))
        // logged out on this phone: the login comes from inside the app
        MMKVUtil.User.isLogin = false
        MMKVUtil.User.token = null
        App.loginResponse = null
        val main = startMain()
        val root = main.window.decorView
        click(root, "我的")
        // Logs in again while the main screen is open; the header and the works list must then
        // update without MainActivity being rebuilt.
        loginAtServer(phone)
        val user = BackendStandIn.user(phone)!!
        waitFor("user header") { composeTexts(root).contains(user.nick) }
        click(root, "作品")
        waitFor("works list") { "海边的猫" in composeTexts(root) }
    }

    @Test
    fun myTabShowsTheUserAndOpensItsPages() {
        loginAtServer(phone)
        val main = startMain()
        val root = main.window.decorView
        click(root, "我的")
        val user = BackendStandIn.user(phone)!!
        waitFor("user header") { composeTexts(root).contains(user.nick) }
        // The user's id sits inside a longer text, so contains is used rather than equality.
        assertTrue(composeTexts(root).toString(), composeTexts(root).any { it.contains(user.id) })

        val pages = mapOf("设置" to SettingAct::class.java, "举报" to ReportAct::class.java, "联系客服" to ServiceAct::class.java)
        for ((row, cls) in pages) {
            click(root, row)
            assertEquals(row, cls.name, opened(main).component!!.className)
        }
        click(root, "用户协议")
        // The agreement row opens WebUrlAct, whose own page must show the title.
        val web = start(WebUrlAct::class.java, opened(main))
        assertTrue(composeTexts(web.window.decorView).contains("用户协议"))
    }

    @Test
    fun settingsRowsWorkAndLogoutEndsTheSession() {
        loginAtServer(phone)
        // A disk cache entry written beforehand, so clearing the cache can be checked by the entry
        // disappearing.
        CacheDiskStaticUtils.put("cached", "data")
        val main = startMain()
        val root = main.window.decorView
        click(root, "我的")
        click(root, "设置")
        val settings = start(SettingAct::class.java, opened(main))
        val page = settings.window.decorView
        click(page, "关于我们")
        val about = start(AboutAct::class.java, opened(settings))
        assertTrue("版本号：1.0.0" in composeTexts(about.window.decorView))
        click(page, "检查更新")
        assertEquals("已经是最新版本", toastText())
        click(page, "清理缓存")
        assertNull(CacheDiskStaticUtils.getString("cached"))
        // After clearing, the cache size label reads 0K.
        assertTrue(composeTexts(page).toString(), "0K" in composeTexts(page))
        click(page, "注销")
        click(ShadowDialog.getLatestDialog().window!!.decorView, "确认")
        // Waits for the local flag, then checks that the server saw the logout call and that the
        // token and the VIP flag were cleared.
        waitFor("logout") { !MMKVUtil.User.isLogin }
        assertTrue(BackendStandIn.requests.contains("GET /api/loginout"))
        assertTrue(MMKVUtil.User.token.isNullOrEmpty())
        assertFalse(MMKVUtil.User.isVip)
    }

    @Test
    fun reportIsSubmittedToTheServer() {
        loginAtServer(phone)
        val main = startMain()
        val root = main.window.decorView
        click(root, "我的")
        click(root, "举报")
        val report = start(ReportAct::class.java, opened(main))
        val page = report.window.decorView
        // Field 0 takes the complaint text and field 1 the contact.
        type(page, "视频内容涉及侵权，请尽快处理谢谢", 0)
        type(page, "qq 10001", 1)
        click(page, "提交")
        waitFor("complaint") { synchronized(BackendStandIn.store) { BackendStandIn.store.complaints.isNotEmpty() } }
        // single() fails if the submit stored more than one complaint.
        val c = synchronized(BackendStandIn.store) { BackendStandIn.store.complaints.single() }
        assertEquals("视频内容涉及侵权，请尽快处理谢谢", c.content)
        assertEquals("qq 10001", c.contact)
    }
}
