/*
 * Shows audio taken from a library video, with buttons to export it or open the audio-to-text
 * screen. The record id arrives as the LIB_ITEM_ID extra and is loaded into the view model. Four
 * view-model values are observed through Video2AudioUiCallback, each with its own index. Both
 * export actions first open the name dialog and then run the matching extraction step. Message 33
 * copies path into the view model and the record, then inserts the record on the IO dispatcher.
 */
package com.evvovia.aicartoon.ui.act

import android.content.Intent
import android.os.Message
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActVideo2audioBinding
import com.evvovia.aicartoon.dialog.EditNameDialog
import com.evvovia.aicartoon.dialog.ExportFileDialog
import com.evvovia.aicartoon.dialog.LoadingProgressDialog
import com.evvovia.aicartoon.dialog.DialogCallback
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ext.ToastUtils.showToast
import com.evvovia.aicartoon.ext.hide
import com.evvovia.aicartoon.ui.vm.Video2AudioActVM
import com.evvovia.aicartoon.ui.vm.loadFileInfoCoroutine
import data.LibItemBean
import com.evvovia.aicartoon.util.MMKVUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Video2AudioAct : BaseVMActivity<Video2AudioActVM, ActVideo2audioBinding>() {
    /**
     * Read only when message 33 arrives.
     */
    var path = ""
    /**
     * Created in initView, so nothing may use it before initView runs.
     */
    lateinit var loadingDialog : LoadingProgressDialog
    private lateinit var editNameDialog: EditNameDialog
    private lateinit var exportDialog: ExportFileDialog
    
    override fun getLayoutId(): Int = R.layout.act_video2audio

    override fun initView() {
        loadingDialog = LoadingProgressDialog(this)
        // Starts empty until vm.name emits a value.
        editNameDialog = EditNameDialog(this).apply { defaultName = "" }
        exportDialog = ExportFileDialog(this)
        // The player receives this activity's lifecycle events.
        lifecycle.addObserver(mBinding.exoAudioView)

        // VIP status is checked once here, so a change while the screen is open does not update
        // the icons.
        if (MMKVUtil.User.isVip) {
            mBinding.ivVipIcon1.hide()
            mBinding.ivVipIcon2.hide()
        }
    }

    override fun initListener() {
        // Both views are routed to singeClick.
        ToastUtils.setClickViews(this, mBinding.tvSaveAudio, mBinding.tvAudio2Word)

        // The integer picks which handler in Video2AudioUiCallback reacts; this screen uses 0, 1,
        // 2 and 4.
        FlowExtensions.observe(vm.progress, Video2AudioUiCallback(this, 0))
        // A video without audio yet is extracted to a new path.
        FlowExtensions.observe(vm.audioPath, Video2AudioUiCallback(this, 1))
        FlowExtensions.observe(vm.selected, Video2AudioUiCallback(this, 2))
        // A null or missing name becomes an empty default.
        FlowExtensions.observe(vm.name) { name -> editNameDialog.defaultName = name as String? ?: "" }
        // A confirmed name is applied by the dialog to this screen's record.
        editNameDialog.host = this
        FlowExtensions.observe(vm.videoPath, Video2AudioUiCallback(this, 4))

        // One instance is shared by both export actions.
        val extractAudio = ExtractAudioCallback(this)
        exportDialog.listener = object : DialogCallback {
            override fun onFirstAction() { editNameDialog.show(); extractAudio.onFirstAction() }
            override fun onSecondAction() { editNameDialog.show(); extractAudio.onSecondAction() }
        }
        // A missing extra loads the empty uid, which matches no record.
        lifecycleScope.launch { loadFileInfoCoroutine(intent.getStringExtra("LIB_ITEM_ID") ?: "", vm) }

        // ivPlayState acts as the play button, and the player's own play-state view is hidden.
        mBinding.exoAudioView.bindPlayButton(mBinding.ivPlayState)
        mBinding.exoAudioView.playState.hide()
    }

    override fun initData() {
        getTitleBar().setTitleText("视频提取音频")
        getTitleBar().setTitleBackgroundColor(R.color.trans)
        setStatusBarColor(R.color.trans)
        mRootView.setBackgroundResource(R.mipmap.other_bg)
    }

    override fun normalClick(view: View?) {
    }

    override fun handleMessage(message: Message?) {
        if (message?.what == 33) {
            // The view model's path is set before the record is changed and before the insert
            // starts.
            vm.videoPath.set(path)
            (vm.progress.get() as LibItemBean?)?.duration = path
            // The insert starts after both main-thread updates, so it stores the new path.
            lifecycleScope.launch(Dispatchers.IO) {
                insertRecord()
            }
        }
    }

    override fun singeClick(view: View?) {
        when(view?.id){
            R.id.tvSaveAudio -> {
                exportDialog.show()
            }
            R.id.tvAudio2Word -> {
                // Non-VIP users go to VipAct instead of the audio-to-text screen.
                if (!MMKVUtil.User.isVip) {
                    navigateTo(VipAct::class.java)
                    return
                }
                // 60 * 10 * 1000 = 600000, so a maxDuration of 600000 passes and 600001 is
                // refused.
                if (mBinding.exoAudioView.maxDuration > 60 * 10 * 1000) {
                    showToast("最大提取时长不能超过10分钟")
                    return
                }
                // The uid is null when progress holds no record.
                ActivityUtils.startActivity(Intent(this, Audio2WordAct::class.java).putExtra("LIB_ITEM_ID", (vm.progress.get() as LibItemBean?)?.uid))
            }
        }
    }

    override fun onUiEvent(event: RefreshEvent) {
    }

    override fun bindViewModel(viewBinding: ActVideo2audioBinding, viewMode: Video2AudioActVM) {
    }

    /** Stores the current record in the file library. */
    suspend fun insertRecord() = insertRecordCoroutine(this)

}
