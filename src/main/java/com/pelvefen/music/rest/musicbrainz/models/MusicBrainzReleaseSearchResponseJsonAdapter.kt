/*
 * Converts JSON objects to and from MusicBrainzReleaseSearchResponse with Moshi. Only the releases
 * key is read and any other key is skipped. Whether releases appeared is tracked in a mask: if it
 * did, the plain constructor gets the parsed list, and if not, the default-arguments constructor,
 * looked up reflectively and cached, fills in an empty list. toJson always writes the releases key
 * with the current list.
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

public class MusicBrainzReleaseSearchResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MusicBrainzReleaseSearchResponse>() {
  private val options: Options = Options.of("releases")

  /**
   * Each element is parsed by the adapter the Moshi instance provides for MbRelease.
   */
  private val releasesAdapter: JsonAdapter<List<MbRelease>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MbRelease::class.java), emptySet(),
      "releases")

  @Volatile
  private var cachedConstructor: Constructor<MusicBrainzReleaseSearchResponse>? = null

  public override fun fromJson(reader: JsonReader): MusicBrainzReleaseSearchResponse {
    var releases: List<MbRelease>? = null
    // Only bit 0 is used, standing for releases; the key's presence changes -1 to 0xfffffffe.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for releases throws rather than defaulting to empty.
          releases = releasesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("releases",
              "releases", reader)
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
    // This path runs only after a non-null releases value was read, so the cast is on a real list.
    if (mask == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MusicBrainzReleaseSearchResponse(
          releases = releases as List<MbRelease>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MusicBrainzReleaseSearchResponse> =
          this.cachedConstructor ?:
          MusicBrainzReleaseSearchResponse::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.cachedConstructor = it
        }
      // With mask still -1 the passed null releases is ignored and emptyList is used; the final
      // null fills the marker parameter.
      return localConstructor.newInstance(
          releases,
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: MusicBrainzReleaseSearchResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("releases")
    releasesAdapter.toJson(writer, value.releases)
    writer.endObject()
  }

  /**
   * The prefix of 21 characters, the class name of 32 and the closing parenthesis add up to 54.
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("MusicBrainzReleaseSearchResponse").append(')') }
}
