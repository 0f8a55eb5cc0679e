/*
 * Reads the track info response into LastFmTrackInfo, passing the value of its track key to the
 * Moshi adapter for LastFmTrackInfo.Track and ignoring every other key.
 */
package com.pelvefen.music.rest.lastfm.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class LastFmTrackInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LastFmTrackInfo>() {

    /**
     * Only "track" is matched, at index 0; any other key is skipped.
     */
    private val options: Options = Options.of("track")

    /**
     * The adapter is declared with a nullable type, so a null read for track goes into the result
     * without any check.
     */
    private val trackAdapter: JsonAdapter<LastFmTrackInfo.Track?> =
        moshi.adapter(LastFmTrackInfo.Track::class.java, emptySet(), "track")

    override fun fromJson(reader: JsonReader): LastFmTrackInfo {
        var track: LastFmTrackInfo.Track? = null
        // trackSet separates a missing key, which keeps the default null, from a present one, and
        // a second track key replaces the first.
        var trackSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    track = trackAdapter.fromJson(reader)
                    trackSet = true
                }
                -1 -> {
                    // Skipping both the name and the value keeps nested data under an unknown key
                    // from being read as the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        val result = LastFmTrackInfo()
        if (trackSet) result.track = track
        return result
    }

    override fun toJson(writer: JsonWriter, value: LastFmTrackInfo?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.endObject()
    }

    /**
     * 37 = 21 + 15 for LastFmTrackInfo + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("LastFmTrackInfo").append(')')
    }
}
