/*
 * Converts SparqlResponse.Value, a holder for one nullable string, to and from JSON using Moshi's
 * String adapter. Any other name is skipped, so {"type": "uri", "value": "x"} reads as Value("x").
 */
package com.pelvefen.music.rest.wikidata.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SparqlResponse_ValueJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SparqlResponse.Value>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val valueAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  @Volatile
  private var cachedConstructor: Constructor<SparqlResponse.Value>? = null

  override fun fromJson(reader: JsonReader): SparqlResponse.Value {
    var value: String? = null
    // -1 keeps every bit set; reading the value field clears bit 0, giving 0xfffffffe, which the
    // test below needs before it will use the primary constructor.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null from the String adapter is stored as is because the property is nullable, and
          // it still clears the mask bit.
          value = valueAdapter.fromJson(reader)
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
      val localValue = value
      return SparqlResponse.Value(
          value = localValue
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = cachedConstructor
      if (localConstructor == null) {
        localConstructor = SparqlResponse.Value::class.java.getDeclaredConstructor(String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
        cachedConstructor = localConstructor
      }
      return localConstructor.newInstance(value, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SparqlResponse.Value?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SparqlResponse.Value)"
}
