/*
 * Converts CaaReleaseResponse to and from a JSON object with a single member, images, and hands
 * the list itself to an adapter that Moshi builds for List<CaaImage>. While reading, fromJson
 * records in a bit mask which properties it found, and afterwards it picks a constructor from that
 * mask. When every defaultable property is present it calls the primary constructor. Otherwise it
 * calls Kotlin's synthetic defaults constructor, which it looks up by reflection once and then
 * caches. toJson writes the same one member back out.
 */
package com.pelvefen.music.rest.musicbrainz.models

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi

class CaaReleaseResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CaaReleaseResponse>() {
    /**
     * selectName returns 0 for "images" and -1 for any name not listed here.
     */
    private val options: Options = Options.of("images")

    private val listOfCaaImageAdapter: JsonAdapter<List<CaaImage>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, CaaImage::class.java
            ), emptySet(), "images"
        )

    @Volatile
    private var constructorRef: Constructor<CaaReleaseResponse>? = null

    override fun fromJson(reader: JsonReader): CaaReleaseResponse {
        var images: List<CaaImage>? = null
        // All bits start set, and bit 0 is cleared once images has been read, so an object that
        // contains images ends the loop at -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for images is rejected here by throwing, so it is never stored
                    // as a null list.
                    images = listOfCaaImageAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("images", "images", reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Members with other names are consumed and dropped, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -2 means images was read, so the primary constructor can take it directly.
        return if (mask0 == -2) {
            CaaReleaseResponse(images as List<CaaImage>)
        } else {
            // Absent properties take their defaults through the synthetic constructor.
            val localConstructor: Constructor<CaaReleaseResponse> =
                constructorRef ?: CaaReleaseResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Bit 0 is still set here, which tells the synthetic constructor to use the default
            // for images; the trailing null fills its marker parameter.
            localConstructor.newInstance(images, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CaaReleaseResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("images")
        listOfCaaImageAdapter.toJson(writer, value_.images)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(CaaReleaseResponse)") }
}
