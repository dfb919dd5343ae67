/*
 * Dispatches callbacks for the MD5-change screen by action code. Code 0 takes a URL and starts a
 * download, and code 3 marks the view model busy and launches work. Codes 1 and 2 show or dismiss
 * the loading dialog from a boolean, and any other code records a local source path and launches
 * work. All background work runs on Dispatchers.IO in the activity's lifecycleScope.
 */
package com.evvovia.aicartoon.ui.act

import androidx.lifecycle.lifecycleScope
import com.evvovia.aicartoon.ui.vm.MD5ChangeActVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MD5ChangeActionHandler(
    val act: com.evvovia.aicartoon.ui.act.MD5ChangeAct, val action: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (action) {
            0 -> {
                // A null or blank URL is ignored, so busy is set only when a download is launched.
                val url = o as String?
                if (!url.isNullOrBlank()) {
                    (act.vm as MD5ChangeActVM).busy.set(true)
                    act.lifecycleScope
                        .launch(Dispatchers.IO) { Md5DownloadCoroutine(act, url)() }
                }
            }
            1, 2 -> {
                // True shows the parsing state and false dismisses the dialog; when loadingDialog
                // is null, neither happens.
                val it = o as Boolean
                if (it) {
                    val progressDialog = act.loadingDialog
                    progressDialog?.showParsingState()
                } else {
                    val progressDialog = act.loadingDialog
                    progressDialog?.dismiss()
                }

            }
            3->{
                val it = o as Int?
                (act.vm as MD5ChangeActVM).busy.set(true)
                act.lifecycleScope
                    .launch(Dispatchers.IO) { MD5ChangeOriginalCoroutine(act) }
            }
            else -> {
                // The value is treated as a file path and stored in localMd5Vm.sourcePath before
                // the IO work is launched; null or blank paths are skipped.
                val it = o as String?
                if (!it.isNullOrBlank()) {
                    (act.vm as MD5ChangeActVM).localMd5Vm.sourcePath.value =
                        it
                    act.lifecycleScope
                        .launch(Dispatchers.IO) { MD5ChangeFromPathCoroutine(act, it) }
                }
            }
        }
    }
}
