/*
 * Reads and writes the wiki object of a Last.fm album with Moshi, keeping two string fields,
 * content and published. fromJson walks the object's keys once, matches each against a fixed name
 * table, skips anything else, and then copies only the keys it saw onto a new Wiki. toJson writes
 * both keys back, content first and then published.
 */
package com.pelvefen.music.rest.lastfm.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class LastFmAlbum_Album_WikiJsonAdapter(moshi: Moshi) : JsonAdapter<LastFmAlbum.Album.Wiki>() {

    /**
     * selectName returns 0 for content, 1 for published and -1 for any other key, so this order
     * must match the when branches below.
     */
    private val options: Options = Options.of("content", "published")

    /**
     * One String adapter reads and writes both content and published.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")

    override fun fromJson(reader: JsonReader): LastFmAlbum.Album.Wiki {
        var content: String? = null
        var published: String? = null

        // The flags record whether a key appeared, so a missing key leaves the Wiki default alone,
        // while a key present with null still assigns null.
        var contentSet = false
        var publishedSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    content = stringAdapter.fromJson(reader)
                    contentSet = true
                }

                1 -> {
                    published = stringAdapter.fromJson(reader)
                    publishedSet = true
                }

                -1 -> {
                    // An unknown key must be skipped along with its value, or the next hasNext or
                    // selectName call would land inside the unread value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        val result = LastFmAlbum.Album.Wiki()
        if (contentSet) result.content = content
        if (publishedSet) result.published = published
        return result
    }

    override fun toJson(writer: JsonWriter, value: LastFmAlbum.Album.Wiki?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("published")
        stringAdapter.toJson(writer, value.published)
        writer.endObject()
    }

    /**
     * The capacity of 44 is the exact length of the result: 21 characters for the prefix, 22 for
     * the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("LastFmAlbum.Album.Wiki").append(')')
    }
}
