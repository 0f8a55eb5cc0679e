/*
 * Models a SPARQL JSON reply whose result bindings may each carry an image value; every property
 * has a default, so missing fields give empty lists or nulls.
 */
package com.pelvefen.music.rest.wikidata.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SparqlResponse(
  val results: Results = Results()
) {
  @JsonClass(generateAdapter = true)
  @Keep
  data class Results(
    val bindings: List<Binding> = emptyList()
  )

  @JsonClass(generateAdapter = true)
  @Keep
  data class Binding(
    val image: Value? = null
  )

  @JsonClass(generateAdapter = true)
  @Keep
  data class Value(
    val value: String? = null
  )
}
