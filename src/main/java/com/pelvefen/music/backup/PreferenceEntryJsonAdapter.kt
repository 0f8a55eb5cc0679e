/*
 * Maps PreferenceEntry to and from a JSON object with the string keys key, type and value, reusing
 * one String adapter for all three. Parsing ignores unknown keys and fails on a JSON null for any
 * field. Once the object closes, it also fails if any field never appeared. Writing emits key,
 * type and value in that order and rejects a null entry.
 */
package com.pelvefen.music.backup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util as JsonErrors
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PreferenceEntryJsonAdapter(moshi: Moshi) : JsonAdapter<PreferenceEntry>() {
  val options: JsonReader.Options = JsonReader.Options.of("key", "type", "value")

  // Shared by all three string fields.
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(PreferenceEntry)") }

  override fun fromJson(reader: JsonReader): PreferenceEntry {
    var key: String? = null
    var type: String? = null
    // Stays null until the "value" key is read, so an object without it, such as
    // {"key":"k","type":"s"}, reaches the missing-property error when the entry is built.
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> key = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("key", "key",
            reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("type",
            "type", reader)
        2 -> value_ = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("value__",
            "value", reader)
      }
    }
    reader.endObject()
    return PreferenceEntry(
        key = key ?: throw JsonErrors.missingProperty("key", "key", reader),
        type = type ?: throw JsonErrors.missingProperty("type", "type", reader),
        value = value_ ?: throw JsonErrors.missingProperty("value__", "value", reader)
    )
  }

  /**
   * Throws before beginObject, so a null entry leaves no partial object in the writer.
   */
  override fun toJson(writer: JsonWriter, PreferenceEntry: PreferenceEntry?) {
    if (PreferenceEntry == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, PreferenceEntry.key)
    writer.name("type")
    stringAdapter.toJson(writer, PreferenceEntry.type)
    writer.name("value")
    stringAdapter.toJson(writer, PreferenceEntry.value)
    writer.endObject()
  }
}
