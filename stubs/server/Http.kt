package stubs.server

import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/*
 * Stand-in for the app's backend (which cannot be had): the request side. Reads one HttpExchange into a Request:
 * query string, form-urlencoded body, multipart/form-data body (parsed by hand here) or a JSON body, and the
 * "token" header the app sends with every call.
 */

/** One uploaded multipart part that carried a file name. */
class Upload(val field: String, val fileName: String, val bytes: ByteArray)

class Request(
    val method: String,
    val path: String,
    val token: String,
    val fields: Map<String, String>,
    val uploads: List<Upload>,
    val body: String,
) {
    fun field(name: String): String? = fields[name]
}

object Http {

    fun read(ex: HttpExchange): Request {
        val bytes = ex.requestBody.readBytes()
        val fields = LinkedHashMap<String, String>()
        ex.requestURI.rawQuery?.let { fields.putAll(parseForm(it)) }
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val uploads = ArrayList<Upload>()
        var body = ""
        when {
            type.startsWith("application/x-www-form-urlencoded") -> fields.putAll(parseForm(String(bytes, StandardCharsets.UTF_8)))
            type.startsWith("multipart/") -> {
                val boundary = type.substringAfter("boundary=", "").trim('"', ' ').substringBefore(';')
                parseMultipart(bytes, boundary, fields, uploads)
            }
            else -> body = String(bytes, StandardCharsets.UTF_8)
        }
        return Request(ex.requestMethod, ex.requestURI.path, ex.requestHeaders.getFirst("token") ?: "", fields, uploads, body)
    }

    /** a=1&b=x%20y -> {a=1, b=x y}; '+' is a space. */
    fun parseForm(text: String): Map<String, String> {
        val out = LinkedHashMap<String, String>()
        for (pair in text.split('&')) {
            if (pair.isEmpty()) continue
            val key = pair.substringBefore('=')
            val value = if (pair.contains('=')) pair.substringAfter('=') else ""
            out[URLDecoder.decode(key, StandardCharsets.UTF_8)] = URLDecoder.decode(value, StandardCharsets.UTF_8)
        }
        return out
    }

    /**
     * Splits the body at "--boundary"; each part has header lines, a blank line, then its bytes up to the CRLF
     * before the next boundary. Parts with a filename go to uploads, the others to fields.
     */
    fun parseMultipart(bytes: ByteArray, boundary: String, fields: MutableMap<String, String>, uploads: MutableList<Upload>) {
        val delimiter = "--$boundary".toByteArray(StandardCharsets.ISO_8859_1)
        var start = indexOf(bytes, delimiter, 0)
        while (start >= 0) {
            var partStart = start + delimiter.size
            if (partStart + 1 < bytes.size && bytes[partStart] == '-'.code.toByte() && bytes[partStart + 1] == '-'.code.toByte()) break
            partStart += 2 // CRLF after the boundary line
            val next = indexOf(bytes, delimiter, partStart)
            if (next < 0) break
            val part = bytes.copyOfRange(partStart, maxOf(partStart, next - 2))
            val headerEnd = indexOf(part, "\r\n\r\n".toByteArray(), 0)
            if (headerEnd >= 0) {
                val headers = String(part, 0, headerEnd, StandardCharsets.UTF_8).split("\r\n")
                val content = part.copyOfRange(headerEnd + 4, part.size)
                val disposition = headers.firstOrNull { it.lowercase().startsWith("content-disposition") } ?: ""
                val name = attribute(disposition, "name") ?: ""
                val fileName = attribute(disposition, "filename")
                if (fileName == null) fields[name] = String(content, StandardCharsets.UTF_8)
                else uploads.add(Upload(name, fileName, content))
            }
            start = next
        }
    }

    private fun attribute(header: String, key: String): String? =
        Regex("""(?:^|[;\s])$key="([^"]*)"""").find(header)?.groupValues?.get(1)

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }

    fun send(ex: HttpExchange, status: Int, contentType: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", contentType)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
