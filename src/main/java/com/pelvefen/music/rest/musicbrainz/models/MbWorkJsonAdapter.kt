/*
 * Converts JSON objects to and from MbWork with Moshi. fromJson matches id and title by name and
 * skips any other keys. It records in a mask whether title was read, and the mask chooses between
 * the plain constructor and a default-arguments constructor that is found by reflection and
 * cached. toJson writes id and then title.
 */
package com.pelvefen.music.rest.musicbrainz.models

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

public class MbWorkJsonAdapter(moshi: Moshi) : JsonAdapter<MbWork>() {
  private val options: Options = Options.of("id", "title")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var cachedConstructor: Constructor<MbWork>? = null

  public override fun fromJson(reader: JsonReader): MbWork {
    var id: String? = null
    var title: String? = null
    // Bit 1 stands for title; -1 means default it, and reading title sets the mask to 0xfffffffd,
    // which is -1 with bit 1 cleared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null id throws here; an absent id throws only after the object has been
        // closed.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          title = titleAdapter.fromJson(reader)
          mask = 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached whenever a title key appeared, even one holding null, so the read value is passed as
    // it stands.
    if (mask == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MbWork(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MbWork> = this.cachedConstructor ?:
          MbWork::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.cachedConstructor = it
        }
      // With mask -1 the default-arguments constructor ignores the passed title and applies its
      // default of null; the last null fills the marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          title,
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: MbWork?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  /**
   * The 21-character prefix, 6-character class name and closing parenthesis give exactly 28
   * characters.
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("MbWork").append(')') }
}
