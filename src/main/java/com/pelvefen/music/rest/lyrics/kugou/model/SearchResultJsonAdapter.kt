/*
 * Converts SearchResult to and from a JSON object whose keys are accesskey and id, mapping
 * accesskey onto the accessKey property. Both values share one String adapter and sit in local
 * nullables until the object closes, after which both must be present and non-null to build the
 * data class.
 */
package com.pelvefen.music.rest.lyrics.kugou.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

internal class SearchResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchResult>() {
  /**
   * Keys use the JSON spelling accesskey; index 0 feeds accessKey and 1 feeds id.
   */
  private val options: Options = Options.of("accesskey", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessKey")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SearchResult").append(')')
    }

  override fun fromJson(
    reader: JsonReader,
  ): SearchResult {
    var accessKey: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors give the property name and then the JSON key, so a null accesskey reports both
        // accessKey and accesskey.
        0 -> accessKey = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("accessKey", "accesskey", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchResult(
        accessKey = accessKey ?: throw Util.missingProperty("accessKey", "accesskey", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value_: SearchResult?,
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Writes the JSON spelling accesskey so the output reads back through options.
    writer.name("accesskey")
    stringAdapter.toJson(writer, value_.accessKey)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
