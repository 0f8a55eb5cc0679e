/*
 * Maps each Sort constant's ordinal to a case index: NAME to 1, ALBUM_COUNT to 2, SONG_COUNT to 3,
 * and any other constant to 0.
 */
package com.pelvefen.music.playlist;

import com.pelvefen.music.sort.Sort;

public final class PlaylistTypeSwitchMap {

    public static final int[] $EnumSwitchMapping$0 = new int[Sort.values().length];

    static {
        $EnumSwitchMapping$0[Sort.NAME.ordinal()] = 1;
        $EnumSwitchMapping$0[Sort.ALBUM_COUNT.ordinal()] = 2;
        $EnumSwitchMapping$0[Sort.SONG_COUNT.ordinal()] = 3;
    }
}
