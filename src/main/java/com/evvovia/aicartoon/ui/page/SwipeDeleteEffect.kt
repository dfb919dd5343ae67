/*
 * Ends a swipe by always resetting the offset to zero, calling onItemDelete only when its
 * magnitude exceeds the threshold, so -150 against 100 deletes.
 */
package com.evvovia.aicartoon.ui.page

import androidx.compose.runtime.MutableState
import kotlin.math.abs

suspend fun SwipeDeleteEffect(
    swipeOffset: MutableState<Float>, deleteThreshold: Float, onItemDelete: () -> Unit
) {
    // 检查滑动距离是否超过阈值
    if (abs(swipeOffset.value) > deleteThreshold) {
        // 触发删除
        swipeOffset.value = 0f
        onItemDelete()
    } else {
        // 重置滑动位置
        swipeOffset.value = 0f
    }
}
