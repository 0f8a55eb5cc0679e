/*
 * Converts a BackupDatabase to and from a JSON object with five list-valued keys. Each list is
 * handled by a Moshi adapter built for its element type, so how each row looks on the wire is
 * decided by that element type's own adapter. When reading, an absent key becomes an empty list,
 * but an explicit null throws. Unknown keys are skipped. When writing, all five keys are always
 * emitted, including empty lists.
 */
package com.pelvefen.music.backup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BackupDatabaseJsonAdapter(moshi: Moshi) : JsonAdapter<BackupDatabase>() {
    /**
     * These names are listed in the same order as the 0 to 4 branches of fromJson, and that
     * alignment must be kept.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("playlists", "playlistSongs", "pinned", "playEvents", "playlistImpressions")

    /**
     * Types.newParameterizedType builds the type List<PlaylistWire>, so Moshi returns its
     * collection adapter wrapping the element adapter.
     */
    private val playlistsAdapter: JsonAdapter<List<PlaylistWire>> = moshi.adapter(Types.newParameterizedType(List::class.java, PlaylistWire::class.java), emptySet(), "playlists")

    private val playlistSongsAdapter: JsonAdapter<List<PlaylistSongWire>> = moshi.adapter(Types.newParameterizedType(List::class.java, PlaylistSongWire::class.java), emptySet(), "playlistSongs")

    private val pinnedAdapter: JsonAdapter<List<PinnedItemWire>> = moshi.adapter(Types.newParameterizedType(List::class.java, PinnedItemWire::class.java), emptySet(), "pinned")

    private val playEventsAdapter: JsonAdapter<List<PlayEventWire>> = moshi.adapter(Types.newParameterizedType(List::class.java, PlayEventWire::class.java), emptySet(), "playEvents")

    private val playlistImpressionsAdapter: JsonAdapter<List<PlaylistImpressionWire>> = moshi.adapter(Types.newParameterizedType(List::class.java, PlaylistImpressionWire::class.java), emptySet(), "playlistImpressions")

    override fun fromJson(reader: JsonReader): BackupDatabase {
        // Null here means the key was not seen; a later duplicate key replaces the earlier list.
        var playlists: List<PlaylistWire>? = null
        var playlistSongs: List<PlaylistSongWire>? = null
        var pinned: List<PinnedItemWire>? = null
        var playEvents: List<PlayEventWire>? = null
        var playlistImpressions: List<PlaylistImpressionWire>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "playlists": null throws, even though leaving the key out entirely
                // is allowed.
                0 -> playlists = playlistsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playlists", "playlists", reader)
                1 -> playlistSongs = playlistSongsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playlistSongs", "playlistSongs", reader)
                2 -> pinned = pinnedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pinned", "pinned", reader)
                3 -> playEvents = playEventsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playEvents", "playEvents", reader)
                4 -> playlistImpressions = playlistImpressionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playlistImpressions", "playlistImpressions", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys fall back to emptyList(), matching the data class defaults, so an empty
        // object {} yields a BackupDatabase with five empty lists.
        return BackupDatabase(
            playlists = playlists ?: emptyList(),
            playlistSongs = playlistSongs ?: emptyList(),
            pinned = pinned ?: emptyList(),
            playEvents = playEvents ?: emptyList(),
            playlistImpressions = playlistImpressions ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, value: BackupDatabase?) {
        if (value == null) {
            // Nulls are rejected here; wrap the adapter with nullSafe() to allow them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("playlists")
        playlistsAdapter.toJson(writer, value.playlists)
        writer.name("playlistSongs")
        playlistSongsAdapter.toJson(writer, value.playlistSongs)
        writer.name("pinned")
        pinnedAdapter.toJson(writer, value.pinned)
        writer.name("playEvents")
        playEventsAdapter.toJson(writer, value.playEvents)
        writer.name("playlistImpressions")
        playlistImpressionsAdapter.toJson(writer, value.playlistImpressions)
        writer.endObject()
    }

    /**
     * A capacity of 36 equals the length of the result: 21 for "GeneratedJsonAdapter(", 14 for
     * "BackupManifest"'s equal-length name "BackupDatabase", and 1 for ")".
     */
    override fun toString(): String = buildString(36) {
		append("GeneratedJsonAdapter(").append("BackupDatabase").append(')')
	}
}
