/*
 * Converts the results object of a track search to and from LastFmTrackSearch.Results, passing the
 * trackmatches object to the Moshi adapter for TrackMatches, which holds the list of matched
 * tracks. Other keys are discarded on read, and writing emits trackmatches alone.
 */
package com.pelvefen.music.rest.lastfm.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class LastFmTrackSearch_ResultsJsonAdapter(moshi: Moshi) : JsonAdapter<LastFmTrackSearch.Results>() {

    /**
     * trackmatches is index 0, and selectName returns -1 for any other key.
     */
    private val options: Options = Options.of("trackmatches")

    private val trackMatchesAdapter: JsonAdapter<LastFmTrackSearch.TrackMatches?> =
        moshi.adapter(LastFmTrackSearch.TrackMatches::class.java, emptySet(), "trackmatches")

    override fun fromJson(reader: JsonReader): LastFmTrackSearch.Results {
        var trackmatches: LastFmTrackSearch.TrackMatches? = null
        // The value is flagged so that an absent key keeps the null default, and if the key
        // repeats, the last object read is kept.
        var trackmatchesSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    trackmatches = trackMatchesAdapter.fromJson(reader)
                    trackmatchesSet = true
                }
                -1 -> {
                    reader.skipName()
                    // The unknown key's value is skipped as a whole, so nested content cannot
                    // shift the reader off the next key.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        val result = LastFmTrackSearch.Results()
        if (trackmatchesSet) result.trackmatches = trackmatches
        return result
    }

    override fun toJson(writer: JsonWriter, value: LastFmTrackSearch.Results?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("trackmatches")
        // The value is written even when null, which leaves the null handling to the nested
        // adapter.
        trackMatchesAdapter.toJson(writer, value.trackmatches)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        // 47 = 21 + 25 for LastFmTrackSearch.Results + 1.
        append("GeneratedJsonAdapter(").append("LastFmTrackSearch.Results").append(')')
    }
}
