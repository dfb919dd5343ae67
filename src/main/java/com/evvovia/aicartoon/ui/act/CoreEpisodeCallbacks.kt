package com.evvovia.aicartoon.ui.act

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.evvovia.aicartoon.entry.DownloadImgTask
import com.evvovia.aicartoon.net.download.DownLoadManager
import com.evvovia.aicartoon.util.GeneralUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// index 0 saves a downloaded script image; every other index hides the soft keyboard
class CoreEpisodeCallbacks(val episodeAct: CoreEpisodeAct, val index: Int) : (Any?) -> Any? {
    override fun invoke(param1: Any?): Any? {
        return when (index) {
            0 -> {
                // Index 0 must receive a DownloadImgTask; any other argument throws
                // ClassCastException.
                val task = param1 as DownloadImgTask
                val act = episodeAct
                val imageId = task.pgIndx
                val imageUrl = task.imgUrl
                val episodeId = task.uuid
                // Example: uuid "a1", pageIndex 2 and pgIndx 3 give "a1-epi2-script3.png".
                val fileName = episodeId + "-epi" + act.vm.pageIndex + "-script" + imageId + ".png"
                // The image is saved on the IO dispatcher, off the main thread.
                act.lifecycleScope.launch(Dispatchers.IO) {
                    saveEpisodeImage(fileName, imageUrl, episodeId, act, imageId)
                }
                Unit
            }
            else -> {
                KeyboardUtils.hideSoftInput(episodeAct)
                Unit
            }
        }
    }
}

/**
 * Downloads a scene's key image into its script's folder; a listener of its own stores the path
 * for scene index, so two downloads at once each keep their scene.
 */
suspend fun saveEpisodeImage(imgName: String, imageUrl: String, uuid: String, act: CoreEpisodeAct, index: Int) {
    val listener = ScriptImageDownloadListener(act)
    listener.index = index
    DownLoadManager.downLoad(imgName, imageUrl, GeneralUtil.getHoleScriptDirPath(uuid), imgName, false, listener)
}
