package unnamed

/**
 * Updates a value from a source's new value. Kind 3: playlist rows written on a connection. Kind 12: the search results (SearchResultsBuilder)
 * become the source's items whose title contains the query, ignoring case.
 */
class SongPairUpdate(private val target: Any?, private val kind: Int, private val argument: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Kind 3: the SongPairKey rows in argument are inserted on the connection (value).
            3 -> {
                val stmt = (value as androidx.sqlite.SQLiteConnection).prepare("INSERT INTO `playlist_songs` (`playlist_id`, `song_path`, `position`) VALUES (?, ?, ?)")
                try {
                    for (row in argument as List<*>) {
                        row as SongPairKey
                        stmt.bindLong(1, row.playlistId.toLong())
                        stmt.bindText(2, row.songPath)
                        stmt.bindLong(3, row.position.toLong())
                        stmt.step()
                        stmt.reset()
                    }
                } finally {
                    stmt.close()
                }
            }
            12 -> {
                val query = argument as String
                val items = (value as? List<*>).orEmpty()
                (target as SearchResultsBuilder).value = items.filter { SearchAdapter.titleOf(it).contains(query, ignoreCase = true) }
            }
        }
    }
}
