package unnamed

/** What a tap on a TrackListAdapter row does. */
fun interface TrackActions {
    fun invoke(item: TrackItem)
}
