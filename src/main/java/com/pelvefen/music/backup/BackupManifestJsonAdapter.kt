/*
 * Converts a BackupManifest to and from a JSON object with six keys, all of them required.
 * fromJson gathers the values into nullable locals and builds the manifest after endObject. A
 * missing key throws missingProperty and an explicit null throws unexpectedNull. Unknown keys are
 * skipped; placing the -1 branch first in the when has no effect on which branch runs. toJson
 * always writes all six keys in declaration order.
 */
package com.pelvefen.music.backup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BackupManifestJsonAdapter(moshi: Moshi) : JsonAdapter<BackupManifest>() {
    /**
     * The order of these names fixes the 0 to 5 indices used by the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("formatVersion", "appVersionCode", "appVersionName", "dbSchemaVersion", "createdAt", "counts")

    /**
     * This Int adapter is shared by formatVersion, appVersionCode and dbSchemaVersion.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "formatVersion")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appVersionName")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "createdAt")

    /**
     * Int::class.javaObjectType supplies java.lang.Integer, because the primitive int cannot be a
     * type argument of Map; the adapter returned is then cast, which is why the warning is
     * suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    private val mapAdapter: JsonAdapter<Map<String, Int>> = moshi.adapter<Map<String, Int>>(Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType), emptySet(), "counts") as JsonAdapter<Map<String, Int>>

    override fun fromJson(reader: JsonReader): BackupManifest {
        var formatVersion: Int? = null
        var appVersionCode: Int? = null
        var appVersionName: String? = null
        var dbSchemaVersion: Int? = null
        var createdAt: Long? = null
        var counts: Map<String, Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for any field throws at once with unexpectedNull.
                0 -> formatVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formatVersion", "formatVersion", reader)
                1 -> appVersionCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersionCode", "appVersionCode", reader)
                2 -> appVersionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersionName", "appVersionName", reader)
                3 -> dbSchemaVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dbSchemaVersion", "dbSchemaVersion", reader)
                4 -> createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                // An empty object {} is accepted here and gives an empty map, which
                // itemsWithCounts then reads as zero rows in every category.
                5 -> counts = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("counts", "counts", reader)
            }
        }
        reader.endObject()
        // Unlike the database and preferences adapters, nothing here has a default, so a manifest
        // without createdAt, for example, fails to parse.
        return BackupManifest(
            formatVersion = formatVersion ?: throw Util.missingProperty("formatVersion", "formatVersion", reader),
            appVersionCode = appVersionCode ?: throw Util.missingProperty("appVersionCode", "appVersionCode", reader),
            appVersionName = appVersionName ?: throw Util.missingProperty("appVersionName", "appVersionName", reader),
            dbSchemaVersion = dbSchemaVersion ?: throw Util.missingProperty("dbSchemaVersion", "dbSchemaVersion", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            counts = counts ?: throw Util.missingProperty("counts", "counts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BackupManifest?) {
        if (value == null) {
            // Nulls are rejected here; wrap the adapter with nullSafe() to write them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formatVersion")
        intAdapter.toJson(writer, value.formatVersion)
        writer.name("appVersionCode")
        intAdapter.toJson(writer, value.appVersionCode)
        writer.name("appVersionName")
        stringAdapter.toJson(writer, value.appVersionName)
        writer.name("dbSchemaVersion")
        intAdapter.toJson(writer, value.dbSchemaVersion)
        writer.name("createdAt")
        longAdapter.toJson(writer, value.createdAt)
        writer.name("counts")
        // The counts map is written as a JSON object from category id to count.
        mapAdapter.toJson(writer, value.counts)
        writer.endObject()
    }

    /**
     * A capacity of 36 is exactly 21 for "GeneratedJsonAdapter(", 14 for "BackupManifest" and 1
     * for ")".
     */
    override fun toString(): String = buildString(36) {
		append("GeneratedJsonAdapter(").append("BackupManifest").append(')')
	}
}
