package unnamed

import com.pelvefen.music.models.tag.TagField

/**
 * One field of the metadata merge list: the user's [original] value, the source's [proposed] one,
 * and the [side] the merge keeps.
 */
data class ComparisonRow(
    val field: TagField,
    val original: String,
    val proposed: String,
    val side: ComparisonSide,
)
