/*
 * Builds three kinds of home and playlist data: a listen-stats summary item, a per-playlist
 * song-resolution result, and the child documents of a document tree. loadListenStats adds up the
 * stored song stats and, when there is any play or skip, publishes one item into the shared home
 * list and map through HomeItemPublisher while holding the lock. loadSongs reads a playlist's
 * entries and resolves them in four passes, each filling only slots still empty, so an earlier
 * lookup always wins. It emits exactly one result, either success or failure. collectDocuments
 * queries a cursor and emits one uri and name pair per row.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import com.pelvefen.music.R
import com.pelvefen.music.models.HomeItem
import com.pelvefen.music.models.HomeItems
import com.pelvefen.music.models.Song
import java.util.TreeMap

// ── Listen stats loader ───────────────────────────────────────────────────────

suspend fun loadListenStats(
    statsRepository: StatsRepository,
    selectedItems: Set<String>,
    filteredSongs: Map<String, Song>,
    mutex: ItemsLock,
    homeItems: MutableList<HomeItem>,
    homeItemsMap: TreeMap<String, Any>,
    setHomeItems: HomeItemsState
) {
    // When the stats item is not selected, nothing is read or published.
    if (!selectedItems.contains(HomeItems.LISTEN_STATS)) return

    val allStats = (statsRepository.playlistSource as PlaylistData).allStats()
    // Skips count as plays here, so a song with 3 plays and 2 skips adds 5.
    val totalPlays = allStats.sumOf { it.playCount + it.skipCount }

    // With no plays or skips at all, no stats item is published.
    if (totalPlays > 0) {
        val totalDurationMs = allStats.sumOf { it.durationMs }
        // Only songs with at least one play or skip are counted, but the duration above sums over
        // all stats.
        val songCount = allStats.count { it.playCount + it.skipCount > 0 }
        // Ties on playCount go to the larger durationMs, so of two songs with 4 plays each, the
        // one with more duration wins.
        val mostListened = allStats.maxWithOrNull(
            compareBy<SongStat>({ it.playCount }, { it.durationMs })
        )
        // If the top path is not in filteredSongs, the title and artist stay null.
        val topSong = mostListened?.path?.let { filteredSongs[it] }

        val data = StatsSummary(
            plays = totalPlays,
            durationMs = totalDurationMs,
            songs = songCount,
            topSongTitle = topSong?.title,
            topSongArtist = topSong?.displayArtistName
        )

        val item = HomeItem(
            data = ViewHelpers.toKey(data),
            type = HomeItems.LISTEN_STATS,
            title = R.string.ii
        )
        HomeItemPublisher.publish(mutex, homeItems, homeItemsMap, setHomeItems, item)
    }
}

// ── Playlist songs loader ─────────────────────────────────────────────────────

// Resolves each playlist entry by id, normalized id, then by title in two lookups
suspend fun ValueCollector<SongLoadResult>.loadSongs(
    quality: SourceTask,
    folder: Pair<Uri, String>,
    songByTitle: Lazy<Map<String, Song>>,
    songByAltTitle: Lazy<Map<String, Song>>,
    songById: Lazy<Map<String, Song>>,
    songByNormalizedId: Lazy<Map<String, Song>>
) {
    val playlistUri = folder.title
    val folderLabel = folder.subtitle
    val result = try {
        val songEntries = SongSources.readEntries(quality.context, playlistUri)
        if (songEntries.isEmpty()) {
            LoadFailed(folderLabel, "$folderLabel is empty")
        } else {
            // Slots line up with the entries by index, so playlist order survives every lookup
            // pass.
            val resolved = arrayOfNulls<Song>(songEntries.size)
            for (i in songEntries.indices) resolved[i] = songById.value[songEntries[i].id]
            for (i in songEntries.indices)
                // This map is only built if an entry is still unresolved after the id pass,
                // because Lazy.value is read only inside the null check.
                if (resolved[i] == null) resolved[i] = songByNormalizedId.value[
                    DefaultCoroutineContext.normalizeKey(songEntries[i].id)
                ]
            for (i in songEntries.indices)
                // Entries without a title stay null in both title passes.
                if (resolved[i] == null) resolved[i] = songEntries[i].title?.let {
                    songByTitle.value[TextKeys.normalizeTitle(it)]
                }
            for (i in songEntries.indices)
                if (resolved[i] == null) resolved[i] = songEntries[i].title?.let {
                    songByAltTitle.value[TextKeys.normalizeTitle(it)]
                }
            val songs = ArrayList<Song>(songEntries.size)
            val failedNames = ArrayList<String?>()
            // Unresolved entries are reported by title, or by id when there is no title.
            for (i in songEntries.indices) {
                val song = resolved[i]
                if (song != null) songs.add(song)
                else failedNames.add(songEntries[i].title ?: songEntries[i].id)
            }
            // The full entry count is passed along, so songs.size can be smaller by the number of
            // failures.
            LoadSucceeded(songEntries.size, folderLabel, songs, failedNames)
        }
    } catch (e: Exception) {
        // Any exception from reading or lookup becomes a failure for this folder, with an empty
        // message if the exception has none.
        LoadFailed(folderLabel, e.message ?: "")
    }
    emit(result)
}

// Emits the document uri and normalized display name of each child document
suspend fun collectDocuments(
    collector: ValueCollector<Pair<Uri, String>>,
    context: Context,
    selector: Uri,
    uri: Uri
) {
    val cr = context.contentResolver
    val columns = arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME)
    // A null cursor ends the call with nothing emitted.
    val cursor = cr.query(selector, columns, null, null, null) ?: return
    cursor.use { candidate ->
        if (!candidate.moveToFirst()) return@use
        do {
            // Indexes 0 and 1 follow the order of the columns array.
            val docId = candidate.getString(0)
            val displayName = DefaultCoroutineContext.normalizeKey(candidate.getString(1))
            val docUri = DocumentsContract.buildDocumentUriUsingTree(uri, docId)
            collector.emit(Pair(docUri, displayName))
        } while (candidate.moveToNext())
    }
}
