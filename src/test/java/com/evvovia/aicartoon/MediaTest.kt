/*
 * Exercises the cartoon media pipeline under Robolectric against BackendStandIn. It covers role
 * and scene images being generated and saved into a script folder, server clips being merged into
 * one tagged episode video, and a finished episode being saved to the DCIM gallery. Scripts are
 * created directly through apiService, and their first episode is handed to the screens as the
 * same intent extras the app uses. Screens go through open so tearDown can destroy them in reverse
 * order, while waits use waitFor or frames. The video checks run ffmpeg and ffprobe as external
 * processes.
 */
package com.evvovia.aicartoon

import android.content.Intent
import android.os.Looper
import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.entry.CartoonScriptBackEntry
import com.evvovia.aicartoon.entry.ChatRequestBean
import com.evvovia.aicartoon.entry.CreateEpisode
import com.evvovia.aicartoon.entry.DownloadImgTask
import com.evvovia.aicartoon.net.apiService
import com.evvovia.aicartoon.ui.act.CoreEpisodeAct
import com.evvovia.aicartoon.ui.act.CoreRoleAct
import com.evvovia.aicartoon.ui.act.VideoFullAct
import com.evvovia.aicartoon.util.GeneralUtil
import com.evvovia.aicartoon.util.MMKVUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.BackendStandIn
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MediaTest {
    /**
     * One login number shared by every test; each test passes its own points or VIP state.
     */
    private val phone = "13800138009"

    @Before
    fun setUp() {
        BackendStandIn.start(); beforeTest()
        // Storage as on a device: the app's script folder and DCIM live on mounted external storage.
        ShadowChoreographer.setPaused(true)
        // Frames only run when the looper clock moves, at one per 16 ms.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    /**
     * Controllers in start order; tearDown walks them backwards so later screens close before the
     * ones beneath them.
     */
    private val opened = ArrayList<org.robolectric.android.controller.ActivityController<*>>()

    /** Starts an activity and remembers it, so that it is closed (and leaves EventBus) after the test. */
    private fun <T : android.app.Activity> open(cls: Class<T>, intent: Intent? = null): T {
        val c = if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)
        opened.add(c)
        return c.setup().get()
    }

    @After
    fun tearDown() {
        // Each teardown runs inside runCatching, so a screen that fails to stop neither keeps the
        // others open nor skips stopping the server.
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        BackendStandIn.stop(); afterTest()
    }

    /** The main screen as the app opens it; it fetches the app config (points plans) on start. */
    private fun startMain(): MainActivity {
        val main = open(MainActivity::class.java)
        // Blocks in waitFor until the config JSON has been stored, so later steps can read it.
        waitFor("app config") { !MMKVUtil.AppConfig.allConfigJson.isNullOrEmpty() }
        return main
    }

    /** A script as the app asks for it (api/script/create); its uuid is the question id. */
    private fun createScript(uuid: String, story: String = "小猫在雨夜寻找回家的路，遇到一只老狗帮忙。"): Pair<Int, CartoonScriptBackEntry> = runBlocking {
        // Blocks on the chat call, and data must be present or !! throws. Only the first response2
        // entry is used, paired with the script id that the video test sends back later.
        val back = apiService.doubaoChat(ChatRequestBean(uuid, story, "新海诚日系卡通风格", "9:16", "720p")).data!!
        Pair(back.id, back.response2!![0])
    }

    /** State written outside a composition reaches the screens (the snapshot apply notices), then frames run. */
    private fun frames(ms: Long = 300) {
        androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    @Test
    fun roleImageIsGeneratedDownloadedIntoTheScriptFolderAndShown() {
        loginAtServer(phone, points = 10)
        startMain()
        val (_, episode) = createScript("role0001", threeOfEach)
        // The extras ScriptRoleNavigator puts in for CoreRoleAct.
        val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), CoreRoleAct::class.java)
            .putExtra("REAL_SCRIPT_CONTENT_JSON", GsonUtils.toJson(episode.role))
            .putExtra("STYLE_OF_ROLE", "新海诚日系卡通风格").putExtra("OPEN_FROM", 0)
            .putExtra("TITLE_TEXT", "第1集").putExtra("UUID", "role0001")
        val act = open(CoreRoleAct::class.java, intent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val root = act.window.decorView
        // After "立即生成", a window holding "立即充值" is expected and tapped before the image is waited
        // for.
        clickText(root, "立即生成")
        clickInWindows("立即充值")
        // The file name joins the uuid and the role index, so the first role is role0001-role0.png
        // inside the script folder for that uuid.
        val file = File(GeneralUtil.getHoleScriptDirPath("role0001"), "role0001-role0.png")
        // Done once the first role item's preview path equals that file.
        waitFor("role image") { act.vm.roleItems[0].preRoleUrl == file.path }
        assertTrue(file.length() > 0)
        assertEquals(file.path, MMKVUtil.CacheOfCartoonScript.getRolImagePath("role0001")!![0])
        assertTrue(BackendStandIn.requests.contains("POST /api/doubao/create/image"))
        frames()
        assertTrue(composeTexts(root).toString(), composeTexts(root).contains("重新生成"))
        // Two roles' images come back together: each download keeps its own role.
        val done = act.vm.bindingMessage.get() as DownloadImgTask
        // Reuses the finished task with pgIndx 1, then 2, set back to back. The second set must
        // not lose the first, so roles 1 and 2 each end up with their own file.
        act.vm.bindingMessage.set(done.copy(pgIndx = 1)); act.vm.bindingMessage.set(done.copy(pgIndx = 2))
        waitFor("both roles") { (1..2).all { act.vm.roleItems[it].preRoleUrl.orEmpty().isNotEmpty() } }
        // The first three items must hold the role0, role1 and role2 paths in that order.
        assertEquals((0..2).map { File(file.parent, "role0001-role$it.png").path }, act.vm.roleItems.take(3).map { it.preRoleUrl })
    }

    /** Named characters in three sentences: three roles or more, and three scenes in the one episode. */
    private val threeOfEach = "名叫小白的猫在雨夜迷路。名叫阿黄的狗带它回家。名叫小花的鸟在前面引路。"

    /**
     * Runs frames first so any new window is composed. It then clicks in the last window root
     * whose Compose texts hold the string, and on failure the error lists every window's texts.
     */
    private fun clickInWindows(text: String) {
        frames()
        val root = windowRoots().lastOrNull { composeTexts(it).contains(text) }
            ?: error("no \"$text\" in windows: " + windowRoots().map { composeTexts(it) })
        clickText(root, text)
    }

    @Test
    fun sceneImageIsGeneratedDownloadedIntoTheScriptFolderAndShown() {
        loginAtServer(phone, points = 10)
        val (_, episode) = createScript("scene001", threeOfEach)
        // The extras ScriptRoleNavigator puts in for CoreEpisodeAct.
        val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), CoreEpisodeAct::class.java)
            .putExtra("REAL_SCRIPT_CONTENT_JSON", GsonUtils.toJson(episode.timeScript))
            .putExtra("TITLE_TEXT", "第1集").putExtra("REAL_ROLE_CONTENT_JSON", GsonUtils.toJson(episode.role))
            .putExtra("VIDEO_BILI", "9:16").putExtra("VIDEO_STYLE", "新海诚日系卡通风格")
            .putExtra("UUID", "scene001").putExtra("EPISODE", 1)
        val act = open(CoreEpisodeAct::class.java, intent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val root = act.window.decorView
        clickText(root, "立即生成")
        // Scene files add the episode number and scene index, so episode 1's first scene is
        // scene001-epi1-script0.png.
        val file = File(GeneralUtil.getHoleScriptDirPath("scene001"), "scene001-epi1-script0.png")
        waitFor("scene image") { act.vm.episodeItems[0].keyImagePre == file.path }
        assertTrue(file.length() > 0)
        assertTrue(BackendStandIn.requests.contains("POST /api/doubao/image"))
        frames()
        assertTrue(composeTexts(root).toString(), composeTexts(root).contains("重新生成"))
        // Cached under the script's uuid, where the screen reads it when opened again.
        assertEquals(file.path, MMKVUtil.CacheOfCartoonScript.getScriptImagePath("scene001")!![0])
        // A second screen built from the same intent must start with the cached path already in
        // its first item.
        val again = open(CoreEpisodeAct::class.java, intent)
        assertEquals(file.path, again.vm.episodeItems[0].keyImagePre)
        // Two scenes' images come back together: each download keeps its own scene.
        val done = act.vm.bindingValue.get() as DownloadImgTask
        // Same check as for roles, but through bindingValue and scene indexes 1 and 2.
        act.vm.bindingValue.set(done.copy(pgIndx = 1)); act.vm.bindingValue.set(done.copy(pgIndx = 2))
        waitFor("both scenes") { (1..2).all { act.vm.episodeItems[it].keyImagePre.orEmpty().isNotEmpty() } }
        // Unlike the role check, this maps every item, so the episode must hold exactly three
        // scenes.
        assertEquals((0..2).map { File(file.parent, "scene001-epi1-script$it.png").path }, act.vm.episodeItems.map { it.keyImagePre })
    }

    private fun seconds(file: File): Double {
        val p = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.path)
            .redirectErrorStream(true).start()
        return p.inputStream.bufferedReader().readText().trim().toDouble().also { p.waitFor() }
    }

    @Test
    fun episodeVideoPartsAreDownloadedAndMergedIntoOneTaggedVideo() {
        loginAtServer(phone, points = 30)
        val main = startMain()
        val (id, episode) = createScript("video001")
        // The expected length is the sum of the scene durations; for example, scenes of 5, 4 and 6
        // seconds give 15.
        val total = episode.timeScript.sumOf { it.timeSeconds }
        // The request the episode card's "生成视频" sends (api/script/video/create).
        runBlocking { apiService.createEpisodeCartoon(CreateEpisode(id.toString(), episode.episode, total, "新海诚日系卡通风格", "9:16", "720p")) }
        // Waits up to the longer limit until the stored script for this id has clips and all of
        // them have status 1. The store is locked because server threads change it.
        waitFor("server clips", 60) { synchronized(BackendStandIn.store) { BackendStandIn.store.scripts.first { it.id == id }.videoLists.let { it.isNotEmpty() && it.all { v -> v.status == 1 } } } }
        // The works list is refreshed as the app does after a script change.
        BaseActivityEvents.post("REFRESH_FILE_SCRIPT")
        // The merged file lives in episodeVideo<n>/ under the script folder, n being the episode
        // number.
        val merged = File(GeneralUtil.getHoleScriptDirPath("video001") + "episodeVideo${episode.episode}/", "cartoonEpisode.mp4")
        // Done once the merged file has bytes and the temporary file beside it is gone, so a
        // half-written merge is never measured.
        waitFor("merged episode", 60) { merged.length() > 0 && !File(merged.parent, "cartoonEpisodeTemp.mp4").exists() }
        // No works may remain pending once the merge is done.
        assertTrue(main.vm.anmiWorkResultPage.pendingItems.isEmpty())
        // The merged length must be within one second of the summed scene time.
        assertEquals(total.toDouble(), seconds(merged), 1.0)
        // The raw ffprobe tag output doubles as the failure message if "AIGC" is missing.
        val tags = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format_tags", merged.path).start()
            .inputStream.bufferedReader().readText()
        assertTrue(tags, tags.contains("AIGC"))
    }

    @Test
    fun videoFullActPlaysTheEpisodeAndSavesItToTheGallery() {
        loginAtServer(phone)
        // VIP is set on the server's user record; the app only learns it through the refresh
        // posted next.
        BackendStandIn.user(phone)!!.vip = true
        startMain()
        // The app's user-info refresh stores the VIP state.
        BaseActivityEvents.post("UPDATE_US_INFO")
        waitFor("vip") { MMKVUtil.User.isVip }
        val dir = File(GeneralUtil.getHoleScriptDirPath("play0001")).apply { mkdirs() }
        val video = File(dir, "cartoonEpisode.mp4")
        // Builds a one-second 160x120 test-pattern clip at 10 fps in the script folder; -y
        // overwrites an earlier file.
        ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=1",
            "-pix_fmt", "yuv420p", video.path).inheritIO().start().waitFor()
        // As the episode card's "查看视频" opens it.
        val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), VideoFullAct::class.java)
            .putExtra("VIDEO_PLAY_URL", video.path).putExtra("VIDEO_DOWNLOAD_URL", video.path)
        val act = open(VideoFullAct::class.java, intent)
        // Permissions are granted after the screen exists, on its application's shadow.
        shadowOf(act.application).grantPermissions(*permissions)
        act.findViewById<android.widget.TextView>(R.id.tvDownloadVideo)!!.let {
            assertEquals("保存到相册", it.text.toString())
            it.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The tap is expected to raise a dialog, and its tvIKnown button is tapped to go on.
        val warn = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        warn.findViewById<android.view.View>(R.id.tvIKnown)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // listFiles returns null when the DCIM folder is missing, and the error then reports the
        // folder, last toast, dialog and any started activity.
        val saved = (File(GeneralUtil.getDCIMPath()).listFiles() ?: error("nothing saved; dcim=" + GeneralUtil.getDCIMPath() +
            " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " dialog=" + org.robolectric.shadows.ShadowDialog.getLatestDialog() +
            " started=" + shadowOf(act).nextStartedActivity)).filter { it.name.startsWith("Ai-Cartoon-") }
        // Exactly one "Ai-Cartoon-" file is expected, with the same byte length as the source
        // clip.
        assertEquals(1, saved.size)
        assertEquals(video.length(), saved[0].length())
    }

    private val permissions = arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
        android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Posts a RefreshEvent with the given tag and an empty second field through BaseActivity. It
     * then idles the main looper so handlers queued there run before the test continues.
     */
    private object BaseActivityEvents {
        fun post(tag: String) {
            com.evvovia.aicartoon.base.BaseActivity.postEvent(com.evvovia.aicartoon.base.RefreshEvent(tag, ""))
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
