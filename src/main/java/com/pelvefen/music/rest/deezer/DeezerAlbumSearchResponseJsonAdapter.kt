/*
 * Reads and writes DeezerAlbumSearchResponse, whose only key, data, is parsed by a list adapter
 * that hands each element to whatever adapter Moshi supplies for DeezerAlbum. Other keys are
 * skipped. A one-bit mask records whether data appeared, so a missing key falls back to the class
 * default through a constructor found by reflection.
 */
package com.pelvefen.music.rest.deezer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeezerAlbumSearchResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<DeezerAlbumSearchResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listAdapter: JsonAdapter<List<DeezerAlbum>> =
            moshi.adapter(newParameterizedType(List::class.java, DeezerAlbum::class.java),
            emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<DeezerAlbumSearchResponse>? = null

    override fun fromJson(reader: JsonReader): DeezerAlbumSearchResponse? {
        var localMask = -1
        var data: List<DeezerAlbum>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for data throws a JsonDataException via unexpectedNull
                    // because the property is non-null; only a missing key gets the empty-list
                    // default.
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
        // 0xfffffffe is -1 with bit 0x1 cleared, so data was read and is non-null, which makes the
        // cast sound.
        if (localMask == 0xfffffffe.toInt()) {
            return DeezerAlbumSearchResponse(data as List<DeezerAlbum>)
        }
        val localConstructor: Constructor<DeezerAlbumSearchResponse> =
                this.constructorRef ?: DeezerAlbumSearchResponse::class.java
                        .getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Reached only when data was missing: the mask stays -1, so the defaults constructor
        // ignores the null data argument and substitutes emptyList().
        return localConstructor.newInstance(data, localMask, null)
    }

    override fun toJson(writer: JsonWriter, value: DeezerAlbumSearchResponse?) {
        value ?: throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        listAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeezerAlbumSearchResponse)"
}
