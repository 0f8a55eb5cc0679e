// Stands in for the Kugou lyrics service (lyrics.kugou.com, which can't be had): /search and
// /download over a folder of .lrc files, each named "<artist> - <title>.lrc".
package stubs.web

import com.squareup.moshi.JsonWriter
import java.io.File
import java.text.Normalizer
import java.util.Base64
import java.util.Locale
import okio.Buffer

class KugouEndpoints(private val lyricsDir: File) {

    /**
     * The app's paths are absolute ("/search", "/download"), so they are served at the root; the
     * app's base URL is then baseUrl itself.
     */
    fun register(server: LocalWebServer): String {
        server.route("/search") { LocalWebServer.sendJson(it, search(LocalWebServer.query(it))) }
        server.route("/download") { exchange ->
            val params = LocalWebServer.query(exchange)
            val file = files().firstOrNull { it.name == params["id"] && accessKey(it) == params["accesskey"] }
            if (file == null) {
                LocalWebServer.send(exchange, 404, "text/plain", "not found".toByteArray())
            } else {
                LocalWebServer.sendJson(exchange, download(file))
            }
        }
        return server.baseUrl
    }

    /** Files whose name holds every word of keyword; each candidate is the file's name and key. */
    private fun search(params: Map<String, String>): String {
        val words = words(params["keyword"].orEmpty())
        val hits = if (words.isEmpty()) emptyList() else files().filter { words(it.nameWithoutExtension).containsAll(words) }
        val buffer = Buffer()
        JsonWriter.of(buffer).use { writer ->
            writer.beginObject().name("status").value(200).name("errCode").value(0).name("candidates").beginArray()
            for (file in hits) {
                writer.beginObject().name("id").value(file.name).name("accesskey").value(accessKey(file)).endObject()
            }
            writer.endArray().endObject()
        }
        return buffer.readUtf8()
    }

    /** The file's text, Base64-encoded as the service sends it. */
    private fun download(file: File): String {
        val buffer = Buffer()
        JsonWriter.of(buffer).use { writer ->
            writer.beginObject()
                .name("status").value(200)
                .name("content").value(Base64.getEncoder().encodeToString(file.readBytes()))
                .endObject()
        }
        return buffer.readUtf8()
    }

    private fun files(): List<File> =
        lyricsDir.listFiles { f -> f.isFile && f.extension.lowercase(Locale.ROOT) == "lrc" }.orEmpty().sortedBy { it.name }

    private companion object {
        fun accessKey(file: File) = Integer.toHexString(file.name.hashCode())

        fun words(text: String) =
            Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "").lowercase(Locale.ROOT)
                .split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }
    }
}
