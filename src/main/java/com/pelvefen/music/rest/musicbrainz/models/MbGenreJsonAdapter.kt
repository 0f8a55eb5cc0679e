/*
 * Converts MbGenre to and from JSON through Moshi and skips unknown names. fromJson gathers values
 * into locals and uses a bit mask to record which defaulted fields appeared. When every defaulted
 * field appeared it calls the plain constructor; otherwise it calls a reflected defaults
 * constructor. toJson writes id, name and count in that fixed order.
 */
package com.pelvefen.music.rest.musicbrainz.models

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class MbGenreJsonAdapter(moshi: Moshi) : JsonAdapter<MbGenre>() {

    /**
     * The indices 0, 1 and 2 match the cases in fromJson's when, so reordering these names changes
     * which field each value lands in.
     */
    private val options: Options = Options.of("id", "name", "count")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    @Volatile
    private var constructorRef: Constructor<MbGenre>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MbGenre)"

    override fun fromJson(reader: JsonReader): MbGenre {
        var id: String? = null
        var name: String? = null
        var count: Int? = null
        // A cleared bit marks a defaulted property that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { id = nullableStringAdapter.fromJson(reader); mask = mask and 1.inv() }
                // An explicit JSON null for name fails here, and a missing name fails after the
                // loop.
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name","name",reader)
                2 -> { count = nullableIntAdapter.fromJson(reader); mask = mask and 4.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // A mask of -6 means bits 0 (id) and 2 (count) were both cleared, since -1 and ~1 and ~4 =
        // -6, so the plain constructor is enough.
        if (mask == -6) return MbGenre(id, name ?: throw Util.missingProperty("name","name",reader), count)

        // The constructor is found by reflection on first use and then cached; concurrent first
        // calls may each look it up.
        val ctor = constructorRef ?: MbGenre::class.java
            .getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }

        // The mask tells the defaults constructor which arguments to replace; for example,
        // {"name":"rock"} leaves the mask at -1, so id and count take their null defaults.
        return ctor.newInstance(id, name ?: throw Util.missingProperty("name","name",reader), count, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: MbGenre?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id"); nullableStringAdapter.toJson(writer, value.id)
        writer.name("name"); stringAdapter.toJson(writer, value.name)
        writer.name("count"); nullableIntAdapter.toJson(writer, value.count)
        writer.endObject()
    }
}
