package com.evvovia.aicartoon.ui.vm

import com.blankj.utilcode.util.FileIOUtils
import com.evvovia.aicartoon.ext.isValid

/**
 * With -1 the whole file is loaded; otherwise only that episode's section is loaded.
 */
public fun ReadEpisodeScriptCall(selectedEpisode: Int, vm: ChatResultActVM, path: String) {
    if (selectedEpisode == -1) {
        vm.script.value = FileIOUtils.readFile2String(path)
    } else {
        val allContent = FileIOUtils.readFile2String(path)
        if (allContent.isValid()) {
            // Lazily matches from the "## 第N集" heading up to the next heading, "## 第N+1集".
            val regexPattern =
                "##\\s+第${selectedEpisode}集\\s*?[\\s\\S]*?##\\s+第${selectedEpisode + 1}集".toRegex()

            val extractedContent = regexPattern.find(allContent)?.value
            if (extractedContent.isNullOrEmpty()) {
                // Last episode: take everything from its heading to the end
                val regexPattern =
                    "##\\s+第${selectedEpisode}集\\s*.*$".toRegex(RegexOption.DOT_MATCHES_ALL)
                vm.script.value = regexPattern.find(allContent)?.value
            } else if (extractedContent.length > 7) {
                // Drops "## " at the start and the next heading's "第N+1集" at the end. For example,
                // "## 第1集…## 第2集" loses "## " and "第2集".
                vm.script.value = extractedContent.substring(3, extractedContent.length - "第${selectedEpisode + 1}集".length)
            } else {
                vm.script.value = "未能识别到剧集内容（不影响生成）"
            }
        }
    }
}
