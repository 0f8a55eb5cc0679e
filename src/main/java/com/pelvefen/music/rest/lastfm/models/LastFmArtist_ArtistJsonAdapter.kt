/*
 * Maps the artist object's stats and bio keys to LastFmArtist.Artist, passing each nested object
 * to the adapter Moshi returns for Stats or Bio. fromJson accepts the keys in any order, skips
 * unknown ones and assigns only the fields whose keys appeared. toJson always writes stats first
 * and then bio.
 */
package com.pelvefen.music.rest.lastfm.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class LastFmArtist_ArtistJsonAdapter(moshi: Moshi) : JsonAdapter<LastFmArtist.Artist>() {

    /**
     * Index 0 is stats and index 1 is bio, and the when branches below depend on this order.
     */
    private val options: Options = Options.of("stats", "bio")

    private val statsAdapter: JsonAdapter<LastFmArtist.Artist.Stats> = moshi.adapter(LastFmArtist.Artist.Stats::class.java, emptySet(), "stats")

    private val bioAdapter: JsonAdapter<LastFmArtist.Artist.Bio> = moshi.adapter(LastFmArtist.Artist.Bio::class.java, emptySet(), "bio")

    override fun fromJson(reader: JsonReader): LastFmArtist.Artist {
        var stats: LastFmArtist.Artist.Stats? = null
        var bio: LastFmArtist.Artist.Bio? = null

        var statsSet = false
        // Each flag separates an absent key from a key that is present with null, although both
        // end as null here because the fields default to null.
        var bioSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    stats = statsAdapter.fromJson(reader)
                    statsSet = true
                }

                1 -> {
                    bio = bioAdapter.fromJson(reader)
                    bioSet = true
                }

                -1 -> {
                    // Skipping the name and the value keeps the reader aligned when an unknown key
                    // holds a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        val result = LastFmArtist.Artist()
        if (statsSet) result.stats = stats
        if (bioSet) result.bio = bio
        return result
    }

    override fun toJson(writer: JsonWriter, value: LastFmArtist.Artist?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("stats")
        statsAdapter.toJson(writer, value.stats)
        writer.name("bio")
        bioAdapter.toJson(writer, value.bio)
        writer.endObject()
    }

    /**
     * 41 = 21 for the prefix + 19 for LastFmArtist.Artist + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("LastFmArtist.Artist").append(')')
    }
}
