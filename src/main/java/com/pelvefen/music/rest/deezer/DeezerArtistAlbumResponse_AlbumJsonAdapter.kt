/*
 * Converts one album entry between JSON and DeezerArtistAlbumResponse.Album. It reads title as a
 * string and artist through the adapter Moshi provides for DeezerResponse.Data. Each key seen
 * clears one mask bit, 0x1 for title and 0x2 for artist, and unknown keys are skipped.
 */
package com.pelvefen.music.rest.deezer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeezerArtistAlbumResponse_AlbumJsonAdapter(moshi: Moshi) :
        JsonAdapter<DeezerArtistAlbumResponse.Album>() {
    /**
     * Index 0 is title and 1 is artist; the when branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "artist")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    private val artistAdapter: JsonAdapter<DeezerResponse.Data?> =
            moshi.adapter(DeezerResponse.Data::class.java, emptySet(), "artist")

    @Volatile
    private var constructorRef: Constructor<DeezerArtistAlbumResponse.Album>? = null

    override fun fromJson(reader: JsonReader): DeezerArtistAlbumResponse.Album? {
        var localMask = -1
        var title: String? = null
        var artist: DeezerResponse.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null title is accepted because the property is nullable, and it still
                    // counts as present.
                    title = stringAdapter.fromJson(reader)
                    localMask = localMask and 0x1.inv()
                }
                1 -> {
                    artist = artistAdapter.fromJson(reader)
                    localMask = localMask and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives 0xfffffffc. With only title the mask is 0xfffffffe, so bit 0x2
        // stays set and the defaults constructor gives artist its default of null.
        if (localMask == 0xfffffffc.toInt()) {
            return DeezerArtistAlbumResponse.Album(title, artist)
        }
        // The parameters mirror Album's two properties plus the Int mask and the marker, so any
        // change to Album's properties must be made here too.
        val localConstructor: Constructor<DeezerArtistAlbumResponse.Album> =
                this.constructorRef ?: DeezerArtistAlbumResponse.Album::class.java
                        .getDeclaredConstructor(String::class.java,
                                DeezerResponse.Data::class.java, Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(title, artist, localMask, null)
    }

    override fun toJson(writer: JsonWriter, value: DeezerArtistAlbumResponse.Album?) {
        // A null Album throws instead of being written as null; nullSafe() is needed for that.
        value ?: throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("artist")
        artistAdapter.toJson(writer, value.artist)
        writer.endObject()
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(DeezerArtistAlbumResponse.Album)"
}
