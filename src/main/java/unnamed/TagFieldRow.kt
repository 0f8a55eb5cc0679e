package unnamed

import android.widget.EditText
import com.pelvefen.music.models.tag.TagField
import com.pelvefen.music.models.tag.TagFields

/**
 * One text field of the tag editor: the tag [field] it edits, its input [view], the [value] it
 * starts with, whether it shows only for one song ([songOnly]) or only for an album ([albumOnly]),
 * and how its value is read from a file's tags ([reader]).
 */
class TagFieldRow(
    val field: TagField,
    val view: EditText,
    val value: String,
    val songOnly: Boolean,
    val albumOnly: Boolean,
    val reader: (TagFields) -> String,
)
