/*
 * Converts PlaylistSongWire values to and from JSON objects with the keys playlistId, songPath and
 * position. It uses one Int adapter for both numeric fields and a String adapter for the path,
 * both taken from the given Moshi instance. Reading puts each known field into a nullable local
 * and skips any other key. It builds the value only after the object closes, so a missing key
 * fails at that point, while a JSON null fails as soon as it is read. Writing emits all three keys
 * in a fixed order.
 */
package com.pelvefen.music.backup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util as JsonErrors
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlaylistSongWireJsonAdapter(moshi: Moshi) : JsonAdapter<PlaylistSongWire>() {
  /**
   * The order of these names sets the indices 0, 1 and 2 that the when branches in fromJson match,
   * so the two must change together.
   */
  val options: JsonReader.Options = JsonReader.Options.of("playlistId", "songPath", "position")

  // Shared by "playlistId" and "position".
  val playlistIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "playlistId")

  val songPathAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "songPath")

  override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(PlaylistSongWire)") }

  override fun fromJson(reader: JsonReader): PlaylistSongWire {
    var playlistId: Int? = null
    var songPath: String? = null
    var position: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A repeated key overwrites the earlier value, so the last one wins; for example
        // {"playlistId":1,"playlistId":4} yields 4.
        0 -> playlistId = playlistIdAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
            "playlistId", "playlistId", reader)
        1 -> songPath = songPathAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
            "songPath", "songPath", reader)
        2 -> position = playlistIdAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
            "position", "position", reader)
      }
    }
    reader.endObject()
    return PlaylistSongWire(
        playlistId = playlistId ?: throw JsonErrors.missingProperty("playlistId", "playlistId",
            reader),
        songPath = songPath ?: throw JsonErrors.missingProperty("songPath", "songPath", reader),
        position = position ?: throw JsonErrors.missingProperty("position", "position", reader)
    )
  }

  override fun toJson(writer: JsonWriter, PlaylistSongWire: PlaylistSongWire?) {
    if (PlaylistSongWire == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playlistId")
    playlistIdAdapter.toJson(writer, PlaylistSongWire.playlistId)
    writer.name("songPath")
    songPathAdapter.toJson(writer, PlaylistSongWire.songPath)
    writer.name("position")
    playlistIdAdapter.toJson(writer, PlaylistSongWire.position)
    writer.endObject()
  }
}
