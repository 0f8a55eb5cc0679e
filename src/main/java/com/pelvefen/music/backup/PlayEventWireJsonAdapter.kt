/*
 * Reads and writes PlayEventWire as a flat JSON object with fifteen keys. fromJson matches each
 * incoming name against options, decodes the value into the matching nullable local and skips
 * unknown names. After endObject it checks that every required local was filled, so keys may
 * arrive in any order. skipPositionSec and prevSongPath accept JSON null or absence and stay null.
 * toJson emits all fifteen keys in the order of options, writing explicit nulls for the two
 * nullable fields. A few adapters are shared across fields of the same type.
 */
package com.pelvefen.music.backup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PlayEventWireJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlayEventWire>() {
  /**
   * The order here must match the numbered branches in fromJson. Inserting a name shifts every
   * later index, and values would then be stored into the wrong locals.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("songPath", "mediaStoreId",
      "startedAt", "endedAt", "durationMs", "playedMs", "completionPct", "skipped",
      "skipPositionSec", "source", "sessionId", "prevSongPath", "hourOfDay", "dayOfWeek",
      "explicitLike")

  /**
   * Also used for source, the other required String field.
   */
  private val songPathAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "songPath")

  /**
   * One adapter serves every non-null Long field: mediaStoreId, startedAt, endedAt, durationMs,
   * playedMs and sessionId. The name passed in is only the first of these fields.
   */
  private val mediaStoreIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "mediaStoreId")

  private val completionPctAdapter: JsonAdapter<Float> =
      moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "completionPct")

  /**
   * Shared by skipped and explicitLike.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "skipped")

  /**
   * Built on the boxed Integer type, so a JSON null decodes to Kotlin null instead of being
   * rejected, which skipPositionSec needs.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "skipPositionSec")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "prevSongPath")

  /**
   * Shared by hourOfDay and dayOfWeek. No range check is made, so any Int is accepted.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "hourOfDay")

  /**
   * The capacity 35 is the 21-character prefix, plus 13 for PlayEventWire, plus 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PlayEventWire").append(')') }

  override fun fromJson(reader: JsonReader): PlayEventWire {
    // Each local starts as null, meaning not yet seen. A repeated key overwrites the earlier
    // value.
    var songPath: String? = null
    var mediaStoreId: Long? = null
    var startedAt: Long? = null
    var endedAt: Long? = null
    var durationMs: Long? = null
    var playedMs: Long? = null
    var completionPct: Float? = null
    var skipped: Boolean? = null
    var skipPositionSec: Int? = null
    var source: String? = null
    var sessionId: Long? = null
    var prevSongPath: String? = null
    var hourOfDay: Int? = null
    var dayOfWeek: Int? = null
    var explicitLike: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> songPath = songPathAdapter.fromJson(reader) ?: throw Util.unexpectedNull("songPath",
            "songPath", reader)
        1 -> mediaStoreId = mediaStoreIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaStoreId",
            "mediaStoreId", reader)
        2 -> startedAt = mediaStoreIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startedAt",
            "startedAt", reader)
        3 -> endedAt = mediaStoreIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endedAt",
            "endedAt", reader)
        4 -> durationMs = mediaStoreIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("durationMs",
            "durationMs", reader)
        5 -> playedMs = mediaStoreIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playedMs",
            "playedMs", reader)
        6 -> completionPct = completionPctAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completionPct",
            "completionPct", reader)
        7 -> skipped = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skipped",
            "skipped", reader)
        // Neither an explicit null nor a missing key is an error here; both leave skipPositionSec
        // null.
        8 -> skipPositionSec = nullableIntAdapter.fromJson(reader)
        9 -> source = songPathAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
            "source", reader)
        10 -> sessionId = mediaStoreIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
            "sessionId", reader)
        // The same applies to prevSongPath: null and absence are treated alike.
        11 -> prevSongPath = nullableStringAdapter.fromJson(reader)
        12 -> hourOfDay = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hourOfDay",
            "hourOfDay", reader)
        13 -> dayOfWeek = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dayOfWeek",
            "dayOfWeek", reader)
        14 -> explicitLike = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("explicitLike",
            "explicitLike", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields still null at this point were absent from the object and fail with
    // missingProperty. The first missing field in constructor order is the one reported.
    return PlayEventWire(
        songPath = songPath ?: throw Util.missingProperty("songPath", "songPath", reader),
        mediaStoreId = mediaStoreId ?: throw Util.missingProperty("mediaStoreId", "mediaStoreId",
            reader),
        startedAt = startedAt ?: throw Util.missingProperty("startedAt", "startedAt", reader),
        endedAt = endedAt ?: throw Util.missingProperty("endedAt", "endedAt", reader),
        durationMs = durationMs ?: throw Util.missingProperty("durationMs", "durationMs", reader),
        playedMs = playedMs ?: throw Util.missingProperty("playedMs", "playedMs", reader),
        completionPct = completionPct ?: throw Util.missingProperty("completionPct", "completionPct",
            reader),
        skipped = skipped ?: throw Util.missingProperty("skipped", "skipped", reader),
        skipPositionSec = skipPositionSec,
        source = source ?: throw Util.missingProperty("source", "source", reader),
        sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
        prevSongPath = prevSongPath,
        hourOfDay = hourOfDay ?: throw Util.missingProperty("hourOfDay", "hourOfDay", reader),
        dayOfWeek = dayOfWeek ?: throw Util.missingProperty("dayOfWeek", "dayOfWeek", reader),
        explicitLike = explicitLike ?: throw Util.missingProperty("explicitLike", "explicitLike",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: PlayEventWire?) {
    // The adapter is not null-safe by itself, so writing a nullable PlayEventWire needs the
    // nullSafe wrapper.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All keys are written every time, including the nullable ones. Null values therefore appear
    // in the output instead of being left out.
    writer.beginObject()
    writer.name("songPath")
    songPathAdapter.toJson(writer, `value`.songPath)
    writer.name("mediaStoreId")
    mediaStoreIdAdapter.toJson(writer, `value`.mediaStoreId)
    writer.name("startedAt")
    mediaStoreIdAdapter.toJson(writer, `value`.startedAt)
    writer.name("endedAt")
    mediaStoreIdAdapter.toJson(writer, `value`.endedAt)
    writer.name("durationMs")
    mediaStoreIdAdapter.toJson(writer, `value`.durationMs)
    writer.name("playedMs")
    mediaStoreIdAdapter.toJson(writer, `value`.playedMs)
    writer.name("completionPct")
    completionPctAdapter.toJson(writer, `value`.completionPct)
    writer.name("skipped")
    booleanAdapter.toJson(writer, `value`.skipped)
    writer.name("skipPositionSec")
    nullableIntAdapter.toJson(writer, `value`.skipPositionSec)
    writer.name("source")
    songPathAdapter.toJson(writer, `value`.source)
    writer.name("sessionId")
    mediaStoreIdAdapter.toJson(writer, `value`.sessionId)
    writer.name("prevSongPath")
    nullableStringAdapter.toJson(writer, `value`.prevSongPath)
    writer.name("hourOfDay")
    intAdapter.toJson(writer, `value`.hourOfDay)
    writer.name("dayOfWeek")
    intAdapter.toJson(writer, `value`.dayOfWeek)
    writer.name("explicitLike")
    booleanAdapter.toJson(writer, `value`.explicitLike)
    writer.endObject()
  }
}
