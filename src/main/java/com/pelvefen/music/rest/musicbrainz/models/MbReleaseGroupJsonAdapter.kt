/*
 * Reads and writes MbReleaseGroup by hand with Moshi's streaming reader and writer. fromJson walks
 * the object once, matches each key against options by index, keeps values in locals, and builds
 * the data class at the end. toJson writes all five keys in a fixed order. The child adapters are
 * fetched from the given Moshi once, at construction, and reused on every call.
 */
package com.pelvefen.music.rest.musicbrainz.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MbReleaseGroupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MbReleaseGroup>() {

    /**
     * selectName returns a position in this list, so the indices in fromJson's when branches must
     * stay in step with this order.
     */
    private val options = JsonReader.Options.of(
        "id",
        "title",
        "primary-type",
        "secondary-types",
        "first-release-date",
    )

    private val idAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * This one nullable string adapter serves title, primary type and first release date.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val secondaryTypesAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "secondaryTypes",
        )

    override fun fromJson(reader: JsonReader): MbReleaseGroup {
        var id: String? = null
        var title: String? = null
        var primaryType: String? = null
        var secondaryTypes: List<String>? = null
        var firstReleaseDate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id fails here with unexpectedNull; an absent id is
                // caught only after the loop, with missingProperty.
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> primaryType = stringAdapter.fromJson(reader)
                // An explicit null list is rejected, but an absent key falls back to an empty list
                // when the object is built.
                3 -> secondaryTypes = secondaryTypesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "secondaryTypes",
                        "secondary-types",
                        reader,
                    )
                4 -> firstReleaseDate = stringAdapter.fromJson(reader)
                else -> {
                    // selectName leaves an unmatched key unread, so both the name and its value
                    // must be skipped to keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return MbReleaseGroup(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title,
            primaryType = primaryType,
            secondaryTypes = secondaryTypes ?: emptyList(),
            firstReleaseDate = firstReleaseDate,
        )
    }

    override fun toJson(writer: JsonWriter, value: MbReleaseGroup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("primary-type")
        stringAdapter.toJson(writer, value.primaryType)
        writer.name("secondary-types")
        secondaryTypesAdapter.toJson(writer, value.secondaryTypes)
        writer.name("first-release-date")
        stringAdapter.toJson(writer, value.firstReleaseDate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MbReleaseGroup)"
}
