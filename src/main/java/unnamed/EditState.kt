package unnamed

/**
 * One save of the tag editor: the files to write, grouped by path with their songs, the fields by
 * name, the new cover's URL if one was picked ([thumbNail]), and whether the cover is replaced by a
 * device image ([image]).
 */
data class EditState(
    val groupedEntries: List<Map.Entry<String, List<Any?>>>,
    val fields: Map<String, Any?>,
    val thumbNail: String?,
    val image: Boolean,
)
