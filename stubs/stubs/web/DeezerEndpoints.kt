// Stands in for Deezer's search API (api.deezer.com, which can't be had): /search/artist and
// /search/album answered from a folder of images named by artist ("Artist.jpg"), with album
// covers named "Artist - Album.jpg", and the images themselves under /images/.
package stubs.web

import com.squareup.moshi.JsonWriter
import java.io.File
import java.net.URLEncoder
import java.text.Normalizer
import okio.Buffer

class DeezerEndpoints(private val imageDir: File) {
    private lateinit var imageBaseUrl: String

    /** Registers the endpoints under prefix; the app's Deezer base URL is then baseUrl + prefix. */
    fun register(server: LocalWebServer, prefix: String = "/deezer/"): String {
        val base = server.baseUrl + prefix.trimStart('/')
        imageBaseUrl = base + "images/"
        server.route(prefix + "search/artist") { LocalWebServer.sendJson(it, searchArtist(LocalWebServer.query(it))) }
        server.route(prefix + "search/album") { LocalWebServer.sendJson(it, searchAlbum(LocalWebServer.query(it))) }
        server.route(prefix + "images/") { exchange ->
            val name = exchange.requestURI.path.substringAfter(prefix + "images/")
            LocalWebServer.sendFile(exchange, images().firstOrNull { it.name == name })
        }
        return base
    }

    private fun images(): List<File> =
        imageDir.listFiles { f -> f.isFile && f.extension.lowercase() in IMAGE_EXTENSIONS }?.sortedBy { it.name } ?: emptyList()

    private fun artistImages() = images().filter { !it.nameWithoutExtension.contains(ALBUM_SEPARATOR) }

    private fun albumImages() = images().filter { it.nameWithoutExtension.contains(ALBUM_SEPARATOR) }

    /** Exact (case and accent blind) matches first, then names that contain the query or the reverse. */
    private fun <T> match(query: String, items: List<T>, name: (T) -> String): List<T> {
        val wanted = normalize(query)
        if (wanted.isEmpty()) return emptyList()
        val exact = items.filter { normalize(name(it)) == wanted }
        val partial = items.filter { normalize(name(it)).let { n -> n != wanted && (n.contains(wanted) || wanted.contains(n)) } }
        return exact + partial
    }

    private fun searchArtist(params: Map<String, String>): String {
        val limit = params["limit"]?.toIntOrNull() ?: 25
        val hits = match(params["q"].orEmpty(), artistImages()) { it.nameWithoutExtension }.take(limit)
        return json { writer ->
            writer.beginObject().name("data").beginArray()
            hits.forEachIndexed { i, file -> writeArtist(writer, i + 1L, file.nameWithoutExtension, file) }
            writer.endArray().name("total").value(hits.size.toLong()).endObject()
        }
    }

    /** q is an advanced query (artist:"A" album:"B") or plain text matched against the album title. */
    private fun searchAlbum(params: Map<String, String>): String {
        val q = params["q"].orEmpty()
        val limit = params["limit"]?.toIntOrNull() ?: 25
        val artist = Regex("artist:\"([^\"]*)\"").find(q)?.groupValues?.get(1)
        val album = Regex("album:\"([^\"]*)\"").find(q)?.groupValues?.get(1)
            ?: if (!q.contains(':')) q else null
        var albums = albumImages().map { file ->
            Triple(file.nameWithoutExtension.substringBefore(ALBUM_SEPARATOR).trim(),
                file.nameWithoutExtension.substringAfter(ALBUM_SEPARATOR).trim(), file)
        }
        if (artist != null) albums = match(artist, albums) { it.first }
        if (album != null) albums = match(album, albums) { it.second }
        val hits = albums.take(limit)
        return json { writer ->
            writer.beginObject().name("data").beginArray()
            hits.forEachIndexed { i, (artistName, title, file) ->
                val url = imageUrl(file)
                writer.beginObject().name("id").value(i + 1L).name("title").value(title)
                for (size in listOf("cover", "cover_small", "cover_medium", "cover_big", "cover_xl")) writer.name(size).value(url)
                writer.name("artist")
                val artistImage = match(artistName, artistImages()) { it.nameWithoutExtension }.firstOrNull()
                writeArtist(writer, i + 1L, artistName, artistImage)
                writer.endObject()
            }
            writer.endArray().name("total").value(hits.size.toLong()).endObject()
        }
    }

    private fun writeArtist(writer: JsonWriter, id: Long, name: String, image: File?) {
        writer.beginObject().name("id").value(id).name("name").value(name)
        val url = image?.let { imageUrl(it) }
        for (size in listOf("picture", "picture_small", "picture_medium", "picture_big", "picture_xl")) writer.name(size).value(url)
        writer.endObject()
    }

    private fun imageUrl(file: File) = imageBaseUrl + URLEncoder.encode(file.name, "UTF-8").replace("+", "%20")

    private fun json(write: (JsonWriter) -> Unit): String {
        val buffer = Buffer()
        JsonWriter.of(buffer).use { writer ->
            writer.serializeNulls = true
            write(writer)
        }
        return buffer.readUtf8()
    }

    private companion object {
        const val ALBUM_SEPARATOR = " - "
        val IMAGE_EXTENSIONS = listOf("jpg", "jpeg", "png", "webp")

        fun normalize(text: String) =
            Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "").lowercase().trim()
    }
}
