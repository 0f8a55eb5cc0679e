package com.pelvefen.music.playlist;

import com.pelvefen.music.sort.ArtistSort;

public final class PlaylistTypeSwitchMap {

    /**
     * Sized by the enum, so every SortBy ordinal is a valid index; unmapped constants keep the
     * default 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ArtistSort.SortBy.values().length];

    static {
        $EnumSwitchMapping$0[ArtistSort.SortBy.NAME.ordinal()] = 1;
        $EnumSwitchMapping$0[ArtistSort.SortBy.ALBUM_COUNT.ordinal()] = 2;
        $EnumSwitchMapping$0[ArtistSort.SortBy.SONG_COUNT.ordinal()] = 3;
    }
}
