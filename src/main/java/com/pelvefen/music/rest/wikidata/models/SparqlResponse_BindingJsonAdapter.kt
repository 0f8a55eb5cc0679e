/*
 * Converts one SparqlResponse.Binding to and from JSON, passing its image object to a Value
 * adapter fetched from Moshi when this adapter is built. Unknown names are skipped. A bit mask
 * tracks whether image appeared, so the right constructor is chosen once the object ends.
 */
package com.pelvefen.music.rest.wikidata.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SparqlResponse_BindingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SparqlResponse.Binding>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image")

  private val imageAdapter: JsonAdapter<SparqlResponse.Value> = moshi.adapter(
      SparqlResponse.Value::class.java, emptySet(), "image")

  @Volatile
  private var cachedConstructor: Constructor<SparqlResponse.Binding>? = null

  override fun fromJson(reader: JsonReader): SparqlResponse.Binding {
    var image: SparqlResponse.Value? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Whatever the Value adapter returns, null included, is kept without a check because
          // image is nullable; the mask bit is cleared either way.
          image = imageAdapter.fromJson(reader)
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
      val localImage = image
      return SparqlResponse.Binding(
          image = localImage
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = cachedConstructor
      if (localConstructor == null) {
        localConstructor = SparqlResponse.Binding::class.java.getDeclaredConstructor(SparqlResponse.Value::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
        cachedConstructor = localConstructor
      }
      return localConstructor.newInstance(image, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SparqlResponse.Binding?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SparqlResponse.Binding)"
}
