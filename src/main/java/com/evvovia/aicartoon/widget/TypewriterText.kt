/*
 * Reveals a string one character at a time through observable state. startTyping queues the part
 * of the text not yet shown. typeOut runs in a coroutine and polls for that chunk, appends it
 * character by character with a delay, then sets the full text and returns.
 */
package com.evvovia.aicartoon.widget

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.delay

class TypewriterText {

    private val charDelay: Long = 30 // 每个字符的基础延迟（毫秒）
    private val fastCharDelay: Long = 15 // 加速时的字符延迟

    val displayedText = mutableStateOf("")
    private var fullText = ""
    private val pendingChunks = ArrayList<String>()
    var finished = false

    // 开始打字效果（非挂起函数）
    fun startTyping(text: String) {
        // After the first call, finished is true, so later calls do nothing.
        if (finished) return
        fullText = text
        val currentLength = displayedText.value.length
        // For example, if "ab" is shown and the text is "abcd", only "cd" is queued.
        val newPart = text.drop(currentLength)
        pendingChunks.clear()
        pendingChunks.add(newPart)
        finished = true
    }

    // 挂起函数，实现打字效果
    suspend fun typeOut() {
        // The loop checks every 100 ms until a chunk is queued, so typeOut can be started before
        // startTyping.
        while (true) {
            if (pendingChunks.isEmpty()) {
                delay(100)
                continue
            }
            val currentChunk = pendingChunks.first()

            // 逐字输出
            for (char in currentChunk) {
                val delayTime = if (finished) fastCharDelay else charDelay
                delay(delayTime)
                displayedText.value += char
            }

            pendingChunks.removeAt(0)

            // 已结束时显示全文并退出
            if (finished) {
                // Sets the whole text at the end, so the final state matches fullText even if the
                // typed characters did not.
                displayedText.value = fullText
                break
            }
        }
    }
}
