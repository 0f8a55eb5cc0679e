/*
 * Converts MbTrack to and from JSON with Moshi's streaming API. Neither key is required, so an
 * empty object decodes to a track with both fields null.
 */
package com.pelvefen.music.rest.musicbrainz.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MbTrackJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MbTrack>() {

    private val options = JsonReader.Options.of("number", "title")

    /**
     * This one nullable string adapter serves both fields, since number is a string too.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "number")

    override fun fromJson(reader: JsonReader): MbTrack {
        var number: String? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> number = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                else -> {
                    // Any key other than number and title is skipped along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return MbTrack(number = number, title = title)
    }

    override fun toJson(writer: JsonWriter, value: MbTrack?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are written in a fixed order, even when their values are null.
        writer.name("number"); stringAdapter.toJson(writer, value.number)
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MbTrack)"
}
