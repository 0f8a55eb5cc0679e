package com.pelvefen.music.rest.lastfm.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class LastFmTrackInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LastFmTrackInfo>() {

    /**
     * With no names listed, selectName always returns -1, so every key is skipped.
     */
    private val options: Options = Options.of()

    override fun fromJson(reader: JsonReader): LastFmTrackInfo {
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
        val result = LastFmTrackInfo()
        return result
    }

    override fun toJson(writer: JsonWriter, value: LastFmTrackInfo?) {
        // Null is rejected; wrap with nullSafe() for nullable values.
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Always writes an empty object, whatever the fields hold.
        writer.beginObject()
        writer.endObject()
    }

    /**
     * 37 = 21 + 15 for "LastFmTrackInfo" + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("LastFmTrackInfo").append(')')
    }
}
