/*
 * Converts Deezer album JSON objects to DeezerAlbum and back, using Long, String and
 * DeezerAlbumArtist adapters obtained once from Moshi. Reading walks the object key by key and
 * matches each name against a fixed options table. It stores the value in a local and clears that
 * key's bit in a mask. If every key was seen, the primary constructor is called; otherwise a
 * constructor found by reflection receives the mask so absent properties take their defaults.
 * Writing emits all eleven properties in a fixed order.
 */
package com.pelvefen.music.rest.deezer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeezerAlbumJsonAdapter(moshi: Moshi) : JsonAdapter<DeezerAlbum>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this exact order; inserting or reordering a name without renumbering them would
     * store values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "cover",
            "cover_small", "cover_medium", "cover_big", "cover_xl", "md5_image", "release_date",
            "record_type", "artist")

    private val longAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * One adapter serves all nine string properties, not only title.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    private val artistAdapter: JsonAdapter<DeezerAlbumArtist?> =
            moshi.adapter(DeezerAlbumArtist::class.java, emptySet(), "artist")

    @Volatile
    private var constructorRef: Constructor<DeezerAlbum>? = null

    override fun fromJson(reader: JsonReader): DeezerAlbum? {
        // Starts with every bit set, and bit 0x1 (id) through 0x400 (artist) is cleared when its
        // key is read. An explicit JSON null still clears the bit, so null is passed instead of
        // the default, and a repeated key overwrites the earlier value.
        var localMask = -1
        var albumId: Long? = null
        var title: String? = null
        var cover: String? = null
        var coverSmall: String? = null
        var coverMedium: String? = null
        var coverBig: String? = null
        var coverXl: String? = null
        var md5Image: String? = null
        var releaseDate: String? = null
        var recordType: String? = null
        var artist: DeezerAlbumArtist? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    albumId = longAdapter.fromJson(reader)
                    localMask = localMask and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    localMask = localMask and 0x2.inv()
                }
                2 -> {
                    cover = stringAdapter.fromJson(reader)
                    localMask = localMask and 0x4.inv()
                }
                3 -> {
                    coverSmall = stringAdapter.fromJson(reader)
                    localMask = localMask and 0x8.inv()
                }
                4 -> {
                    coverMedium = stringAdapter.fromJson(reader)
                    localMask = localMask and 0x10.inv()
                }
                5 -> {
                    coverBig = stringAdapter.fromJson(reader)
                    localMask = localMask and 0x20.inv()
                }
                6 -> {
                    coverXl = stringAdapter.fromJson(reader)
                    localMask = localMask and 0x40.inv()
                }
                7 -> {
                    md5Image = stringAdapter.fromJson(reader)
                    localMask = localMask and 0x80.inv()
                }
                8 -> {
                    releaseDate = stringAdapter.fromJson(reader)
                    localMask = localMask and 0x100.inv()
                }
                9 -> {
                    recordType = stringAdapter.fromJson(reader)
                    localMask = localMask and 0x200.inv()
                }
                10 -> {
                    artist = artistAdapter.fromJson(reader)
                    localMask = localMask and 0x400.inv()
                }
                -1 -> {
                    // selectName gives -1 for keys outside options, and the name has not been
                    // consumed yet; skipping both the name and its whole value, nested or not,
                    // keeps the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every key present means -1 with bits 0x1 through 0x400 removed, which is 0xfffff800. If
        // only id and title arrived, the mask is 0xfffffffc, this test fails, and the reflective
        // path runs with bits 0x4 to 0x400 still set.
        if (localMask == 0xfffff800.toInt()) {
            return DeezerAlbum(
                    id = albumId,
                    title = title,
                    cover = cover,
                    coverSmall = coverSmall,
                    coverMedium = coverMedium,
                    coverBig = coverBig,
                    coverXl = coverXl,
                    md5Image = md5Image,
                    releaseDate = releaseDate,
                    recordType = recordType,
                    artist = artist
            )
        }
        // The eleven property types followed by the Int mask and the marker type match the
        // synthetic constructor Kotlin emits for default arguments; set mask bits pick which
        // arguments are replaced by defaults.
        val localConstructor: Constructor<DeezerAlbum> = this.constructorRef ?:
        DeezerAlbum::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                DeezerAlbumArtist::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, and absent properties go in as their null
        // locals, which the defaults override.
        return localConstructor.newInstance(
                albumId,
                title,
                cover,
                coverSmall,
                coverMedium,
                coverBig,
                coverXl,
                md5Image,
                releaseDate,
                recordType,
                artist,
                localMask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: DeezerAlbum?) {
        // A null album is rejected rather than written as JSON null; wrap with nullSafe() to allow
        // it.
        value ?: throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("cover")
        stringAdapter.toJson(writer, value.cover)
        writer.name("cover_small")
        stringAdapter.toJson(writer, value.coverSmall)
        writer.name("cover_medium")
        stringAdapter.toJson(writer, value.coverMedium)
        writer.name("cover_big")
        stringAdapter.toJson(writer, value.coverBig)
        writer.name("cover_xl")
        stringAdapter.toJson(writer, value.coverXl)
        writer.name("md5_image")
        stringAdapter.toJson(writer, value.md5Image)
        writer.name("release_date")
        stringAdapter.toJson(writer, value.releaseDate)
        writer.name("record_type")
        stringAdapter.toJson(writer, value.recordType)
        writer.name("artist")
        artistAdapter.toJson(writer, value.artist)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeezerAlbum)"
}
