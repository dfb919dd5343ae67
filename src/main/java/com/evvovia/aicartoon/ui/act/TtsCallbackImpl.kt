/*
 * Receives speech-synthesis events and audio chunks for Text2AudioAct. Chunks are appended to the
 * activity's outputStream while ready is true, and the end event closes that stream and starts
 * Text2AudioInitCoroutine. Start, pause and volume events are only logged, while errors hide
 * loading and toast the engine's error_msg.
 */
package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.util.LogU
import androidx.lifecycle.lifecycleScope
import com.alibaba.idst.nui.INativeTtsCallback
import com.evvovia.aicartoon.ext.ToastUtils
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TtsCallbackImpl(@JvmField val activity: Text2AudioAct) : INativeTtsCallback {

    override fun onTtsEventCallback(event: INativeTtsCallback.TtsEvent, taskId: String, errorCode: Int) {
        if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_START) {
            LogU.d("start play", "log-mvvm-project"); return
        }
        if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_END) {
            LogU.d("play end", "log-mvvm-project")
            // When ready is false, the END event falls through the later checks and does nothing.
            if (activity.ready) {
                try { activity.outputStream?.close() } catch (e: IOException) { e.printStackTrace() }
                // The follow-up runs on the main dispatcher in the activity's lifecycleScope
                // because it updates view-model values and dismisses loading. It is cancelled
                // along with that scope.
                activity.lifecycleScope.launch(Dispatchers.Main) { Text2AudioInitCoroutine(activity).invoke() }
                return
            }
        }
        if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_PAUSE) {
            LogU.d("play pause", "log-mvvm-project"); return
        }
        // RESUME reaches no branch and is ignored.
        if (event != INativeTtsCallback.TtsEvent.TTS_EVENT_RESUME) {
            if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR) {
                activity.dismissLoading()
                val errorMsg = activity.nativeNui.getparamTts("error_msg")
                LogU.d("TTS_EVENT_ERROR error_code:$errorCode errmsg:$errorMsg")
                ToastUtils.showToast(errorMsg)
            }
        }
    }

    override fun onTtsVolCallback(v: Int) {
        LogU.d("tts vol $v")
    }

    override fun onTtsDataCallback(info: String, i: Int, data: ByteArray) {
        // Empty chunks, and chunks that arrive while ready is false, are dropped. A failed write
        // is only printed, and later chunks are still written.
        if (data.size > 0 && activity.ready) {
            try {
                activity.outputStream?.write(data)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
