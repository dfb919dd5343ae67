/*
 * Holds the role-preview screen's state and requests one character image per role.
 * generateRoleImage fills stylePrompt if it is still empty, from MMKV under styleCacheKey or from
 * a built-in default. It then builds the prompt from the role's fields and calls
 * apiService.roleCreateImage through FlowExtensions.launchRequest. On success it clears loading
 * and posts a DownloadImgTask to bindingMessage with styleCacheKey, the first image URL and the
 * position. On failure it puts the AppException's errorMsg into errorMessage.
 */
package com.evvovia.aicartoon.ui.vm

import android.text.TextUtils
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableField
import com.evvovia.aicartoon.base.BaseViewModel
import com.evvovia.aicartoon.entry.CartoonScriptBackEntry
import com.evvovia.aicartoon.entry.WaitingDialogControler
import com.evvovia.aicartoon.entry.DouBaoImageBack
import com.evvovia.aicartoon.entry.DownloadImgTask
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.net.AppException
import com.evvovia.aicartoon.net.apiService
import com.evvovia.aicartoon.util.MMKVUtil

class CoreRoleActVM : BaseViewModel() {
    val roleItems = mutableStateListOf<CartoonScriptBackEntry.Role>()
    val title = mutableStateOf("角色预览")
    /**
     * Serves both as the MMKV lookup key for the style and as the tag on each DownloadImgTask, so
     * set it before the first generateRoleImage call.
     */
    var styleCacheKey = ""
    var stylePrompt = ""
    val generating = mutableStateOf(false)
    val bindingMessage = ObservableField<Any?>()
    val waitingDialog: WaitingDialogControler = WaitingDialogControler(
        content1 = mutableStateOf("正在生成角色三视图"),
        content2 = mutableStateOf("预计1-3分钟,请勿退出"),
        cancelTouchOut = mutableStateOf(false)
    )
    var viewIndex: Int = 1
    var selectIndexOfRole: Int = 0
    var generateModeOfRole: Int = 0
    var selectRole: CartoonScriptBackEntry.Role? = null
    val loading = mutableStateOf(false)
    val errorMessage = mutableStateOf<String?>(null)

    fun generateRoleImage(position: Int, role: CartoonScriptBackEntry.Role) {
        loading.value = true
        // Filled only while empty, so later calls reuse the first resolved style even if
        // styleCacheKey changes afterwards.
        if (TextUtils.isEmpty(stylePrompt)) {
            stylePrompt = MMKVUtil.CacheOfCartoonScript.get(styleCacheKey) ?: "4K超高清，极致细节，清晰锐利，专业光影"
        }
        val prompt = "基础信息：${role.basicInfo}\n" +
                "外貌细节：${role.appearance}\n" +
                "性格特点：${role.characteristics}\n" +
                "行为习惯：${role.behavioral}\n" +
                "每集核心动机：${role.motive},（${stylePrompt}）风格。"
        FlowExtensions.launchRequest(
            this,
            { apiService.roleCreateImage(prompt) },
            { back: DouBaoImageBack -> loading.value = false; bindingMessage.set(DownloadImgTask(styleCacheKey, back.data[0].url, position)) },
            { e: AppException -> errorMessage.value = e.errorMsg }
        )
    }

}
