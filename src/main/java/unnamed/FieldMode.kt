package unnamed

/** How the metadata sheet shows a source: as a list of records, or field by field against the user's values. */
enum class FieldMode {
    LIST,
    MERGE,
}
