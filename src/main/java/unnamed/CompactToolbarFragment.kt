package unnamed

/** A settings page that wants the compact toolbar (no title, action-bar height) from its parent. */
interface CompactToolbarFragment {
    fun usesCompactToolbar(): Boolean
}
