/*
 * Converts ChangelogEntry to and from a JSON object whose four keys, version, date, channel and
 * items, are all required. fromJson matches each key to its index in options, decodes it with the
 * adapter built in init and skips unknown keys, then checks that all four were seen before
 * building the entry. toJson always writes the four keys in that order.
 */
package com.pelvefen.music.dialogs.bottomsheet.changelog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import unnamed.UpdateChannel

class ChangelogEntryJsonAdapter(moshi: Moshi) : JsonAdapter<ChangelogEntry>() {
    /**
     * Key indices follow this order, version 0 to items 3, and the branches in fromJson depend on
     * it.
     */
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    private val channelAdapter: JsonAdapter<UpdateChannel>
    private val itemsAdapter: JsonAdapter<List<ChangelogLine>>

    init {
        val options = JsonReader.Options.of("version", "date", "channel", "items")
        this.options = options
        val emptySet = emptySet<Annotation>()
        // One String adapter serves both version and date.
        this.stringAdapter = moshi.adapter(String::class.java, emptySet, "version")
        this.channelAdapter = moshi.adapter(UpdateChannel::class.java, emptySet, "channel")
        // The parameterized type lets Moshi supply an adapter for List<ChangelogLine> rather than
        // for a raw List.
        val parameterizedType = Types.newParameterizedType(List::class.java, ChangelogLine::class.java)
        this.itemsAdapter = moshi.adapter(parameterizedType, emptySet, "items")
    }

    override fun fromJson(reader: JsonReader): ChangelogEntry {
        reader.beginObject()
        var version: String? = null
        var date: String? = null
        var channel: UpdateChannel? = null
        var items: List<ChangelogLine>? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a name not listed.
            val selectName = reader.selectName(this.options)
            // An explicit null fails at once with unexpectedNull, while an absent key fails only
            // after the loop with missingProperty; a repeated key overwrites the earlier value.
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName != 2) {
                            if (selectName == 3) {
                                items = this.itemsAdapter.fromJson(reader)
                                if (items == null) {
                                    throw Util.unexpectedNull("items", "items", reader)
                                }
                            }
                        } else {
                            channel = this.channelAdapter.fromJson(reader)
                            if (channel == null) {
                                throw Util.unexpectedNull("channel", "channel", reader)
                            }
                        }
                    } else {
                        date = this.stringAdapter.fromJson(reader)
                        if (date == null) {
                            throw Util.unexpectedNull("date", "date", reader)
                        }
                    }
                } else {
                    version = this.stringAdapter.fromJson(reader)
                    if (version == null) {
                        throw Util.unexpectedNull("version", "version", reader)
                    }
                }
            } else {
                // Unknown keys are skipped with their values, so extra fields do not fail parsing.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Missing keys are checked in the order version, date, channel, items, so only the first
        // missing one is reported; for an empty object that is version.
        if (version == null) {
            throw Util.missingProperty("version", "version", reader)
        }
        if (date == null) {
            throw Util.missingProperty("date", "date", reader)
        }
        if (channel == null) {
            throw Util.missingProperty("channel", "channel", reader)
        }
        if (items != null) {
            return ChangelogEntry(version, date, channel, items)
        }
        throw Util.missingProperty("items", "items", reader)
    }

    override fun toJson(writer: JsonWriter, value_: ChangelogEntry?) {
        // A null entry is rejected; wrapping the adapter with nullSafe writes JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        this.stringAdapter.toJson(writer, value_.version)
        writer.name("date")
        this.stringAdapter.toJson(writer, value_.date)
        writer.name("channel")
        this.channelAdapter.toJson(writer, value_.channel)
        writer.name("items")
        this.itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 is the exact length of GeneratedJsonAdapter(ChangelogEntry): 21 + 14 + 1 characters.
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(").append("ChangelogEntry").append(')')
        return sb.toString()
    }
}
