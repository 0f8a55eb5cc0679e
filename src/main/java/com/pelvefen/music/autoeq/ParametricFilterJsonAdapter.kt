/*
 * Converts a ParametricFilter to and from a JSON object with the keys kind, freqHz, gainDb and q.
 * fromJson reads the keys in any order and keeps each value in a local. An explicit null or a
 * missing key fails, and unknown keys are skipped. toJson writes all four keys in a fixed order.
 * Both directions share the same two delegate adapters, obtained from the Moshi instance passed to
 * the constructor.
 */
package com.pelvefen.music.autoeq

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.FilterKind

class ParametricFilterJsonAdapter(moshi: Moshi) : JsonAdapter<ParametricFilter>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match the 0 to
     * 3 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("kind", "freqHz", "gainDb", "q")

    private val kindAdapter: JsonAdapter<FilterKind> = moshi.adapter(FilterKind::class.java, emptySet(), "kind")

    /**
     * One Double adapter serves freqHz, gainDb and q alike; the name given here is just the first
     * of those three fields.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "freqHz")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ParametricFilter {
        // Every local starts as null, so a null after the loop means the key never appeared; a
        // repeated key simply overwrites the earlier value.
        var kind: FilterKind? = null
        var freqHz: Double? = null
        var gainDb: Double? = null
        var q: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails right here with unexpectedNull, instead of being treated like
                // an absent key.
                0 -> kind = kindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind", reader)
                1 -> freqHz = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("freqHz", "freqHz", reader)
                2 -> gainDb = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gainDb", "gainDb", reader)
                3 -> q = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("q", "q", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value has to be consumed too, or the next selectName would land on a
                    // value instead of a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key left unset throws missingProperty; for example,
        // {"kind":…,"freqHz":1000,"gainDb":-3} with no q fails on q.
        return ParametricFilter(
            kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
            freqHz = freqHz ?: throw Util.missingProperty("freqHz", "freqHz", reader),
            gainDb = gainDb ?: throw Util.missingProperty("gainDb", "gainDb", reader),
            q = q ?: throw Util.missingProperty("q", "q", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ParametricFilter?) {
        if (value == null) {
            // Nulls are rejected here, so a caller that needs nullable output must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kind")
        kindAdapter.toJson(writer, value.kind)
        writer.name("freqHz")
        doubleAdapter.toJson(writer, value.freqHz)
        writer.name("gainDb")
        doubleAdapter.toJson(writer, value.gainDb)
        writer.name("q")
        doubleAdapter.toJson(writer, value.q)
        writer.endObject()
    }

    /**
     * A capacity of 38 is exactly the length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 16 for the type name and 1 for ")".
     */
    override fun toString(): String = buildString(38) {
		append("GeneratedJsonAdapter(").append("ParametricFilter").append(')')
	}
}
