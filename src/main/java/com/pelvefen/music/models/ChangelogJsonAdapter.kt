/*
 * Converts Changelog objects to and from JSON objects with the four required keys version, date,
 * channel and changelog. fromJson matches each key by its index in the options table and skips
 * unknown keys. It fails on an explicit null at once, and on a missing key only after the whole
 * object is read. toJson writes the keys in a fixed order and rejects a null Changelog.
 */
package com.pelvefen.music.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChangelogJsonAdapter(moshi: Moshi) : JsonAdapter<Changelog>() {
    /**
     * The order here fixes the indices 0 to 3 that fromJson switches on, so the two must change
     * together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("version", "date", "channel", "changelog")
    /**
     * One string adapter serves version, date and channel.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "version"
    )
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "changelog"
    )
    override fun fromJson(reader: JsonReader): Changelog {
        reader.beginObject()
        // Null means the key has not been read yet; a repeated key overwrites the earlier value,
        // so the last one wins.
        var version: String? = null
        var date: String? = null
        var channel: String? = null
        var changelog: List<String>? = null

        while (reader.hasNext()) {
            // selectName returns -1 for any unmatched key, so {"notes":1} is skipped without
            // error.
            when (reader.selectName(options)) {
                0 -> version = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("version", "version", reader)

                1 -> date = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("date", "date", reader)

                2 -> channel = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("channel", "channel", reader)

                3 -> changelog = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("changelog", "changelog", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the checks below, so a missing key is reported only after
        // the entire object has been consumed.
        reader.endObject()
        // For example, {"version":"1","date":"d","channel":"c"} reaches here with changelog still
        // null and throws missingProperty for changelog.
        return Changelog(
            version = version ?: throw Util.missingProperty("version", "version", reader),
            date = date ?: throw Util.missingProperty("date", "date", reader),
            channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
            changelog = changelog ?: throw Util.missingProperty("changelog", "changelog", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Changelog?) {
        if (value_ == null) {
            // A nullable Changelog must be written through nullSafe(), which handles null before
            // this method is called.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("channel")
        stringAdapter.toJson(writer, value_.channel)
        writer.name("changelog")
        listOfStringAdapter.toJson(writer, value_.changelog)
        writer.endObject()
    }

    /**
     * The capacity 31 is the exact length of the appended text.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(Changelog)")
    }
}
