/*
 * Holds the episode-scene screen's state and requests one preview image for a script item.
 * generateEpisodeImage turns every role in roleList and the chosen item into labelled prompt text,
 * adds the current artStyle, and passes all three pieces to generateImageCoroutine through
 * FlowExtensions.launchRequest. On success it clears loading and posts a DownloadImgTask to
 * bindingValue, tagged with uuid and the item's position. Compose states such as episodeItems,
 * showPreview and previewTitle drive the UI, and waitingDialog holds the dialog texts.
 */
package com.evvovia.aicartoon.ui.vm

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableField
import com.evvovia.aicartoon.base.BaseViewModel
import com.evvovia.aicartoon.entry.CartoonScriptBackEntry
import com.evvovia.aicartoon.entry.WaitingDialogControler
import com.evvovia.aicartoon.entry.DouBaoImageBack
import com.evvovia.aicartoon.entry.DownloadImgTask
import com.evvovia.aicartoon.entry.PayBackBean
import com.evvovia.aicartoon.ext.FlowExtensions
import java.util.ArrayList

class CoreEpisodeActVM : BaseViewModel() {
    var lastJobId: String = ""
    var uuid: String = ""
    var pageIndex: Int = 1
    val episodeItems = mutableStateListOf<CartoonScriptBackEntry.TimeScript>()
    /**
     * Typed as Any but read only as CartoonScriptBackEntry.Role: generateEpisodeImage casts each
     * element, so any other type throws there.
     */
    val roleList = ArrayList<Any>()
    val aspectRatio = mutableStateOf("9:16")
    val previewTitle: MutableState<String?> = mutableStateOf("预览")
    val artStyle = mutableStateOf("新海诚日系卡通风格")
    val showPreview = mutableStateOf(false)
    val bindingValue = ObservableField<Any?>()
    val loading = mutableStateOf(false)
    val waitingDialog: WaitingDialogControler = WaitingDialogControler(
        content1 = mutableStateOf("正在生成场景预览图"),
        content2 = mutableStateOf("预计1-3分钟,请勿退出"),
        cancelTouchOut = mutableStateOf(false)
    )
    val errorMessage = mutableStateOf<PayBackBean?>(null)

    fun generateEpisodeImage(position: Int, item: CartoonScriptBackEntry.TimeScript) {
        loading.value=true
        var roleText = ""
        // Each role adds five labelled lines and then a blank line. With an empty roleList,
        // roleText stays empty and only the episode text and style reach the request.
        for (role in roleList) {
            val typedRole = role as CartoonScriptBackEntry.Role
            roleText += "姓名：${typedRole.name}\n基础信息：${typedRole.basicInfo}\n外貌细节：${typedRole.appearance}" +
                    "\n性格特点：${typedRole.characteristics}\n行为习惯：${typedRole.behavioral}\n\n"
        }
        val episodeText = "画面内容：${item.contentOfVideo}\n台词：${item.actorWords}" +
                "\n角色情绪：${item.actorEmotions}\n音效/BGM：${item.backgroundMusic}"
        // Reads artStyle at call time, so a style picked after the request starts does not change
        // it.
        val promptText = "\n\n整体画面风格采用：" + artStyle.value
        FlowExtensions.launchRequest(
            this,
            { generateImageCoroutine(roleText, episodeText, promptText, this) },
            { back: DouBaoImageBack -> loading.value = false; bindingValue.set(DownloadImgTask(uuid, back.data[0].url, position)) },
            CoreEpisodePayHandler(this, 1)
        )
    }

}
