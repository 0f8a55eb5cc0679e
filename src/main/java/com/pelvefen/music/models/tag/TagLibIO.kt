package com.pelvefen.music.models.tag

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import com.pelvefen.taglib.Metadata
import com.pelvefen.taglib.Picture
import com.pelvefen.taglib.TagLib
import java.io.File
import unnamed.ImageUtils

/**
 * Reads and writes audio metadata using the TagLib library.
 *
 * ## Rough Write Path
 * TagLib fueled read of map - edit fields in map - TagLib fueled write of modified map.
 *
 * ## Shortened description
 * TagLib for all tag operations - Metadata for TagField mapping and text tags, and front
 * cover read/write.
 *
 * Multi-value splitting and RELEASETYPE / year comparison rely on [TagFieldsParser] and [ReleaseType].
 */
object TagLibIO {

    private const val TAG = "TagLibIO"
    private const val RELEASE_TYPE_PROPERTY = "RELEASETYPE"
    private const val DATE_PROPERTY = "DATE"

    /**
     * Maps each TagField to the TagLib property it is stored under.
     */
    private val FIELD_TO_PROPERTY: Map<TagField, String> = mapOf(
        TagField.TITLE to "TITLE",
        TagField.ARTIST to "ARTIST",
        TagField.ALBUM to "ALBUM",
        TagField.ALBUM_ARTIST to "ALBUMARTIST",
        TagField.GENRE to "GENRE",
        TagField.YEAR to DATE_PROPERTY,
        TagField.TRACK to "TRACKNUMBER",
        TagField.TRACK_TOTAL to "TRACKTOTAL",
        TagField.DISC_NO to "DISCNUMBER",
        TagField.DISC_TOTAL to "DISCTOTAL",
        TagField.COMPOSER to "COMPOSER",
        TagField.LYRICS to "LYRICS",
        TagField.RELEASE_TYPE to RELEASE_TYPE_PROPERTY,
    )

    /**
     * A secondary property written in lockstep with its primary to keep two views of the same data consistent
     * (ARTIST <-> ARTISTS). [currentDisplay] derives this view from a freshly-read [Metadata].
     */
    data class ShadowProperty(
        val key: String,
        val currentDisplay: (Metadata) -> String,
    )

    /**
     * Shadow properties keyed by the TagField they mirror.
     */
    private val SHADOW_PROPERTY: Map<TagField, ShadowProperty> = mapOf(
        TagField.ARTIST to ShadowProperty("ARTISTS", TagFieldsParser::artistDisplay),
    )

    /**
     * Alternative spellings of the release type property. All are replaced by the canonical
     * `RELEASETYPE` on write.
     */
    private val RELEASE_TYPE_ALIASES = setOf("RELEASE TYPE", "ALBUMTYPE", "MUSICBRAINZ_ALBUMTYPE")

    private fun openReadOnly(file: File): ParcelFileDescriptor? = runCatching {
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }.onFailure { Log.e(TAG, "open RO failed: ${file.absolutePath}", it) }.getOrNull()

    private fun openReadWrite(file: File): ParcelFileDescriptor? = runCatching {
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE)
    }.onFailure { Log.e(TAG, "open RW failed: ${file.absolutePath}", it) }.getOrNull()

    fun readMetadata(path: String): Metadata? = File(path).let { file ->
        if (!file.exists()) null else runCatching {
            openReadOnly(file)?.use { pfd ->
                TagLib.getMetadata(pfd.dup().detachFd(), false, true)
            }
        }.onFailure { Log.e(TAG, "readMetadata failed: $path", it) }.getOrNull()
    }

    /**
     * Pictures are skipped unless requested, which keeps routine reads light.
     */
    fun readMetadata(context: Context, uri: Uri, readPictures: Boolean = false): Metadata? = runCatching {
        context.contentResolver.openFileDescriptor(uri, "r")?.use { pfd ->
            TagLib.getMetadata(pfd.dup().detachFd(), readPictures, true)
        }
    }.onFailure { Log.e(TAG, "readMetadata failed: $uri", it) }.getOrNull()

    /**
     * Extracts front-cover bytes from the file at [path].
     */
    fun readArtwork(path: String): ByteArray? = File(path).let { file ->
        if (!file.exists()) null else runCatching {
            openReadOnly(file)?.use { pfd ->
                TagLib.getFrontCover(pfd.dup().detachFd())?.data
            }
        }.onFailure { Log.e(TAG, "readArtwork failed: $path", it) }.getOrNull()
    }

    fun writeFields(
        file: File,
        fields: Map<TagField, String?>,
        artworkBytes: ByteArray?,
        deleteArtwork: Boolean,
    ): Boolean = if (!file.exists()) false else runCatching {
        openReadWrite(file)?.use { pfd ->
            val existing = TagLib.getMetadata(pfd.dup().detachFd(), false) ?: run {
                Log.e(TAG, "writeFields: TagLib could not read existing tags; refusing to write to avoid clobbering: ${file.absolutePath}")
                return false
            }
            // This is a mutable copy, so properties not named in `fields` are written back
            // unchanged, and `existing` stays as read for the unchanged-value checks.
            val properties = HashMap(existing.propertyMap)

            // Queue everything first
            for ((field, value) in fields) {
                // Fields with no mapped property are ignored.
                val ref = FIELD_TO_PROPERTY[field] ?: continue
                when (field) {
                    TagField.RELEASE_TYPE -> writeReleaseType(properties, existing, value)
                    TagField.YEAR -> writeYear(properties, existing, value)
                    else -> {
                        if (!value.isNullOrEmpty()) {
                            properties[ref] = arrayOf(value)
                        } else {
                            properties.remove(ref)
                        }
                        // Keep any shadow property representation in sync with the primary
                        SHADOW_PROPERTY[field]?.let { shadow ->
                            if (value != shadow.currentDisplay(existing)) {
                                if (!value.isNullOrEmpty()) {
                                    properties[shadow.key] = arrayOf(value)
                                } else {
                                    properties.remove(shadow.key)
                                }
                            }
                        }
                    }
                }
            }

            // Write the edited property map back
            if (!TagLib.savePropertyMap(pfd.dup().detachFd(), properties)) return false

            when {
                // New artwork takes precedence over deleteArtwork when both are given.
                artworkBytes != null -> {
                    // Bytes whose type is not recognised are labelled as JPEG.
                    val mime = ImageUtils.mimeType(artworkBytes) ?: "image/jpeg"
                    val picture =
                        Picture(artworkBytes, "Front Cover", "Front Cover", mime)
                    TagLib.savePictures(pfd.dup().detachFd(), arrayOf(picture))
                }

                // An empty array removes all pictures.
                deleteArtwork -> TagLib.savePictures(pfd.dup().detachFd(), emptyArray())
                else -> true
            }
        } ?: false
    }.onFailure { Log.e(TAG, "writeFields failed: ${file.absolutePath}", it) }.getOrDefault(false)

    /**
     * Splits one stored scalar tag back into the discrete values it was joined from (e.g.
     * `"Rock; Jazz"` -> `["Rock", "Jazz"]`). Single-valued strings come back as a one-element array;
     * a blank input falls back to the raw string.
     */
    private fun splitTagValues(raw: String): Array<String> {
        // Only the exact "; " separator splits. "Album; ; Live" gives ["Album", "Live"], but
        // "Rock;Jazz" stays one value.
        val parts = raw
            .split("; ")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        // Whitespace-only input is kept as given rather than becoming an empty array.
        return if (parts.isEmpty()) arrayOf(raw) else parts.toTypedArray()
    }

    private fun writeReleaseType(
        properties: HashMap<String, Array<String>>,
        existing: Metadata,
        value: String?,
    ) {
        // Null and blank both mean "remove the release type".
        val trimmed = value.orEmpty().trim()
        // Unchanged? Compare against the effective release type read from the existing tags, not the raw property.
        if (ReleaseType.sameValue(trimmed, TagFieldsParser.releaseType(existing))) return
        // Drop alias spellings so only the canonical property remains.
        for (alias in RELEASE_TYPE_ALIASES) properties.remove(alias)
        if (trimmed.isEmpty()) {
            properties.remove(RELEASE_TYPE_PROPERTY)
        } else {
            properties[RELEASE_TYPE_PROPERTY] = splitTagValues(trimmed)
        }
    }

    private fun writeYear(
        properties: HashMap<String, Array<String>>,
        existing: Metadata,
        value: String?,
    ) {
        val trimmed = value.orEmpty().trim()
        // Compare against the effective year read from the existing tags, not the raw DATE property.
        if (trimmed == TagFieldsParser.yearOnly(TagFieldsParser.year(existing))) return
        if (trimmed.isEmpty()) properties.remove(DATE_PROPERTY) else properties[DATE_PROPERTY] = arrayOf(trimmed)
    }
}
