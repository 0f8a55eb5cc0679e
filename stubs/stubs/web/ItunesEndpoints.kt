// Stands in for the iTunes Search API (itunes.apple.com, which can't be had): /search over a
// folder of tagged audio files, each file one track record (its title, artist, album, album
// artist, track and disc numbers, year and genre read with jaudiotagger).
package stubs.web

import com.squareup.moshi.JsonWriter
import java.io.File
import java.text.Normalizer
import java.util.Locale
import okio.Buffer
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey

class ItunesEndpoints(private val trackDir: File) {

    /** Registers the endpoint under prefix; the app's iTunes base URL is then baseUrl + prefix. */
    fun register(server: LocalWebServer, prefix: String = "/itunes/"): String {
        server.route(prefix + "search") { LocalWebServer.sendJson(it, search(LocalWebServer.query(it))) }
        return server.baseUrl + prefix.trimStart('/')
    }

    /** Tracks whose artist and title hold every word of term, as many as limit. */
    private fun search(params: Map<String, String>): String {
        val words = normalize(params["term"].orEmpty()).split(Regex("\\s+")).filter { it.isNotEmpty() }
        val limit = params["limit"]?.toIntOrNull() ?: 50
        val hits = if (words.isEmpty()) emptyList() else tracks().filter { track ->
            val text = normalize(track.field(FieldKey.ARTIST) + " " + track.field(FieldKey.TITLE))
            words.all { text.contains(it) }
        }.take(limit)
        val buffer = Buffer()
        JsonWriter.of(buffer).use { writer ->
            writer.beginObject().name("resultCount").value(hits.size.toLong()).name("results").beginArray()
            for (track in hits) {
                writer.beginObject()
                    .name("trackName").value(track.field(FieldKey.TITLE))
                    .name("artistName").value(track.field(FieldKey.ARTIST))
                    .name("collectionName").value(track.field(FieldKey.ALBUM))
                    .name("collectionArtistName").value(track.field(FieldKey.ALBUM_ARTIST).ifEmpty { null })
                track.field(FieldKey.TRACK).toIntOrNull()?.let { writer.name("trackNumber").value(it.toLong()) }
                track.field(FieldKey.DISC_NO).toIntOrNull()?.let { writer.name("discNumber").value(it.toLong()) }
                track.field(FieldKey.YEAR).takeIf { it.isNotEmpty() }?.let { writer.name("releaseDate").value(it) }
                writer.name("primaryGenreName").value(track.field(FieldKey.GENRE).ifEmpty { null })
                writer.endObject()
            }
            writer.endArray().endObject()
        }
        return buffer.readUtf8()
    }

    private class Track(private val file: File) {
        private val tag = runCatching { AudioFileIO.read(file).tag }.getOrNull()

        fun field(key: FieldKey): String = runCatching { tag?.getFirst(key) }.getOrNull().orEmpty()
    }

    private fun tracks(): List<Track> =
        trackDir.walkTopDown().filter { it.isFile && it.extension.lowercase(Locale.ROOT) in AUDIO_EXTENSIONS }
            .sortedBy { it.path }.map { Track(it) }.toList()

    private companion object {
        val AUDIO_EXTENSIONS = setOf("mp3", "flac", "ogg", "m4a", "wav")

        fun normalize(text: String) =
            Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "").lowercase(Locale.ROOT).trim()
    }
}
