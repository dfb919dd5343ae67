// Stands in for the Aliyun NUI SDK's NativeNui (text to speech): speech made by Debian's espeak-ng in a voice
// variant taken from "font_name", encoded by ffmpeg as the "encode_type" (pcm = 16-bit mono, wav, mp3) at
// "sample_rate", handed over in chunks.
package com.alibaba.idst.nui

import com.alibaba.idst.nui.INativeTtsCallback.TtsEvent
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONException
import org.json.JSONObject

class NativeNui(mode: Constants.ModeType) {
    private val params = HashMap<String, String>()
    private var callback: INativeTtsCallback? = null
    private var worker: ExecutorService? = null

    /** Takes the JSON's keys as parameters; fails (-1) on bad JSON or a missing workspace folder. */
    fun tts_initialize(callback: INativeTtsCallback, parameters: String, level: Constants.LogLevel, saveLog: Boolean): Int {
        val json = try { JSONObject(parameters) } catch (e: JSONException) { return -1 }
        if (!File(json.optString("workspace")).isDirectory) return -1
        json.keys().forEach { params[it] = json.getString(it) }
        this.callback = callback
        if (worker == null) worker = Executors.newSingleThreadExecutor { Thread(it, "nui-tts").apply { isDaemon = true } }
        return 0
    }

    fun setparamTts(key: String, value: String?): Int {
        params[key] = value.orEmpty()
        return 0
    }

    fun getparamTts(key: String): String = params[key] ?: ""

    fun getUtf8CharsNum(text: String): Int = text.codePointCount(0, text.length)

    /** Synthesises on the engine's thread: START, the audio in chunks, then END (or ERROR with "error_msg"). */
    fun startTts(priority: String, taskId: String, text: String): Int {
        val cb = callback ?: return -1
        val w = worker ?: return -1
        w.execute {
            cb.onTtsEventCallback(TtsEvent.TTS_EVENT_START, taskId, 0)
            try {
                val audio = synthesize(text)
                for (i in audio.indices step CHUNK) {
                    cb.onTtsDataCallback("", 0, audio.copyOfRange(i, minOf(i + CHUNK, audio.size)))
                }
                cb.onTtsEventCallback(TtsEvent.TTS_EVENT_END, taskId, 0)
            } catch (e: IOException) {
                params["error_msg"] = e.message ?: e.toString()
                cb.onTtsEventCallback(TtsEvent.TTS_EVENT_ERROR, taskId, -1)
            }
        }
        return 0
    }

    fun tts_release(): Int {
        worker?.shutdownNow()
        worker = null
        callback = null
        return 0
    }

    private fun num(key: String, default: Double) = params[key]?.toDoubleOrNull() ?: default

    /**
     * espeak-ng's WAV piped into ffmpeg; font_name picks the variant (m1..m5, f1..f5 by its hash), speed_level 1 =
     * 175 words/min, pitch_level -500..500, volume 0..2.
     */
    private fun synthesize(text: String): ByteArray {
        val voice = if (text.any { Character.UnicodeScript.of(it.code) == Character.UnicodeScript.HAN }) "cmn" else "en"
        val variant = Math.floorMod(params["font_name"].orEmpty().hashCode(), 10).let { if (it < 5) "m${it + 1}" else "f${it - 4}" }
        val speed = (175 * num("speed_level", 1.0)).toInt().coerceIn(80, 450)
        val pitch = (50 + num("pitch_level", 0.0) / 10).toInt().coerceIn(0, 99)
        val amplitude = (100 * num("volume", 1.0)).toInt().coerceIn(0, 200)
        val format = when (params["encode_type"]) { "mp3" -> "mp3"; "wav" -> "wav"; else -> "s16le" }
        val pipeline = ProcessBuilder.startPipeline(listOf(
            ProcessBuilder("/usr/bin/espeak-ng", "--stdout", "--stdin", "-v", "$voice+$variant", "-s", "$speed", "-p", "$pitch", "-a", "$amplitude")
                .redirectError(ProcessBuilder.Redirect.DISCARD),
            ProcessBuilder("/usr/bin/ffmpeg", "-hide_banner", "-loglevel", "error", "-nostdin", "-i", "pipe:0",
                "-ac", "1", "-ar", params["sample_rate"] ?: "16000", "-f", format, "pipe:1")
                .redirectError(ProcessBuilder.Redirect.DISCARD)))
        pipeline.first().outputStream.use { it.write(text.toByteArray()) }
        val audio = pipeline.last().inputStream.use { it.readBytes() }
        val (espeak, ffmpeg) = pipeline.map { it.waitFor() }
        if (espeak != 0) throw IOException("espeak-ng exited with $espeak")
        if (ffmpeg != 0 || audio.isEmpty()) throw IOException("ffmpeg exited with $ffmpeg")
        return audio
    }

    private companion object {
        const val CHUNK = 8192
    }
}
