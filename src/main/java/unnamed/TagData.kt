package unnamed

import com.pelvefen.music.models.tag.TagField

/** The fields a source would change, and the source's record ([sideData]) they come from. */
data class TagData(val fields: List<TagField>, val sideData: TagResult)
