package com.evvovia.aicartoon

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.evvovia.aicartoon.base.BaseActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.ui.act.RmVideoTagCtlAct
import com.evvovia.aicartoon.ui.act.VideoFullAct
import com.evvovia.aicartoon.util.MMKVUtil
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
import java.time.Duration
import java.io.File
import android.net.Uri
import com.evvovia.aicartoon.db.AppDataBase
import com.evvovia.aicartoon.dialog.TeachRmSyDialog
import com.evvovia.aicartoon.ui.act.RmMaskedVideoAct
import com.evvovia.aicartoon.ui.act.RmVideoTagLocalAct
import kotlinx.coroutines.runBlocking
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.evvovia.aicartoon.ui.act.TaskListAct
import data.TaskItemBean
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WaterTest {
    private val phone = "13800000013"

    @Before fun start() {
        // The screens keep spinners running: frames advance only with the clock (see idle()).
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        BackendStandIn.start(); beforeTest()
    }
    @After fun stop() { BackendStandIn.stop(); afterTest() }

    @Test
    fun linkIsParsedAndTheServedVideoOpensInTheViewer() {
        // two links at 2 points each
        loginAtServer(phone, vip = true, points = 4)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        BaseActivity.postEvent(RefreshEvent("UPDATE_US_INFO", null))
        waitFor { MMKVUtil.User.isVip }

        clickText(main.window.decorView, "视频提取")
        val ctl = next<RmVideoTagCtlAct>(main)
        typeText(ctl.window.decorView, "看看这个 https://v.douyin.example/abc123/ 复制打开")
        clickText(ctl.window.decorView, "立即提取")
        waitFor { shadowOf(ctl).peekNextStartedActivity() != null }
        assertTrue(BackendStandIn.requests.any { it.contains("api/water") })

        val full = next<VideoFullAct>(ctl)
        assertTrue(full.downloadUrl!!.startsWith(BackendStandIn.baseUrl))
        assertEquals(android.view.View.VISIBLE, full.mBinding.tvDownloadVideo.visibility)
        assertEquals("保存到相册", full.mBinding.tvDownloadVideo.text.toString())
        val served = File(stubs.server.Media.dir, full.downloadUrl!!.substringAfterLast('/'))
        assertTrue(served.length() > 0)

        // A link found on the clipboard: the dialog's 粘贴并提取 pastes it and extracts it at once.
        com.blankj.utilcode.util.ClipboardUtils.copyText("https://v.douyin.example/xyz789/")
        clickText(main.window.decorView, "视频提取")
        val pasted = next<RmVideoTagCtlAct>(main)
        clickText(waitFor { windowRoots().firstOrNull { "粘贴并提取" in composeTexts(it) } }, "粘贴并提取")
        waitFor("the pasted link's video") { shadowOf(pasted).peekNextStartedActivity() != null }
        assertEquals(VideoFullAct::class.java.name, shadowOf(pasted).nextStartedActivity.component!!.className)
    }

    @Test
    fun maskedLocalVideoIsDelogoedAndItsTaskRowFinished() {
        loginAtServer(phone, vip = true, points = 2)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { "视频去水印" in composeTexts(main.window.decorView) }
        clickText(main.window.decorView, "视频去水印")
        val local = next<RmVideoTagLocalAct>(main)
        clickText(local.window.decorView, "历史记录")
        assertEquals(TaskListAct::class.java.name, shadowOf(local).nextStartedActivity.component!!.className)

        // The player is a 320 px square. The 150x100 box is dragged from its top left; the area inside its 10 px
        // border is erased: a 320x180 video is fitted across the square (70 px above it), a 180x320 one down it (70 px left of it).
        assertEquals(listOf(110, 60, 130, 80), erased(local, 320, 180, 150, 80, 100f, 120f))
        assertEquals(listOf(40, 160, 130, 80), erased(local, 180, 320, 80, 190, 100f, 150f))
        assertTrue(BackendStandIn.requests.any { it.contains("api/del/num") })
    }

    /** The luma at (x, y) in the first frame of a video w pixels wide. */
    private fun luma(video: File, w: Int, x: Int, y: Int): Int {
        val frame = ProcessBuilder("ffmpeg", "-loglevel", "error", "-i", video.path, "-frames:v", "1",
            "-f", "rawvideo", "-pix_fmt", "gray", "-").start().inputStream.readBytes()
        return frame[y * w + x].toInt() and 0xff
    }

    /** Picks a w x h video marked at (x, y) on the local screen, drags the mask by (dx, dy) and erases; the finished task's rectangle (l, t, w, h). */
    private fun erased(local: Activity, w: Int, h: Int, x: Int, y: Int, dx: Float, dy: Float): List<Int> {
        // A dark video with a 40x20 white mark whose top left is (x, y).
        val video = tinyVideo("mark_${w}x$h.mp4", "color=c=0x203060:size=${w}x$h:rate=10,drawbox=x=$x:y=$y:w=40:h=20:color=white:t=fill")
        clickText(local.window.decorView, "上传视频")
        val picker = shadowOf(local).nextStartedActivityForResult
        shadowOf(local).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(video)).putExtra("VIDEO_DURATION", 1L))

        val masked = next<RmMaskedVideoAct>(local)
        val teach = ShadowDialog.getLatestDialog()
        assertTrue(teach is TeachRmSyDialog && teach.isShowing)
        teach.findViewById<android.view.View>(R.id.tvIKnown)!!.performClick(); idle()
        assertTrue(!teach.isShowing)

        // The mask is the box MaskedView draws, moved by the finger.
        val box = masked.mBinding.maskedView
        assertEquals(box.clRoot.width, box.width)
        val at = IntArray(2).also { box.getLocationInWindow(it) }
        drag(box.rootView, at[0] + box.width / 2f, at[1] + box.height / 2f, dx, dy)
        masked.mBinding.tvFinin.performClick()
        val dao = AppDataBase.getInstance().getDao()
        fun task() = runBlocking { dao.getAllByTaskType(1) }.singleOrNull { it.videoName == video.name }
        waitFor { task()?.taskState == 2 }
        val out = File(task()!!.videoComxPath)
        assertTrue(out.name.startsWith("rmsy_") && out.isFile && out.length() > 0)
        // The mark under the box is gone.
        assertTrue(luma(video, w, x + 20, y + 10) > 200)
        assertTrue(luma(out, w, x + 20, y + 10) < 100)
        return task()!!.run { listOf(progress, retryCount, uploadedBytes, errorCode) }
    }

    @Test
    fun taskListShowsTheStoredTaskAndDeletesItAfterConfirming() {
        val video = tinyVideo()
        val dao = AppDataBase.getInstance().getDao()
        runBlocking {
            dao.insertTask(TaskItemBean(0L, 1, "", "clip.mp4", "1KB", "2026-12-18", 1000L, 2,
                video.path, video.path, java.util.UUID.randomUUID().toString()))
        }
        val list = Robolectric.buildActivity(TaskListAct::class.java,
            Intent(ApplicationProvider.getApplicationContext(), TaskListAct::class.java).putExtra("DEFAULT_PAGE", 0)).setup().get()
        val root = list.window.decorView
        waitFor { "clip.mp4" in composeTexts(root) }
        assertTrue("下载视频" in composeTexts(root))

        // The delete icon is the clickable at the right end of the row.
        composeNodes(root).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .maxBy { it.boundsInRoot.right }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        val dialog = windowRoots().first { "确认要删除当前任务吗？" in composeTexts(it) }
        clickText(dialog, "确认")
        waitFor { runBlocking { dao.getAllByTaskType(1) }.isEmpty() && "clip.mp4" !in composeTexts(root) }
    }

    private fun idle() { androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> next(from: Activity): T {
        val intent: Intent = shadowOf(from).nextStartedActivity ?: shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

}
