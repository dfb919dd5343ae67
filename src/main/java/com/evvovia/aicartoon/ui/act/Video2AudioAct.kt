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
import com.evvovia.aicartoon.ext.bindClick
import com.evvovia.aicartoon.ext.collect
import com.evvovia.aicartoon.ext.hide
import com.evvovia.aicartoon.ext.showToast
import com.evvovia.aicartoon.ui.vm.Video2AudioActVM
import com.evvovia.aicartoon.util.MMKVUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Video2AudioAct : BaseVMActivity<Video2AudioActVM, ActVideo2audioBinding>() {
    var path = ""
    private lateinit var loadingDialog : LoadingProgressDialog
    private lateinit var editNameDialog: EditNameDialog
    private lateinit var exportDialog: ExportFileDialog
    
    override fun getLayoutId(): Int = R.layout.act_video2audio

    override fun initView() {
        loadingDialog = LoadingProgressDialog(this)
        editNameDialog = EditNameDialog(this).apply { name = "" }
        exportDialog = ExportFileDialog(this)
        // The audio view follows this activity's lifecycle events.
        lifecycle.addObserver(mBinding.exoAudioView)

        // VIP status is read once, so a later change does not show the icons again.
        if (MMKVUtil.User.isVip()) {
            mBinding.ivVipIcon1.hide()
            mBinding.ivVipIcon2.hide()
        }
    }

    override fun initListener() {
        bindClick(this, mBinding.tvSaveAudio, mBinding.tvAudio2Word)

        collect(vm.progress) { item -> item?.let { mBinding.exoAudioView.setSource(it.duration) } }
        // Null or empty paths are ignored, so path keeps its last non-empty value.
        collect(vm.audioPath) { audioPath -> if (!audioPath.isNullOrEmpty()) path = audioPath }
        collect(vm.selected) { selected -> if (selected == true) loadingDialog.show() else loadingDialog.dismiss() }
        collect(vm.name) { name -> editNameDialog.name = name ?: "" }
        // A confirmed name goes to vm.name, whose collector above writes it back to the
        // dialog; null becomes "".
        editNameDialog.onConfirm = { name -> vm.name.set(name) }
        collect(vm.videoPath) { videoPath -> if (!videoPath.isNullOrEmpty()) mBinding.exoAudioView.setSource(videoPath) }

        // Export always goes through the name dialog first.
        exportDialog.listener = { editNameDialog.show() }
        // The extra may be absent, so loadFileInfo can receive null.
        vm.loadFileInfo(intent.getStringExtra("LIB_ITEM_ID"))

        mBinding.exoAudioView.bindPlayButton(mBinding.ivPlay)
        mBinding.exoAudioView.playState.hide()
    }

    override fun initData() {
        mTitleBar.setTitleText("视频提取音频")
        mTitleBar.setTitleBackgroundColor(R.color.trans)
        setStatusBar(R.color.trans)
        mRootView.setBackgroundResource(R.mipmap.other_bg)
    }

    override fun normalClick(view: View?) {
    }

    override fun handleMessage(message: Message) {
        if (message.what == 33) {
            vm.videoPath.set(path)
            vm.progress.get()?.duration = path
            // Saving to the library runs on the IO dispatcher.
            lifecycleScope.launch(Dispatchers.IO) {
                vm.saveToLibrary(path)
            }
        }
    }

    override fun singeClick(view: View?) {
        when(view?.id){
            R.id.tvSaveAudio -> {
                exportDialog.show()
            }
            R.id.tvAudio2Word -> {
                // Non-VIP users are sent to VipAct before the duration limit is checked.
                if (!MMKVUtil.User.isVip()) {
                    navigateTo(VipAct::class.java)
                    return
                }
                // 60 * 10 * 1000 = 600000, the 10-minute limit in the toast; exactly 600000 is
                // still allowed.
                if (mBinding.exoAudioView.maxDuration > 60 * 10 * 1000) {
                    showToast("最大提取时长不能超过10分钟")
                    return
                }
                // The uid is null if no progress item has been loaded.
                ActivityUtils.startActivity(Intent(this, Audio2WordAct::class.java).putExtra("LIB_ITEM_ID", vm.progress.get()?.uid))
            }
        }
    }

    override fun onUiEvent(event: RefreshEvent) {
    }

    override fun bindViewModel(viewBinding: ActVideo2audioBinding, viewMode: Video2AudioActVM) {
    }

}
