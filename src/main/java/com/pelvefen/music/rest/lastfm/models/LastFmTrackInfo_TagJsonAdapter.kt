/*
 * Reads one tag object from a track's top tags into LastFmTrackInfo.Tag, taking the name string
 * and skipping every other key.
 */
package com.pelvefen.music.rest.lastfm.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class LastFmTrackInfo_TagJsonAdapter(moshi: Moshi) : JsonAdapter<LastFmTrackInfo.Tag>() {

    private val options: Options = Options.of("name")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): LastFmTrackInfo.Tag {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each name key overwrites the previous one, so a duplicate resolves to the last
                // value.
                0 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // Skipping the value as well keeps nested data under an unknown key from being
                    // read as the next name.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        val result = LastFmTrackInfo.Tag()
        // The name is set even when no name key was read, which leaves null, the same as the
        // default.
        result.name = name
        return result
    }

    override fun toJson(writer: JsonWriter, value: LastFmTrackInfo.Tag?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        // 41 = 21 + 19 for LastFmTrackInfo.Tag + 1.
        append("GeneratedJsonAdapter(").append("LastFmTrackInfo.Tag").append(')')
    }
}
