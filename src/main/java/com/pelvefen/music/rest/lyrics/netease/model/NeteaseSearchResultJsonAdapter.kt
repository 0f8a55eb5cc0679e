/*
 * Converts the search response between JSON and NeteaseSearchResult, passing the nested result
 * object to the SearchActualData adapter. Both fields carry defaults, so each has a mask bit that
 * is cleared when its key is read. A complete body uses the plain constructor, and a partial one
 * uses the cached defaults constructor.
 */
package com.pelvefen.music.rest.lyrics.netease.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class NeteaseSearchResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NeteaseSearchResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "result")

  private val codeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")

  private val resultAdapter: JsonAdapter<NeteaseSearchResult.SearchActualData?> =
      moshi.adapter(NeteaseSearchResult.SearchActualData::class.java, emptySet(), "result")

  /**
   * Cached after the first reflective lookup, and volatile so the stored reference is visible
   * across threads.
   */
  @Volatile
  private var constructorRef: Constructor<NeteaseSearchResult>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("NeteaseSearchResult").append(')')
  }

  override fun fromJson(reader: JsonReader): NeteaseSearchResult {
    // The 0 here is only a placeholder. If code is missing, its mask bit stays set and the
    // constructor uses the declared default, which is also 0.
    var code: Int = 0
    var result: NeteaseSearchResult.SearchActualData? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null for the primitive code throws instead of falling back to 0.
          code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          result = resultAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both clear. For example, a body holding only result gives
    // 0xfffffffd, so code takes its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return NeteaseSearchResult(
        code,
        result
      )
    } else {
      val localConstructor: Constructor<NeteaseSearchResult> = this.constructorRef ?:
          NeteaseSearchResult::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, NeteaseSearchResult.SearchActualData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          code,
          result,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: NeteaseSearchResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
