/*
 * Parses the stats object of an artist into LastFmArtist.Artist.Stats and writes it back, treating
 * both listeners and playcount as strings. The reader loop matches keys against a two-name table
 * and stores each value it reads along with a flag. After endObject, only the flagged values are
 * copied onto a new Stats.
 */
package com.pelvefen.music.rest.lastfm.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class LastFmArtist_Artist_StatsJsonAdapter(moshi: Moshi) : JsonAdapter<LastFmArtist.Artist.Stats>() {

    /**
     * Index 0 maps to listeners and index 1 to playcount, matching the branches below.
     */
    private val options: Options = Options.of("listeners", "playcount")

    /**
     * A single String adapter reads and writes both listeners and playcount.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "listeners")

    override fun fromJson(reader: JsonReader): LastFmArtist.Artist.Stats {
        var listeners: String? = null
        var playcount: String? = null

        var listenersSet = false
        // The flags stop a missing key from overwriting the default, and a duplicate key resolves
        // to the last value read.
        var playcountSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    listeners = stringAdapter.fromJson(reader)
                    listenersSet = true
                }

                1 -> {
                    playcount = stringAdapter.fromJson(reader)
                    playcountSet = true
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        val result = LastFmArtist.Artist.Stats()
        if (listenersSet) result.listeners = listeners
        if (playcountSet) result.playcount = playcount
        return result
    }

    override fun toJson(writer: JsonWriter, value: LastFmArtist.Artist.Stats?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("listeners")
        stringAdapter.toJson(writer, value.listeners)
        writer.name("playcount")
        stringAdapter.toJson(writer, value.playcount)
        writer.endObject()
    }

    /**
     * 47 = 21 + 25 for LastFmArtist.Artist.Stats + 1.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("LastFmArtist.Artist.Stats").append(')')
    }
}
