// Stands in for the Aliyun NUI SDK's Constants (the enums the app passes).
package com.alibaba.idst.nui

object Constants {
    enum class ModeType { MODE_TTS }

    enum class LogLevel { LOG_LEVEL_VERBOSE }
}
