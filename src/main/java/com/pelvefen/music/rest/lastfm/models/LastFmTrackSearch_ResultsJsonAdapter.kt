package com.pelvefen.music.rest.lastfm.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class LastFmTrackSearch_ResultsJsonAdapter(moshi: Moshi) : JsonAdapter<LastFmTrackSearch.Results>() {

    /**
     * With no names listed, selectName always returns -1, so every key is skipped.
     */
    private val options: Options = Options.of()

    override fun fromJson(reader: JsonReader): LastFmTrackSearch.Results {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The result always keeps its defaults, so trackmatches stays null.
        val result = LastFmTrackSearch.Results()
        return result
    }

    override fun toJson(writer: JsonWriter, value: LastFmTrackSearch.Results?) {
        // Null is rejected; wrap with nullSafe() for nullable values.
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Always writes an empty object.
        writer.beginObject()
        writer.endObject()
    }

    /**
     * 47 = 21 + 25 for "LastFmTrackSearch.Results" + 1.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("LastFmTrackSearch.Results").append(')')
    }
}
