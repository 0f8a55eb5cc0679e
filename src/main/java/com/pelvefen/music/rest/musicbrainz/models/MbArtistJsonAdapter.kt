/*
 * Converts MbArtist to and from a JSON object with the keys id, name and sort-name. id and name
 * are required: a JSON null for either throws as soon as it is read, and a missing key throws once
 * the whole object has been consumed. Only sortName has a default, so it is the only property with
 * a mask bit. That bit decides between the primary constructor and the cached synthetic defaults
 * constructor. In both branches the required values are checked before construction.
 */
package com.pelvefen.music.rest.musicbrainz.models

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as Helpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MbArtistJsonAdapter(moshi: Moshi) : JsonAdapter<MbArtist>() {
    private val options: Options = Options.of("id", "name", "sort-name")

    /**
     * One non-null string adapter serves both id and name, and any null it returns is turned into
     * an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sortName")

    @Volatile
    private var constructorRef: Constructor<MbArtist>? = null

    override fun fromJson(reader: JsonReader): MbArtist {
        var id: String? = null
        var name: String? = null
        var sortName: String? = null
        // Required properties never touch the mask. sortName uses bit 2 (value 4) because it is
        // the third constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A later duplicate id key overwrites the earlier value, and the same holds for
                // name.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Helpers.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Helpers.unexpectedNull("name", "name", reader)
                2 -> {
                    sortName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -5 is -1 with only bit 2 cleared, so sortName was present and the primary constructor
        // can be used.
        return if (mask0 == -5) {
            MbArtist(
                id = id
                    ?: throw Helpers.missingProperty("id", "id", reader),
                name = name
                    ?: throw Helpers.missingProperty("name", "name", reader),
                sortName = sortName
            )
        } else {
            // Absent properties take their defaults through the synthetic constructor.
            val localConstructor: Constructor<MbArtist> =
                constructorRef ?: MbArtist::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Helpers.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // An absent id or name still throws missingProperty here before reflection runs; with
            // bit 2 set, sortName receives its default of null.
            localConstructor.newInstance(
                id ?: throw Helpers.missingProperty("id", "id", reader),
                name ?: throw Helpers.missingProperty("name", "name", reader),
                sortName,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MbArtist?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // id and name go through the non-null adapter, while sortName may be written as null under
        // the key sort-name.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("sort-name")
        nullableStringAdapter.toJson(writer, value_.sortName)
        writer.endObject()
    }

    /**
     * The capacity of 30 equals the length of the appended text.
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(MbArtist)") }
}
