/*
 * Converts a lyrics response between JSON and NeteaseLyricsResponse, reading the three optional
 * objects lrc, klyric and tlyric through one shared LrcActualData adapter. While reading, a bit
 * mask records which keys appeared. When all three appeared, the plain constructor is called;
 * otherwise a cached reflective constructor lets the absent ones take their declared defaults.
 * Writing emits all three keys in a fixed order.
 */
package com.pelvefen.music.rest.lyrics.netease.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class NeteaseLyricsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NeteaseLyricsResponse>() {
  /**
   * Key order fixes the index selectName returns: 0 for lrc, 1 for klyric and 2 for tlyric. Any
   * other key yields -1 and is skipped along with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lrc", "klyric", "tlyric")

  private val lrcActualDataAdapter: JsonAdapter<NeteaseLyricsResponse.LrcActualData?> =
      moshi.adapter(NeteaseLyricsResponse.LrcActualData::class.java, emptySet(), "lrc")

  @Volatile
  private var constructorRef: Constructor<NeteaseLyricsResponse>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("NeteaseLyricsResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): NeteaseLyricsResponse {
    var lrc: NeteaseLyricsResponse.LrcActualData? = null
    var klyric: NeteaseLyricsResponse.LrcActualData? = null
    var tlyric: NeteaseLyricsResponse.LrcActualData? = null
    // Starts with every bit set, and each key read clears its own bit (bit 0 lrc, bit 1 klyric,
    // bit 2 tlyric). For example, a body holding only lrc leaves 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          lrc = lrcActualDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          klyric = lrcActualDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          tlyric = lrcActualDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three bits are clear. Otherwise the mask is passed to the defaults
    // constructor, where each bit still set makes that field take its default, which here is null.
    if (mask0 == 0xfffffff8.toInt()) {
      return NeteaseLyricsResponse(
        lrc,
        klyric,
        tlyric
      )
    } else {
      val localConstructor: Constructor<NeteaseLyricsResponse> = this.constructorRef ?:
          NeteaseLyricsResponse::class.java.getDeclaredConstructor(NeteaseLyricsResponse.LrcActualData::class.java, NeteaseLyricsResponse.LrcActualData::class.java, NeteaseLyricsResponse.LrcActualData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          lrc,
          klyric,
          tlyric,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: NeteaseLyricsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lrc")
    lrcActualDataAdapter.toJson(writer, value_.lrc)
    writer.name("klyric")
    lrcActualDataAdapter.toJson(writer, value_.klyric)
    writer.name("tlyric")
    lrcActualDataAdapter.toJson(writer, value_.tlyric)
    writer.endObject()
  }
}
