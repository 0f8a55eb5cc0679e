/*
 * Reads and writes Lyrics as a JSON object with the keys "title", "lyrics" and "artist", and all
 * three go through one shared nullable String adapter. fromJson records in a bit mask which keys
 * appeared. It uses the plain constructor when all three appeared and otherwise the cached
 * default-argument constructor. toJson always writes the three keys in the same order.
 */
package com.pelvefen.music.rest.lyrics.canarado.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class LyricsJsonAdapter(moshi: Moshi) : JsonAdapter<Lyrics>() {
    /**
     * Positions 0, 1 and 2 here are the branch numbers in fromJson and match the mask bits 1, 2
     * and 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "lyrics", "artist")

    /**
     * One adapter serves all three properties because they share the String? type.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorCache: Constructor<Lyrics>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"Lyrics"})"

    override fun fromJson(reader: JsonReader): Lyrics {
        var title: String? = null
        var lyrics: String? = null
        var artist: String? = null
        // Each cleared bit marks a property read from JSON; set bits fall back to defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    lyrics = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    artist = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()

        // -8 means bits 0 to 2 are all cleared; for example, JSON with only title and artist
        // clears bits 0 and 2, so mask0 = -6, and the reflective path lets lyrics take its default
        // of null.
        return if (mask0 == -8) {
            Lyrics(title, lyrics, artist)
        } else {
            // Looked up by its generated signature: the three fields, then the int mask, then the
            // marker class.
            val localConstructor: Constructor<Lyrics> =
                this.constructorCache
                    ?: Lyrics::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorCache = it }
            // The final null fills the DefaultConstructorMarker parameter, and mask0's set bits
            // select which arguments are replaced by defaults.
            localConstructor.newInstance(
                title,
                lyrics,
                artist,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: Lyrics?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("lyrics")
        stringAdapter.toJson(writer, value.lyrics)
        writer.name("artist")
        stringAdapter.toJson(writer, value.artist)
        writer.endObject()
    }
}
