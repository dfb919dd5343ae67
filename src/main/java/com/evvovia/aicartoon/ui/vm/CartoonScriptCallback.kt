/*
 * Turns one network result into view-model updates, with callbackKind fixed at construction
 * deciding how invoke reads the untyped value. Kinds 0, 1 and 4 treat it as an AppException and
 * either raise isExporting or show a toast. Kind 2 applies and caches a fetched script, and kind 3
 * forwards a payment result. Kind 5 and every other kind end a save and broadcast a refresh.
 */
package com.evvovia.aicartoon.ui.vm

import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.entry.PayBackBean
import com.evvovia.aicartoon.entry.ScriptDetailBack
import com.evvovia.aicartoon.entry.ScriptHoleBack
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.net.AppException
import com.evvovia.aicartoon.util.MMKVUtil
import org.greenrobot.eventbus.EventBus

/**
 * Any callbackKind outside 0 to 5 takes the else branch of invoke.
 */
internal class CartoonScriptCallback(
    private val viewModel: CartoonScriptActVM,
    private val callbackKind: Int,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(value: Any?,): kotlin.Unit {
        when (callbackKind) {
            0 -> {
                // This cast fails when an error kind receives anything that is not an
                // AppException.
                val exception = value as AppException
                if (exception.errCode == 4031) {
                    viewModel.isExporting.value = true
                } else {
                    ToastUtils.showToast(exception.errorMsg)
                }
            }
            1 -> {
                val exception = value as AppException

                 // Unlike kind 0, code 1000 is ignored silently, and isSaving is cleared whichever
                 // code arrives.
                 if (exception.errCode == 4031) {
                    viewModel.isExporting.value = true
                } else if (exception.errCode != 1000) {
                    ToastUtils.showToast(exception.errorMsg)
                }


                viewModel.isSaving.value = false
            }

            2 -> {
                val response = value as ScriptDetailBack?
                if (response != null) {
                    val question = response.response_script
                    val outQuestion = response.question
                    // The view model gets the ScriptHoleBack first. The same content is then
                    // cached as JSON, keyed by question_id.
                    viewModel.applyScriptBack(ScriptHoleBack(question, outQuestion), response.question_id)
                    MMKVUtil.CacheOfCartoonScript.put(response.question_id, GsonUtils.toJson(ScriptHoleBack(question, outQuestion)))
                }
            }

            3 -> {
                val response = value as PayBackBean
                // The payment result is published through errorMessage unchanged.
                viewModel.errorMessage.value = response


            }

            4 -> {
                val exception = value as AppException

                if (exception.errCode == 4031) {
                    viewModel.isExporting.value = true
                } else {
                    ToastUtils.showToast(exception.errorMsg)
                }
            }

            5 -> {


                viewModel.isSaving.value = false
                // Posts a REFRESH_FILE_SCRIPT event carrying the episode index as text, for
                // example "3".
                EventBus.getDefault().post(RefreshEvent("REFRESH_FILE_SCRIPT", viewModel.episodeIndex.toString()))
            }
            else -> {
                val exception = value as AppException
                // The effect matches kind 5, but the value must still cast to AppException first.
                viewModel.isSaving.value = false

                EventBus.getDefault().post(RefreshEvent("REFRESH_FILE_SCRIPT", viewModel.episodeIndex.toString()))
            }
        }

        return kotlin.Unit
    }

}
