/*
 * Reads and writes one song entry of a search result, mapping the keys "id", "album" and "score"
 * onto SearchInnerData. id is required, so a JSON null fails while reading and an absent key fails
 * once the object ends. album and score are tracked in a bit mask: when both appear the plain
 * constructor is called. Otherwise a cached reflected default-argument constructor receives the
 * mask so unread properties take their declared defaults. toJson writes all three keys in fixed
 * order.
 */
package com.pelvefen.music.rest.lyrics.netease.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NeteaseSearchResult_SearchActualData_SearchInnerDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NeteaseSearchResult.SearchActualData.SearchInnerData>() {
  private val jsonOptions: JsonReader.Options = JsonReader.Options.of("id", "album", "score")

  private val idAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.java, emptySet(), "id")

  private val albumAdapter:
      JsonAdapter<NeteaseSearchResult.SearchActualData.SearchInnerData.SearchAlbumData> =
      moshi.adapter(
          NeteaseSearchResult.SearchActualData.SearchInnerData.SearchAlbumData::class.java,
          emptySet(),
          "album",
      )

  /**
   * Uses the boxed Int class so a JSON null score can be read as null, whereas the id branch
   * rejects a null result.
   */
  private val scoreAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "score")

  @Volatile
  private var constructorRef: Constructor<NeteaseSearchResult.SearchActualData.SearchInnerData>? =
      null

  override fun fromJson(reader: JsonReader):
      NeteaseSearchResult.SearchActualData.SearchInnerData {
    var id: Int? = null
    var album: NeteaseSearchResult.SearchActualData.SearchInnerData.SearchAlbumData? = null
    var score: Int? = null
    // Bit 1 is cleared when "album" is read and bit 2 when "score" is; id has no bit because its
    // presence is checked directly.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(jsonOptions)) {
        0 -> {
          // id
          id =
              idAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id",
                  reader)
        }

        1 -> {
          // album
          album = albumAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          // score
          score = scoreAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 means bits 1 and 2 are both cleared. For {"id":7,"album":{}} the mask is
    // 0xfffffffd, so bit 2 stays set and the reflective path gives score its default.
    return if (mask0 == 0xfffffff9.toInt()) {
      NeteaseSearchResult.SearchActualData.SearchInnerData(
          id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
          album = album,
          score = score,
      )
    } else {
      // Parameter order matches the default-argument constructor: primitive id, album, boxed
      // score, the mask, then the marker; the lookup is cached in constructorRef after the first
      // call.
      val localConstructor:
          Constructor<NeteaseSearchResult.SearchActualData.SearchInnerData> =
          constructorRef
              ?: (NeteaseSearchResult.SearchActualData.SearchInnerData::class.java.getDeclaredConstructor(
                      Int::class.javaPrimitiveType,
                      NeteaseSearchResult.SearchActualData.SearchInnerData.SearchAlbumData::class.java,
                      Int::class.javaObjectType,
                      Int::class.javaPrimitiveType,
                      JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
                  )
                  .also { constructorRef = it })
      // id is checked here as well so that both branches fail the same way when the key never
      // appeared.
      localConstructor.newInstance(
        id ?: throw JsonUtil.missingProperty("id", "id", reader),
        album,
        score,
        mask0,
        null,
      )
    }
  }

  override fun toJson(writer: JsonWriter,
      value: NeteaseSearchResult.SearchActualData.SearchInnerData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("album")
    albumAdapter.toJson(writer, value.album)
    writer.name("score")
    scoreAdapter.toJson(writer, value.score)
    writer.endObject()
  }

  override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("NeteaseSearchResult.SearchActualData.SearchInnerData")
      append(')')
  }
}
