/*
 * Drives a text-to-speech screen: a Compose page inside a data-bound layout takes typed text, a
 * speaker choice and play or save actions, while a NativeNui engine in TTS mode does the
 * synthesis. initData copies the engine's asset data, may fetch the input token, and deletes both
 * cached audio files. initListener then observes vm.inputText, and startTts initializes the engine
 * and sets its voice and output parameters. A speaker chosen on another screen comes back through
 * onActivityResultHandled and is written to both vm.voiceType and the live engine. The MMKVUtil
 * VIP flag gates the preview hint, the playing flag and saving, and the engine is released in
 * onDestroy.
 */
package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.util.LogU
import android.content.Intent
import android.view.View

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.databinding.DataBindingUtil

import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.NativeNui
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PathUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseActivity
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.databinding.LayoutAudioPlayBinding
import com.evvovia.aicartoon.dialog.AudioSSDialog
import com.evvovia.aicartoon.dialog.Tx2AuSettingDialog
import com.evvovia.aicartoon.entry.AliNuiSdkParams
import com.evvovia.aicartoon.entry.Tx2AuBtmFunBean
import com.evvovia.aicartoon.ext.HorizontalSpace
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ext.isNotNullOrEmpty
import com.evvovia.aicartoon.ui.page.TitleBar
import com.evvovia.aicartoon.ui.vm.Text2AudioActVM
import com.evvovia.aicartoon.util.GeneralUtil
import com.evvovia.aicartoon.util.MMKVUtil

import app.widget.textfield.BackgroundPresets
import app.widget.textfield.TextFieldComponents
import hint.HintContent

import java.io.File
import java.io.FileOutputStream

/**
 * Activity typed on Text2AudioActVM and ActivityComposeBinding; the whole visible UI is set as
 * Compose content on mBinding.cui in initView.
 */
class Text2AudioAct : BaseVMActivity<Text2AudioActVM, ActivityComposeBinding>() {
    /**
     * Created in initView and given this activity as host in initListener.
     */
    var settingDialog: Tx2AuSettingDialog? = null
    /**
     * Shown by saveAudio with the tagged cache path as its title.
     */
    private var audioDialog: AudioSSDialog? = null
    val ready = true
    /**
     * Filled in initData from CommonUtils.getModelPath before the asset copy runs.
     */
    var modelPath: String = ""
    /**
     * Set to true each time onActivityResultHandled accepts a non-empty voice name.
     */
    var needsUpdate = true
    /**
     * Read in onActivityResultHandled: while false, a VIP user who picks a new speaker gets the
     * re-convert hint on the preview button.
     */
    var converted = true
    override fun getLayoutId() = R.layout.activity_compose

    /**
     * One engine per activity, built with the activity in TTS mode, configured by startTts and
     * onActivityResultHandled, and released in onDestroy.
     */
    val nativeNui = NativeNui(Constants.ModeType.MODE_TTS)

    /**
     * Callback handed to tts_initialize in startTts; it is built with a reference to this
     * activity.
     */
    private val ttsCallback = TtsCallbackImpl(this)

    /**
     * Runs the asset copy before touching the token, because CommonUtils.copyAssetsData reports
     * whether the engine's data is in place.
     */
    override fun initData() {
        modelPath = CommonUtils.getModelPath(this)
        val ret = CommonUtils.copyAssetsData(this)
        if (ret) {
            // log helper: (message, tag)
            LogU.d("copy assets data done", "log-mvvm-project")
            // A token is fetched only after a successful copy and only when none is held yet; if
            // the copy fails, just the log line is written.
            if (vm.inputText.get().isNullOrEmpty()) {
                vm.fetchInputText()

                // VIP users get the convert label on the preview button; others keep whatever
                // previewHint already holds.
                if (MMKVUtil.User.isVip) {
                    vm.previewHint.value = "转成音频"
                }
            }
        } else {
            LogU.d("copy assets failed", "log-mvvm-project")
        }
        // Both cache files are deleted on every start, whether or not the copy succeeded, so
        // saveAudio finds no file until a new one is written.
        GeneralUtil.apply {
            deleteWhenFileExist(ttsCachePath)
            deleteWhenFileExist(aigcTagCache)
        }
        // vm.playing mirrors the VIP flag; onResume repeats this so a change made while another
        // screen was in front shows on return.
        vm.playing.value = MMKVUtil.User.isVip
    }

    /**
     *  获取tts音频文件的缓存路径
     */
    private val ttsCachePath: String
        get() = getTtsCachePath()

    /**
     * Like ttsCachePath, this getter rebuilds the path on each read; this tagged file is the one
     * saveAudio checks.
     */
    private val aigcTagCache: String
        get() = getAigcTagCachePath()

    /**
     * Callable without an instance; both files sit in the external app cache directory, e.g. a
     * cache directory /c gives /c/audio_tts.mp3 and /c/audio_tts_aigctag.mp3.
     */
    companion object {
        fun getTtsCachePath() = PathUtils.getExternalAppCachePath() + "/audio_tts.mp3"

        fun getAigcTagCachePath() = PathUtils.getExternalAppCachePath() + "/audio_tts_aigctag.mp3"
    }

    override fun initListener() {
        // settingDialog is created in initView. If this runs first, the safe call skips it and the
        // dialog's confirm does not flag this screen.
        settingDialog?.host = this
        // inputText holds the engine token from fetchInputText; each new token re-runs startTts.
        // Typed text goes to audioUrl through Text2AudioStateHandler.
        FlowExtensions.observe(vm.inputText) { Text2AudioActionHandler(this, 0)(it) }
        vm.loadFunctions()
    }

    /**
     * Dialogs are built here before the content is set, so the page's click handlers can reach
     * them.
     */
    override fun initView() {
        settingDialog = Tx2AuSettingDialog(this)
        audioDialog = AudioSSDialog(this)
        mBinding.cui.setContent {
            // Bottom buttons are routed to the action handler with code 1 and the item's id, while
            // the input token in initListener uses code 0.
            Text2AudioPage(vm) { Text2AudioActionHandler(this, 1)(it.id) }
        }
    }

    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: Text2AudioActVM) {
    }

    override fun normalClick(v: View?) {

    }

    /**
     * The native engine is released after the base teardown, and ttsRunning is cleared so the
     * activity reports no synthesis in progress.
     */
    override fun onDestroy() {
        super.onDestroy()
        nativeNui.tts_release()
        ttsRunning = false
    }

    override fun onResume() {
        super.onResume()
        vm.playing.value = MMKVUtil.User.isVip
    }

    /**
     * Only result code 209 carrying data is handled; any other result is ignored.
     */
    override fun onActivityResultHandled(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == 209 && data != null) {
            val voiceName = data.getStringExtra("SPEAKER_VOICER")
            val speakerName = data.getStringExtra("SPEAKER_NAME")
            // The extra is stored as given, and the default voice is used only when it is null; an
            // empty name is kept but skips the engine and label updates below.
            vm.voiceType = voiceName ?: "zhimiao_emo"
            if (voiceName.isNotNullOrEmpty()) {
                // Updates the running engine at once; startTts also reads vm.voiceType, so a later
                // re-initialization keeps the same voice.
                nativeNui.setparamTts("font_name", voiceName)
                // The first bottom button shows the chosen speaker name, or blank if that extra is
                // missing.
                vm.buttons[0] =
                    vm.buttons[0].copy(text = speakerName ?: "")
                if (MMKVUtil.User.isVip && !converted)
                    vm.previewHint.value = "重新转换"

                needsUpdate = true
            }
        }
    }

    override fun singeClick(view: View?) {
        when (view?.id) {
            R.id.tvAudio2Word -> navigateTo(Audio2WordAct::class.java)
        }
    }

    /**
     * Cleared in onDestroy after the engine is released.
     */
    var ttsRunning = false
    var outputStream: FileOutputStream? = null

    /**
     * Initializes the engine and returns its result code, so callers can tell whether
     * tts_initialize succeeded.
     */
    fun startTts(audioType: String): Int {
        // Parameters are the input token (empty when null), a fresh UUID per call, the caller's
        // audioType and a fixed "2"; Gson turns them into the JSON string the engine takes.
        val initParams =
            AliNuiSdkParams(
                "YOUR_ALI_NUI_APP_KEY",
                vm.inputText.get()?:"",
                GeneralUtil.getUUID(),
                audioType,
                "2"
            )

        val parameters = GsonUtils.toJson(initParams)
        val ret =
            nativeNui.tts_initialize(ttsCallback, parameters, Constants.LogLevel.LOG_LEVEL_VERBOSE, true)
        // A nonzero result is only logged; the parameters below are still applied and the code is
        // returned.
        if (ret != 0) {
            LogU.d("create failed", "log-mvvm-project")
        }
        // Voice and output settings are applied after initialization, on the engine it set up: the
        // current vm.voiceType, 16000 Hz, subtitles on, speed 1, pitch 0, volume 1.0.
        nativeNui.setparamTts("font_name", vm.voiceType)
        nativeNui.setparamTts("sample_rate", "16000")
        nativeNui.setparamTts("enable_subtitle", "1")
        nativeNui.setparamTts("speed_level", "1")
        nativeNui.setparamTts("pitch_level", "0")
        nativeNui.setparamTts("volume", "1.0")

        nativeNui.setparamTts("encode_type", "mp3")
        return ret
    }

    /**
     * Non-VIP users are sent to VipAct; VIP users get the save dialog only when the tagged cache
     * file exists, otherwise a toast.
     */
    fun saveAudio() {
        if (MMKVUtil.User.isVip) {
            val cachePath = aigcTagCache

            val file = File(cachePath)
            if (file.exists()) {
                audioDialog?.title = cachePath
                audioDialog?.show()
            } else {
                ToastUtils.showToast("还没有可以保存音频哦")
            }
        } else {
            navigateTo(VipAct::class.java)
        }
    }

    override fun onUiEvent(event: RefreshEvent) {

    }

    /**
     * Lays out a title bar, a text area with a character count, and a bottom panel holding the
     * feature buttons, the audio player and the preview and save buttons.
     */
    @Composable
    fun Text2AudioPage(viewModel: Text2AudioActVM, onCommonItemClick: (Tx2AuBtmFunBean) -> Unit) {

        // The text field reads and writes viewModel.audioUrl, and the player takes its URL from
        // viewModel.errorText; remember keeps the same state objects across recompositions.
        val inputValue = remember { viewModel.audioUrl }
        val charCount = remember { viewModel.charCount }
        val audioUrl = remember { viewModel.errorText }

        // The constant key runs this once per entry into composition. loadFunctions is also called
        // from initListener, so it can run twice.
        LaunchedEffect("initFunc") {
            Text2AudioVmCoroutine(viewModel)(this)
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.black_0E1B29)),
        ) {
            TitleBar("文字转语音", { finish() })

            // The bottom margin of 209dp equals the 197dp lower panel plus a 12dp gap, and the top
            // margin of 90dp leaves room for the title bar.
            Box(
                modifier = Modifier
                    .padding(start = 15.dp, top = 90.dp, end = 15.dp, bottom = 209.dp)
                    .fillMaxSize()
                    .background(colorResource(R.color.black_1A2D42), RoundedCornerShape(12.dp))
            ) {
                val hint = stringResource(R.string.text2audio_hint)
                // Edits go through Text2AudioStateHandler with the field's state and the view
                // model, and input is capped at 1000 characters.
                TextFieldComponents.GoodTextField(
                    value = inputValue.value,
                    onValueChange = { Text2AudioStateHandler(inputValue, viewModel)(it) },
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 15.dp, bottom = 15.dp),
                    hint = HintContent(hint),
                    maxLength = 1000,
                    fontSize = 14.sp,
                    maxLines = 5000,
                    verticalAlignment = Alignment.Top,
                    background = BackgroundPresets.createBackground(
                        RoundedCornerShape(12.dp),
                        colorResource(R.color.black_1A2D42)
                    ),
                    actions = KeyboardActions(
                        onDone = {},
                        onSearch = {}
                    ),
                    cursorBrush = SolidColor(colorResource(R.color.main_color))
                )
                Text(
                    text = charCount.value,
                    modifier = Modifier
                        .padding(start = 15.dp, bottom = 15.dp)
                        .align(Alignment.BottomStart),
                    color = colorResource(R.color.gray_666573),
                    fontSize = 12.sp
                )
            }

            Box(
                modifier = Modifier
                    .padding(start = 15.dp, end = 15.dp)
                    .fillMaxWidth()
                    .height(197.dp)
                    .background(colorResource(R.color.black_1A2D42), RoundedCornerShape(12.dp))
                    .align(Alignment.BottomCenter)
            ) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(65.dp)
                ) {
                    // Each button takes weight 1 and the two empty boxes after the loop add two
                    // more, so with 3 buttons each takes one fifth of the width and they sit to
                    // the left.
                    viewModel.buttons.forEachIndexed { _, item ->
                        Column(
                            modifier = Modifier
                                .weight(1F)
                                .fillMaxHeight()
                                .clickable { onCommonItemClick(item) },
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                modifier = Modifier
                                    .padding(top = 13.dp)
                                    .size(29.dp),
                                painter = painterResource(item.resId),
                                contentDescription = null)
                            // This flexible spacer pushes the label to the bottom of the 65dp row,
                            // below the 29dp icon.
                            Box(Modifier.weight(1F))
                            Text(
                                text = item.text,
                                color = colorResource(R.color.gray_b6b9c6),
                                fontSize = 13.sp)
                        }
                    }
                    Box(
                        Modifier
                            .weight(1F)
                            .fillMaxHeight()
                    )
                    Box(
                        Modifier
                            .weight(1F)
                            .fillMaxHeight()
                    )
                }

                // The top padding of 70dp clears the 65dp button row, and the bottom padding of
                // 60dp clears the 40dp action row plus its 20dp bottom padding.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 70.dp, bottom = 60.dp)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The factory inflates the data-bound player once with the first URL; update
                    // runs on later recompositions, so URL changes reach the existing view instead
                    // of a new one.
                    AndroidView(
                        factory = { _ ->
                            LayoutAudioPlayBinding.inflate(layoutInflater).apply {
                                // The lifecycle owner lets the layout's bindings follow this
                                // activity's lifecycle.
                                lifecycleOwner = this@Text2AudioAct
                                url = audioUrl.value
                            }.root
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        update = { view ->
                            DataBindingUtil.getBinding<LayoutAudioPlayBinding>(view)?.apply {
                                // The view model is bound in update rather than the factory, so it
                                // is set on the first update after inflation.
                                vm = viewModel
                                url = audioUrl.value
                                Text2AudioStateHandler(viewModel, audioUrl)(exoAudioView)
                            }
                        }
                    )
                }

                Row(
                    modifier = Modifier
                        .padding(start = 15.dp, end = 15.dp, bottom = 20.dp)
                        .fillMaxWidth()
                        .height(40.dp)
                        .align(Alignment.BottomCenter)
                ) {
                    // The preview button's label follows viewModel.previewHint, and its click goes
                    // to Text2AudioClickHandler with code 0.
                    Box(
                        modifier = Modifier
                            .weight(1F)
                            .fillMaxHeight()
                            .border(1.dp, colorResource(R.color.main_color), RoundedCornerShape(10.dp))
                            .clickable { Text2AudioClickHandler(this@Text2AudioAct, 0)() },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = viewModel.previewHint.value,
                            color = colorResource(R.color.main_color),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                    HorizontalSpace(16.dp)
                    // The save button calls saveAudio, which applies the VIP and file checks.
                    Box(
                        modifier = Modifier
                            .weight(1F)
                            .fillMaxHeight()
                            .background(
                                Brush.horizontalGradient(
                                    listOf(Color(0xFF6BD9FF), Color(0xFF576AFF))
                                ),
                                RoundedCornerShape(10.dp)
                            )
                            .clickable { saveAudio() },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "保存音频",
                            color = colorResource(R.color.white),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
        }
    }
}
