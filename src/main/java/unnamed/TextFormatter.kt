package unnamed

import com.pelvefen.music.models.tag.TagField

/** Display labels for tag fields in the metadata merge list. */
object TextFormatter {
    /** ALBUM_ARTIST gives "Album artist". */
    @JvmStatic
    fun format(field: TagField): String =
        field.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
}
