/*
 * Converts the outer track search response to and from LastFmTrackSearch, passing the results
 * object to Moshi's adapter for LastFmTrackSearch.Results and skipping any other top-level key.
 * Writing always emits a results key.
 */
package com.pelvefen.music.rest.lastfm.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class LastFmTrackSearchJsonAdapter(moshi: Moshi) : JsonAdapter<LastFmTrackSearch>() {

    private val options: Options = Options.of("results")

    private val resultsAdapter: JsonAdapter<LastFmTrackSearch.Results?> =
        moshi.adapter(LastFmTrackSearch.Results::class.java, emptySet(), "results")

    override fun fromJson(reader: JsonReader): LastFmTrackSearch {
        var results: LastFmTrackSearch.Results? = null
        // The flag stops a missing results key from touching the default, while a present key
        // assigns whatever the nested adapter returned.
        var resultsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    results = resultsAdapter.fromJson(reader)
                    resultsSet = true
                }
                -1 -> {
                    reader.skipName()
                    // Both the name and the value must be skipped before the next hasNext call,
                    // even when the value is a large nested object.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        val result = LastFmTrackSearch()
        if (resultsSet) result.results = results
        return result
    }

    override fun toJson(writer: JsonWriter, value: LastFmTrackSearch?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("results")
        resultsAdapter.toJson(writer, value.results)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        // 39 = 21 + 17 for LastFmTrackSearch + 1.
        append("GeneratedJsonAdapter(").append("LastFmTrackSearch").append(')')
    }
}
