package unnamed

import android.content.Context
import android.media.AudioManager
import java.text.NumberFormat

object MediaUtils {
    private val UNKNOWN_NAMES = setOf("", "unknown", "<unknown>")

    /**
     * A blank or MediaStore "<unknown>" artist shows as "Unknown Artist".
     */
    @JvmStatic
    fun displayArtist(name: String): String =
        if (name.trim().lowercase() in UNKNOWN_NAMES) "Unknown Artist" else name

    @JvmStatic
    fun displayGenre(name: String): String =
        if (name.trim().lowercase() in UNKNOWN_NAMES) "Unknown Genre" else name

    /** Grouped digits in the default locale: 12345 gives "12,345" in English. */
    @JvmStatic
    fun formatNumber(value: Int): String = NumberFormat.getIntegerInstance().format(value.toLong())

    /** The song whose actions the item menu offers for the item, or null for other items. */
    @JvmStatic
    fun findSongActions(item: Any?): com.pelvefen.music.models.Song? = when (item) {
        is com.pelvefen.music.models.Song -> item
        is SongHolder -> item.song
        is com.pelvefen.music.models.QueueSong -> item.song
        is com.pelvefen.music.models.CurrentSong -> item.song
        else -> null
    }

    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }

    @JvmStatic
    fun getAudioManager(context: Context): AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Fills each %s in order; extra arguments are appended in brackets, like Guava's lenientFormat.
     */
    @JvmStatic
    fun format(template: String, vararg args: Any?): String {
        val out = StringBuilder(template.length + 16 * args.size)
        var start = 0
        var i = 0
        while (i < args.size) {
            val at = template.indexOf("%s", start)
            if (at == -1) break
            out.append(template, start, at).append(args[i++])
            start = at + 2
        }
        out.append(template, start, template.length)
        if (i < args.size) {
            out.append(" [").append(args[i++])
            while (i < args.size) out.append(", ").append(args[i++])
            out.append(']')
        }
        return out.toString()
    }

    /** A picked folder's name as the document provider gives it. */
    @JvmStatic
    fun getDisplayName(folder: androidx.documentfile.provider.DocumentFile, context: Context): String? = folder.name
}
