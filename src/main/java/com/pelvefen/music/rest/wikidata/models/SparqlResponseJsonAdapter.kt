/*
 * Converts the top-level SparqlResponse to and from JSON, handing the nested results object to an
 * adapter looked up from Moshi once at construction. Reading notes in a bit mask whether each
 * defaulted property appeared. It then uses either the plain constructor or a reflective one that
 * supplies defaults, and writing always emits the single results field.
 */
package com.pelvefen.music.rest.wikidata.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SparqlResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SparqlResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val resultsAdapter: JsonAdapter<SparqlResponse.Results> =
      moshi.adapter(SparqlResponse.Results::class.java, emptySet(), "results")

  @Volatile
  private var cachedConstructor: Constructor<SparqlResponse>? = null

  override fun fromJson(reader: JsonReader): SparqlResponse {
    var results: SparqlResponse.Results? = null
    // All bits start set, meaning use the default; reading results clears bit 0, so a complete
    // object ends at 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for results fails here instead of falling back to the default.
          results = resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
              "results", reader)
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
    if (mask0 == 0xfffffffe.toInt()) {
      return SparqlResponse(
          results = results as SparqlResponse.Results
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = cachedConstructor
      if (localConstructor == null) {
        localConstructor = SparqlResponse::class.java.getDeclaredConstructor(SparqlResponse.Results::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
        cachedConstructor = localConstructor
      }
      return localConstructor.newInstance(results, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SparqlResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    resultsAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SparqlResponse)"
}
