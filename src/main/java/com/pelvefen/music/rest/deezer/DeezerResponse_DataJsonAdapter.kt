/*
 * Converts between JSON objects and DeezerResponse.Data, reading six string properties by their
 * JSON names and writing them back in a fixed order. fromJson matches each name against options,
 * decodes values with one shared String adapter, and records in mask0 whether name was seen. That
 * mask picks between the plain constructor and the defaults constructor, which is found by
 * reflection once and kept in cachedConstructor.
 */
package com.pelvefen.music.rest.deezer

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

public class DeezerResponse_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeezerResponse.Data>() {
  /**
   * selectName returns indexes into this list, so the order must match the when branches in
   * fromJson: picture is 0 and name is 5.
   */
  private val options: Options = Options.of(
      "picture", "picture_big",
      "picture_medium", "picture_small", "picture_xl", "name")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "picture")

  /**
   * Filled by the first call that needs the defaults constructor. Volatile makes the stored
   * reference visible to other threads, and a race only repeats the same lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<DeezerResponse.Data>? = null

  override fun fromJson(reader: JsonReader): DeezerResponse.Data {
    var picture: String? = null
    var pictureBig: String? = null
    var pictureMedium: String? = null
    var pictureSmall: String? = null
    var pictureXl: String? = null
    var name: String? = null

    reader.beginObject()
    // All bits set means every defaulted parameter still takes its default. Only reading name
    // clears a bit, bit 5 (0x20), so the picture fields never change the mask.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> picture = stringAdapter.fromJson(reader)
        1 -> pictureBig = stringAdapter.fromJson(reader)
        2 -> pictureMedium = stringAdapter.fromJson(reader)
        3 -> pictureSmall = stringAdapter.fromJson(reader)
        4 -> pictureXl = stringAdapter.fromJson(reader)
        5 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()

    // Example: with name present, mask0 is 0xffffffdf and the direct call runs. Without it, mask0
    // stays -1, bit 5 tells the constructor to supply name's default, and missing pictures are
    // passed as null.
    return if (mask0 == 0xffffffdf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      DeezerResponse.Data(
          picture = picture,
          pictureBig = pictureBig,
          pictureMedium = pictureMedium,
          pictureSmall = pictureSmall,
          pictureXl = pictureXl,
          name = name
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<DeezerResponse.Data> = this.cachedConstructor ?:
      DeezerResponse.Data::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      localConstructor.newInstance(
          picture,
          pictureBig,
          pictureMedium,
          pictureSmall,
          pictureXl,
          name,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DeezerResponse.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("picture")
    stringAdapter.toJson(writer, value_.picture)
    writer.name("picture_big")
    stringAdapter.toJson(writer, value_.pictureBig)
    writer.name("picture_medium")
    stringAdapter.toJson(writer, value_.pictureMedium)
    writer.name("picture_small")
    stringAdapter.toJson(writer, value_.pictureSmall)
    writer.name("picture_xl")
    stringAdapter.toJson(writer, value_.pictureXl)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * 41 is the exact length of GeneratedJsonAdapter(DeezerResponse.Data): 21 + 19 + 1 characters.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("DeezerResponse.Data").append(')')
  }
}
