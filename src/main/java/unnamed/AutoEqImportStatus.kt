package unnamed

/** Where the AutoEq catalog load stands. */
enum class AutoEqImportStatus {
    Loading,
    Ready,
    Failed,
}

/** What the AutoEq import screen shows: the catalog address as typed, and the load status. */
data class AutoEqImportStates(
    val url: String,
    val status: AutoEqImportStatus,
) {
    companion object {
        @JvmField
        val Default = AutoEqImportStates("", AutoEqImportStatus.Loading)

        @JvmStatic
        fun forCatalog(url: String, status: AutoEqImportStatus): AutoEqImportStates =
            AutoEqImportStates(url, status)
    }
}
