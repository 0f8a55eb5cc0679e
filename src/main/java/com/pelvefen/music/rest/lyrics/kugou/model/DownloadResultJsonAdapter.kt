/*
 * Converts DownloadResult to and from a JSON object with content and status keys. Values are
 * collected into local nullables while the object is read, and the immutable data class is built
 * only after the object closes, so both keys must be present with non-null values.
 */
package com.pelvefen.music.rest.lyrics.kugou.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

internal class DownloadResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DownloadResult>() {
  private val options: Options = Options.of("content", "status")

  private val contentAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  private val statusAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DownloadResult").append(')')
    }

  override fun fromJson(
    reader: JsonReader,
  ): DownloadResult {
    var content: String? = null
    var status: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Covers a present key with a null value, e.g. {"content": null}, reported with both the
        // property and the JSON name.
        0 -> content = contentAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("content", "content", reader)
        1 -> status = statusAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("status", "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so {"content":"x"} alone fails here with
    // missingProperty for status; a repeated key keeps its last value.
    return DownloadResult(
        content = content ?: throw Util.missingProperty("content", "content", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value_: DownloadResult?,
  ) {
    // Null is refused rather than written as JSON null; wrapping the adapter with nullSafe()
    // handles that case.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
