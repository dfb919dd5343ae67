// Stands in for the Aliyun NUI SDK's INativeTtsCallback.
package com.alibaba.idst.nui

interface INativeTtsCallback {
    enum class TtsEvent { TTS_EVENT_START, TTS_EVENT_END, TTS_EVENT_PAUSE, TTS_EVENT_RESUME, TTS_EVENT_ERROR }

    fun onTtsEventCallback(event: TtsEvent, taskId: String, errorCode: Int)

    fun onTtsDataCallback(info: String, i: Int, data: ByteArray)

    fun onTtsVolCallback(v: Int)
}
