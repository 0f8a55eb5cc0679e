/*
 * Converts MbArtistCredit to and from a JSON object with the keys name, joinphrase and artist.
 * Both strings go through one nullable string adapter, and the nested artist object goes through
 * the adapter Moshi supplies for MbArtist. fromJson clears a mask bit for each key it finds. When
 * all three keys are present it uses the primary constructor, and otherwise it uses the cached
 * synthetic defaults constructor. toJson writes all three keys in the same order.
 */
package com.pelvefen.music.rest.musicbrainz.models

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MbArtistCreditJsonAdapter(moshi: Moshi) : JsonAdapter<MbArtistCredit>() {
    /**
     * Branch numbers 0, 1 and 2 follow the order here and match mask bits 1, 2 and 4.
     */
    private val options: Options = Options.of("name", "joinphrase", "artist")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * A nested artist object is parsed entirely by this delegate, so any failure inside it
     * surfaces from this adapter's fromJson.
     */
    private val nullableMbArtistAdapter: JsonAdapter<MbArtist?> =
        moshi.adapter(MbArtist::class.java, emptySet(), "artist")

    @Volatile
    private var constructorRef: Constructor<MbArtistCredit>? = null

    override fun fromJson(reader: JsonReader): MbArtistCredit {
        var name: String? = null
        var joinphrase: String? = null
        var artist: MbArtist? = null
        // All bits start set. Reading name, joinphrase or artist clears bit 0, 1 or 2
        // respectively, whether the value is null or not.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    joinphrase = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    artist = nullableMbArtistAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unrecognised keys and their values are discarded, whatever their nesting.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means all three low bits were cleared. For example, an object holding only name and
        // artist ends at -1 & ~1 & ~4 = -6, so it takes the else branch and joinphrase gets its
        // default.
        return if (mask0 == -8) {
            MbArtistCredit(name, joinphrase, artist)
        } else {
            // Absent properties take their defaults through the synthetic constructor.
            val localConstructor: Constructor<MbArtistCredit> =
                constructorRef ?: MbArtistCredit::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    MbArtist::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The mask tells the synthetic constructor which arguments to replace with defaults;
            // the final null fills its marker parameter.
            localConstructor.newInstance(name, joinphrase, artist, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MbArtistCredit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, and null values are passed to the delegates
        // rather than skipped here.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("joinphrase")
        nullableStringAdapter.toJson(writer, value_.joinphrase)
        writer.name("artist")
        nullableMbArtistAdapter.toJson(writer, value_.artist)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(MbArtistCredit)") }
}
