/*
 * Reads and writes the JSON object holding a search result's song list, mapping its one key
 * "songs" to the songs property of NeteaseSearchResult.SearchActualData. fromJson records in a bit
 * mask whether "songs" appeared. It calls the plain constructor when the key did appear, or the
 * default-argument constructor found by reflection when it did not. toJson always writes the key.
 */
package com.pelvefen.music.rest.lyrics.netease.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi

class NeteaseSearchResult_SearchActualDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NeteaseSearchResult.SearchActualData>() {
  /**
   * selectName yields 0 for "songs" and -1 for any other key, which is then skipped together with
   * its value.
   */
  private val jsonOptions: JsonReader.Options = JsonReader.Options.of("songs")

  private val songsAdapter:
      JsonAdapter<List<NeteaseSearchResult.SearchActualData.SearchInnerData>> =
      moshi.adapter(
          Types.newParameterizedType(
              List::class.java,
              NeteaseSearchResult.SearchActualData.SearchInnerData::class.java,
          ),
          emptySet(),
          "songs",
      )

  @Volatile private var constructorRef: Constructor<NeteaseSearchResult.SearchActualData>? = null

  override fun fromJson(reader: JsonReader): NeteaseSearchResult.SearchActualData {
    var songs: List<NeteaseSearchResult.SearchActualData.SearchInnerData>? = null
    // Starts with every bit set; bit 0 is cleared once "songs" is read, and a bit left set tells
    // the default-argument constructor to use the declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(jsonOptions)) {
        0 -> {
          // songs
          songs = songsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"songs":[...]} the mask becomes -1 and 0xfffffffe, which equals this value, so the
    // plain constructor is used; for {} the mask stays -1 and the reflective path runs.
    return if (mask0 == 0xfffffffe.toInt()) {
      NeteaseSearchResult.SearchActualData(
          songs = songs
      )
    } else {
      // The reflected constructor is looked up once and cached in the volatile field; it takes
      // songs, the mask and a marker passed as null.
      val localConstructor:
          Constructor<NeteaseSearchResult.SearchActualData> =
          constructorRef
              ?: (NeteaseSearchResult.SearchActualData::class.java.getDeclaredConstructor(
                      List::class.java,
                      Int::class.javaPrimitiveType,
                      Util.DEFAULT_CONSTRUCTOR_MARKER,
                  )
                  .also { constructorRef = it })
      localConstructor.newInstance(
        songs,
        mask0,
        null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: NeteaseSearchResult.SearchActualData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("songs")
    songsAdapter.toJson(writer, value.songs)
    writer.endObject()
  }

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("NeteaseSearchResult.SearchActualData")
      append(')')
  }
}
