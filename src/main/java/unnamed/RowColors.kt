package unnamed

/** The background, title and subtitle colours of a ColorRow. */
data class RowColors(val background: Int, val titleColor: Int, val subtitleColor: Int)
