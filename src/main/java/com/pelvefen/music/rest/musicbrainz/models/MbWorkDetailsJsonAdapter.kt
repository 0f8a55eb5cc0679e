/*
 * Converts JSON objects to and from MbWorkDetails using Moshi. fromJson reads names in any order
 * through the options table and hands each value to its own field adapter. It tracks in an int
 * mask which defaulted parameters were seen. The mask then picks either the plain constructor or
 * Kotlin's default-arguments constructor, which is found by reflection and cached. toJson writes
 * all three fields in a fixed order, and the field adapters are taken from the Moshi instance at
 * construction, so that instance must be able to adapt MbRelation.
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

public class MbWorkDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<MbWorkDetails>() {
  /**
   * The order of names here fixes the selectName results 0, 1 and 2 that fromJson matches on.
   */
  private val options: Options = Options.of("id", "title", "relations")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val relationsAdapter: JsonAdapter<List<MbRelation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MbRelation::class.java), emptySet(),
      "relations")

  /**
   * Holds the reflective constructor once a call has needed defaults; volatile so that a value
   * stored by one thread is visible to others.
   */
  @Volatile
  private var cachedConstructor: Constructor<MbWorkDetails>? = null

  public override fun fromJson(reader: JsonReader): MbWorkDetails {
    var id: String? = null
    var title: String? = null
    var relations: List<MbRelation>? = null
    // Every bit starts set, meaning use the default; reading title clears bit 1 and reading
    // relations clears bit 2, so with both present -1 ends as 0xfffffff9.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null id fails here, while an absent id key is caught only after the
        // loop.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          title = titleAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          // Unlike title, an explicit null relations value is rejected rather than falling back to
          // the empty default.
          relations = relationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relations",
              "relations", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality means both optional keys were read, so no default is needed and the cast on
    // relations cannot meet null.
    if (mask == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MbWorkDetails(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title,
          relations = relations as List<MbRelation>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MbWorkDetails> = this.cachedConstructor ?:
          MbWorkDetails::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.cachedConstructor = it
        }
      // The default-arguments constructor treats each set mask bit as a parameter to default and
      // ignores the passed null, so mask 0xfffffffd keeps the read title but gives relations its
      // empty list; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          title,
          relations,
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: MbWorkDetails?) {
    if (value == null) {
      // The adapter never writes a JSON null for the whole object itself; null output comes only
      // from wrapping it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("relations")
    relationsAdapter.toJson(writer, value.relations)
    writer.endObject()
  }

  /**
   * The 21-character prefix, the 13-character class name and the closing parenthesis make exactly
   * 35 characters.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("MbWorkDetails").append(')') }
}
