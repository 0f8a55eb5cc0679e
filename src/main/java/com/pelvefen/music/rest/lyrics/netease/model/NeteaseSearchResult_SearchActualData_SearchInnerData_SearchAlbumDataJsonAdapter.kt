/*
 * Reads and writes the album object inside a song entry, mapping its single key "picUrl" to
 * SearchAlbumData and skipping any other key. When "picUrl" appears the plain constructor is used.
 * Otherwise a reflected default-argument constructor is used; it is looked up once, cached, and
 * receives the mask so picUrl takes its declared default.
 */
package com.pelvefen.music.rest.lyrics.netease.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NeteaseSearchResult_SearchActualData_SearchInnerData_SearchAlbumDataJsonAdapter(
  moshi: Moshi,
) :
    JsonAdapter<NeteaseSearchResult.SearchActualData.SearchInnerData.SearchAlbumData>() {
  private val jsonOptions: JsonReader.Options = JsonReader.Options.of("picUrl")

  private val picUrlAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "picUrl")

  @Volatile
  private var constructorRef:
      Constructor<NeteaseSearchResult.SearchActualData.SearchInnerData.SearchAlbumData>? =
      null

  override
      fun fromJson(reader: JsonReader): NeteaseSearchResult.SearchActualData.SearchInnerData.SearchAlbumData {
    var picUrl: String? = null
    // Bit 0 is cleared when "picUrl" is read; a JSON null value still counts as present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(jsonOptions)) {
        0 -> {
          // picUrl
          picUrl = picUrlAdapter.fromJson(reader)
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
    // For {"picUrl":null} the mask becomes 0xfffffffe and the plain constructor receives null; for
    // {} the mask stays -1 and the declared default applies.
    return if (mask0 == 0xfffffffe.toInt()) {
      NeteaseSearchResult.SearchActualData.SearchInnerData.SearchAlbumData(
          picUrl = picUrl
      )
    } else {
      val localConstructor:
          Constructor<NeteaseSearchResult.SearchActualData.SearchInnerData.SearchAlbumData> =
          constructorRef
              ?: (NeteaseSearchResult.SearchActualData.SearchInnerData.SearchAlbumData::class.java.getDeclaredConstructor(String::class.java,
                      Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                  .also { constructorRef = it })
      localConstructor.newInstance(
        picUrl,
        mask0,
        null,
      )
    }
  }

  override fun toJson(writer: JsonWriter,
      value: NeteaseSearchResult.SearchActualData.SearchInnerData.SearchAlbumData?) {
    // A null value is rejected rather than written as JSON null; wrapping the adapter with
    // nullSafe() covers that case.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("picUrl")
    picUrlAdapter.toJson(writer, value.picUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(90) {
      append("GeneratedJsonAdapter(").append("NeteaseSearchResult.SearchActualData.SearchInnerData.SearchAlbumData")
      append(')')
  }
}
