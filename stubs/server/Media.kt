package stubs.server

import java.awt.BasicStroke
import java.awt.Color
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/*
 * Stand-in for the app's backend (which cannot be had): the media it hands out. Images are plain placeholder
 * PNGs drawn from the prompt (a colour taken from the prompt's hash, the prompt's text, an optional watermark
 * band); videos are made with Debian's ffmpeg from such images or from a colour; durations come from ffprobe;
 * voice samples from espeak-ng when it is installed (else an ffmpeg tone). All files live in one temporary
 * directory that the server serves under /files/.
 */
object Media {

    val dir: File by lazy { File(System.getProperty("java.io.tmpdir"), "backend-stand-in-files").apply { mkdirs() } }

    fun colourOf(text: String): Color {
        val h = text.hashCode()
        return Color.getHSBColor(((h ushr 8) and 0xFFFF) / 65535f, 0.45f, 0.55f + (h and 0x3F) / 255f)
    }

    /** A width x height PNG: the prompt's colour, a diagonal pattern from its hash, its words wrapped on top. */
    fun placeholderPng(name: String, prompt: String, width: Int, height: Int, watermark: Boolean): File {
        val img = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        val base = colourOf(prompt)
        g.color = base
        g.fillRect(0, 0, width, height)
        g.color = base.darker()
        g.stroke = BasicStroke(maxOf(2f, width / 80f))
        val step = maxOf(16, width / (4 + (prompt.hashCode() and 7)))
        var x = -height
        while (x < width) { g.drawLine(x, height, x + height, 0); x += step }
        g.color = Color.WHITE
        g.font = Font(Font.SANS_SERIF, Font.BOLD, maxOf(10, width / 18))
        val fm = g.fontMetrics
        var y = height / 3
        var line = StringBuilder()
        for (ch in prompt.take(200)) {
            if (fm.stringWidth(line.toString() + ch) > width * 0.86) {
                g.drawString(line.toString(), width / 14, y); y += fm.height; line = StringBuilder()
            }
            line.append(ch)
        }
        g.drawString(line.toString(), width / 14, y)
        if (watermark) {
            g.color = Color(0, 0, 0, 140)
            g.fillRect(width - width / 3, height - height / 14, width / 3, height / 14)
            g.color = Color.WHITE
            g.font = Font(Font.SANS_SERIF, Font.PLAIN, maxOf(8, height / 40))
            g.drawString("AI", width - width / 4, height - height / 40)
        }
        g.dispose()
        val file = File(dir, name)
        ImageIO.write(img, "png", file)
        return file
    }

    /** One mp4 showing each image for its seconds, with a quiet tone as its sound track. */
    fun videoFromImages(name: String, images: List<Pair<File, Int>>): File {
        val list = File(dir, "$name.txt")
        list.writeText(buildString {
            images.forEach { (f, s) -> append("file '${f.absolutePath}'\nduration $s\n") }
            append("file '${images.last().first.absolutePath}'\n")
        })
        val total = images.sumOf { it.second }
        val out = File(dir, name)
        run("ffmpeg", "-y", "-v", "error", "-f", "concat", "-safe", "0", "-i", list.path,
            "-f", "lavfi", "-i", "sine=frequency=330:duration=$total",
            "-vf", "scale=trunc(iw/2)*2:trunc(ih/2)*2,fps=10,format=yuv420p", "-c:v", "libx264", "-preset", "ultrafast",
            "-c:a", "aac", "-shortest", "-t", "$total", out.path)
        list.delete()
        return out
    }

    /** A seconds-long mp4 of one colour with a tone whose pitch comes from the seed text. */
    fun colourVideo(name: String, seed: String, seconds: Int): File {
        val c = colourOf(seed)
        val hex = String.format("0x%02X%02X%02X", c.red, c.green, c.blue)
        val out = File(dir, name)
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=$hex:s=360x640:d=$seconds:r=10",
            "-f", "lavfi", "-i", "sine=frequency=${220 + (seed.hashCode() and 0xFF)}:duration=$seconds",
            "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", out.path)
        return out
    }

    /** Seconds of a media file by ffprobe, or null when ffprobe cannot read it. */
    fun durationOf(file: File): Double? =
        run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "default=nw=1:nk=1", file.path)
            .trim().toDoubleOrNull()

    /** A spoken sample of text (espeak-ng, pitch from the voice name), or a short tone without espeak-ng. */
    fun voiceSample(name: String, voice: String, text: String): File {
        val out = File(dir, name)
        if (out.exists()) return out
        val pitch = (voice.hashCode() and 0x3F) + 20
        if (File("/usr/bin/espeak-ng").exists()) run("espeak-ng", "-v", "cmn", "-p", "$pitch", "-w", out.path, text)
        if (!out.exists() || out.length() == 0L)
            run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=${pitch * 10}:duration=2", out.path)
        return out
    }

    /** Runs a tool and answers what it printed (stdout and stderr together). */
    fun run(vararg cmd: String): String {
        val p = ProcessBuilder(*cmd).redirectErrorStream(true).start()
        val text = p.inputStream.bufferedReader().readText()
        p.waitFor(120, TimeUnit.SECONDS)
        return text
    }
}
