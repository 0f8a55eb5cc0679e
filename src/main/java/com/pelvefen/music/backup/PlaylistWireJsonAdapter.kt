/*
 * Reads and writes PlaylistWire as a JSON object keyed id, name, isFavorite and updatedTime, using
 * Int, String and Boolean adapters from the Moshi instance passed in. fromJson walks the object's
 * keys and matches each against options by index. It ignores unknown keys and rejects an explicit
 * null for any field with an error that names it. Only after endObject does it check that all four
 * fields arrived, so an object lacking updatedTime fails with a missing-property error instead of
 * getting a default. toJson refuses a null value and writes the four keys in declaration order.
 */
package com.pelvefen.music.backup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util as JsonErrors
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlaylistWireJsonAdapter(moshi: Moshi) : JsonAdapter<PlaylistWire>() {
  /**
   * The indices here (id 0, name 1, isFavorite 2, updatedTime 3) must line up with the when
   * branches in fromJson.
   */
  val options: JsonReader.Options = JsonReader.Options.of("id", "name", "isFavorite", "updatedTime")

  val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  // Shared by "name" and "updatedTime".
  val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  val isFavoriteAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isFavorite")

  override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(PlaylistWire)") }

  override fun fromJson(reader: JsonReader): PlaylistWire {
    var id: Int? = null
    var name: String? = null
    var isFavorite: Boolean? = null
    var updatedTime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = idAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("id", "id", reader)
        1 -> name = nameAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("name", "name",
            reader)
        2 ->
            isFavorite = isFavoriteAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                "isFavorite", "isFavorite", reader)
        3 ->
            updatedTime = nameAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                "updatedTime", "updatedTime", reader)
      }
    }
    reader.endObject()
    return PlaylistWire(
        id = id ?: throw JsonErrors.missingProperty("id", "id", reader),
        name = name ?: throw JsonErrors.missingProperty("name", "name", reader),
        isFavorite = isFavorite ?: throw JsonErrors.missingProperty("isFavorite", "isFavorite",
            reader),
        updatedTime = updatedTime ?: throw JsonErrors.missingProperty("updatedTime", "updatedTime",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, PlaylistWire: PlaylistWire?) {
    if (PlaylistWire == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, PlaylistWire.id)
    writer.name("name")
    nameAdapter.toJson(writer, PlaylistWire.name)
    writer.name("isFavorite")
    isFavoriteAdapter.toJson(writer, PlaylistWire.isFavorite)
    writer.name("updatedTime")
    nameAdapter.toJson(writer, PlaylistWire.updatedTime)
    writer.endObject()
  }
}
