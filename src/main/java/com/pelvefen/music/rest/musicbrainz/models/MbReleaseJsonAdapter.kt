/*
 * Converts MbRelease to and from JSON with Moshi's streaming API. fromJson records in a bit mask
 * which of the eight optional keys appeared. When all of them did, it calls the primary
 * constructor directly. Otherwise it passes the mask to Kotlin's synthetic defaults constructor,
 * which is looked up by reflection once and cached in constructorRef. toJson writes all nine keys
 * in the order of options.
 */
package com.pelvefen.music.rest.musicbrainz.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MbReleaseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MbRelease>() {

    @Volatile
    private var constructorRef: Constructor<MbRelease>? = null

    /**
     * selectName returns an index into this list, and for keys 1 to 8 that index is also the bit
     * cleared in mask, so reordering keys changes both.
     */
    private val options = JsonReader.Options.of(
        "id",
        "title",
        "date",
        "country",
        "score",
        "disambiguation",
        "release-group",
        "media",
        "artist-credit",
    )

    private val idAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val scoreAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "score")
    private val releaseGroupAdapter: JsonAdapter<MbReleaseGroup?> =
        moshi.adapter(MbReleaseGroup::class.java, emptySet(), "releaseGroup")
    private val mediaAdapter: JsonAdapter<List<MbMedium>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MbMedium::class.java),
            emptySet(),
            "media",
        )
    private val artistCreditAdapter: JsonAdapter<List<MbArtistCredit>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MbArtistCredit::class.java),
            emptySet(),
            "artistCredit",
        )

    override fun fromJson(reader: JsonReader): MbRelease {
        // Bits still set mark properties absent from the JSON; MbRelease's defaults apply to them.
        var mask = -1
        var id: String? = null
        var title: String? = null
        var date: String? = null
        var country: String? = null
        var score: Int? = null
        var disambiguation: String? = null
        var releaseGroup: MbReleaseGroup? = null
        var media: List<MbMedium>? = null
        var artistCredit: List<MbArtistCredit>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id is required on both construction paths, so it clears no bit; an explicit null
                // throws here.
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    // Clearing bit 1 records that title was present even if its value was null, so
                    // that null is kept rather than replaced by a default.
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    date = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    country = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    score = scoreAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    disambiguation = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    releaseGroup = releaseGroupAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    // Unlike the nullable fields, media and artist-credit reject an explicit null
                    // outright.
                    media = mediaAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("media", "media", reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    artistCredit = artistCreditAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "artistCredit",
                            "artist-credit",
                            reader,
                        )
                    mask = mask and (1 shl 8).inv()
                }
                else -> {
                    // selectName leaves an unknown key unread, so its name and value are skipped
                    // together.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -511 has every bit set except bits 1 to 8, so it means all eight optional keys were
        // present. Example: with only date missing, bit 2 stays set and mask is -507, so the
        // reflective path is taken.
        if (mask == -511) {
            // Both lists are non-null here, because reaching this branch means their keys were
            // read and their adapters throw on null; the casts rely on this.
            return MbRelease(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title,
                date = date,
                country = country,
                score = score,
                disambiguation = disambiguation,
                releaseGroup = releaseGroup,
                media = media as List<MbMedium>,
                artistCredit = artistCredit as List<MbArtistCredit>,
            )
        }

        // The parameter list matches Kotlin's synthetic constructor for default arguments: the
        // nine properties, then an Int mask, then the DefaultConstructorMarker slot.
        val localConstructor: Constructor<MbRelease> = constructorRef
            ?: MbRelease::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                MbReleaseGroup::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

        // For each set bit, the constructor ignores the passed value (null here) and uses
        // MbRelease's default instead; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            title,
            date,
            country,
            score,
            disambiguation,
            releaseGroup,
            media,
            artistCredit,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: MbRelease?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written, the nullable ones too; whether a null value is actually emitted
        // depends on the writer's serializeNulls setting.
        writer.name("id"); idAdapter.toJson(writer, value.id)
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.name("date"); stringAdapter.toJson(writer, value.date)
        writer.name("country"); stringAdapter.toJson(writer, value.country)
        writer.name("score"); scoreAdapter.toJson(writer, value.score)
        writer.name("disambiguation"); stringAdapter.toJson(writer, value.disambiguation)
        writer.name("release-group"); releaseGroupAdapter.toJson(writer, value.releaseGroup)
        writer.name("media"); mediaAdapter.toJson(writer, value.media)
        writer.name("artist-credit"); artistCreditAdapter.toJson(writer, value.artistCredit)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MbRelease)"
}
