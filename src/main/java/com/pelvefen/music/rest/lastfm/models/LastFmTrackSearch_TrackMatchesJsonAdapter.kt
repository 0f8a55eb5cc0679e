/*
 * Converts LastFmTrackSearch.TrackMatches to and from a JSON object holding a track array. Each
 * array element goes through whatever adapter Moshi resolves for LastFmTrackSearch.Track, unknown
 * keys are skipped, and the result is built only after the object closes.
 */
package com.pelvefen.music.rest.lastfm.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class LastFmTrackSearch_TrackMatchesJsonAdapter(moshi: Moshi) :
    JsonAdapter<LastFmTrackSearch.TrackMatches>() {
  private val options: Options = Options.of("track")

  private val listOfTrackAdapter: JsonAdapter<List<LastFmTrackSearch.Track>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LastFmTrackSearch.Track::class.java),
      emptySet(), "track")

  public override fun fromJson(reader: JsonReader): LastFmTrackSearch.TrackMatches {
    var track: List<LastFmTrackSearch.Track>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present track key whose value is JSON null throws, while an absent key is tolerated.
        0 -> track = listOfTrackAdapter.fromJson(reader) ?: throw Util.unexpectedNull("track", "track", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LastFmTrackSearch.TrackMatches().apply {
      // If track never appeared, the local stays null and the property keeps the value
      // TrackMatches() gave it; a repeated key keeps the last list read.
      this.track = track ?: this.track
    }
  }

  public override fun toJson(writer: JsonWriter, value_: LastFmTrackSearch.TrackMatches?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("track")
    listOfTrackAdapter.toJson(writer, value_.track)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("LastFmTrackSearch.TrackMatches").append(')')
    }
}
