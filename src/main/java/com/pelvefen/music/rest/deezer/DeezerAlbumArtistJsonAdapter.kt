/*
 * Reads and writes DeezerAlbumArtist as JSON for Moshi. fromJson records in a bit mask which of
 * "id" and "name" appeared. If both are present it calls the primary constructor; otherwise it
 * calls, by reflection, the constructor that takes the mask, so the missing properties get their
 * defaults. That constructor is looked up once and cached in a volatile field.
 */
package com.pelvefen.music.rest.deezer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class DeezerAlbumArtistJsonAdapter(moshi: Moshi) : JsonAdapter<DeezerAlbumArtist>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "id")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<DeezerAlbumArtist>? = null

  override fun fromJson(reader: JsonReader): DeezerAlbumArtist {
    var idValue: Long? = null
    var nameValue: String? = null
    // The mask starts with all bits set; reading "id" clears bit 0 and reading "name" clears bit
    // 1.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names return -1 and are skipped together with their values.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          idValue = idAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          nameValue = nameAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // This value means both bits were cleared, so every property came from the JSON.
    if (mask == 0xfffffffc.toInt()) {
      return DeezerAlbumArtist(
        id = idValue,
        name = nameValue
      )
    }
    // Concurrent first calls may each look the constructor up, and either cached result works.
    var localConstructor: Constructor<DeezerAlbumArtist>? = this.constructorRef
    if (localConstructor == null) {
      localConstructor =
          DeezerAlbumArtist::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
      this.constructorRef = localConstructor
    }
    // The bits that are still set in the mask mark which parameters take their default values.
    return localConstructor.newInstance(idValue, nameValue, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: DeezerAlbumArtist?) {
    if (value == null) {
      // A null value throws instead of writing JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DeezerAlbumArtist)"
}
