/*
 * Listens to a keyframe image download for an episode script. On success it records the downloaded
 * local path in the episode list and in an MMKV cache of image paths. Error and prepare events are
 * only logged, and pause and progress events are ignored.
 */
package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.util.LogU
import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.entry.CartoonScriptBackEntry
import com.evvovia.aicartoon.net.download.OnDownLoadListener
import com.evvovia.aicartoon.util.MMKVUtil

class ScriptImageDownloadListener(
    val act: com.evvovia.aicartoon.ui.act.CoreEpisodeAct
) : OnDownLoadListener {

    /**
     * Slot of the episode that receives the image; with the default -1, no episode is replaced and
     * only the cache is rewritten.
     */
    var index: Int = -1

    override fun onDownLoadError(key: String, throwable: Throwable) {
        LogU.d("剧本关键帧图片下载onDownLoadError", "log-mvvm-project")
    }

    override fun onDownLoadPause(key: String) {
    }

    override fun onDownLoadPrepare(key: String) {
        LogU.d("剧本关键帧图片下载onDownLoadPrepare", "log-mvvm-project")
    }

    override fun onDownLoadSuccess(key: String, path: String, size: Long) {
        LogU.d("剧本关键帧图片下载onDownLoadSuccess", "log-mvvm-project")
        // Builds one entry per episode, in order: the existing keyImagePre or an empty string,
        // with the new path at index. For example, three episodes and index 1 give [pre0, path,
        // pre2].
        val imageUrls= mutableListOf<String>()
        for (index1 in act.vm.episodeItems.indices) {
            val timeScript = act.vm.episodeItems[index1] as CartoonScriptBackEntry.TimeScript
            if (!timeScript.keyImagePre.isNullOrBlank()) {
                imageUrls.add(timeScript.keyImagePre!!)
            } else {
                imageUrls.add("")
            }
            if (index1==index){
                imageUrls[index1]=path
            }
        }
        if (index != -1) {
            // The item is replaced by a data-class copy that carries the new path and keeps its
            // other fields.
            act.vm.episodeItems[index] =
                (act.vm.episodeItems[index] as CartoonScriptBackEntry.TimeScript).copy(keyImagePre = path)
        }
        // The whole list is written again under the script's uuid as JSON, replacing the earlier entry.
        MMKVUtil.CacheOfCartoonScript.putScriptImagePath(act.vm.uuid,GsonUtils.toJson(imageUrls))
    }

    override fun onUpdate(key: String, progress: Int, current: Long, total: Long, done: Boolean) {
    }
}
