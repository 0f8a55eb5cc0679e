package unnamed

/**
 * A row of TrackListAdapter: the section, its subtitle, whether the songs are already in it,
 * whether it shows the heart instead of a cover, and whether it is selected.
 */
data class TrackItem(
    @JvmField val section: SongSection,
    @JvmField val subtitle: CharSequence,
    @JvmField val alreadyAdded: Boolean,
    @JvmField val coverMode: Boolean,
    @JvmField val selected: Boolean,
)
