/*
 * Reads and writes DeezerResponse, whose required data list has no default. Because of that, no
 * mask or reflective constructor is used, and the primary constructor is called directly after the
 * object is read.
 */
package com.pelvefen.music.rest.deezer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util

class DeezerResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<DeezerResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listAdapter: JsonAdapter<List<DeezerResponse.Data>> =
            moshi.adapter(newParameterizedType(List::class.java, DeezerResponse.Data::class.java), emptySet(), "data")

    override fun fromJson(reader: JsonReader): DeezerResponse? {
        var data: List<DeezerResponse.Data>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated data key overwrites the earlier list, and an explicit null throws via
                // unexpectedNull.
                0 -> data = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing data key leaves the local null and throws a JsonDataException via
        // missingProperty, since data has no default.
        return DeezerResponse(
                data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeezerResponse?) {
        value ?: throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        listAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeezerResponse)"
}
