package com.pelvefen.music.rest.lastfm.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

public class LastFmTrackSearch_TrackJsonAdapter(moshi: Moshi) : JsonAdapter<LastFmTrackSearch.Track>() {
  /**
   * No names are listed, so selectName always returns -1 and every field of the object is skipped.
   */
  private val options: Options = Options.of()

  public override fun fromJson(reader: JsonReader): LastFmTrackSearch.Track {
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
    // Built with no arguments, so the result carries nothing from the payload.
    return LastFmTrackSearch.Track()
  }

  public override fun toJson(writer: JsonWriter, value_: LastFmTrackSearch.Track?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("LastFmTrackSearch.Track").append(')')
    }
}
