package unnamed

/** The crumbs of a folder path: each crumb's full path and shown name, and the selected crumb. */
data class BreadCrumbData(
    val paths: List<String>,
    val names: List<String>,
    val selectedIndex: Int,
)

/** Told the path of the crumb the user taps. */
interface BreadCrumbListener {
    fun onCrumbSelection(path: String)
}
