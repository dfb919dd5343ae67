/*
 * Handles one of several activity callbacks; each instance is fixed to a kind code and casts its
 * untyped argument to the type that kind expects. Kind 0 takes an audio URL and downloads it on
 * the IO dispatcher, 1 opens the VIP screen, 2 shows or hides the loading dialog, 3 hands the
 * audio path stored in libItemFlow to dealWordSuspend on the IO dispatcher, and any other kind
 * opens Video2AudioAct.
 */
package com.evvovia.aicartoon.ui.act

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ui.vm.ExtractVideoWordActVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// kind selects which of the activity's callbacks this instance handles
class ExtractVideoWordActCallback(private val kind: Int, private val act: ExtractVideoWordAct) :
    (Any?) -> Any {
    /**
     * Always returns Unit. A null or wrongly typed argument for the chosen kind makes the cast
     * throw.
     */
    override fun invoke(it: Any?): Any {

        when (kind) {
            0 -> {
                val audioUrl = it as String?
                if (ToastUtils.isNotNullOrEmpty(audioUrl)) {
                    val url = audioUrl!!
                    // The loading flag is set before the IO coroutine starts, so the page shows as
                    // loading while the download runs.
                    act.vm.audioUrlPage.loading.set(true)
                    act.lifecycleScope.launch(Dispatchers.IO) {
                        DownloadVideoAudioAction(url, act).execute()
                    }
                } else {
                    // A null or empty URL is treated as a failed analysis, and no download starts.
                    ToastUtils.showToast("视频分析失败")
                }
            }

            1 -> {
                val isVip = it as Boolean
                if (isVip) {
                    act.startActivity(Intent(act, VipAct::class.java))
                }
            }

            2 -> {
                val show = it as Boolean
                if (show) {
                    act.loadingDialog?.show()
                } else {
                    act.loadingDialog?.dismiss()
                }
            }

            3 -> {
                val clearTag = it as Int
                // The path is read on the calling thread before the coroutine is launched.
                val audioLocalPath =
                    act.vm.audioUrlPage.libItemFlow.value as String?
                act.lifecycleScope.launch(Dispatchers.IO) {
                    dealWordSuspend(audioLocalPath,act)
                }
            }

            else -> {
                val clearTag = it as Int
                // The current URL of the page goes to the new screen as the LIB_ITEM_ID extra.
                act.startActivity(
                    Intent(
                        act,
                        Video2AudioAct::class.java
                    ).putExtra(
                        "LIB_ITEM_ID",
                        act.vm.audioUrlPage.currentUrl
                    )
                )
            }

        }
        return Unit
    }
}
