/*
 * Routes a finished FFmpegKit session to one of three overridable hooks by its return code.
 * Success and cancel do nothing unless overridden, and failure logs the session output.
 */
package com.evvovia.aicartoon.util

import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback
import com.arthenica.ffmpegkit.ReturnCode

/**
 * Completion of an FFmpegKit session, split by its return code into success, cancel and failure.
 */
open class ExecuteCallback : FFmpegSessionCompleteCallback {
    override fun apply(session: FFmpegSession) {
        sessionComplete(session)
    }

    open fun sessionComplete(session: FFmpegSession) {
        // Success is checked before cancel; any other code, including a null return code, counts
        // as failure.
        when {
            ReturnCode.isSuccess(session.returnCode) -> sessionSuss(session)
            ReturnCode.isCancel(session.returnCode) -> sessionCancel(session)
            else -> sessionFail(session)
        }
    }

    open fun sessionSuss(session: FFmpegSession) {}

    open fun sessionCancel(session: FFmpegSession) {}

    open fun sessionFail(session: FFmpegSession) {
        LogU.d(session.output, "ffmpeg")
    }
}
