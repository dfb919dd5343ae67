package com.evvovia.aicartoon

import android.content.Intent
import android.os.Looper
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.PathUtils
import com.evvovia.aicartoon.dialog.AudioSSDialog
import com.evvovia.aicartoon.dialog.Tx2AuSettingDialog
import com.evvovia.aicartoon.ui.act.ChooseVoicerAct
import com.evvovia.aicartoon.ui.act.Text2AudioAct
import com.evvovia.aicartoon.ui.act.VipAct
import com.evvovia.aicartoon.util.MMKVUtil
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.BackendStandIn
import java.io.File
import java.time.Duration

/** Text to speech (配音), from the home tile: synthesis, voice choice, play settings, save/export. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TtsTest {
    @Before fun start() {
        MMKVUtil.User.isVip = false // in memory only: a VIP of an earlier test must not carry over
        BackendStandIn.start(); beforeTest()
        // the screens' spinners never stop: frames come only as the clock moves (idle())
        ShadowChoreographer.setPaused(true)
        // With 16 ms frames, this class's 50 ms idle() lets about three frames run.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    @After fun stop() { BackendStandIn.stop(); afterTest() }

    @Test
    fun typedTextIsSpokenIntoATaggedFileThatPlays() {
        // The short text is spoken on one screen and the long one on a freshly opened screen, so
        // both start from the same defaults.
        val short = synthesise(openTts(), "今天天气很好。")
        val act = openTts()
        val long = synthesise(act, "今天天气很好，我们一起去公园散步，看看湖边的柳树和远处的青山，然后回家吃饭。")
        // The long audio must last over twice as long; for example, 1.2 s for the short text needs
        // more than 2.4 s.
        assertTrue("duration grows with the text: $short -> $long", long > short * 2)
        // the engine got the token of api/ali/token, not the text
        assertEquals(BackendStandIn.store.aliTokens.last(), act.nativeNui.getparamTts("token"))
        // Reads the AIGC format tag from the tagged copy, not from the plain cache file.
        val tags = probe(Text2AudioAct.getAigcTagCachePath(), "format_tags=AIGC")
        assertTrue("AIGC tag: $tags", tags.contains("com.evvovia.aicartoon"))
        // the new audio is what the player is bound to
        assertEquals(Text2AudioAct.getTtsCachePath(), act.vm.errorText.value)
    }

    @Test
    fun chosenVoiceIsUsedByTheNextSynthesis() {
        synthesise(openTts(), "你好")
        // Keeps the default voice's bytes to compare with the chosen voice's output later.
        val byDefault = File(Text2AudioAct.getTtsCachePath()).readBytes()
        val act = openTts()
        clickText(act.window.decorView, "切换主播")
        val forResult = shadowOf(act).nextStartedActivityForResult
        assertEquals(ChooseVoicerAct::class.java.name, forResult.intent.component!!.className)
        // The chooser is told which voice is current; before any choice that is "zhimiao_emo".
        assertEquals("zhimiao_emo", forResult.intent.getStringExtra("DEFAULT_VOICER"))

        val choose = Robolectric.buildActivity(ChooseVoicerAct::class.java, forResult.intent).setup().get()
        val root = choose.window.decorView
        // Polls until the tab "男声" shows, meaning the voice list has arrived.
        waitFor("voicer tabs") { composeTexts(root).contains("男声") }
        assertTrue(MMKVUtil.CacheConfig.voicerList!!.contains("xiaoyun")) // cached for the next visit
        clickText(root, "使用") // first row: 小云-标准女声
        assertTrue(choose.isFinishing)
        // The chooser finishes with result code 209 and the chosen voice in its result intent.
        assertEquals(209, shadowOf(choose).resultCode)

        // The chooser's result is handed back to the TTS screen by hand, using the request's
        // intent, the code and the chooser's result intent.
        shadowOf(act).receiveResult(forResult.intent, 209, shadowOf(choose).resultIntent)
        idle()
        assertTrue(composeTexts(act.window.decorView).contains("小云"))
        synthesise(act, "你好")
        // The chosen voice's name reaches the engine as font_name.
        assertEquals("xiaoyun", act.nativeNui.getparamTts("font_name"))
        // Same text, different voice: the new audio's bytes must differ from the default's.
        assertFalse("the voice is heard", byDefault.contentEquals(File(Text2AudioAct.getTtsCachePath()).readBytes()))
    }

    @Test
    fun playSettingsReachTheEngine() {
        val act = openTts()
        val normal = synthesise(act, "今天天气很好，我们一起去公园散步。")

        clickText(act.window.decorView, "播放设置")
        val dialog = ShadowDialog.getLatestDialog() as Tx2AuSettingDialog
        // The asserts below pin these progress values: 20 shows "2.0" and gives speed_level "2.0",
        // 75 gives volume "1.5", and 700 gives pitch_level "200".
        dialog.findViewById<SeekBar>(R.id.seekBarSpeed)!!.progress = 20
        dialog.findViewById<SeekBar>(R.id.seekBarAlbum)!!.progress = 75
        dialog.findViewById<SeekBar>(R.id.seekBarTOfV)!!.progress = 700
        assertEquals("2.0", dialog.findViewById<TextView>(R.id.tvSpeed)!!.text.toString())
        // Confirming closes the dialog and applies the settings.
        dialog.findViewById<TextView>(R.id.tvConfirm)!!.performClick()
        idle()
        assertFalse(dialog.isShowing)

        // the same text again: the settings hold through the next synthesis and make it faster
        val fast = synthesise(act, null)
        assertEquals("2.0", act.nativeNui.getparamTts("speed_level"))
        assertEquals("1.5", act.nativeNui.getparamTts("volume"))
        assertEquals("200", act.nativeNui.getparamTts("pitch_level"))
        // The faster audio must be under three quarters of the normal length; for example, 4.0 s
        // normal needs under 3.0 s.
        assertTrue("speed 2.0: $normal -> $fast", fast < normal * 0.75)
    }

    @Test
    fun vipSavesTheAudioToTheMusicFolderAndSharesItToWeChat() {
        // Signed in as a VIP so the save sheet opens instead of the membership screen.
        loginAtServer("13800000010", vip = true)
        val act = openTts()
        synthesise(act, "保存这段语音。")
        clickText(act.window.decorView, "保存音频")
        val dialog = ShadowDialog.getLatestDialog() as AudioSSDialog
        assertTrue(dialog.isShowing)
        val items = dialog.findViewById<RecyclerView>(R.id.recycler)!!
        // A RecyclerView creates its item views only once measured and laid out, so getChildAt
        // would return null without this.
        layout(items)

        items.getChildAt(0).performClick() // 保存到本地
        // The saved copy goes to the music folder's extraAudioAiCartoon subfolder under a fixed
        // name.
        val saved = File(PathUtils.getExternalMusicPath() + "/extraAudioAiCartoon/audio_tts_aigctag.mp3")
        // The saved file must be byte for byte the tagged file.
        assertArrayEquals(File(Text2AudioAct.getAigcTagCachePath()).readBytes(), saved.readBytes())
        assertTrue(toastText()!!.startsWith("保存成功"))

        items.getChildAt(1).performClick() // 导出至微信
        val share = shadowOf(act).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        // The share intent is a plain ACTION_SEND aimed at one app's package, as asserted.
        assertEquals("com.tencent.mm", share.`package`)
    }

    @Test
    fun emptyTextAndSavingWithoutVipAreRefused() {
        val act = openTts()
        // Taps synthesis with the text field still empty.
        clickText(act.window.decorView, act.vm.previewHint.value)
        assertEquals("请输入需要转换的内容", toastText())
        // The engine's parameters are already set, yet nothing was spoken.
        assertFalse(act.nativeNui.getparamTts("speed_level").isEmpty()) // engine set up, but nothing spoken
        // errorText stays empty because no audio was made.
        assertEquals("", act.vm.errorText.value)

        clickText(act.window.decorView, "保存音频")
        // Without VIP, saving opens VipAct instead of the save sheet.
        assertEquals(VipAct::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Opens the screen from the 首页 tile 配音 and waits for the engine to be set up with its token. */
    private fun openTts(): Text2AudioAct {
        // Each call builds a new MainActivity, so every screen opened here starts from the home
        // tab.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        clickText(main.window.decorView, "配音")
        val next = shadowOf(main).nextStartedActivity
        assertEquals(Text2AudioAct::class.java.name, next.component!!.className)
        val act = Robolectric.buildActivity(Text2AudioAct::class.java, next).setup().get()
        // Waits up to 40 s for ttsRunning, which is set once the engine holds its token.
        waitFor("engine token", 40) { act.ttsRunning }
        return act
    }

    /** Types text (null: keeps the text), taps the synthesis button, waits for the tagged file; its seconds. */
    private fun synthesise(act: Text2AudioAct, text: String?): Double {
        val root = act.window.decorView
        if (text != null) typeText(root, text)
        // Progress must not already be 1, or the wait below would pass at once on the previous
        // run's state.
        assertTrue(act.vm.progress.intValue != 1)
        clickText(root, act.vm.previewHint.value)
        // Polls up to 40 s until progress becomes 1, the value this file treats as done.
        waitFor("speech", 40) { act.vm.progress.intValue == 1 }
        assertTrue(File(Text2AudioAct.getAigcTagCachePath()).length() > 0)
        // Returns the plain cache file's duration in seconds, as printed by ffprobe.
        return probe(Text2AudioAct.getTtsCachePath(), "format=duration").toDouble()
    }

    private fun probe(path: String, entries: String): String {
        // nw=1:nk=1 prints bare values without section wrappers or keys, so one entry gives one
        // line such as a duration.
        val p = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entries, "-of", "default=nw=1:nk=1", path)
            .redirectErrorStream(true).start()
        // The output is read before waitFor, so a full pipe cannot stall the process; stderr is
        // merged into it.
        return p.inputStream.bufferedReader().readText().trim().also { p.waitFor() }
    }

    private fun layout(v: android.view.View) {
        // Width exactly 1080 px, height at most 600 px, so several sheet items get laid out.
        v.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.AT_MOST))
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
    }

}
