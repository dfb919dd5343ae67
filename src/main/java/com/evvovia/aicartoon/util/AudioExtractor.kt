package com.evvovia.aicartoon.util

import com.arthenica.ffmpegkit.FFmpegKit
import java.io.File

/** Takes the sound track out of a video. */
class AudioExtractor {

    /**
     * Writes the audio of the video at src to out + ".m4a" (AAC) and returns that path, or "" when
     * nothing was written. Runs on the calling thread.
     */
    fun extractAFV(src: String, out: String): String {
        val outFile = "$out.m4a"
        GeneralUtil.deleteWhenFileExist(outFile)
        File(outFile).parentFile?.mkdirs()
        FFmpegKit.execute("-y -i \"$src\" -vn -c:a aac \"$outFile\"")
        return if (File(outFile).exists()) outFile else ""
    }
}
