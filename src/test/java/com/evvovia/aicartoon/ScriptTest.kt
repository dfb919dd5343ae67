package com.evvovia.aicartoon

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evvovia.aicartoon.ui.act.AiCartoonCreateAct
import com.evvovia.aicartoon.ui.act.CartoonScriptAct
import com.evvovia.aicartoon.util.GeneralUtil
import com.evvovia.aicartoon.util.MMKVUtil
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.evvovia.aicartoon.ui.act.EpisodeScriptMDAct
import com.evvovia.aicartoon.ui.act.MarkDownResultAct
import com.evvovia.aicartoon.ext.FlowExtensions
import android.os.Environment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendStandIn
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScriptTest {
    /**
     * Used as the typed text, as the picked file's content and as the question posted by
     * createOnServer; the tests assert that it arrives unchanged as the VIDEO_ORIGIN_TX extra.
     */
    private val story = "小明在山村长大。一天他捡到一只会说话的猫。猫带他找到了失落的宝藏。最后他们成了好朋友。"

    /** Port 8866 is the app's base_url; other test runs on this machine may hold it for a while. */
    @Before fun start() {
        beforeTest()
        // WaitingDialog (an endless spinner) would keep idle() busy for ever: frames run only as the clock moves on
        ShadowChoreographer.setPaused(true)
        // With 16 ms frames, each 300 ms idle() lets about 18 frames run (300 / 16 = 18.75),
        // enough for a spinner to animate without ever idling out.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // Binding is retried for up to 120 s; at one try every 200 ms that is up to 600 attempts.
        val end = System.currentTimeMillis() + 120_000
        // Only BindException is retried; any other failure from start() escapes at once, and the
        // first successful start leaves the loop.
        while (true) try { BackendStandIn.start(); return } catch (e: java.net.BindException) {
            if (System.currentTimeMillis() > end) throw e
            Thread.sleep(200)
        }
    }
    @After fun stop() { BackendStandIn.stop(); afterTest() }

    @Test
    fun storyTypedOnTheCreateScreenBecomesAScriptFileAndCards() {
        // Ten points are added so the creation is not refused; the points test below logs in with
        // none.
        loginAtServer("13800000001", points = 10)
        val create = openCreateFromHome()
        val root = create.window.decorView
        type(root, story)
        // Each click idles 300 ms afterwards, so the choice is recomposed before the next text is
        // looked up.
        click(root, "吉卜力风格")
        click(root, "1080P")
        click(root, "16:9")
        click(root, "立即创作")
        // nextStartedActivity removes the intent it returns, so it is read once and then reused
        // for the asserts and for building the screen.
        val next = shadowOf(create).nextStartedActivity
        assertEquals(CartoonScriptAct::class.java.name, next.component!!.className)
        assertEquals("16:9", next.getStringExtra("VIDEO_BILI"))
        assertEquals(story, next.getStringExtra("VIDEO_ORIGIN_TX"))

        // Building from the started intent passes the create screen's extras (ratio, story) to the
        // script screen.
        val screen = Robolectric.buildActivity(CartoonScriptAct::class.java, next).setup()
        val act = screen.get().also { idle() }
        // a phone takes a finishing screen down soon (which cancels its view model's requests); here at once
        FlowExtensions.observe(act.vm.scriptLiveField) { screen.pause().stop().destroy() }
        // the cards are the screen's list (the screen closes itself once the cover is saved, see below)
        val texts = waitFor("the script") {
            // takeIf yields null until a card titled "核心角色设定" exists, so waitFor keeps polling; it
            // then returns all card titles.
            act.vm.scriptList.map { it.title }.takeIf { "核心角色设定" in it } }
        // The script file lives in the folder GeneralUtil gives for holeEpisode and is named
        // holeEpisode + ".txt".
        val file = File(GeneralUtil.getHoleScriptDirPath(act.vm.holeEpisode), act.vm.holeEpisode + ".txt")
        assertTrue(file.readText().isNotEmpty())
        assertTrue(texts.containsAll(listOf("剧本内容", "第1集")))

        // then the cover image is made and saved with the script's settings (api/script/update); the screen closes
        // (api/script/create stored the resolution as sent, "1080p"; the update carries the screen's "1080P")
        val after = waitFor {
            synchronized(BackendStandIn.store) { BackendStandIn.store.scripts.single().afterJson!!.asJsonObject }
                .takeIf { it["qingxidu"].asString == "1080P" }
        }
        assertEquals("16:9", after["bili"].asString)
        assertTrue(after["coverImage"].asString.startsWith(BackendStandIn.baseUrl + "files/"))
        // waitFor treats false like null, so this polls until the screen is finishing.
        waitFor { act.isFinishing }
        // the works list (作品) was told to reload and now holds the new work
        waitFor { App.instance.mainActivity!!.vm.anmiWorkResultPage.resultList.takeIf { it.size == 1 } }
    }

    @Test
    fun aWorkReopenedLoadsItsDetailFromTheServer() {
        loginAtServer("13800000001", points = 10)
        createOnServer()
        val next = worksListIntent()
        val act = openPaused(next)
        val texts = waitFor { composeTexts(act.window.decorView).takeIf { "核心角色设定" in it } }
        assertTrue(texts.containsAll(listOf("剧本内容", "第1集")))
        assertTrue("POST /api/script/detail" in BackendStandIn.requests)
        // The file is named after the question id "q-test-1" that createOnServer posts.
        assertTrue(File(GeneralUtil.getHoleScriptDirPath("q-test-1"), "q-test-1.txt").readText().isNotEmpty())
    }

    @Test
    fun anEpisodeOpensAsMarkdownText() {
        loginAtServer("13800000001", points = 10)
        createOnServer()
        val intent = worksListIntent()
        val act = openPaused(intent)
        waitFor { composeTexts(act.window.decorView).takeIf { "查看剧集" in it } }
        // the first "查看剧集" is the whole script's card (no video button: one "生成视频" per episode), the second
        // the first episode's
        assertEquals(1, composeTexts(act.window.decorView).count { it == "生成视频" })
        // Finds the card-th node whose text is "查看剧集" and invokes its parent's OnClick, because
        // the click sits on the parent, not on the text node; it then idles so the started
        // activity is recorded.
        fun view(card: Int) = composeNodes(act.window.decorView)
            .filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "查看剧集" } }[card]
            .parent!!.config[SemanticsActions.OnClick].action!!.invoke().also { idle() }
        view(0)
        val whole = shadowOf(act).nextStartedActivity
        assertEquals(MarkDownResultAct::class.java.name, whole.component!!.className)
        val script = Robolectric.buildActivity(MarkDownResultAct::class.java, whole).setup().get()
        // The whole-script screen shows its markdown in a TextView; polling ends once one holds
        // both "【角色】" and "【第1集】".
        waitFor { textViews(script.window.decorView).firstOrNull { "【角色】" in it && "【第1集】" in it } }
        view(1)
        val next = shadowOf(act).nextStartedActivity
        assertEquals(EpisodeScriptMDAct::class.java.name, next.component!!.className)

        val md = Robolectric.buildActivity(EpisodeScriptMDAct::class.java, next).setup().get()
        val shown = waitFor { textViews(md.window.decorView).firstOrNull { "分时段脚本" in it && "台词细节补充" in it } }
        // Prints the rendered episode text to the test output.
        println("markdown: $shown")
        // The episode's markdown must begin with its own title "第1集".
        assertTrue(shown.startsWith("第1集"))
        assertTrue("第1集" in composeTexts(md.window.decorView))
    }

    @Test
    fun aStoryFilePickedOnAPhoneIsTheStory() {
        loginAtServer("13800000001")
        val create = openCreateFromHome() as AiCartoonCreateAct
        // Written under external storage, which beforeTest marks as mounted, so the FileProvider
        // can serve it.
        val txt = File(Environment.getExternalStorageDirectory(), "Documents/故事.txt").apply { parentFile!!.mkdirs(); writeText(story) }
        // openFileManager starts the picker for a result; the test reads that request and answers
        // it itself.
        create.openFileManager()
        val picker = shadowOf(create).nextStartedActivityForResult
        // Answers RESULT_OK with the content Uri a phone's picker would give, built by
        // pickedOnAPhone.
        shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(pickedOnAPhone(txt)))
        idle()
        // the file card shows the file's name
        assertTrue(composeTexts(create.window.decorView).toString(), "故事.txt" in composeTexts(create.window.decorView))
        click(create.window.decorView, "立即创作")
        // The picked file's text, not typed text, becomes the story passed on.
        assertEquals(story, shadowOf(create).nextStartedActivity.getStringExtra("VIDEO_ORIGIN_TX"))
    }

    @Test
    fun withTooFewPointsTheCreationOpensThePointsSheet() {
        // No points are added here, unlike the success tests.
        loginAtServer("13800000001")
        val create = openCreateFromHome()
        type(create.window.decorView, story)
        click(create.window.decorView, "立即创作")
        val act = openPaused(shadowOf(create).nextStartedActivity)
        // a new account holds no points: 4031 turns the screen's pay sheet on
        waitFor("the points sheet") { act.vm.isExporting.value }
        assertEquals(0, synchronized(BackendStandIn.store) { BackendStandIn.store.scripts.size })
    }

    @Test
    fun anEmptyStoryIsRefusedWithTheCodesToast() {
        loginAtServer("13800000001")
        val create = openCreateFromHome()
        // Taps create with the text field still empty.
        click(create.window.decorView, "立即创作")
        assertEquals("故事内容不能为空", toastText())
        // Nothing was started, so the refusal kept the user on the create screen.
        assertEquals(null, shadowOf(create).nextStartedActivity)
    }

    /** A script made on the stand-in for the logged-in user (as api/script/create answers the app); returns its name. */
    private fun createOnServer(): String {
        // The story is placed into the JSON as is; this works because it holds no quotes or
        // backslashes.
        val body = """{"question_id":"q-test-1","question":"$story","style":"s","ratio":"9:16","resolution":"720p","type":1}"""
            .toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(BackendStandIn.baseUrl + "api/script/create")
            .header("token", MMKVUtil.User.token!!).post(body).build()).execute().close()
        return synchronized(BackendStandIn.store) {
            BackendStandIn.store.scripts.first().afterJson!!.asJsonObject["scriptName"].asString
        }
    }

    /** The extras the works list (AnmiWorkResultPage) puts in for the stand-in's first script. */
    private fun worksListIntent(): Intent {
        // Reads the first script's id and question id together under the store's lock.
        val (id, qid) = synchronized(BackendStandIn.store) { BackendStandIn.store.scripts.first().let { it.id to it.questionId } }
        // Carries the same extras the works list sends, so the screen takes its reopen path and
        // loads the detail.
        return Intent(ApplicationProvider.getApplicationContext(), CartoonScriptAct::class.java)
            .putExtra("OPEN_FROM", 2).putExtra("SCRIPT_MAIN_ID", id).putExtra("UUID", qid).putExtra("EPISODE_CREAING", -1)
    }

    /** Compose texts of every window (dialogs included). */
    private fun windowTexts(): List<String> = windowRoots().flatMap { composeTexts(it) }

    /**
     * Starts MainActivity, taps the home banner and builds the create screen from the intent it
     * started.
     */
    private fun openCreateFromHome(): Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Two idles move the clock 600 ms in all so the home content is composed before its nodes
        // are read.
        idle()
        idle()
        // The banner is taken as the clickable, textless node with a real width that lies highest,
        // then furthest left; first() throws if the home screen shows no such node.
        val banner = composeNodes(main.window.decorView)
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) == null && it.boundsInRoot.width > 0 }
            .sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))
        banner.first().config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AiCartoonCreateAct::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(AiCartoonCreateAct::class.java, intent).setup().get().also { idle() }
    }

    /**
     * Moves the main looper's clock 300 ms instead of idling until empty, which the endless
     * spinner would never allow.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * Builds the script screen from the given intent, runs it through setup and idles once.
     */
    private fun openPaused(intent: Intent): CartoonScriptAct =
        Robolectric.buildActivity(CartoonScriptAct::class.java, intent).setup().get().also { idle() }

    /**
     * Idles 300 ms more after clickText's own idle so frames and delayed work can run.
     */
    private fun click(root: View, text: String) { clickText(root, text); idle() }
    private fun type(root: View, text: String) { typeText(root, text); idle() }
}
