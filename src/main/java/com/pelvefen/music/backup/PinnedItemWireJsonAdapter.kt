/*
 * Reads and writes PinnedItemWire as a JSON object whose keys kind, key and pinnedAt are all
 * required. fromJson stores each value in a nullable local as its name arrives and skips names it
 * does not know. It builds the object only after endObject, so keys may come in any order and a
 * repeated key keeps its last value. toJson writes the three keys in a fixed order and rejects a
 * null value.
 */
package com.pelvefen.music.backup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PinnedItemWireJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PinnedItemWire>() {
  /**
   * Each position here is the number that selectName returns in fromJson: 0 for kind, 1 for key, 2
   * for pinnedAt, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("kind", "key", "pinnedAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "kind")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "pinnedAt")

  /**
   * The capacity 36 is the 21-character prefix, plus 14 for PinnedItemWire, plus 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PinnedItemWire").append(')') }

  override fun fromJson(reader: JsonReader): PinnedItemWire {
    var kind: String? = null
    var key: String? = null
    var pinnedAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> kind = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind",
            reader)
        1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        2 -> pinnedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pinnedAt",
            "pinnedAt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails here with missingProperty. A key given as JSON null has
    // already failed inside the loop.
    return PinnedItemWire(
        kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
        key = key ?: throw Util.missingProperty("key", "key", reader),
        pinnedAt = pinnedAt ?: throw Util.missingProperty("pinnedAt", "pinnedAt", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: PinnedItemWire?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("kind")
    stringAdapter.toJson(writer, `value`.kind)
    writer.name("key")
    stringAdapter.toJson(writer, `value`.key)
    writer.name("pinnedAt")
    longAdapter.toJson(writer, `value`.pinnedAt)
    writer.endObject()
  }
}
