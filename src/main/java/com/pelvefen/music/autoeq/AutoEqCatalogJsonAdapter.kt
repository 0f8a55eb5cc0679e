/*
 * Converts between JSON objects and AutoEqCatalog with Moshi, reading keys by their position in a
 * fixed name table and writing them back in that same order. fromJson fills one nullable local per
 * property while it walks the object, then checks the two required ones, version and profiles,
 * when it builds the result. The nested profiles list goes to whatever adapter the Moshi instance
 * supplies for List<AutoEqEntry>.
 */
package com.pelvefen.music.autoeq

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AutoEqCatalogJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AutoEqCatalog>() {
  /**
   * Each name's index in this list is its branch number in fromJson, so reordering the list means
   * renumbering the when branches to match.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("version", "generatedAt", "source", "profiles")

  private val versionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "version")

  /**
   * This one nullable String adapter reads and writes both generatedAt and source.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "generatedAt")

  private val profilesAdapter: JsonAdapter<List<AutoEqEntry>> = moshi.adapter(Types.newParameterizedType(List::class.java, AutoEqEntry::class.java), emptySet(), "profiles")

  override fun toString(): String = "GeneratedJsonAdapter(AutoEqCatalog)"

  override fun fromJson(reader: JsonReader): AutoEqCatalog {
    var version: Int? = null
    var generatedAt: String? = null
    var source: String? = null
    var profiles: List<AutoEqEntry>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice keeps its last value. For {"version":2,"extra":1,"profiles":[]}
      // this returns 0, then -1, then 3, which leaves generatedAt and source null.
      when (reader.selectName(this.options)) {
        0 -> version = versionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        1 -> generatedAt = this.stringAdapter.fromJson(reader)
        2 -> source = this.stringAdapter.fromJson(reader)
        3 -> profiles = this.profilesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profiles",
            "profiles", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes the name that selectName did not match, and skipValue then drops its
          // value, whatever its shape.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit JSON null for a required key fails inside the loop through unexpectedNull, while
    // an absent key fails here through missingProperty.
    return AutoEqCatalog(
        version = version ?: throw Util.missingProperty("version", "version", reader),
        generatedAt = generatedAt,
        source = source,
        profiles = profiles ?: throw Util.missingProperty("profiles", "profiles", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: AutoEqCatalog?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    this.versionAdapter.toJson(writer, value_.version)
    writer.name("generatedAt")
    // A null optional value is passed straight to the writer, so whether its name appears in the
    // output depends on the writer's null-serialization setting.
    this.stringAdapter.toJson(writer, value_.generatedAt)
    writer.name("source")
    this.stringAdapter.toJson(writer, value_.source)
    writer.name("profiles")
    this.profilesAdapter.toJson(writer, value_.profiles)
    writer.endObject()
  }
}
