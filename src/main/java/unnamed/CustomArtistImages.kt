package unnamed

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.security.MessageDigest

/**
 * Custom artist images: files/custom_artist_images_2/<SHA-256 of the name>, flagged true under the
 * same key in the "custom_artist_image" preferences. Older images used the name with every
 * character outside ASCII letters and digits replaced by "_", plus ".artwork".
 */
object CustomArtistImages {
    private const val DIRECTORY = "/custom_artist_images_2/"

    /** Lower-case hex of SHA-256 over the UTF-8 name, always 64 characters. */
    @JvmStatic
    fun customImageKey(name: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(name.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }

    /**
     * The legacy key is only trusted for names with an ASCII letter or digit: for the others
     * every character became "_", so different artists shared one key.
     */
    @JvmStatic
    fun canUseArtworkKey(name: String): Boolean =
        name.any { it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun openCustomImage(context: Context, name: String): FileInputStream {
        val directory = File(context.applicationContext.filesDir, DIRECTORY)
        val file = File(directory, customImageKey(name))
        if (file.exists()) return file.inputStream()
        if (canUseArtworkKey(name)) {
            val legacyFile = File(directory, ArtworkConstants.FILE_NAME_REGEX.replace(name, "_") + ".artwork")
            if (legacyFile.exists()) return legacyFile.inputStream()
        }
        // Opening the missing file raises the declared FileNotFoundException.
        return FileInputStream(file)
    }
}
