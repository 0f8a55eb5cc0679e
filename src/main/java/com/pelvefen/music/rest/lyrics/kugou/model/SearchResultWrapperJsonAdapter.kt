/*
 * Converts SearchResultWrapper, whose errCode and candidates both have Kotlin defaults, to and
 * from JSON. fromJson tracks in a bit mask which keys appeared. When both did, it calls the normal
 * constructor; otherwise it calls the synthetic default-argument constructor by reflection, so
 * absent properties take their declared defaults.
 */
package com.pelvefen.music.rest.lyrics.kugou.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SearchResultWrapperJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchResultWrapper>() {
  private val options: Options = Options.of("errCode", "candidates")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "errCode")

  private val candidatesAdapter: JsonAdapter<List<SearchResult>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SearchResult::class.java), emptySet(),
      "candidates")

  @Volatile
  private var constructorRef: Constructor<SearchResultWrapper>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SearchResultWrapper").append(')')
    }

  override fun fromJson(
    reader: JsonReader,
  ): SearchResultWrapper {
    var errCode: Int? = null
    var candidates: List<SearchResult>? = null
    // Starts with every bit set; reading errCode clears bit 0 and reading candidates clears bit 1.
    // A set bit tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          errCode = nullableIntAdapter.fromJson(reader)
          // errCode may be JSON null yet still counts as present, so the bit clears anyway.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          candidates = candidatesAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("candidates", "candidates", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys seen gives 0xfffffffc. With only errCode the mask is 0xfffffffe, so bit 1 stays
    // set and the defaults path gives candidates an empty ArrayList.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are non-null, we can call the constructor
      @Suppress("UNCHECKED_CAST")
      SearchResultWrapper(
          errCode = errCode as Int?,
          candidates = candidates as List<SearchResult>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<SearchResultWrapper> =
          this.constructorRef ?:
          SearchResultWrapper::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Passes the two values (null where absent), the mask, and null for the marker parameter.
      localConstructor.newInstance(
          errCode,
          candidates,
          mask0,
          null
      )
    }
  }

  override fun toJson(
    writer: JsonWriter,
    value_: SearchResultWrapper?,
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errCode")
    nullableIntAdapter.toJson(writer, value_.errCode)
    writer.name("candidates")
    candidatesAdapter.toJson(writer, value_.candidates)
    writer.endObject()
  }
}
