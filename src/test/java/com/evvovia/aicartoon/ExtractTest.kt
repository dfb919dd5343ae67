package com.evvovia.aicartoon

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.evvovia.aicartoon.db.AppDataBase
import com.evvovia.aicartoon.ui.act.AllVIFileAct
import com.evvovia.aicartoon.ui.act.Audio2WordAct
import com.evvovia.aicartoon.ui.act.ExtractVideoWordAct
import com.evvovia.aicartoon.ui.act.Video2AudioAct
import kotlinx.coroutines.runBlocking
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.robolectric.shadows.ShadowDialog
import com.blankj.utilcode.util.PathUtils
import com.evvovia.aicartoon.dialog.EditNameDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendStandIn
import java.io.File
import java.time.Duration
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class ExtractTest {
    private val phone = "13800138011"

    @Before fun up() {
        BackendStandIn.start(); beforeTest()
        // The app keeps its downloads and extracted audio in the external cache folder.
        // The screens hold spinners that never stop: frames are drawn only when the test moves the clock.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }
    @After fun down() { BackendStandIn.stop(); afterTest() }

    private fun openTool(title: String): Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { composeTexts(main.window.decorView).contains(title) }
        clickText(main.window.decorView, title)
        val next = shadowOf(main).nextStartedActivity ?: shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
    }

    /** 首页 "提取音频" -> link tab -> 立即提取: returns the intent the extraction starts (Video2AudioAct). */
    private fun extractFromLink(): Intent = extractFromLink(openTool("提取音频") as ExtractVideoWordAct)

    private fun extractFromLink(act: ExtractVideoWordAct): Intent {
        val root = act.window.decorView
        waitFor { "短视频链接" in composeTexts(root) }
        clickText(root, "短视频链接")
        waitFor { "立即提取" in composeTexts(root) }
        typeText(root, "看看这个 https://v.example.com/abc 复制打开")
        clickText(root, "立即提取")
        var next: Intent? = null
        waitFor("the next screen", 30) { next = shadowOf(act).nextStartedActivity ?: shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next!!
    }

    private fun record(uid: String) = runBlocking { AppDataBase.getInstance().getDao().getByUid(uid) }

    @Test
    fun linkIsDownloadedAndItsAudioSavedInTheLibrary() {
        loginAtServer(phone, points = 2)
        val next = extractFromLink()
        assertEquals(Video2AudioAct::class.java.name, next.component!!.className)
        assertTrue(BackendStandIn.requests.contains("POST /api/water"))
        val row = record(next.getStringExtra("LIB_ITEM_ID")!!)!!
        // The record keeps the downloaded video and the audio ffmpeg took out of it.
        assertTrue(File(row.fileRealPath).length() > 0)
        val audio = File(row.duration)
        assertTrue(audio.path, audio.length() > 0)
        val streams = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", audio.path)
            .start().inputStream.bufferedReader().readText().trim()
        assertEquals("audio", streams)
        // The result screen opens on that record.
        val v2a = Robolectric.buildActivity(Video2AudioAct::class.java, next).setup().get()
        waitFor { v2a.vm.progress.get() != null }
        assertEquals(row.uid, (v2a.vm.progress.get() as data.LibItemBean).uid)
    }

    @Test
    fun aPickedLocalVideoIsCopiedAndItsAudioSavedInTheLibrary() {
        loginAtServer(phone, vip = true)
        val act = openTool("提取音频") as ExtractVideoWordAct
        val root = act.window.decorView
        waitFor { "本地视频" in composeTexts(root) }
        clickText(root, "本地视频")
        waitFor { "导入本地视频" in composeTexts(root) }
        // a user who has granted the media permissions before: no explanation dialog
        shadowOf(act.application).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_AUDIO)
        clickText(root, "导入本地视频")
        // the tool's own start is queued before the picker (the app starts it through the top activity)
        val picker = generateSequence { shadowOf(act).nextStartedActivityForResult }
            .first { it.intent.component?.className == AllVIFileAct::class.java.name }
        val video = tinyVideo()
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
        var next: Intent? = null
        // the picker itself is in the queue of started screens too
        waitFor("the record", 30) {
            next = shadowOf(act).nextStartedActivity?.takeIf { it.component?.className == Video2AudioAct::class.java.name }
            next != null
        }
        val row = record(next!!.getStringExtra("LIB_ITEM_ID")!!)!!
        // the record keeps the copy in the app's cache, not the picked file, and the audio taken out of it
        assertEquals(video.length(), File(row.fileRealPath).length())
        assertTrue(row.fileRealPath != video.path)
        assertTrue(File(row.duration).length() > 0)
    }

    @Test
    fun audioOfTheRecordIsTurnedIntoTextAndSaved() {
        loginAtServer(phone, vip = true, points = 2)
        val next = extractFromLink()
        val v2a = Robolectric.buildActivity(Video2AudioAct::class.java, next).setup().get()
        waitFor { v2a.vm.progress.get() != null }
        val audio = File(record(next.getStringExtra("LIB_ITEM_ID")!!)!!.duration)
        // 保存音频: after the name dialog, 保存本地 keeps a copy of the audio under Music, 导出微信 hands one to WeChat.
        v2a.findViewById<View>(R.id.tvSaveAudio)!!.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        tapItem(sheet, 0)
        val naming = ShadowDialog.getLatestDialog()
        assertTrue(naming is EditNameDialog)
        val toast = toastText()!!
        // The name given is stored on the record.
        naming.findViewById<android.widget.EditText>(R.id.et_content)!!.setText("我的音频")
        naming.findViewById<View>(R.id.tv_confirm)!!.performClick()
        waitFor { record(next.getStringExtra("LIB_ITEM_ID")!!)!!.fileName.startsWith("我的音频.") }
        assertTrue(toast, toast.startsWith("保存成功"))
        assertTrue(audio.readBytes().contentEquals(File(PathUtils.getExternalMusicPath() + "/extraAudioAiCartoon/" + toast.substringAfterLast('/')).readBytes()))
        tapItem(sheet, 1)
        assertEquals("com.tencent.mm", shadowOf(v2a).nextStartedActivity.`package`)
        v2a.findViewById<android.view.View>(R.id.tvAudio2Word)!!.performClick()
        val toWord = shadowOf(v2a).nextStartedActivity ?: shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Audio2WordAct::class.java.name, toWord.component!!.className)
        val a2w = Robolectric.buildActivity(Audio2WordAct::class.java, toWord).setup().get()
        // The record's audio is what plays.
        waitFor { a2w.mBinding.exoAudioView.maxDuration > 0 }
        waitFor("the text", 30) { a2w.vm.word.get().toString().startsWith("第1句") }
        // The bound text view shows what the server answered.
        val shown = a2w.findViewById<android.view.ViewGroup>(R.id.nestedScrollView)!!.getChildAt(0) as android.widget.TextView
        waitFor { shown.text.toString() == a2w.vm.word.get() }
        assertTrue(BackendStandIn.requests.contains("POST /api/audio"))
        // The text is saved to a file that the library record points at.
        val uid = next.getStringExtra("LIB_ITEM_ID")!!
        waitFor { record(uid)!!.previewPath.isNotEmpty() }
        assertEquals(a2w.vm.word.get(), File(record(uid)!!.previewPath).readText())
        // 导出: 保存本地 keeps the text under Documents, 导出微信 shares it to WeChat.
        a2w.findViewById<View>(R.id.tvExport)!!.performClick()
        tapItem(ShadowDialog.getLatestDialog(), 0)
        assertTrue(toastText()!!.startsWith("保存成功文件在" + PathUtils.getExternalDocumentsPath()))
        assertTrue(shadowOf(a2w).nextStartedActivity == null)
        a2w.findViewById<View>(R.id.tvExport)!!.performClick()
        tapItem(ShadowDialog.getLatestDialog(), 1)
        assertEquals("com.tencent.mm", shadowOf(a2w).nextStartedActivity.`package`)
    }

    private fun fieldText(root: View): String? = composeNodes(root)
        .first { it.config.getOrNull(SemanticsActions.SetText) != null }.config.getOrNull(SemanticsProperties.EditableText)?.text

    /** Drags the row holding text to the left with the finger, as a swipe on the phone. */
    private fun swipeLeft(root: View, text: String, px: Float) {
        val node = composeNodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        drag(root, node.boundsInWindow.center.x, node.boundsInWindow.center.y, -px, 0f)
    }

    @Test
    fun localListShowsTheRecordAndASwipeDeleteRemovesItsFilesAndRow() {
        loginAtServer(phone, points = 2)
        val act = openTool("提取音频") as ExtractVideoWordAct
        val uid = extractFromLink(act).getStringExtra("LIB_ITEM_ID")!!
        val row = record(uid)!!
        val root = act.window.decorView
        clickText(root, "本地视频")
        waitFor { row.fileName in composeTexts(root) }
        swipeLeft(root, row.fileName, 200f)
        var dialog: View? = null
        waitFor { dialog = windowRoots().firstOrNull { "确定要删除当前条目吗？" in composeTexts(it) }; dialog != null }
        clickText(dialog!!, "确认")
        waitFor { record(uid) == null }
        assertTrue(!File(row.fileRealPath).exists() && !File(row.duration).exists())
        waitFor { row.fileName !in composeTexts(root) }
    }

    @Test
    fun emptyOrOverlongInputAndALinklessTextAreRefused() {
        loginAtServer(phone)
        val act = openTool("提取音频") as ExtractVideoWordAct
        val root = act.window.decorView
        waitFor { "短视频链接" in composeTexts(root) }
        clickText(root, "短视频链接")
        waitFor { "立即提取" in composeTexts(root) }
        // Nothing pasted: the link is asked for and nothing is sent.
        clickText(root, "立即提取")
        assertEquals("请粘贴链接到输入框", toastText())
        assertTrue(BackendStandIn.requests.none { it == "POST /api/water" })
        typeText(root, "没有链接的文字")
        waitFor { fieldText(root) == "没有链接的文字" }
        // The field takes at most 10 lines: a longer paste is not taken in.
        typeText(root, (1..11).joinToString("\n") { "https://v.example.com/$it" })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals("没有链接的文字", fieldText(root))
        // A text without a link goes to the server, whose refusal is shown.
        clickText(root, "立即提取")
        waitFor { toastText() == "未识别到链接" }
        assertTrue(shadowOf(act).nextStartedActivity == null)
    }
}
