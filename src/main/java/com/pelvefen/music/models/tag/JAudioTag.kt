/*
 * Reads a file's tags once, at construction, into read-only properties, and works out technical
 * audio details only when first asked. The init block gets metadata from TagLibIO, turns it into
 * TagFields (or TagFields.EMPTY when nothing was read) and copies each field out. It keeps the
 * TagLib audio properties for later. On first access to audioHeader, createAudioHeader uses those
 * properties when present and falls back to Android's MediaExtractor when they are absent. It then
 * estimates bitrate from file size and duration if the bitrate is still zero.
 */
package com.pelvefen.music.models.tag

import android.media.MediaExtractor
import android.media.MediaFormat
import android.util.Log
import com.pelvefen.music.models.Song
import com.pelvefen.taglib.AudioProperties
import com.pelvefen.taglib.Metadata
import java.io.File
import java.io.FileNotFoundException

class JAudioTag(
    val song: Song? = null,
    val path: String,
    val duration: Long = Long.MAX_VALUE,
    fallbackWhenFileNotFound: Boolean = false,
) {
    private val fields: TagFields
    private val tlAudioProperties: AudioProperties?

    val title: String
    val albumName: String
    val albumArtist: String
    val artist: String
    val artists: List<String>
    val albumArtists: List<String>
    val genre: String
    val genres: List<String>
    val year: String
    val track: String
    val trackTotal: String
    val disc: String
    val discTotal: String
    val lyrics: String
    val composer: String
    val releaseType: String
    val isCompilation: Boolean
    val replayGainTrack: Float
    val replayGainAlbum: Float
    val hasCover: Boolean
    val tagDurationMs: Long

    init {
        // A missing file is rethrown unless fallbackWhenFileNotFound is set. Any other failure is
        // logged and leaves every tag property at its TagFields.EMPTY value. The
        // FileNotFoundException clause must come first, or the general Exception clause would
        // catch it.
        val metadata: Metadata? = try {
            TagLibIO.readMetadata(path)
        } catch (e: FileNotFoundException) {
            if (fallbackWhenFileNotFound) null else throw e
        } catch (e: Exception) {
            Log.e(TAG, "TagLib read failed for $path", e)
            null
        }

        fields = metadata?.let(TagFields::from) ?: TagFields.EMPTY
        tlAudioProperties = metadata?.audioProperties

        title = fields.title
        albumName = fields.album
        albumArtist = fields.albumArtist
        artist = fields.artist
        artists = fields.artists
        albumArtists = fields.albumArtists
        genre = fields.genre
        genres = fields.genres
        year = fields.year
        track = fields.track
        trackTotal = fields.trackTotal
        disc = fields.disc
        discTotal = fields.discTotal
        lyrics = fields.lyrics
        composer = fields.composer
        releaseType = fields.releaseType
        isCompilation = fields.isCompilation
        replayGainTrack = fields.replayGainTrack
        replayGainAlbum = fields.replayGainAlbum
        hasCover = fields.hasCover

        tagDurationMs = tlAudioProperties?.length ?: 0L
    }

    /**
     * Built on first access, after init has set tlAudioProperties. Building it may open the file
     * again through MediaExtractor or File.length.
     */
    val audioHeader: AudioHeader by lazy { createAudioHeader(this) }

    /**
     * A zero or negative rate leaves the text empty but keeps the raw number. So the size-based
     * estimate in createAudioHeader runs only when the value is exactly zero.
     */
    private fun applyBitRate(header: AudioHeader, bitrateKbps: Int) {
        header.bitRate = bitrateKbps.takeIf { it > 0 }?.toString() ?: ""
        header.bitRateAsNumber = bitrateKbps.toLong()
    }

    private fun applySampleRate(header: AudioHeader, sampleRate: Int) {
        header.sampleRate = sampleRate.takeIf { it > 0 }?.toString() ?: ""
    }

    private fun applyChannels(header: AudioHeader, channels: Int) {
        header.channels = channels.takeIf { it > 0 }?.toString() ?: ""
    }

    private fun tryFillFromMediaExtractor(header: AudioHeader) {
        var extractor: MediaExtractor? = null
        try {
            extractor = MediaExtractor()
            extractor.setDataSource(path)
            // Only the first track is inspected. Any failure here is printed and leaves the header
            // fields already set unchanged.
            val format = extractor.getTrackFormat(0)

            fun getIntOrDefault(name: String, default: Int = 0): Int =
                try { format.getInteger(name) } catch (_: Exception) { default }

            // MediaFormat gives bits per second, so 320000 becomes 320. A missing key reads as 0,
            // which leaves the text empty.
            applyBitRate(header, getIntOrDefault(MediaFormat.KEY_BIT_RATE) / 1000)
            applySampleRate(header, getIntOrDefault(MediaFormat.KEY_SAMPLE_RATE))
            applyChannels(header, getIntOrDefault(MediaFormat.KEY_CHANNEL_COUNT))
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            extractor?.release()
        }
    }

    companion object {
        private const val TAG = "JAudioTag"
        var count: Int = 0

        fun createAudioHeader(tag: JAudioTag): AudioHeader {
            // A dot at the very start of the path is not taken as an extension separator
            val dotIndex = tag.path.lastIndexOf('.')
            val ext = if (dotIndex != -1 && dotIndex != 0) tag.path.substring(dotIndex + 1) else ""
            val audioHeader = AudioHeader(format = ext)

            val tl = tag.tlAudioProperties
            if (tl != null) {
                tag.applyBitRate(audioHeader, tl.bitrate)
                tag.applySampleRate(audioHeader, tl.sampleRate)
                tag.applyChannels(audioHeader, tl.channels)
                audioHeader.bitsPerSample = tl.bitsPerSample
            } else {
                tag.tryFillFromMediaExtractor(audioHeader)
            }

            // With duration in milliseconds, bits per millisecond equal kilobits per second:
            // 4,000,000 bytes over 200,000 ms gives 32,000,000 / 200,000 = 160. The default
            // duration of Long.MAX_VALUE rounds the result to 0.
            if (audioHeader.bitRateAsNumber == 0L && tag.duration > 0) {
                val fileSize = File(tag.path).length()
                tag.applyBitRate(audioHeader, ((fileSize * 8) / tag.duration).toInt())
            }

            return audioHeader
        }
    }
}
