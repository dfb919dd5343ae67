/*
 * Drives the MD5 change feature end to end under Robolectric against BackendStandIn. Each test
 * opens the main screen, taps "MD5修改" and builds the MD5ChangeAct from the intent that tap
 * started. One test feeds a local video through the picker result, and the other types a share
 * link. Both then wait for the next started activity and check three things: its extras name a new
 * file whose MD5 differs from the source, both MD5 values match the files on disk, and ffprobe can
 * still read the new file.
 */
package com.evvovia.aicartoon

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.FileUtils
import com.evvovia.aicartoon.ui.act.MD5ChangeAct
import com.evvovia.aicartoon.ui.act.Md5ResultAct
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.BackendStandIn
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class Md5Test {
    /**
     * Frames are paused with a 16 ms delay, so Compose only draws as the main looper clock is
     * moved forward. The media and storage permissions are granted on the application shadow
     * before any screen starts.
     */
    @Before fun up() {
        BackendStandIn.start(); beforeTest()
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
    @After fun down() { BackendStandIn.stop(); afterTest() }

    /**
     * Each step moves the main looper clock 100 ms, which at the 16 ms frame delay lets about six
     * frames run.
     */
    private fun step() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Checks the component of the started intent before building the screen from it, then runs
     * five steps so the screen has composed before the test taps it.
     */
    private fun openMd5(): MD5ChangeAct {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        step()
        clickText(main.window.decorView, "MD5修改")
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MD5ChangeAct::class.java.name, next.component!!.className)
        val act = Robolectric.buildActivity(MD5ChangeAct::class.java, next).setup().get()
        repeat(5) { step() }
        return act
    }

    /**
     * Picks the nth semantics node whose text list holds exactly the string: index 1 is the second
     * match, and too few matches throws. It then climbs to the nearest ancestor with a click
     * action, since the text node itself may have none, and throws if no ancestor has one.
     */
    private fun clickNth(root: View, text: String, n: Int) {
        var node: SemanticsNode? = composeNodes(root)
            .filter { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }[n]
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        step()
    }

    /**
     * Polls up to 100 times, each time moving the looper 100 ms and sleeping 100 ms of real time
     * so background threads can finish. Peeking leaves the queue alone until an intent is there,
     * and only then is it consumed and returned. Fails with the last toast text if nothing
     * started.
     */
    private fun waitStarted(act: Activity): Intent {
        repeat(100) {
            step()
            shadowOf(act).peekNextStartedActivity()?.let { return shadowOf(act).nextStartedActivity }
            Thread.sleep(100)
        }
        error("nothing started; toast=${toastText()}")
    }

    /** The last toast's text (the toast utility shows it in its own TextView). */
    private fun probes(path: String): Boolean =
        ProcessBuilder("ffprobe", "-v", "error", "-show_streams", path).start().waitFor() == 0

    /**
     * Lowercased so it compares equal to the lowercased MD5 extras, whatever case the utility
     * returns.
     */
    private fun md5(path: String) = FileUtils.getFileMD5ToString(File(path)).lowercase()

    @Test
    fun localVideoGetsANewMd5CopyShownOnTheResultScreen() {
        loginAtServer("13800000012", vip = true)
        val act = openMd5()
        val root = act.window.decorView
        clickText(root, "本地视频")
        // Before any video is chosen, the second "立即修改" must only raise the upload prompt toast.
        clickNth(root, "立即修改", 1)
        assertEquals("请先上传视频", toastText())

        val video = tinyVideo()
        clickText(root, "上传视频")
        val picker = shadowOf(act).nextStartedActivityForResult
        // The picker's result is faked with the file Uri and a VIDEO_DURATION extra of 1.
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)).putExtra("VIDEO_DURATION", 1L))
        // Steps only while the view model's MD5 is still empty, so at most 50 rounds; the three
        // steps after that let the screen recompose with the value.
        repeat(50) { if (act.vm.localMd5Vm.md5Value.value.isNullOrEmpty()) { step(); Thread.sleep(100) } }
        repeat(3) { step() }
        assertTrue(composeTexts(root).toString(), composeTexts(root).contains("原MD5：" + md5(video.path)))

        clickNth(root, "立即修改", 1)
        val result = waitStarted(act)
        assertEquals(Md5ResultAct::class.java.name, result.component!!.className)
        val newPath = result.getStringExtra("VIDEO_NEW_PATH")!!
        // Both extras must match the files themselves: the new MD5 the written copy and the
        // original MD5 the picked video.
        assertEquals(md5(newPath), result.getStringExtra("MD5_NEW_VALUE")!!.lowercase())
        assertEquals(md5(video.path), result.getStringExtra("MD5_ORI_VALUE")!!.lowercase())
        assertNotEquals(md5(video.path), md5(newPath))
        // ffprobe exiting with 0 shows the copy is still a readable media file.
        assertTrue(probes(newPath))

        val res = Robolectric.buildActivity(Md5ResultAct::class.java, result).setup().get()
        step()
        assertEquals("新MD5：" + md5(newPath), res.findViewById<TextView>(R.id.tvNewMd5)!!.text.toString())
        assertEquals("原MD5：" + md5(video.path), res.findViewById<TextView>(R.id.tvOriMd5)!!.text.toString())
    }

    @Test
    fun linkIsParsedDownloadedAndChangedIntoANewMd5Copy() {
        // Logs in with points instead of VIP. The link sits inside surrounding text as in a pasted
        // share message, and here the first "立即修改" (index 0) is the one tapped.
        loginAtServer("13800000012", points = 2)
        val act = openMd5()
        val root = act.window.decorView
        typeText(root, "看看这个 https://v.example.com/share/abc123 复制打开")
        clickNth(root, "立即修改", 0)
        val result = waitStarted(act)
        // The server must have recorded the link request by the time the result intent exists.
        assertTrue(BackendStandIn.requests.contains("POST /api/water"))
        assertEquals(Md5ResultAct::class.java.name, result.component!!.className)
        val newPath = result.getStringExtra("VIDEO_NEW_PATH")!!
        // The downloaded source is expected as originalVideo.mp4 beside the new copy, and the
        // original MD5 is checked against that file.
        val original = File(File(newPath).parentFile, "originalVideo.mp4").path
        assertEquals(md5(newPath), result.getStringExtra("MD5_NEW_VALUE")!!.lowercase())
        assertEquals(md5(original), result.getStringExtra("MD5_ORI_VALUE")!!.lowercase())
        assertNotEquals(md5(original), md5(newPath))
        assertTrue(probes(newPath))
    }
}
