package com.pelvefen.music.rest.lastfm.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

public class LastFmTrackSearch_TrackMatchesJsonAdapter(moshi: Moshi) :
    JsonAdapter<LastFmTrackSearch.TrackMatches>() {
  /**
   * With an empty name list every key falls into the -1 branch, so the nested object is read only
   * to move past it.
   */
  private val options: Options = Options.of()

  public override fun fromJson(reader: JsonReader): LastFmTrackSearch.TrackMatches {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LastFmTrackSearch.TrackMatches()
  }

  public override fun toJson(writer: JsonWriter, value_: LastFmTrackSearch.TrackMatches?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Always writes an empty object, whatever value_ holds.
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("LastFmTrackSearch.TrackMatches").append(')')
    }
}
