/*
 * Converts AudioProperties to and from JSON objects with Moshi. fromJson matches each key against
 * options and reads its value with the String or Long adapter. For each field it sees, it clears
 * one bit of mask0, and it skips unknown keys. If all seven fields appeared, it calls the primary
 * constructor directly. Otherwise it calls, by reflection, the defaults-aware constructor cached
 * in constructorRef, and passes mask0 so that absent fields take their declared defaults. toJson
 * writes all seven fields in a fixed order.
 */
package com.pelvefen.music.models

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AudioPropertiesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AudioProperties>() {
  /**
   * The index of each name here is the branch number in fromJson's when, so the two lists must
   * stay in the same order.
   */
  private val options: Options = Options.of("bitrate", "sampleRate",
      "duration", "durationString", "channels", "format", "bitsPerSample")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bitrate")

  /**
   * A primitive long adapter, so an explicit JSON null for duration reaches the unexpectedNull
   * throw below.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "duration")

  /**
   * Volatile so that a constructor looked up on one thread is visible to the others. A race only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AudioProperties>? = null

  override fun fromJson(reader: JsonReader): AudioProperties {
    // All bits start set, and bit i stays set while field i (in options order) has not been seen.
    var mask0 = -1
    var bitrate: String? = null
    var sampleRate: String? = null
    var duration: Long? = 0L
    var durationString: String? = null
    var channels: String? = null
    var format: String? = null
    var bitsPerSample: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null throws instead of falling back to the default.
          bitrate = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("bitrate", "bitrate",
            reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          sampleRate = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("sampleRate",
            "sampleRate", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          duration = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("duration", "duration",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          durationString = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("durationString",
              "durationString", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          channels = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("channels", "channels",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          format = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("format", "format",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          bitsPerSample = stringAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("bitsPerSample", "bitsPerSample", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown key and its whole value must be consumed before the next hasNext.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all seven fields seen, bits 0–6 are cleared, giving 0xffffff80. If format is missing,
    // bit 5 stays set and the mask is 0xffffffa0, which takes the reflective branch.
    return if (mask0 == 0xffffff80.toInt()) {
      // All parameters are present
      AudioProperties(
        bitrate = bitrate as String,
        sampleRate = sampleRate as String,
        duration = duration!!,
        durationString = durationString as String,
        channels = channels as String,
        format = format as String,
        bitsPerSample = bitsPerSample as String
      )
    } else {
      // The signature is the seven fields, an Int mask and a marker type, which is the constructor
      // that fills in defaults for the mask's set bits.
      val localConstructor = constructorRef ?: AudioProperties::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // The marker argument is null. The slots of absent fields hold null, or 0L for duration so
      // the primitive parameter can unbox, and the constructor replaces them with defaults.
      localConstructor.newInstance(
        bitrate,
        sampleRate,
        duration,
        durationString,
        channels,
        format,
        bitsPerSample,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AudioProperties?) {
      if (value_ == null) {
          // Null is rejected here, and callers needing null output must use the nullSafe wrapper.
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
    writer.beginObject()
    writer.name("bitrate")
    stringAdapter.toJson(writer, value_.bitrate)
    writer.name("sampleRate")
    stringAdapter.toJson(writer, value_.sampleRate)
    writer.name("duration")
    longAdapter.toJson(writer, value_.duration)
    writer.name("durationString")
    stringAdapter.toJson(writer, value_.durationString)
    writer.name("channels")
    stringAdapter.toJson(writer, value_.channels)
    writer.name("format")
    stringAdapter.toJson(writer, value_.format)
    writer.name("bitsPerSample")
    stringAdapter.toJson(writer, value_.bitsPerSample)
    writer.endObject()
  }

  /**
   * Only a label for debugging; it plays no part in reading or writing.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AudioProperties").append(')')
    }
}
