package unnamed

/** Which value a tag field keeps when a fetched record is merged: the source's or the user's own. */
enum class ComparisonSide {
    SOURCE,
    YOURS,
}
