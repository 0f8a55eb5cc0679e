/*
 * Maps MbRecording to and from a JSON object with the keys id, score, title, length,
 * first-release-date, artist-credit and releases, binding the hyphenated keys to camelCase
 * properties. fromJson reads values into locals and clears a bit in mask0 for each optional
 * property it sees. When all six appeared it calls the constructor directly. Otherwise it uses a
 * cached, reflectively found constructor that fills absent properties with their declared
 * defaults. toJson writes the seven keys in a fixed order through the same per-type adapters.
 */
package com.pelvefen.music.rest.musicbrainz.models

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MbRecordingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MbRecording>() {

    /**
     * Each key's position is the index selectName returns, which the when branches below depend
     * on.
     */
    private val options: Options = Options.of("id", "score", "title", "length", "first-release-date", "artist-credit", "releases")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Boxed Int and Long types give nullable adapters, so a JSON null score or length is stored
     * rather than rejected.
     */
    private val scoreAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "score")

    /**
     * Also reads and writes first-release-date, since both are nullable strings.
     */
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val lengthAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "length")

    private val artistCreditAdapter: JsonAdapter<List<MbArtistCredit>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MbArtistCredit::class.java), emptySet(), "artistCredit")

    private val releasesAdapter: JsonAdapter<List<MbRelease>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MbRelease::class.java), emptySet(), "releases")

    /**
     * Set on the first object missing an optional key; volatile so threads see the stored
     * constructor, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorCache: Constructor<MbRecording>? = null

    override fun fromJson(reader: JsonReader): MbRecording {
        reader.beginObject()
        // Bits 1 to 6 track score, title, length, first-release-date, artist-credit and releases
        // in that order; bit 0 is never cleared because id is validated separately.
        var mask0 = -1
        var id: String? = null
        var score: Int? = null
        var title: String? = null
        var length: Long? = null
        var firstReleaseDate: String? = null
        var artistCredit: List<MbArtistCredit>? = null
        var releases: List<MbRelease>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // property.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    score = scoreAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    title = titleAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    length = lengthAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    // Reads through titleAdapter; the matched key, not the adapter, decides which
                    // local receives the value.
                    firstReleaseDate = titleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    // An explicit null artist-credit fails, naming both the property and its JSON
                    // key, while an absent key just falls back to the default.
                    artistCredit = artistCreditAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("artistCredit", "artist-credit", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    releases = releasesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("releases", "releases", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
            }
        }
        reader.endObject()
        // -0x7F has only bits 1 to 6 clear, so every optional key appeared. artistCredit and
        // releases were therefore assigned non-null values, which the casts rely on.
        if (mask0 == -0x0000007F) {
            if (id == null) throw Util.missingProperty("id", "id", reader)
            @Suppress("UNCHECKED_CAST")
            return MbRecording(
                id = id,
                score = score,
                title = title,
                length = length,
                firstReleaseDate = firstReleaseDate,
                artistCredit = artistCredit as List<MbArtistCredit>,
                releases = releases as List<MbRelease>
            )
        }
        // Example: an object with only id and releases clears bit 6 alone, giving mask0 = -65;
        // bits 1 to 5 stay set, so score, title, length, firstReleaseDate and artistCredit take
        // their defaults.
        var constructor = constructorCache
        if (constructor == null) {
            // The parameter types must match the constructor's declared types exactly, including
            // boxed Int and Long, followed by the int mask and the marker type, or the lookup
            // throws.
            constructor = MbRecording::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaObjectType, String::class.java, Long::class.javaObjectType,
                String::class.java, List::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }
        }

        // Rejected only after the whole object has been read, on both paths.
        if (id == null) throw Util.missingProperty("id", "id", reader)

        val args = arrayOfNulls<Any?>(9).apply {
            this[0] = id
            this[1] = score
            this[2] = title
            this[3] = length
            this[4] = firstReleaseDate
            this[5] = artistCredit
            this[6] = releases
            // Set bits in the mask select defaulted parameters; the marker slot stays null.
            this[7] = mask0
            this[8] = null
        }
        return constructor.newInstance(*args)
    }

    override fun toJson(writer: JsonWriter, value: MbRecording?) {
        // Null is refused here; the nullSafe wrapper is how callers write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("score")
        // Null score or length values are passed to the boxed adapters; whether they appear as
        // JSON nulls is up to the writer's settings.
        scoreAdapter.toJson(writer, value.score)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("length")
        lengthAdapter.toJson(writer, value.length)
        writer.name("first-release-date")
        titleAdapter.toJson(writer, value.firstReleaseDate)
        writer.name("artist-credit")
        artistCreditAdapter.toJson(writer, value.artistCredit)
        writer.name("releases")
        releasesAdapter.toJson(writer, value.releases)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MbRecording)"
}
