/*
 * Maps the iTunes album search JSON object to ItunesSearchResponse and back. fromJson reads
 * resultCount with an Int adapter and results with a List<ItunesAlbum> adapter built from a
 * parameterized type. It rejects JSON nulls for either and records in mask0 which of the two it
 * saw. Missing properties are filled by the class's own defaults through its reflective defaults
 * constructor, which is cached after the first lookup.
 */
package com.pelvefen.music.rest.itunes.models

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

public class ItunesSearchResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ItunesSearchResponse>() {
  private val options: Options = Options.of("resultCount",
      "results")

  private val resultCountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "resultCount")

  private val resultsAdapter: JsonAdapter<List<ItunesAlbum>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ItunesAlbum::class.java), emptySet(), "results")

  @Volatile
  private var cachedConstructor: Constructor<ItunesSearchResponse>? = null

  override fun fromJson(reader: JsonReader): ItunesSearchResponse {
    // 0 is only a placeholder for the primitive. When resultCount is absent, its mask bit stays
    // set and the constructor uses its own default instead.
    var resultCount: Int = 0
    var results: List<ItunesAlbum>? = null

    reader.beginObject()
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A null result becomes a JsonDataException naming the property and the reader's path,
          // since neither property is nullable.
          resultCount = resultCountAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("resultCount", "resultCount",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          results = resultsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("results", "results", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()

    // Example: {"results":[]} leaves mask0 at 0xfffffffd, so the reflective path gives resultCount
    // its default 0. An empty object keeps -1 and yields 0 and an empty list.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      ItunesSearchResponse(
          resultCount = resultCount,
          results = results as List<ItunesAlbum>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ItunesSearchResponse> = this.cachedConstructor ?:
      ItunesSearchResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.cachedConstructor = it }
      // The cast to List in the direct path holds because bit 1 is cleared only after results got
      // a non-null value.
      localConstructor.newInstance(
          resultCount,
          results,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ItunesSearchResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("resultCount")
    resultCountAdapter.toJson(writer, value_.resultCount)
    writer.name("results")
    resultsAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("ItunesSearchResponse").append(')')
  }
}
