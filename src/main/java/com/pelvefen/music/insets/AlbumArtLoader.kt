package com.pelvefen.music.insets

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import org.jaudiotagger.audio.AudioFileIO

/**
 * Reads artwork: the MediaStore album-art entry of an album, or, for one audio file, the picture
 * embedded in its tags and then an image file in its folder.
 */
class AlbumArtLoader {
    companion object LOADER {
        private val ALBUM_ART_URI: Uri = Uri.parse("content://media/external/audio/albumart")

        /** Image files a folder's cover usually has, tried in this order before any other image. */
        private val FOLDER_IMAGE_NAMES = listOf("cover", "folder", "front", "album", "albumart")
        private val IMAGE_EXTENSIONS = listOf("jpg", "jpeg", "png", "webp")

        /**
         * The album's MediaStore art, or null when the store has none. The bytes are read here, so a
         * provider that opens but can't deliver counts as no art.
         */
        @JvmStatic
        fun getAlbumArtStream(context: Context, albumId: Long): InputStream? {
            if (albumId < 0) return null
            return try {
                context.contentResolver.openInputStream(ContentUris.withAppendedId(ALBUM_ART_URI, albumId))
                    ?.use { ByteArrayInputStream(it.readBytes()) }
                    ?.takeIf { it.available() > 0 }
            } catch (e: Exception) {
                null
            }
        }

        /** The picture embedded in the file's tags, else the folder's image, else null. */
        @JvmStatic
        fun getFileStream(path: String): InputStream? {
            val file = File(path)
            if (!file.isFile) return null
            return getEmbeddedArt(file)?.let { ByteArrayInputStream(it) }
                ?: getFolderImage(file)?.inputStream()
        }

        @JvmStatic
        fun getEmbeddedArt(file: File): ByteArray? = try {
            AudioFileIO.read(file).tag?.firstArtwork?.binaryData?.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            null
        }

        @JvmStatic
        fun getFolderImage(file: File): File? {
            val images = file.parentFile?.listFiles { f ->
                f.isFile && f.extension.lowercase() in IMAGE_EXTENSIONS
            }?.sortedBy { it.name } ?: return null
            return FOLDER_IMAGE_NAMES.firstNotNullOfOrNull { name ->
                images.firstOrNull { it.nameWithoutExtension.equals(name, ignoreCase = true) }
            } ?: images.firstOrNull()
        }
    }
}
