/*
 * Reads and writes the biography object of an artist, keeping only its content string and
 * discarding every other key. The result is a new Bio whose content is assigned only if the key
 * was read.
 */
package com.pelvefen.music.rest.lastfm.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class LastFmArtist_Artist_BioJsonAdapter(moshi: Moshi) : JsonAdapter<LastFmArtist.Artist.Bio>() {

    private val options: Options = Options.of("content")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")

    override fun fromJson(reader: JsonReader): LastFmArtist.Artist.Bio {
        var content: String? = null

        // When the key is absent, content keeps its null default, and if content appears twice the
        // second value wins.
        var contentSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    content = stringAdapter.fromJson(reader)
                    contentSet = true
                }

                -1 -> {
                    // An unknown key, which may hold a nested object, is skipped whole so the loop
                    // resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        val result = LastFmArtist.Artist.Bio()
        if (contentSet) result.content = content
        return result
    }

    override fun toJson(writer: JsonWriter, value: LastFmArtist.Artist.Bio?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    /**
     * 45 is the exact output length: 21 + 23 for LastFmArtist.Artist.Bio + 1.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("LastFmArtist.Artist.Bio").append(')')
    }
}
