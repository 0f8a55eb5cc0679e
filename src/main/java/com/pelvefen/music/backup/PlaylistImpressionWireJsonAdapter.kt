/*
 * Reads and writes PlaylistImpressionWire as a JSON object with six keys. fromJson decodes each
 * value into a nullable local chosen by its index in options and skips unknown names. After
 * endObject it requires all fields except openedAt, which may be null or absent. toJson writes all
 * six keys in the order of options, including an explicit null openedAt.
 */
package com.pelvefen.music.backup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PlaylistImpressionWireJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlaylistImpressionWire>() {
  /**
   * The positions here are the branch numbers in fromJson, so the two lists must stay in the same
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("playlistType", "shownAt",
      "opened", "openedAt", "tracksCompletedFromHere", "tracksSkippedFromHere")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "playlistType")

  /**
   * Used only for shownAt. openedAt needs the nullable adapter below.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "shownAt")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "opened")

  /**
   * Built on the boxed Long type, so a JSON null for openedAt becomes Kotlin null instead of an
   * error.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "openedAt")

  /**
   * Shared by tracksCompletedFromHere and tracksSkippedFromHere. Negative values are not rejected.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "tracksCompletedFromHere")

  /**
   * The capacity 44 is the 21-character prefix, plus 22 for PlaylistImpressionWire, plus 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PlaylistImpressionWire").append(')') }

  override fun fromJson(reader: JsonReader): PlaylistImpressionWire {
    var playlistType: String? = null
    var shownAt: Long? = null
    var opened: Boolean? = null
    var openedAt: Long? = null
    var tracksCompletedFromHere: Int? = null
    var tracksSkippedFromHere: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> playlistType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playlistType",
            "playlistType", reader)
        1 -> shownAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shownAt",
            "shownAt", reader)
        2 -> opened = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("opened",
            "opened", reader)
        // This is the only field that accepts a JSON null; openedAt also stays null when the key
        // is absent.
        3 -> openedAt = nullableLongAdapter.fromJson(reader)
        4 -> tracksCompletedFromHere = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tracksCompletedFromHere", "tracksCompletedFromHere", reader)
        5 -> tracksSkippedFromHere = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tracksSkippedFromHere", "tracksSkippedFromHere", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If opened is true but openedAt is null, or the reverse, the object is still built, because
    // no check ties the two fields together.
    return PlaylistImpressionWire(
        playlistType = playlistType ?: throw Util.missingProperty("playlistType", "playlistType",
            reader),
        shownAt = shownAt ?: throw Util.missingProperty("shownAt", "shownAt", reader),
        opened = opened ?: throw Util.missingProperty("opened", "opened", reader),
        openedAt = openedAt,
        tracksCompletedFromHere = tracksCompletedFromHere ?: throw
            Util.missingProperty("tracksCompletedFromHere", "tracksCompletedFromHere", reader),
        tracksSkippedFromHere = tracksSkippedFromHere ?: throw
            Util.missingProperty("tracksSkippedFromHere", "tracksSkippedFromHere", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: PlaylistImpressionWire?) {
    // This throws for a null value; callers that need nulls must use nullSafe.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playlistType")
    stringAdapter.toJson(writer, `value`.playlistType)
    writer.name("shownAt")
    longAdapter.toJson(writer, `value`.shownAt)
    writer.name("opened")
    booleanAdapter.toJson(writer, `value`.opened)
    writer.name("openedAt")
    nullableLongAdapter.toJson(writer, `value`.openedAt)
    writer.name("tracksCompletedFromHere")
    intAdapter.toJson(writer, `value`.tracksCompletedFromHere)
    writer.name("tracksSkippedFromHere")
    intAdapter.toJson(writer, `value`.tracksSkippedFromHere)
    writer.endObject()
  }
}
