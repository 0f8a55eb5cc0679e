/*
 * Converts the top-level artist response between JSON and LastFmArtist, handing the nested artist
 * object to the adapter Moshi supplies for LastFmArtist.Artist. Reading keeps only the artist key
 * and skips every other key, and writing emits that single key.
 */
package com.pelvefen.music.rest.lastfm.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class LastFmArtistJsonAdapter(moshi: Moshi) : JsonAdapter<LastFmArtist>() {

    private val options: Options = Options.of("artist")

    private val artistAdapter: JsonAdapter<LastFmArtist.Artist> = moshi.adapter(LastFmArtist.Artist::class.java, emptySet(), "artist")

    override fun fromJson(reader: JsonReader): LastFmArtist {
        var artist: LastFmArtist.Artist? = null

        // The flag is set only when the key is seen, so an absent artist leaves the default null
        // and a later duplicate overrides an earlier one.
        var artistSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    artist = artistAdapter.fromJson(reader)
                    artistSet = true
                }

                -1 -> {
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // key, even when the unknown value is a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        val result = LastFmArtist()
        if (artistSet) result.artist = artist
        return result
    }

    override fun toJson(writer: JsonWriter, value: LastFmArtist?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("artist")
        artistAdapter.toJson(writer, value.artist)
        writer.endObject()
    }

    /**
     * 34 = the 21-character prefix + 12 for LastFmArtist + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("LastFmArtist").append(')')
    }
}
