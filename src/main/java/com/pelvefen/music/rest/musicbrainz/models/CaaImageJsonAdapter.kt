/*
 * Reads and writes CaaImage objects field by field. fromJson matches each key by index, reads its
 * value with a shared typed adapter and rejects JSON null for every property except comment. It
 * also clears one bit of mask0 for each optional property it sees, while id and image have no bit
 * and are checked for absence after the object ends. If all optional properties appeared, the
 * plain constructor is called. Otherwise a reflected default-argument constructor, cached in
 * constructorRef, gets the mask so missing properties take their defaults. toJson always writes
 * all eight keys.
 */
package com.pelvefen.music.rest.musicbrainz.models

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi

class CaaImageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CaaImage>() {
  /**
   * Key order fixes the indices 0 to 7 returned by selectName, which the when branches and the
   * mask bits follow.
   */
  private val jsonOptions: JsonReader.Options =
      JsonReader.Options.of("id", "image", "thumbnails", "types", "approved", "front", "back",
          "comment")

  /**
   * Shared by id and image; a null result from it is turned into an error in both branches.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "id")

  private val thumbnailsAdapter: JsonAdapter<CaaThumbnails> =
      moshi.adapter(CaaThumbnails::class.java, emptySet(), "thumbnails")

  private val typesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
          emptySet(), "types")

  /**
   * One primitive Boolean adapter serves approved, front and back.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "approved")

  private val commentAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "comment")

  @Volatile
  private var constructorRef: Constructor<CaaImage>? = null

  override fun fromJson(reader: JsonReader): CaaImage {
    var id: String? = null
    var image: String? = null
    var thumbnails: CaaThumbnails? = null
    var types: List<String>? = null
    // The false starting values are placeholders: if a key is absent its mask bit stays set and
    // the constructor replaces the placeholder with the declared default.
    var approved: Boolean? = false
    var front: Boolean? = false
    var back: Boolean? = false
    var comment: String? = null
    // Bits 2 to 7 track thumbnails, types, approved, front, back and comment in that order; bits 0
    // and 1 are never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(jsonOptions)) {
        0 -> {
          // id
          id =
              stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id",
              reader)
        }

        1 -> {
          // image
          image =
              stringAdapter.fromJson(reader)
                  ?: throw JsonUtil.unexpectedNull("image", "image", reader)
        }

        2 -> {
          // thumbnails
          thumbnails =
              thumbnailsAdapter.fromJson(reader)
                  ?: throw JsonUtil.unexpectedNull("thumbnails", "thumbnails", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          // types
          types =
              typesAdapter.fromJson(reader)
                  ?: throw JsonUtil.unexpectedNull("types_", "types", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        4 -> {
          // approved
          approved =
              booleanAdapter.fromJson(reader)
                  ?: throw JsonUtil.unexpectedNull("approved", "approved", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }

        5 -> {
          // front
          front =
              booleanAdapter.fromJson(reader)
                  ?: throw JsonUtil.unexpectedNull("front", "front", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }

        6 -> {
          // back
          back =
              booleanAdapter.fromJson(reader)
                  ?: throw JsonUtil.unexpectedNull("back", "back", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }

        7 -> {
          // comment
          comment = commentAdapter.fromJson(reader)
          // comment is the only property whose JSON null is kept, and reading it still clears its
          // bit.
          mask0 = mask0 and 0xffffff7f.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff03 leaves only bits 0 and 1 set, meaning all six optional keys were read. If just
    // "comment" is missing, the mask is 0xffffff83 and the reflective path runs. In this plain
    // path the casts and !! hold because each of these values was read with a null check.
    return if (mask0 == 0xffffff03.toInt()) {
      CaaImage(
          id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
          image = image ?: throw JsonUtil.missingProperty("image", "image", reader),
          thumbnails = thumbnails as CaaThumbnails,
          types = types as List<String>,
          approved = approved!!,
          front = front!!,
          back = back!!,
          comment = comment,
      )
    } else {
      // The lookup takes ten parameters: the eight properties in declaration order, then the int
      // mask and the marker, which is passed as null.
      val localConstructor: Constructor<CaaImage> =
          constructorRef
              ?: (CaaImage::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                      CaaThumbnails::class.java, List::class.java, Boolean::class.javaPrimitiveType,
                      Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                      String::class.java, Int::class.javaPrimitiveType,
                      JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                  .also { constructorRef = it })
      localConstructor.newInstance(
        id ?: throw JsonUtil.missingProperty("id", "id", reader),
        image ?: throw JsonUtil.missingProperty("image", "image", reader),
        thumbnails,
        types,
        approved,
        front,
        back,
        comment,
        mask0,
        null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CaaImage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("thumbnails")
    thumbnailsAdapter.toJson(writer, value.thumbnails)
    writer.name("types")
    typesAdapter.toJson(writer, value.types)
    writer.name("approved")
    booleanAdapter.toJson(writer, value.approved)
    writer.name("front")
    booleanAdapter.toJson(writer, value.front)
    writer.name("back")
    booleanAdapter.toJson(writer, value.back)
    writer.name("comment")
    commentAdapter.toJson(writer, value.comment)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("CaaImage").append(')')
  }
}
