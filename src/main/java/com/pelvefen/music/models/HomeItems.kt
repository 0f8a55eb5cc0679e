/*
 * Enumerates home row types, each with a distinct integer value that does not follow declaration
 * order. The companion splits all 22 entries into 15 default rows, kept in display order, and 7
 * retired rows; no entry appears in both.
 */
package com.pelvefen.music.models

enum class HomeItems(val value: Int) {
    /**
     * SMART_PLAYLISTS has ordinal 0 but value 5, so ordinal and value cannot be used in place of
     * each other.
     */
    SMART_PLAYLISTS(5),
    DAILY_MIXES(6),
    RECENT_ALBUMS(3),
    RECENT_SONGS(1),
    ARTISTS(2),
    FAVORITES(4),
    HIDDEN_GEMS(7),
    ON_REPEAT_SONGS(8),
    TOP_SONGS(9),
    FORGOTTEN_SONGS(10),
    TRENDING_SONGS(11),
    ON_REPEAT_ALBUMS(12),
    TOP_ALBUMS(13),
    FORGOTTEN_ALBUMS(14),
    TRENDING_ALBUMS(15),
    ON_REPEAT_ARTISTS(16),
    TOP_ARTISTS(17),
    FORGOTTEN_ARTISTS(18),
    TRENDING_ARTISTS(19),
    LISTEN_STATS(20),
    PINNED(21),
    SHORTCUTS(22),
    ;

    companion object {
        /**
         * The default home rows, in their default order.
         */
        val defaultHomeRows = listOf(
            SHORTCUTS,
            SMART_PLAYLISTS,
            PINNED,
            DAILY_MIXES,
            HIDDEN_GEMS,
            ON_REPEAT_SONGS,
            TOP_SONGS,
            FORGOTTEN_SONGS,
            TOP_ALBUMS,
            TOP_ARTISTS,
            RECENT_SONGS,
            RECENT_ALBUMS,
            ARTISTS,
            FAVORITES,
            LISTEN_STATS,
        )

        /**
         * Rows that are retired.
         */
        val retired: Set<HomeItems> = setOf(
            TRENDING_SONGS,
            TRENDING_ALBUMS,
            TRENDING_ARTISTS,
            FORGOTTEN_ALBUMS,
            FORGOTTEN_ARTISTS,
            ON_REPEAT_ALBUMS,
            ON_REPEAT_ARTISTS,
        )
    }
}
