/*
 * Reads and writes one lyric object with a required integer version and an optional lyric string.
 * Only lyric has a default, so only it has a mask bit. Version is tracked by staying null until it
 * is read, and a missing or explicit null version ends parsing with an exception from Util. Output
 * writes both keys.
 */
package com.pelvefen.music.rest.lyrics.netease.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class NeteaseLyricsResponse_LrcActualDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NeteaseLyricsResponse.LrcActualData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("version", "lyric")

  private val versionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "version")

  private val lyricAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "lyric")

  @Volatile
  private var constructorRef: Constructor<NeteaseLyricsResponse.LrcActualData>? = null

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("NeteaseLyricsResponse.LrcActualData").append(')')
  }

  override fun fromJson(reader: JsonReader): NeteaseLyricsResponse.LrcActualData {
    var version: Int? = null
    var lyric: String? = null
    // Only bit 1 is used: reading lyric clears it, giving 0xfffffffd, while an unread lyric leaves
    // the mask at -1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for version throws here, unlike a missing key, which is caught after the
        // loop by missingProperty.
        0 -> version = versionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version",
            reader)
        1 -> {
          lyric = lyricAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffd.toInt()) {
      return NeteaseLyricsResponse.LrcActualData(
        version ?: throw Util.missingProperty("version", "version", reader),
        lyric
      )
    } else {
      // This branch runs when lyric was absent. The int mask and the marker select the defaults
      // constructor, so lyric gets null, and the constructor is looked up once and kept in
      // constructorRef.
      val localConstructor: Constructor<NeteaseLyricsResponse.LrcActualData> =
          this.constructorRef ?:
          NeteaseLyricsResponse.LrcActualData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          version ?: throw Util.missingProperty("version", "version", reader),
          lyric,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: NeteaseLyricsResponse.LrcActualData?) {
    // This adapter cannot write a null value directly; the message points to nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    versionAdapter.toJson(writer, value_.version)
    writer.name("lyric")
    lyricAdapter.toJson(writer, value_.lyric)
    writer.endObject()
  }
}
