/*
 * Converts MbMedium to and from JSON through Moshi and maps the "track-count" key to trackCount.
 * fromJson reads known names by index, skips unknown ones, and clears one mask bit per field it
 * reads. The mask then chooses between the plain constructor and a cached reflected constructor
 * that fills in defaults. toJson writes all four keys back in a fixed order.
 */
package com.pelvefen.music.rest.musicbrainz.models

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class MbMediumJsonAdapter(moshi: Moshi) : JsonAdapter<MbMedium>() {

    private val options: Options = Options.of("position", "format", "track-count", "tracks")

    /**
     * This adapter is shared by position and track-count, which are both nullable Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "position")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "format")

    private val listOfTracksAdapter: JsonAdapter<List<MbTrack>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MbTrack::class.java), emptySet(), "tracks")

    @Volatile
    private var constructorRef: Constructor<MbMedium>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MbMedium)"

    override fun fromJson(reader: JsonReader): MbMedium {
        var position: Int? = null
        var format: String? = null
        var trackCount: Int? = null
        var tracks: List<MbTrack>? = null
        // A cleared bit marks a defaulted property that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { position = nullableIntAdapter.fromJson(reader); mask = mask and 1.inv() }
                1 -> { format = nullableStringAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { trackCount = nullableIntAdapter.fromJson(reader); mask = mask and 4.inv() }
                // A JSON null for tracks is rejected here, while a missing tracks key falls back
                // to the empty-list default.
                3 -> { tracks = listOfTracksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tracks","tracks",reader); mask = mask and 8.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // -16 has the low four bits cleared, so all four fields were read; tracks is then
        // non-null, which makes this cast hold.
        if (mask == -16) return MbMedium(position, format, trackCount, tracks as List<MbTrack>)

        val ctor = constructorRef ?: MbMedium::class.java
            .getDeclaredConstructor(Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }

        // For example, {"position":1,"tracks":[]} gives a mask of -1 and ~1 and ~8 = -10, so
        // format and trackCount take their null defaults.
        return ctor.newInstance(position, format, trackCount, tracks, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: MbMedium?) {
        // A null value is rejected here; callers that need to write null wrap the adapter with
        // nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("position"); nullableIntAdapter.toJson(writer, value.position)
        writer.name("format"); nullableStringAdapter.toJson(writer, value.format)
        writer.name("track-count"); nullableIntAdapter.toJson(writer, value.trackCount)
        writer.name("tracks"); listOfTracksAdapter.toJson(writer, value.tracks)
        writer.endObject()
    }
}
