package com.pelvefen.music.async.artists

import android.content.Context
import android.util.SparseArray
import com.pelvefen.music.folderqueue.Resource
import com.pelvefen.music.models.Song
import com.pelvefen.music.settings.RecentlyPlayedCutOffPrefGetUseCase
import unnamed.SongLists

/** The songs played since the recently played cut-off, last played first (from the play events). */
class RecentlyPlayedUseCase {
    companion object {
        fun buildSongs(context: Context, songsMap: SparseArray<Song>, cutOff: RecentlyPlayedCutOffPrefGetUseCase): List<Song> {
            val since = (cutOff.execute(Unit) as? Resource.Success<Long>)?.data ?: 0L
            val byPath = HashMap<String, Song>()
            for (i in 0 until songsMap.size()) songsMap.valueAt(i).let { byPath[it.path] = it }
            return SongLists.playEvents().filter { it.timestamp >= since }.asReversed()
                .map { it.songId }.distinct().mapNotNull { byPath[it] }
        }
    }
}
