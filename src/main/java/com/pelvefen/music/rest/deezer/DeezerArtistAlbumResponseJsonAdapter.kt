/*
 * Parses and writes DeezerArtistAlbumResponse, reading only the data key into a list of Album
 * through Moshi's adapter for that element type and skipping other keys. A missing data key leaves
 * mask bit 0x1 set, and a defaults constructor found by reflection supplies the empty list. A
 * present key takes the direct constructor.
 */
package com.pelvefen.music.rest.deezer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeezerArtistAlbumResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<DeezerArtistAlbumResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * The element type is built with newParameterizedType so Moshi can resolve the Album adapter
     * at runtime despite generic erasure.
     */
    private val listAdapter: JsonAdapter<List<DeezerArtistAlbumResponse.Album>> =
            moshi.adapter(newParameterizedType(List::class.java,
                    DeezerArtistAlbumResponse.Album::class.java), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<DeezerArtistAlbumResponse>? = null

    override fun fromJson(reader: JsonReader): DeezerArtistAlbumResponse? {
        var localMask = -1
        var data: List<DeezerArtistAlbumResponse.Album>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Null is refused here, not defaulted: {"data": null} fails with a
                    // JsonDataException naming data.
                    data = listAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("data_", "data", reader)
                    localMask = localMask and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (localMask == 0xfffffffe.toInt()) {
            return DeezerArtistAlbumResponse(data as List<DeezerArtistAlbumResponse.Album>)
        }
        // Looked up on the first read that needs defaults and reused afterwards through the
        // volatile field.
        val localConstructor: Constructor<DeezerArtistAlbumResponse> =
                this.constructorRef ?:
                DeezerArtistAlbumResponse::class.java.getDeclaredConstructor(List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(data, localMask, null)
    }

    /**
     * Always writes the data key, so an empty list is written as [].
     */
    override fun toJson(writer: JsonWriter, value: DeezerArtistAlbumResponse?) {
        value ?: throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        listAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeezerArtistAlbumResponse)"
}
