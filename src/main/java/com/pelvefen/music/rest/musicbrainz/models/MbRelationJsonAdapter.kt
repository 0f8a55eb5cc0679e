/*
 * Converts MbRelation to and from a JSON object with type, target-type, artist and work keys,
 * reading the nested artist and work objects through their own Moshi adapters. Every property has
 * a null default, so fromJson tracks all four in mask0. It calls the constructor directly only
 * when all four keys appeared; otherwise it passes the mask to a cached, reflectively found
 * constructor. toJson writes the four keys in a fixed order.
 */
package com.pelvefen.music.rest.musicbrainz.models

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class MbRelationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MbRelation>() {

    /**
     * Key positions are the selectName indices matched in fromJson.
     */
    private val options: Options = Options.of("type", "target-type", "artist", "work")

    /**
     * Serves both type and target-type, since both are nullable strings.
     */
    private val typeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    private val artistAdapter: JsonAdapter<MbArtist?> = moshi.adapter(MbArtist::class.java, emptySet(), "artist")

    private val workAdapter: JsonAdapter<MbWork?> = moshi.adapter(MbWork::class.java, emptySet(), "work")

    /**
     * Looked up once, the first time a key is missing; volatile makes the stored value visible
     * across threads.
     */
    @Volatile
    private var constructorCache: Constructor<MbRelation>? = null

    override fun fromJson(reader: JsonReader): MbRelation {
        reader.beginObject()
        // Bits 0 to 3 stand for type, targetType, artist and work; each read clears its bit even
        // when the value is null.
        var mask0 = -1
        var type: String? = null
        var targetType: String? = null
        var artist: MbArtist? = null
        var work: MbWork? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognized key is skipped with its value so parsing continues at the
                    // next property.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    targetType = typeAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    artist = artistAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    work = workAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // -0x10 has exactly bits 0 to 3 clear. Example: {"type":"x"} ends with mask0 = -2, so the
        // reflective path runs and targetType, artist and work receive their null defaults.
        if (mask0 == -0x00000010) {
            return MbRelation(
                type = type,
                targetType = targetType,
                artist = artist,
                work = work
            )
        }
        var constructor = constructorCache
        if (constructor == null) {
            constructor = MbRelation::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, MbArtist::class.java, MbWork::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }
        }

        val args = arrayOfNulls<Any?>(6).apply {
            this[0] = type
            this[1] = targetType
            this[2] = artist
            this[3] = work
            // Remaining set bits tell the constructor which parameters to default; the trailing
            // marker slot is null.
            this[4] = mask0
            this[5] = null
        }
        return constructor.newInstance(*args)
    }

    override fun toJson(writer: JsonWriter, value: MbRelation?) {
        // Writing null requires wrapping this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("target-type")
        typeAdapter.toJson(writer, value.targetType)
        writer.name("artist")
        artistAdapter.toJson(writer, value.artist)
        writer.name("work")
        workAdapter.toJson(writer, value.work)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MbRelation)"
}
