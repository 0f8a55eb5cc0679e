/*
 * Converts SparqlResponse.Results to and from JSON, reading its bindings array through a List
 * adapter that Moshi builds from a parameterized type with Binding as the element. A one-bit mask
 * notes whether bindings appeared. That bit decides between the direct constructor and the one
 * that fills in defaults.
 */
package com.pelvefen.music.rest.wikidata.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SparqlResponse_ResultsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SparqlResponse.Results>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bindings")

  private val bindingsAdapter: JsonAdapter<List<SparqlResponse.Binding>> = moshi.adapter(Types.newParameterizedType(List::class.java, SparqlResponse.Binding::class.java), emptySet(), "bindings")

  @Volatile
  private var cachedConstructor: Constructor<SparqlResponse.Results>? = null

  override fun fromJson(reader: JsonReader): SparqlResponse.Results {
    var bindings: List<SparqlResponse.Binding>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present but null bindings array is an error, not an empty list; only an absent one
          // gets the default.
          bindings = bindingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bindings",
              "bindings", reader)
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
      // The cast holds because bit 0 is cleared only right after a non-null list has been
      // assigned.
      return SparqlResponse.Results(
          bindings = bindings as List<SparqlResponse.Binding>
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = cachedConstructor
      if (localConstructor == null) {
        // The parameter types match the defaults constructor (List, Int, marker); for input
        // {"other": 1} the mask stays -1 and bindings becomes emptyList().
        localConstructor = SparqlResponse.Results::class.java.getDeclaredConstructor(List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
        cachedConstructor = localConstructor
      }
      return localConstructor.newInstance(bindings, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SparqlResponse.Results?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bindings")
    // The list is written even when empty, so reading the output back yields an equal Results.
    bindingsAdapter.toJson(writer, value_.bindings)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SparqlResponse.Results)"
}
