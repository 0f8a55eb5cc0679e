/*
 * Converts BackupPreferences to and from a JSON object with a single key, entries, holding a list
 * read through the PreferenceEntry element adapter. When reading, an absent key becomes an empty
 * list, an explicit null throws, and any other key is skipped. toJson always writes the entries
 * key, even when the list is empty.
 */
package com.pelvefen.music.backup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BackupPreferencesJsonAdapter(moshi: Moshi) : JsonAdapter<BackupPreferences>() {
    private val options: JsonReader.Options = JsonReader.Options.of("entries")

    private val entriesAdapter: JsonAdapter<List<PreferenceEntry>> = moshi.adapter(Types.newParameterizedType(List::class.java, PreferenceEntry::class.java), emptySet(), "entries")

    override fun fromJson(reader: JsonReader): BackupPreferences {
        var entries: List<PreferenceEntry>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> entries = entriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entries", "entries", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key falls back to emptyList(), so {} reads as preferences with no entries.
        return BackupPreferences(entries = entries ?: emptyList())
    }

    override fun toJson(writer: JsonWriter, value: BackupPreferences?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entries")
        entriesAdapter.toJson(writer, value.entries)
        writer.endObject()
    }

    /**
     * A capacity of 39 equals 21 for "GeneratedJsonAdapter(", 17 for "BackupPreferences" and 1 for
     * ")".
     */
    override fun toString(): String = buildString(39) {
		append("GeneratedJsonAdapter(").append("BackupPreferences").append(')')
	}
}
