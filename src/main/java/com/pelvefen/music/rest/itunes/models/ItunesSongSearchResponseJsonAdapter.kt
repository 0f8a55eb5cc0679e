/*
 * Maps the iTunes track search JSON object to ItunesSongSearchResponse and back, with ItunesTrack
 * elements in place of albums. fromJson reads the two known properties, skips everything else, and
 * uses mask0 to decide whether the class's defaults must fill a gap. toJson always writes
 * resultCount, then results.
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

public class ItunesSongSearchResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ItunesSongSearchResponse>() {
  private val options: Options = Options.of("resultCount",
      "results")

  private val resultCountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "resultCount")

  /**
   * Types.newParameterizedType keeps the element type ItunesTrack, so Moshi looks up an adapter
   * for List<ItunesTrack> rather than a raw List.
   */
  private val resultsAdapter: JsonAdapter<List<ItunesTrack>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ItunesTrack::class.java), emptySet(), "results")

  @Volatile
  private var cachedConstructor: Constructor<ItunesSongSearchResponse>? = null

  override fun fromJson(reader: JsonReader): ItunesSongSearchResponse {
    var resultCount: Int = 0
    var results: List<ItunesTrack>? = null

    reader.beginObject()
    // Bit 0 (0x1) belongs to resultCount and bit 1 (0x2) to results, so 0xfffffffc below means
    // both were read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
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

    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      ItunesSongSearchResponse(
          resultCount = resultCount,
          results = results as List<ItunesTrack>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ItunesSongSearchResponse> = this.cachedConstructor ?:
      ItunesSongSearchResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.cachedConstructor = it }
      // The lookup needs the exact synthetic signature (int, List, int, DefaultConstructorMarker),
      // and newInstance gets the mask and null for the marker. Example: only resultCount present
      // gives mask 0xfffffffe, so bit 1 makes the constructor use emptyList() for results.
      localConstructor.newInstance(
          resultCount,
          results,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ItunesSongSearchResponse?) {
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

  /**
   * 46 equals the length of GeneratedJsonAdapter(ItunesSongSearchResponse).
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("ItunesSongSearchResponse").append(')')
  }
}
