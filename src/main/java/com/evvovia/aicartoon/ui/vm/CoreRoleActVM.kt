package com.evvovia.aicartoon.ui.vm

import android.text.TextUtils
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableField
import com.evvovia.aicartoon.base.BaseViewModel
import com.evvovia.aicartoon.entry.CartoonScriptBackEntry
import com.evvovia.aicartoon.entry.WaitingDialogControler
import com.evvovia.aicartoon.ext.DataEngine
import com.evvovia.aicartoon.util.MMKVUtil

class CoreRoleActVM : BaseViewModel() {
    val roleItems = mutableStateListOf<Any>()
    val title = mutableStateOf("角色预览")
    var styleCacheKey = ""
    var stylePrompt = ""
    val generating = mutableStateOf(false)
    val bindingMessage = ObservableField<Any?>()
    val waitingDialog: WaitingDialogControler = WaitingDialogControler(
        titleMessage = mutableStateOf("正在生成角色三视图"),
        desMessage = mutableStateOf("预计1-3分钟,请勿退出"),
        isShow = mutableStateOf(false)
    )
    var viewIndex: Int = 1
    val loading = mutableStateOf(false)
    val errorMessage = mutableStateOf<String?>(null)

    fun generateRoleImage(position: Int, role: CartoonScriptBackEntry.Role) {
        loading.value = true
        // The style prompt is filled only when empty: first from the cache under styleCacheKey,
        // else from the built-in quality prompt. Later calls reuse it.
        if (TextUtils.isEmpty(stylePrompt)) {
            stylePrompt = MMKVUtil.CacheOfCartoonScript.get(styleCacheKey) ?: "4K超高清，极致细节，清晰锐利，专业光影"
        }
        // One field per line. The style is wrapped in full-width parentheses at the end of the
        // motive line.
        val prompt = "基础信息：${role.basicInfo}\n" +
                "外貌细节：${role.appearance}\n" +
                "性格特点：${role.characteristics}\n" +
                "行为习惯：${role.behavioral}\n" +
                "每集核心动机：${role.motive},（${stylePrompt}）风格。"
        DataEngine.launchRequest(
            this,
            RoleImageCoroutine(prompt, this, null),
            androidx.compose.runtime.snapshots.d(this, position, 3),
            RoleImagePayHandler(this, 1),
            24
        )
    }

}
