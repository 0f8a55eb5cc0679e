/*
 * Maps one catalogue entry between a JSON object and AutoEqEntry, and all six properties are
 * required. fromJson collects values into nullable locals keyed by each name's position in options
 * and skips unknown keys. It builds the entry only after the object is closed, so a missing key is
 * reported at that point. toJson writes the six names in the same fixed order and hands the filter
 * list to the adapter Moshi supplies for List<ParametricFilter>.
 */
package com.pelvefen.music.autoeq

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AutoEqEntryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AutoEqEntry>() {
  /**
   * Positions 0 to 5 in this table are the branch numbers used in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("label", "source", "form", "rig", "preampDb", "filters")

  /**
   * label, source, form and rig all share this single non-null String adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
      emptySet(), "preampDb")

  private val filtersAdapter: JsonAdapter<List<ParametricFilter>> = moshi.adapter(Types.newParameterizedType(List::class.java, ParametricFilter::class.java), emptySet(),
      "filters")

  override fun toString(): String = "GeneratedJsonAdapter(AutoEqEntry)"

  override fun fromJson(reader: JsonReader): AutoEqEntry {
    var label: String? = null
    var source: String? = null
    var form: String? = null
    var rig: String? = null
    var preampDb: Double? = null
    var filters: List<ParametricFilter>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each branch rejects an explicit null. For example, {"label":null,...} throws at branch 0
      // before any later keys are read.
      when (reader.selectName(this.options)) {
        0 -> label = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
            "label", reader)
        1 -> source = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
            "source", reader)
        2 -> form = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("form", "form",
            reader)
        3 -> rig = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rig", "rig",
            reader)
        4 -> preampDb = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preampDb",
            "preampDb", reader)
        5 -> filters = this.filtersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filters",
            "filters", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys with any unknown name are dropped together with their values, so extra fields do
          // not make parsing fail.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required-key checks run in declaration order, so when several keys are absent the error
    // names the first missing one in the order label, source, form, rig, preampDb, filters.
    return AutoEqEntry(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        source = source ?: throw Util.missingProperty("source", "source", reader),
        form = form ?: throw Util.missingProperty("form", "form", reader),
        rig = rig ?: throw Util.missingProperty("rig", "rig", reader),
        preampDb = preampDb ?: throw Util.missingProperty("preampDb", "preampDb", reader),
        filters = filters ?: throw Util.missingProperty("filters", "filters", reader)
      )
  }

  /**
   * A null entry is refused outright; a caller that needs a JSON null has to wrap this adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: AutoEqEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    this.stringAdapter.toJson(writer, value_.label)
    writer.name("source")
    this.stringAdapter.toJson(writer, value_.source)
    writer.name("form")
    this.stringAdapter.toJson(writer, value_.form)
    writer.name("rig")
    this.stringAdapter.toJson(writer, value_.rig)
    writer.name("preampDb")
    this.doubleAdapter.toJson(writer, value_.preampDb)
    writer.name("filters")
    // The list adapter encodes each ParametricFilter, including its FilterKind, with whatever
    // adapters the Moshi instance holds for those types.
    this.filtersAdapter.toJson(writer, value_.filters)
    writer.endObject()
  }
}
