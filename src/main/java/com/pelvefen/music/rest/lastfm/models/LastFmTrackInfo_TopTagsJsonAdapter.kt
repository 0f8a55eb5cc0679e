package com.pelvefen.music.rest.lastfm.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class LastFmTrackInfo_TopTagsJsonAdapter(moshi: Moshi) : JsonAdapter<LastFmTrackInfo.TopTags>() {

    /**
     * With no names listed, selectName always returns -1, so every key is skipped.
     */
    private val options: Options = Options.of()

    override fun fromJson(reader: JsonReader): LastFmTrackInfo.TopTags {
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

        // The result always keeps its defaults, so tag stays an empty list.
        val result = LastFmTrackInfo.TopTags()
        return result
    }

    override fun toJson(writer: JsonWriter, value: LastFmTrackInfo.TopTags?) {
        // Null is rejected; wrap with nullSafe() for nullable values.
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Always writes an empty object.
        writer.beginObject()
        writer.endObject()
    }

    /**
     * 45 = 21 + 23 for "LastFmTrackInfo.TopTags" + 1.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("LastFmTrackInfo.TopTags").append(')')
    }
}
