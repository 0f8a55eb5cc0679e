/*
 * Converts CaaThumbnails to and from a JSON object whose keys are small, large, "250", "500" and
 * "1200", and maps the numeric keys to the px properties. One nullable string adapter reads and
 * writes all five values. fromJson clears one mask bit for each key it meets. If all five keys
 * appear, it calls the primary constructor. Otherwise a cached reflective lookup of the synthetic
 * defaults constructor fills in the properties that were absent.
 */
package com.pelvefen.music.rest.musicbrainz.models

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CaaThumbnailsJsonAdapter(moshi: Moshi) : JsonAdapter<CaaThumbnails>() {
    /**
     * Each option's position is the branch number in fromJson and also its mask bit: 0 is small, 1
     * is large, 2 is "250", 3 is "500" and 4 is "1200".
     */
    private val options: Options = Options.of("small", "large", "250", "500", "1200")

    /**
     * A single adapter instance serves every property, because all five share the type String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "small")

    @Volatile
    private var constructorRef: Constructor<CaaThumbnails>? = null

    override fun fromJson(reader: JsonReader): CaaThumbnails {
        var small: String? = null
        var large: String? = null
        var px250: String? = null
        var px500: String? = null
        var px1200: String? = null
        // Bit i belongs to option i. An explicit JSON null still clears its bit, because the key
        // counts as present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    small = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    large = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    px250 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    px500 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    px1200 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Keys outside the five options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with its low five bits cleared, meaning every key was present. For example, if
        // only small and "250" appear, the mask is -1 & ~1 & ~4 = -6, so the synthetic constructor
        // runs and defaults large, px500 and px1200.
        return if (mask0 == -32) {
            CaaThumbnails(small, large, px250, px500, px1200)
        } else {
            // Absent properties take their defaults through the synthetic constructor.
            val localConstructor: Constructor<CaaThumbnails> =
                constructorRef ?: CaaThumbnails::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(small, large, px250, px500, px1200, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CaaThumbnails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, nulls included. Whether null members actually reach the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("small")
        nullableStringAdapter.toJson(writer, value_.small)
        writer.name("large")
        nullableStringAdapter.toJson(writer, value_.large)
        writer.name("250")
        nullableStringAdapter.toJson(writer, value_.px250)
        writer.name("500")
        nullableStringAdapter.toJson(writer, value_.px500)
        writer.name("1200")
        nullableStringAdapter.toJson(writer, value_.px1200)
        writer.endObject()
    }

    /**
     * The capacity of 35 equals the length of the appended text.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(CaaThumbnails)") }
}
