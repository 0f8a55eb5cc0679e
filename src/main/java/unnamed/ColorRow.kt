package unnamed

/**
 * One coloured row of a sheet: its container, title and subtitle views, the colours it shows now
 * and the animator blending to new ones.
 */
class ColorRow(val container: Any?, val titleView: Any?, val subtitleView: Any?) {
    var animator: Any? = null
    var colors: Any? = null
}
