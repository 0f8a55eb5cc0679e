/*
 * Reads and writes ItunesAlbum as a JSON object with seven named properties. fromJson resolves
 * each name through options, decodes collectionId with a boxed Long adapter and the other six with
 * one shared String adapter, and clears one bit of mask0 per property seen. When all seven
 * appeared, it calls the ItunesAlbum constructor directly. Otherwise it calls the Kotlin defaults
 * constructor through reflection, found once and stored in cachedConstructor. toJson writes all
 * seven properties in declaration order.
 */
package com.pelvefen.music.rest.itunes.models

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

public class ItunesAlbumJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ItunesAlbum>() {
  private val options: Options = Options.of("collectionId", "collectionName",
      "artistName", "artworkUrl100", "artworkUrl60", "releaseDate", "primaryGenreName")

  /**
   * The boxed Long type matches the nullable Long? property, so a JSON null comes back as null.
   */
  private val collectionIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "collectionId")

  /**
   * One adapter instance serves all six String properties, not only collectionName.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "collectionName")

  @Volatile
  private var cachedConstructor: Constructor<ItunesAlbum>? = null

  override fun fromJson(reader: JsonReader): ItunesAlbum {
    var collectionId: Long? = null
    var collectionName: String? = null
    var artistName: String? = null
    var artworkUrl100: String? = null
    var artworkUrl60: String? = null
    var releaseDate: String? = null
    var primaryGenreName: String? = null

    reader.beginObject()
    // Bit i stands for the property at option index i. Reading collectionId clears bit 0 (0x1),
    // and primaryGenreName clears bit 6 (0x40). A repeated name overwrites the value and clears
    // the same bit again.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          collectionId = collectionIdAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          collectionName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          artistName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          artworkUrl100 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          artworkUrl60 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          releaseDate = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          primaryGenreName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()

    // 0xffffff80 has the low seven bits cleared, meaning all seven properties appeared. Example:
    // JSON with only collectionId and artistName leaves mask0 at 0xfffffffa, so the reflective
    // path runs, and the five set bits make ItunesAlbum use its null defaults for the rest.
    return if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      ItunesAlbum(
          collectionId = collectionId,
          collectionName = collectionName,
          artistName = artistName,
          artworkUrl100 = artworkUrl100,
          artworkUrl60 = artworkUrl60,
          releaseDate = releaseDate,
          primaryGenreName = primaryGenreName
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ItunesAlbum> = this.cachedConstructor ?:
      ItunesAlbum::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      // Arguments follow the constructor's parameter order, then the mask, then null for the
      // DefaultConstructorMarker slot. Any value whose bit is still set is ignored in favour of
      // the default.
      localConstructor.newInstance(
          collectionId,
          collectionName,
          artistName,
          artworkUrl100,
          artworkUrl60,
          releaseDate,
          primaryGenreName,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ItunesAlbum?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("collectionId")
    collectionIdAdapter.toJson(writer, value_.collectionId)
    writer.name("collectionName")
    stringAdapter.toJson(writer, value_.collectionName)
    writer.name("artistName")
    stringAdapter.toJson(writer, value_.artistName)
    writer.name("artworkUrl100")
    stringAdapter.toJson(writer, value_.artworkUrl100)
    writer.name("artworkUrl60")
    stringAdapter.toJson(writer, value_.artworkUrl60)
    writer.name("releaseDate")
    stringAdapter.toJson(writer, value_.releaseDate)
    writer.name("primaryGenreName")
    stringAdapter.toJson(writer, value_.primaryGenreName)
    writer.endObject()
  }

  /**
   * 33 is the exact length of GeneratedJsonAdapter(ItunesAlbum).
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("ItunesAlbum").append(')')
  }
}
