package com.pelvefen.music.backup

import com.squareup.moshi.JsonClass
import unnamed.Category

/**
 * [counts] is category id → row count (see [Category]). A missing id counts
 * as zero.
 */
@JsonClass(generateAdapter = true)
data class BackupManifest(
    val formatVersion: Int,
    val appVersionCode: Int,
    val appVersionName: String,
    val dbSchemaVersion: Int,
    val createdAt: Long,
    val counts: Map<String, Int>,
) {
    /**
     * The categories that actually have rows in this backup. Missing id == 0.
     */
    fun itemsWithCounts(): ArrayList<Category> =
        Category.values().filterTo(ArrayList()) { (counts[it.id] ?: 0) > 0 }
}
