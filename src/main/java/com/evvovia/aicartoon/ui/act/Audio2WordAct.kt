/*
 * Shows a library audio record in a player next to its recognised text, and lets VIP users copy
 * that text or export it as a txt file. initView must run before initData, because initData reads
 * the lateinit exportDialog that initView creates. The view model's flows drive the screen: the
 * loaded record feeds the player, text is copied into the bound word field, and target fires after
 * exportFile writes a file. When target fires, the dialog closes and a save coroutine runs on IO.
 */
package com.evvovia.aicartoon.ui.act

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ClipboardUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActAudio2wordBinding
import com.evvovia.aicartoon.dialog.DialogCallback
import com.evvovia.aicartoon.dialog.ExportFileDialog
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ui.vm.Audio2WordActVM
import com.evvovia.aicartoon.ui.vm.loadAudioTaskCoroutine
import com.evvovia.aicartoon.util.GeneralUtil
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.PathUtils
import com.evvovia.aicartoon.util.MMKVUtil
import data.LibItemBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Audio2WordAct : BaseVMActivity<Audio2WordActVM, ActAudio2wordBinding>() {

    /**
     * Assigned in initView and read by the dialog listener, the target observer and onDestroy;
     * reading it before initView throws UninitializedPropertyAccessException.
     */
    lateinit var exportDialog: ExportFileDialog

    override fun getLayoutId() = R.layout.act_audio2word

    override fun preInit() {
        getTitleBar().setTitleText("音频转文字")
        getTitleBar().setTitleBackgroundColor(R.color.trans)
        setStatusBarColor(R.color.trans)
        mRootView.setBackgroundResource(R.mipmap.other_bg)
    }

    override fun initData() {
        ToastUtils.setClickViews(this, mBinding.tvSave, mBinding.tvExport)
        // The record is loaded on IO; the player is touched only on the main thread.
        FlowExtensions.observe(vm.result) { runOnUiThread { mBinding.exoAudioView.playLocalFile((it as LibItemBean?)?.duration) } }
        // Every emission closes the export dialog, whether or not a path came with it.
        FlowExtensions.observe(vm.target) {
            exportDialog.dismiss()
            // A written text file is saved back to the library record.
            if (ToastUtils.isNotEmpty(it as String?)) lifecycleScope.launch(Dispatchers.IO) { Audio2WordSaveCoroutine(this@Audio2WordAct)(this) }
        }
        FlowExtensions.observe(vm.text) { vm.word.set(it) }
        // The first action passes type 1 (share the file), the second passes type 0 (keep the file
        // and toast its path).
        exportDialog.listener = object : DialogCallback {
            override fun onFirstAction() = vm.exportFile(this@Audio2WordAct, 1)
            override fun onSecondAction() = vm.exportFile(this@Audio2WordAct, 0)
        }
        // The IO coroutine captures this local instead of reading the activity property.
        val vm = vm
        // A missing extra falls back to an empty id rather than null.
        val itemId = intent.getStringExtra("LIB_ITEM_ID")
        // Load the library item on the IO dispatcher
        vm.viewModelScope.launch(Dispatchers.IO) { loadAudioTaskCoroutine(itemId ?: "", vm) }
    }

    override fun initView() {
        exportDialog = ExportFileDialog(this)
        // The player follows the activity lifecycle on its own, and onPause also pauses it
        // directly.
        lifecycle.addObserver(mBinding.exoAudioView)
    }

    override fun normalClick(view: View?) {}

    override fun onDestroy() {
        super.onDestroy()
        exportDialog.dismiss()
    }

    override fun onPause() {
        super.onPause()
        mBinding.exoAudioView.pause()
    }

    override fun singeClick(view: View?) {
        when (view?.id) {
            R.id.tvSave -> {
                // Copy and export are both VIP-only; other users are sent to VipAct instead.
                if (MMKVUtil.User.isVip) {
                    ClipboardUtils.copyText(vm.word.get().toString())
                    ToastUtils.showToast("复制成功")
                } else {
                    navigateTo(VipAct::class.java)
                }
            }
            R.id.tvExport -> {
                if (MMKVUtil.User.isVip) {
                    exportDialog.show()
                } else {
                    navigateTo(VipAct::class.java)
                }
            }
        }
    }

    override fun onUiEvent(event: RefreshEvent) {}

    override fun bindViewModel(viewBinding: ActAudio2wordBinding, viewMode: Audio2WordActVM) {
        viewBinding.setVm(viewMode)
    }
}

/** Writes the recognised text to a txt file: type 0 keeps it under Documents, type 1 shares it to WeChat. */
fun Audio2WordActVM.exportFile(act: Audio2WordAct, type: Int) {
    val path = PathUtils.getExternalDocumentsPath() + "/音频转文字_" + GeneralUtil.getCreateTimeShort() + ".txt"
    FileIOUtils.writeFileFromString(path, word.get().toString())
    if (type == 1) GeneralUtil.shareFileToWx(path, act) else ToastUtils.showToast("保存成功文件在$path")
    // Setting target wakes the observer in initData, which closes the dialog and saves the file
    // back to the record.
    target.set(path)
}
