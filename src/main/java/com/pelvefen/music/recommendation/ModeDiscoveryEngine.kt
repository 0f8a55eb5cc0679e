package com.pelvefen.music.recommendation

import com.pelvefen.music.models.Song
import unnamed.PlayHistoryEntry
import java.util.Calendar

/** A listening mode found in the play history: its name and the songs played in it, most first. */
class DiscoveredMode(@JvmField val name: String, @JvmField val songIds: List<String>)

/** What the engine needs of a library song: its id (the path). */
class SongSnapshot(@JvmField val songId: String)

/**
 * Finds listening modes in play events: the parts of the day in which the listener plays music
 * often. A part of the day with at least MIN_PLAYS plays of library songs, and at least
 * MIN_SHARE of all such plays, becomes a mode named after it.
 */
object ModeDiscoveryEngine {
    private const val MIN_PLAYS = 10
    private const val MIN_SHARE = 0.2

    private val PARTS = listOf("Night" to 0, "Morning" to 6, "Afternoon" to 12, "Evening" to 18)

    @JvmStatic
    fun songSnapshotsFromEntities(songs: List<Song>): List<SongSnapshot> = songs.map { SongSnapshot(it.path) }

    @JvmStatic
    fun discover(events: List<PlayHistoryEntry>, songs: List<SongSnapshot>): List<DiscoveredMode> {
        val library = songs.mapTo(HashSet()) { it.songId }
        val plays = events.filter { it.songId in library }
        if (plays.isEmpty()) return emptyList()
        val calendar = Calendar.getInstance()
        val byPart = plays.groupBy { event ->
            calendar.timeInMillis = event.timestamp
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            PARTS.last { hour >= it.second }.first
        }
        return PARTS.mapNotNull { (name, _) ->
            val partPlays = byPart[name] ?: return@mapNotNull null
            if (partPlays.size < MIN_PLAYS || partPlays.size < plays.size * MIN_SHARE) return@mapNotNull null
            val songIds = partPlays.groupingBy { it.songId }.eachCount().entries.sortedByDescending { it.value }.map { it.key }
            DiscoveredMode(name, songIds)
        }
    }
}
