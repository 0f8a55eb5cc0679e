/*
 * Converts a Last.fm search Track to and from a JSON object with keys name, mbid and artist, all
 * three going through one shared nullable String adapter. Reading creates an empty Track and
 * assigns each property as its key appears, so key order does not matter and an absent key leaves
 * that property as Track() set it.
 */
package com.pelvefen.music.rest.lastfm.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

public class LastFmTrackSearch_TrackJsonAdapter(moshi: Moshi) : JsonAdapter<LastFmTrackSearch.Track>() {
  /**
   * Position here is the index fromJson matches on: 0 name, 1 mbid, 2 artist.
   */
  private val options: Options = Options.of("name", "mbid", "artist")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  public override fun fromJson(reader: JsonReader): LastFmTrackSearch.Track {
    val result = LastFmTrackSearch.Track()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result.name = stringAdapter.fromJson(reader)
        1 -> result.mbid = stringAdapter.fromJson(reader)
        2 -> result.artist = stringAdapter.fromJson(reader)
        -1 -> {
          // -1 means an unlisted key; skipping both its name and its value moves the reader on to
          // the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: LastFmTrackSearch.Track?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("mbid")
    stringAdapter.toJson(writer, value_.mbid)
    writer.name("artist")
    stringAdapter.toJson(writer, value_.artist)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("LastFmTrackSearch.Track").append(')')
    }
}
