/*
 * Single-argument callback bound to one Video2AudioUrlPageVM; the action given at construction
 * decides how the argument is used, and both branches return Unit.
 */
package com.evvovia.aicartoon.ui.page

import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.ui.vm.Video2AudioUrlPageVM
import com.evvovia.aicartoon.util.MMKVUtil
import com.evvovia.aicartoon.widget.ExoVideoView

// action 0 loads the file into the player; any other value stores the received support icon list
class Video2AudioCallback(@JvmField val viewModel: Video2AudioUrlPageVM, @JvmField val action: Int) :
    (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (action) {
            0 -> {
                // p1 must be the ExoVideoView and filePath must hold a String, or a cast throws.
                ExoVideoView.loadVideo(p1 as ExoVideoView, viewModel.filePath.value as String)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = p1 as List<Any>?
                viewModel.videoList.clear()
                // A null argument leaves videoList empty; the previous contents are cleared either
                // way.
                if (list != null) {
                    viewModel.videoList.addAll(list)
                }
                // The received list, null included, is serialized with GsonUtils and overwrites
                // the cached value.
                MMKVUtil.CacheConfig.supportIconList = GsonUtils.toJson(list)
            }
        }
        return Unit
    }

}
