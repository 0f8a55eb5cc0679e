/*
 * Converts JSON objects to and from MusicBrainzRecordingSearchResponse with Moshi, reading only
 * the recordings key and skipping all others. A mask records whether that key was present. When it
 * was, the list goes to the plain constructor; otherwise the default-arguments constructor, found
 * by reflection and cached in a volatile field, supplies the empty list. toJson writes the list
 * back under the same key.
 */
package com.pelvefen.music.rest.musicbrainz.models

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class MusicBrainzRecordingSearchResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MusicBrainzRecordingSearchResponse>() {
  private val options: Options = Options.of("recordings")

  /**
   * Each element is parsed by whatever adapter the Moshi instance provides for MbRecording.
   */
  private val recordingsAdapter: JsonAdapter<List<MbRecording>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MbRecording::class.java), emptySet(),
      "recordings")

  @Volatile
  private var cachedConstructor: Constructor<MusicBrainzRecordingSearchResponse>? = null

  public override fun fromJson(reader: JsonReader): MusicBrainzRecordingSearchResponse {
    var recordings: List<MbRecording>? = null
    // Bit 0 stands for recordings; reading the key clears it, turning -1 into 0xfffffffe.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected instead of becoming an empty list.
          recordings = recordingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordings",
              "recordings", reader)
          mask = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The cast cannot meet null, because this branch needs the key to have been read with a
    // non-null value.
    if (mask == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MusicBrainzRecordingSearchResponse(
          recordings = recordings as List<MbRecording>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MusicBrainzRecordingSearchResponse> =
          this.cachedConstructor ?:
          MusicBrainzRecordingSearchResponse::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.cachedConstructor = it
        }
      // Mask -1 tells the constructor to ignore the null recordings argument and use emptyList
      // instead; the final null is the marker.
      return localConstructor.newInstance(
          recordings,
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: MusicBrainzRecordingSearchResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recordings")
    recordingsAdapter.toJson(writer, value.recordings)
    writer.endObject()
  }

  /**
   * The 21-character prefix, the 34-character class name and the closing parenthesis total exactly
   * 56.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("MusicBrainzRecordingSearchResponse").append(')') }
}
