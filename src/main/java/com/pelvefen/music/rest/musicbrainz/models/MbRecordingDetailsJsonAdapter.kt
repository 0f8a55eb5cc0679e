/*
 * Reads and writes MbRecordingDetails as a JSON object keyed id, title, genres, tags and
 * relations, handing each value to a Moshi adapter built once in the constructor. fromJson
 * collects values into locals and uses mask0 to track which of the four defaulted properties
 * appeared. If all four appeared it calls the Kotlin constructor directly. Otherwise it looks up
 * the defaults-aware constructor once, caches it, and passes the mask so absent properties take
 * their declared defaults. toJson writes all five keys in a fixed order.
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

class MbRecordingDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MbRecordingDetails>() {

    /**
     * The position of each key here is the index selectName returns, so reordering the keys would
     * also mean renumbering the when branches in fromJson.
     */
    private val options: Options = Options.of("id", "title", "genres", "tags", "relations")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val genresAdapter: JsonAdapter<List<MbGenre>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MbGenre::class.java), emptySet(), "genres")

    private val tagsAdapter: JsonAdapter<List<MbTag>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MbTag::class.java), emptySet(), "tags")

    private val relationsAdapter: JsonAdapter<List<MbRelation>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MbRelation::class.java), emptySet(), "relations")

    /**
     * Filled on the first object that lacks an optional property; volatile so other threads see
     * the stored constructor, and a race only repeats the reflective lookup.
     */
    @Volatile
    private var constructorCache: Constructor<MbRecordingDetails>? = null

    override fun fromJson(reader: JsonReader): MbRecordingDetails {
        reader.beginObject()
        // Starts with every bit set, and bits 1 to 4 are cleared as title, genres, tags and
        // relations are read, so a bit still set means that property was absent. id clears no bit;
        // a missing id is rejected after the loop instead.
        var mask0 = -1
        var id: String? = null
        var title: String? = null
        var genres: List<MbGenre>? = null
        var tags: List<MbTag>? = null
        var relations: List<MbRelation>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys have both name and value consumed so the reader lands on the
                    // next property.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for id fails immediately with unexpectedNull instead of being
                // stored.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    // A null title is accepted and still clears its bit, so an explicit null
                    // overrides whatever default the constructor declares.
                    title = titleAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    genres = genresAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genres", "genres", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    tags = tagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    relations = relationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relations", "relations", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // -0x1F is all bits set except 1 to 4, so every optional key was read. The list bits are
        // cleared only after a non-null assignment, so the casts below never see null.
        if (mask0 == -0x0000001F) {
            if (id == null) throw Util.missingProperty("id", "id", reader)
            @Suppress("UNCHECKED_CAST")
            return MbRecordingDetails(
                id = id,
                title = title,
                genres = genres as List<MbGenre>,
                tags = tags as List<MbTag>,
                relations = relations as List<MbRelation>
            )
        }
        // Example: {"id":"a","title":"b"} leaves mask0 = -1 and ~2 = -3, so bits 2 to 4 stay set
        // and genres, tags and relations take their defaults through this constructor.
        var constructor = constructorCache
        if (constructor == null) {
            constructor = MbRecordingDetails::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                List::class.java, List::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }
        }

        // Checked after the object is fully consumed, so a missing id is reported with the reader
        // positioned past the object.
        if (id == null) throw Util.missingProperty("id", "id", reader)

        val args = arrayOfNulls<Any?>(7).apply {
            this[0] = id
            this[1] = title
            this[2] = genres
            this[3] = tags
            this[4] = relations
            // The mask tells the constructor which parameters to default; the last slot is the
            // marker argument, passed as null, that only selects this constructor's signature.
            this[5] = mask0
            this[6] = null
        }
        return constructor.newInstance(*args)
    }

    override fun toJson(writer: JsonWriter, value: MbRecordingDetails?) {
        // Null is rejected here; callers that need to write null wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        // Every property is handed to its adapter even when null; whether a null is emitted
        // depends on the writer's serializeNulls setting.
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("genres")
        genresAdapter.toJson(writer, value.genres)
        writer.name("tags")
        tagsAdapter.toJson(writer, value.tags)
        writer.name("relations")
        relationsAdapter.toJson(writer, value.relations)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MbRecordingDetails)"
}
