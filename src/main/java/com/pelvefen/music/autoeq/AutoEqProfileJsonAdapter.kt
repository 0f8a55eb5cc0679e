/*
 * Maps AutoEqProfile to and from JSON. label, preampDb and filters are required, while source and
 * form may be absent or null. fromJson reads keys by their index in options into nullable locals
 * and builds the profile once the object ends. toJson writes all five names in that same order.
 */
package com.pelvefen.music.autoeq

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AutoEqProfileJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AutoEqProfile>() {
  /**
   * The branch numbers in fromJson are positions in this list, so source is 3 and form is 4.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("label", "preampDb", "filters", "source", "form")

  private val labelAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  private val preampDbAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
      emptySet(), "preampDb")

  private val filtersAdapter: JsonAdapter<List<ParametricFilter>> = moshi.adapter(Types.newParameterizedType(List::class.java, ParametricFilter::class.java), emptySet(),
      "filters")

  /**
   * This nullable String adapter serves both source and form.
   */
  private val sourceAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "source")

  override fun toString(): String = "GeneratedJsonAdapter(AutoEqProfile)"

  override fun fromJson(reader: JsonReader): AutoEqProfile {
    var label: String? = null
    var preampDb: Double? = null
    var filters: List<ParametricFilter>? = null
    var source: String? = null
    var form: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A later duplicate key overwrites an earlier one. For example,
      // {"label":"A","label":"B",...} yields the label "B".
      when (reader.selectName(this.options)) {
        0 -> label = this.labelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
            "label", reader)
        1 -> preampDb = this.preampDbAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preampDb",
            "preampDb", reader)
        2 -> filters = this.filtersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filters",
            "filters", reader)
        3 -> source = this.sourceAdapter.fromJson(reader)
        // A JSON null here is kept as null rather than rejected, which matches the nullable form
        // property.
        4 -> form = sourceAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing optional key leaves source or form null, the same as the constructor defaults. A
    // missing required key throws missingProperty, checked in the order label, preampDb, filters.
    return AutoEqProfile(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        preampDb = preampDb ?: throw Util.missingProperty("preampDb", "preampDb", reader),
        filters = filters ?: throw Util.missingProperty("filters", "filters", reader),
        source = source,
        form = form
      )
  }

  override fun toJson(writer: JsonWriter, value_: AutoEqProfile?) {
    // A null profile is refused; callers that need to write a JSON null have to wrap this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    this.labelAdapter.toJson(writer, value_.label)
    writer.name("preampDb")
    this.preampDbAdapter.toJson(writer, value_.preampDb)
    writer.name("filters")
    this.filtersAdapter.toJson(writer, value_.filters)
    writer.name("source")
    this.sourceAdapter.toJson(writer, value_.source)
    writer.name("form")
    // form is written with the same nullable adapter as source, so a null form goes out the same
    // way a null source does.
    this.sourceAdapter.toJson(writer, value_.form)
    writer.endObject()
  }
}
