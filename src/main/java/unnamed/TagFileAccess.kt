package unnamed

import com.pelvefen.music.models.Song
import com.pelvefen.music.models.tag.TagField
import com.pelvefen.music.models.tag.TagFields
import com.pelvefen.music.models.tag.TagLibIO
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The tag reads and writes of the tag editor, through the app's tag I/O.

/** The tags of [song]'s file; empty fields when the file has none that can be read. */
fun readTags(song: Song): TagFields =
    TagLibIO.readMetadata(song.path)?.let { TagFields.from(it) } ?: TagFields.EMPTY

/** The tags of the file at [path]; with [orEmpty] an unreadable file gives empty fields, else null. */
suspend fun ContentFileWriter.getAll(path: String, orEmpty: Boolean): TagFields? =
    withContext(Dispatchers.IO) {
        TagLibIO.readMetadata(path)?.let { TagFields.from(it) } ?: if (orEmpty) TagFields.EMPTY else null
    }

/**
 * Writes the edit's fields (keyed by TagField name) into every file of [groupedEntries] (keyed by
 * path). Fields whose name is no TagField are skipped; the cover is left as it is.
 */
suspend fun ContentFileWriter.writeTags(
    groupedEntries: List<Map.Entry<String, List<Any?>>>,
    editState: EditState,
) {
    val fields = LinkedHashMap<TagField, String?>()
    for ((name, value) in editState.fields) {
        val field = TagField.entries.firstOrNull { it.name == name } ?: continue
        fields[field] = value?.toString()
    }
    withContext(Dispatchers.IO) {
        for (entry in groupedEntries) {
            TagLibIO.writeFields(File(entry.key), fields, null, false)
        }
    }
}
