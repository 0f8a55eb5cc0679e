package unnamed

/** One pill of a SegmentedPillRow: the key it stands for and the text it shows. */
class PillItem(val key: String, val label: String)
