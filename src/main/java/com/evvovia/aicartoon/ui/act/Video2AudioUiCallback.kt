/*
 * Acts as a per-mode callback for Video2AudioAct, where the mode fixed at construction decides how
 * the single untyped argument is cast and what it updates. Mode 0 fills the name and info labels,
 * mode 1 starts audio extraction on the IO dispatcher, mode 2 toggles the loading dialog, mode 3
 * sets the title bar, and any other mode plays a local file. Modes 2, 3 and others post their view
 * work to the main dispatcher through lifecycleScope, while mode 0 runs on the caller's thread.
 */
package com.evvovia.aicartoon.ui.act

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PathUtils
import com.evvovia.aicartoon.ext.isValid
import com.evvovia.aicartoon.util.GeneralUtil
import data.LibItemBean
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// mode 决定处理哪一种回调
class Video2AudioUiCallback(private val activity: Video2AudioAct, private val mode: Int) : (Any?) -> Unit {
    /**
     * The argument must match its mode's type, otherwise the as cast throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                //显示文件名与文件信息
                val item = p1 as LibItemBean
                activity.mBinding.tvVideoName.text = item.fileName
                // Joins the size, a duration string built from position, and the upper-cased
                // remark, separated by " | ".
                activity.mBinding.tvVideoInfo.text = item.fileSize + " | " + GeneralUtil.getDrationString(item.position.toLong(), true) + " | " + item.remark.uppercase();
            }

            1 -> {
                val from = p1 as String
                // When isValid rejects the input, nothing is selected or launched.
                if (isValid(from)) {
                    activity.vm.selected.set(true)
                    // A timestamped name gives each extraction its own path, and any file already
                    // there is deleted before launching.
                    activity.path = "${PathUtils.getExternalAppCachePath()}/Audio_${GeneralUtil.getCreateTimeShort()}"
                    val file = File(activity.path)
                    if (file.exists()) {
                        file.delete()
                    }
                    // lifecycleScope cancels this job when the activity is destroyed.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        audioExtractCoroutine(
                            activity, from
                        )
                    }
                }
            }

            2 -> {
                val parse = p1 as Boolean
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    if (parse) {
                        // true shows the parsing state and false dismisses; both are no-ops when
                        // loadingDialog is null.
                        activity.loadingDialog?.showParsingState()
                    } else {
                        activity.loadingDialog?.dismiss()
                    }
                }
            }

            3 -> {
                val skip = p1 as String
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    val itemBean = activity.vm.progress.get() as LibItemBean?
                    if ("翻译示例" == itemBean?.typeOfFuncName) {
                        // The matching typeOfFuncName item shows skip alone, while others get "."
                        // and vm.path appended.
                        activity.getTitleBar().setTitleText(skip)
                    } else {
                        activity.getTitleBar().setTitleText(skip + "." + activity.vm.path.get())
                    }
                    KeyboardUtils.hideSoftInput(activity)
                }
            }

            else -> {
                val content = p1 as String
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    if (isValid(content)) {
                        // content is a local file path that is passed to exoAudioView only after
                        // isValid accepts it.
                        activity.mBinding.exoAudioView.playLocalFile(content)
                    }
                }
            }
        }
    }
}
