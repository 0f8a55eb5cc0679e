/*
 * Reads and writes MbTag with Moshi's streaming API. fromJson collects name and count from one
 * object, skips any other keys, then builds the tag; toJson writes both keys.
 */
package com.pelvefen.music.rest.musicbrainz.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MbTagJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MbTag>() {

    private val options = JsonReader.Options.of("name", "count")

    private val nameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val countAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    override fun fromJson(reader: JsonReader): MbTag {
        var name: String? = null
        var count: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null name throws unexpectedNull right away; a missing name throws
                // missingProperty when the tag is built.
                0 -> name = nameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                // count may be null or absent and then stays null, because the boxed Int adapter
                // accepts both.
                1 -> count = countAdapter.fromJson(reader)
                else -> {
                    // Unmatched keys are skipped, name and value, so the loop moves on to the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return MbTag(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            count = count,
        )
    }

    override fun toJson(writer: JsonWriter, value: MbTag?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name"); nameAdapter.toJson(writer, value.name)
        writer.name("count"); countAdapter.toJson(writer, value.count)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MbTag)"
}
