// Stand-in for the TagLib JNI binding (native libtaglib can't load on the JVM): the same calls,
// done with the served jaudiotagger. A file descriptor is resolved through /proc/self/fd.
package com.pelvefen.taglib

import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.util.logging.Level
import java.util.logging.Logger
import org.jaudiotagger.audio.AudioFile
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.Tag
import org.jaudiotagger.tag.TagTextField
import org.jaudiotagger.tag.flac.FlacTag
import org.jaudiotagger.tag.id3.AbstractID3v2Frame
import org.jaudiotagger.tag.id3.AbstractID3v2Tag
import org.jaudiotagger.tag.id3.Id3SupportingTag
import org.jaudiotagger.tag.id3.framebody.AbstractFrameBodyTextInfo
import org.jaudiotagger.tag.id3.framebody.FrameBodyTXXX
import org.jaudiotagger.tag.images.ArtworkFactory
import org.jaudiotagger.tag.mp4.Mp4Tag
import org.jaudiotagger.tag.vorbiscomment.VorbisCommentTag
import org.jaudiotagger.tag.wav.WavTag

object TagLib {
    /** jaudiotagger reports every chunk it reads at INFO; held here so the level stays set. */
    private val JAUDIOTAGGER_LOG: Logger = Logger.getLogger("org.jaudiotagger").apply { level = Level.WARNING }

    /** TagLib's property names for the fields jaudiotagger reads in every format. */
    private val PROPERTIES = linkedMapOf(
        "TITLE" to FieldKey.TITLE,
        "ARTIST" to FieldKey.ARTIST,
        "ARTISTS" to FieldKey.ARTISTS,
        "ALBUM" to FieldKey.ALBUM,
        "ALBUMARTIST" to FieldKey.ALBUM_ARTIST,
        "GENRE" to FieldKey.GENRE,
        "DATE" to FieldKey.YEAR,
        "ORIGINALDATE" to FieldKey.ORIGINAL_YEAR,
        "TRACKNUMBER" to FieldKey.TRACK,
        "TRACKTOTAL" to FieldKey.TRACK_TOTAL,
        "DISCNUMBER" to FieldKey.DISC_NO,
        "DISCTOTAL" to FieldKey.DISC_TOTAL,
        "COMPOSER" to FieldKey.COMPOSER,
        "LYRICS" to FieldKey.LYRICS,
        "COMMENT" to FieldKey.COMMENT,
        "COMPILATION" to FieldKey.IS_COMPILATION,
        "RELEASETYPE" to FieldKey.MUSICBRAINZ_RELEASE_TYPE,
    )

    private val FD_FIELD = FileDescriptor::class.java.getDeclaredField("fd").apply { isAccessible = true }

    /** The file fd is open on. TagLib owns the fds it is given and closes them; here they are done with once the path is known. */
    private fun fileOf(fd: Int): File = File("/proc/self/fd/$fd").canonicalFile
        .also { FileInputStream(FileDescriptor().apply { FD_FIELD.setInt(this, fd) }).close() }

    private fun read(fd: Int): AudioFile = AudioFileIO.read(fileOf(fd))

    @JvmStatic
    @JvmOverloads
    fun getMetadata(fd: Int, readPictures: Boolean = true, readAudioProperties: Boolean = true): Metadata? {
        val audioFile = runCatching { read(fd) }.getOrNull() ?: return null
        val tag: Tag? = audioFile.tag
        val properties = HashMap<String, Array<String>>()
        if (tag != null) {
            for ((name, key) in PROPERTIES) {
                val values = runCatching { tag.getAll(key) }.getOrNull().orEmpty().filter { it.isNotEmpty() }
                if (values.isNotEmpty()) properties[name] = values.toTypedArray()
            }
        }
        val artwork = tag?.artworkList.orEmpty()
        val header = audioFile.audioHeader
        val audioProperties = if (readAudioProperties && header != null) {
            AudioProperties(
                (header.preciseTrackLength * 1000).toLong(),
                header.bitRateAsNumber.toInt(),
                header.sampleRateAsNumber,
                header.channels?.filter { it.isDigit() }?.toIntOrNull() ?: 0,
                header.bitsPerSample,
            )
        } else null
        return Metadata(
            properties,
            vorbisFields(tag),
            id3Fields(tag),
            mp4Fields(tag),
            if (readPictures) artwork.map { Picture(it.binaryData, it.description ?: "", pictureType(it.pictureType), it.mimeType ?: "") }.toTypedArray() else emptyArray(),
            artwork.isNotEmpty(),
            audioProperties,
        )
    }

    @JvmStatic
    fun getFrontCover(fd: Int): Picture? {
        val artwork = runCatching { read(fd).tag?.firstArtwork }.getOrNull() ?: return null
        return Picture(artwork.binaryData, artwork.description ?: "", pictureType(artwork.pictureType), artwork.mimeType ?: "")
    }

    /**
     * Writes the given properties over the file's tag: each named property is set to its values,
     * and a known property missing from the map is removed.
     */
    @JvmStatic
    fun savePropertyMap(fd: Int, propertyMap: HashMap<String, Array<String>>): Boolean = runCatching {
        val audioFile = read(fd)
        val tag = audioFile.tagOrCreateAndSetDefault
        for ((name, key) in PROPERTIES) {
            val values = propertyMap[name]?.filter { it.isNotEmpty() }.orEmpty()
            runCatching { tag.deleteField(key) }
            if (values.isNotEmpty()) {
                tag.setField(key, values.first())
                for (value in values.drop(1)) tag.addField(key, value)
            }
        }
        audioFile.commit()
        true
    }.getOrDefault(false)

    /** Replaces the embedded pictures; an empty array removes them all. */
    @JvmStatic
    fun savePictures(fd: Int, pictures: Array<Picture>): Boolean = runCatching {
        val audioFile = read(fd)
        val tag = audioFile.tagOrCreateAndSetDefault
        tag.deleteArtworkField()
        for (picture in pictures) {
            val artwork = ArtworkFactory.getNew()
            artwork.binaryData = picture.data
            artwork.mimeType = picture.mimeType
            artwork.description = picture.description
            artwork.pictureType = 3
            tag.addField(artwork)
        }
        audioFile.commit()
        true
    }.getOrDefault(false)

    private fun pictureType(type: Int): String = if (type == 3) "Front Cover" else "Other"

    private fun vorbisFields(tag: Tag?): Map<String, Array<String>> {
        val vorbis = when (tag) {
            is FlacTag -> tag.vorbisCommentTag
            is VorbisCommentTag -> tag
            else -> return emptyMap()
        } ?: return emptyMap()
        return collect(vorbis.fields) { field -> field.id.uppercase() }
    }

    private fun id3Fields(tag: Tag?): Map<String, Array<String>> {
        val id3: AbstractID3v2Tag = when (tag) {
            is AbstractID3v2Tag -> tag
            is WavTag -> tag.iD3Tag
            is Id3SupportingTag -> tag.iD3Tag
            else -> null
        } ?: return emptyMap()
        val result = LinkedHashMap<String, Array<String>>()
        val fields = id3.fields
        while (fields.hasNext()) {
            val frame = fields.next() as? AbstractID3v2Frame ?: continue
            val body = frame.body
            when (body) {
                is FrameBodyTXXX -> result["TXXX:" + body.description.uppercase()] = body.values.toTypedArray()
                is AbstractFrameBodyTextInfo -> result[frame.identifier] = body.values.toTypedArray()
                else -> if (!frame.isBinary) result[frame.identifier] = arrayOf(frame.content)
            }
        }
        return result
    }

    private fun mp4Fields(tag: Tag?): Map<String, Array<String>> {
        if (tag !is Mp4Tag) return emptyMap()
        return collect(tag.fields) { field ->
            // Freeform "----:mean:name" atoms are matched upper-cased; the others keep their case.
            if (field.id.startsWith("----:")) field.id.uppercase() else field.id
        }
    }

    private fun collect(fields: Iterator<org.jaudiotagger.tag.TagField>, keyOf: (org.jaudiotagger.tag.TagField) -> String): Map<String, Array<String>> {
        val result = LinkedHashMap<String, MutableList<String>>()
        while (fields.hasNext()) {
            val field = fields.next()
            if (field.isBinary || field !is TagTextField) continue
            result.getOrPut(keyOf(field)) { mutableListOf() }.add(field.content)
        }
        return result.mapValues { it.value.toTypedArray() }
    }
}
