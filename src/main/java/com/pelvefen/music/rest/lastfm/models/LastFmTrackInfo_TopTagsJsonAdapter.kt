/*
 * Reads the toptags object of a track into LastFmTrackInfo.TopTags, decoding its tag array through
 * a Moshi adapter for List<Tag>, which relies on the Tag adapter for each element.
 */
package com.pelvefen.music.rest.lastfm.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LastFmTrackInfo_TopTagsJsonAdapter(moshi: Moshi) : JsonAdapter<LastFmTrackInfo.TopTags>() {

    private val options: Options = Options.of("tag")

    /**
     * Types.newParameterizedType builds the List<Tag> type so that Moshi returns a collection
     * adapter for Tag elements rather than one for a raw List.
     */
    private val listOfTagAdapter: JsonAdapter<List<LastFmTrackInfo.Tag>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LastFmTrackInfo.Tag::class.java), emptySet(), "tag")

    override fun fromJson(reader: JsonReader): LastFmTrackInfo.TopTags {
        var tag: List<LastFmTrackInfo.Tag>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for tag is rejected: Util.unexpectedNull builds an exception
                // naming tag, which is thrown and ends the parse.
                0 -> tag = listOfTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A missing tag key keeps the default empty list.
        val result = LastFmTrackInfo.TopTags()
        result.tag = tag ?: result.tag
        return result
    }

    override fun toJson(writer: JsonWriter, value: LastFmTrackInfo.TopTags?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        // 45 = 21 + 23 for LastFmTrackInfo.TopTags + 1.
        append("GeneratedJsonAdapter(").append("LastFmTrackInfo.TopTags").append(')')
    }
}
