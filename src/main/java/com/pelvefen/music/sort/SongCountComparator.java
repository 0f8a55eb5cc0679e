/*
 * Orders albums by ascending song count through ComparatorUtils.compareInts, shared as one
 * stateless INSTANCE that AlbumSorter uses for its song-count option.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Album;

import java.util.Comparator;

final class SongCountComparator<T> implements Comparator<Album> {
    public static final SongCountComparator INSTANCE = new SongCountComparator<>();

    @Override
    public final int compare(Album o1, Album o2) {
        return ComparatorUtils.INSTANCE.compareInts(o1.getSongCount(), o2.getSongCount());
    }
}
