/*
 * Builds and holds the list of script cards for a script screen. applyScriptBack turns a
 * ScriptHoleBack into cards. It makes one full-script card whose text is also saved to a .txt file
 * in the script's directory, and one core-role card when the first response2 entry has roles. It
 * then makes one card per episode, with its combined scene text and whether the episode's video
 * file already exists. scriptList starts with four placeholder cards, and applyScriptBack appends
 * rather than replaces, so any cards already present stay ahead of the new ones. The other fields
 * are Compose and data-binding state for selection, editing, paging and dialogs.
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.entry.PayBackBean
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableField

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.evvovia.aicartoon.base.BaseViewModel
import com.evvovia.aicartoon.entry.CartoonScriptEntry
import com.evvovia.aicartoon.entry.ScriptHoleBack
import com.evvovia.aicartoon.entry.WaitingDialogControler
import com.evvovia.aicartoon.ext.ToastUtils.isNotNullOrEmpty
import com.evvovia.aicartoon.util.GeneralUtil

import kotlinx.coroutines.Job

class CartoonScriptActVM : BaseViewModel() {

    /**
     * This class keeps the reference but never starts or cancels the job.
     */
    var scriptJob: Job? = null

    /**
     * 应用剧本返回数据并刷新列表UI
     */
    fun applyScriptBack(back: ScriptHoleBack?, scriptName: String) {
        // The directory path is joined to names by plain concatenation, here and for videoPath, so
        // it has to end with a separator for the files to land inside it.
        val basePath = GeneralUtil.getHoleScriptDirPath(scriptName)
        val fileName = "$scriptName.txt"
        // For example, scriptName abc gives basePath followed by abc.txt.
        val filePath = basePath + fileName

        // 如果文件不存在且返回数据有内容，则写入文件
        if (!FileUtils.isFileExists(filePath) && isNotNullOrEmpty(back?.response1)) {
            // An existing file is never overwritten, so a later response for the same scriptName
            // leaves the first saved text on disk while the card below shows the new response1.
            FileIOUtils.writeFileFromString(filePath, back?.response1)
        }

        // 添加完整剧本条目
        scriptList.add(
            CartoonScriptEntry(
                title = "剧本内容",
                preContent = back?.response1?.let { it.take(50) },
                type = "holeScript",
                key = scriptName,
                realContent = back?.response1 ?: "",
                realCntPath = filePath
            )
        )

        // 遍历response2找核心角色和分集
        back?.response2?.forEachIndexed { index, backEntry ->
            // 核心角色（首个条目且有角色时）
            if (index == 0 && backEntry.role.isNotEmpty()) {
                // Only the first role supplies the card text; the whole role list is passed along
                // in role.
                val roleInfo = backEntry.role[0]
                // For example, basicInfo A and appearance B give the text A, a blank line, then B.
                val roleContent = roleInfo.basicInfo + "\n\n" + roleInfo.appearance
                scriptList.add(
                    CartoonScriptEntry(
                        title = "核心角色设定",
                        preContent = roleContent ?: "未识别到角色",
                        type = "roleScript",
                        key = scriptName,
                        realContent = roleContent ?: "未识别到角色",
                        realCntPath = "",
                        role = backEntry.role.toMutableList()
                    )
                )
            }

            // 分集剧情
            var combinedEpisode: String? = "主要剧情："
            // Each scene's contentOfVideo is appended followed by a blank line, so scenes X and Y
            // give 主要剧情：X\n\nY\n\n; an empty timeScript leaves only the prefix.
            backEntry.timeScript.forEach {
                combinedEpisode += it.contentOfVideo + "\n\n"
            }

            // For example, episode 3 gives the directory followed by
            // episodeVideo3/cartoonEpisode.mp4.
            val videoPath =
                GeneralUtil.getHoleScriptDirPath(scriptName) + "episodeVideo" + backEntry.episode + "/cartoonEpisode.mp4"
            // Checked once, while the card is built, so hasCreateVideo does not change if the file
            // appears later.
            val isVideoExist = FileUtils.isFileExists(videoPath)

            // For example, episode 2 gives 第2集.
            val episodeTabTitle = "第" + backEntry.episode + "集"
            val episodeTabContent = combinedEpisode ?: "未识剧情内容"
            val episodeContent = combinedEpisode ?: "未识剧情内容"

            // type carries the zero-based position in response2, so the first episode card is
            // episode0 whatever its episode number. realCntPath points at the whole-script file,
            // not at an episode file.
            scriptList.add(
                CartoonScriptEntry(
                    title = episodeTabTitle,
                    preContent = episodeTabContent,
                    type = "episode$index",
                    key = scriptName,
                    realContent = episodeContent,
                    realCntPath = filePath,
                    episode = backEntry.episode,
                    script = backEntry.timeScript.toMutableList(),
                    holeEpisode = backEntry.holeEpisode,
                    actorWordsAddition = backEntry.actorWordsAddition,
                    pictureAddition = backEntry.pictureAddition,
                    hasCreateVideo = isVideoExist,
                    localEpisodeFullPath = videoPath
                )
            )
        }

        // Cleared after all cards are appended; nothing in this class sets it to true.
        isSaving.value = false
    }

    /** 当前选中的列表索引，-1表示未选中 */
    val selectedIndex = mutableStateOf(-1)

    /**
     * Untyped holder that this class never reads or writes itself.
     */
    val scriptLiveField = ObservableField<Any?>()

    /** 加载等待弹窗控制器 */
    val loadingDialog: WaitingDialogControler = WaitingDialogControler(
        content1 = mutableStateOf("请耐心等待3-5分钟"),
        content2 = mutableStateOf("请勿退出，退出需重新生成"),
        cancelTouchOut = mutableStateOf(false)
    )

    /** 当前正在编辑的卡片索引，-1表示未编辑 */
    val editingIndex = mutableStateOf(-1)

    /** 视频风格 */
    var videoStyle: String = ""

    /** 轮询工作请求ID */
    var currentWorkerId: String = ""

    // ==================== Tab布局控制状态 ====================

    /** 当前页码 */
    var currentPage: Int = 1

    /** 当前剧集索引，-1表示未选中 */
    var episodeIndex: Int = -1

    /** 当前场景索引 */
    var sceneIndex: Int = 1

    /** 当前角色索引，-1表示未选中 */
    var roleIndex: Int = -1

    /** Hole剧集ID */
    var holeEpisode: String = ""

    /** 从卡片传入的类型 */
    var scriptType: String = ""

    /** 视频比例 */
    var videoRatio: String = ""

    /** 视频清晰度 */
    var videoResolution: String = ""

    /** 剧本列表 */
    val scriptList = mutableStateListOf<CartoonScriptEntry>().apply {
        // The placeholders have empty keys, unlike the cards from applyScriptBack, which carry
        // scriptName as their key.
        add(CartoonScriptEntry("整体剧本", "这是一段测试文本小时预览这是一段测试文本小时预览这是一段测试文本小时预览这是一段测试文本小时预览", "holeScript", ""))
        add(CartoonScriptEntry("角色设定", "这是一段测试文本小时预览这是一段测试文本小时预览这是一段测试文本小时预览这是一段测试文本小时预览", "roleScript", ""))
        add(CartoonScriptEntry("第1集 初遇", "这是一段测试文本小时预览这是一段测试文本小时预览这是一段测试文本小时预览这是一段测试文本小时预览", "episode1", ""))
        add(CartoonScriptEntry("第2集 一夜之间", "这是一段测试文本小时预览这是一段测试文本小时预览这是一段测试文本小时预览这是一段测试文本小时预览", "episode2", ""))
    }

    /** 导出中状态 */
    val isExporting = mutableStateOf(false)

    /** 保存中状态 */
    val isSaving = mutableStateOf(false)

    /** 错误信息 */
    val errorMessage = mutableStateOf<PayBackBean?>(null)
}
