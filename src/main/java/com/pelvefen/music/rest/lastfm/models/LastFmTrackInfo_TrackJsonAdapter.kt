package com.pelvefen.music.rest.lastfm.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class LastFmTrackInfo_TrackJsonAdapter(moshi: Moshi) : JsonAdapter<LastFmTrackInfo.Track>() {

    /**
     * With no names listed, selectName always returns -1, so every key is skipped.
     */
    private val options: Options = Options.of()

    override fun fromJson(reader: JsonReader): LastFmTrackInfo.Track {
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

        // The result always keeps its constructor defaults.
        val result = LastFmTrackInfo.Track()
        return result
    }

    override fun toJson(writer: JsonWriter, value: LastFmTrackInfo.Track?) {
        // Null is rejected; wrap with nullSafe() for nullable values.
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Always writes an empty object.
        writer.beginObject()
        writer.endObject()
    }

    /**
     * 43 = 21 + 21 for "LastFmTrackInfo.Track" + 1.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("LastFmTrackInfo.Track").append(')')
    }
}
