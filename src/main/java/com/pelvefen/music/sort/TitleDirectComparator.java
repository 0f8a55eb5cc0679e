/*
 * Compares titles with String.compareTo, which is case-sensitive and, unlike compareValues, throws
 * NullPointerException for a null title; SongSorter uses it as the TRACK_NUMBER final tiebreaker.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import java.util.Comparator;

final class TitleDirectComparator<T> implements Comparator<Song> {
    public static final TitleDirectComparator INSTANCE = new TitleDirectComparator();

    TitleDirectComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song a, Song b) {
        String aTitle = a.getTitle();
        String bTitle = b.getTitle();
        return aTitle.compareTo(bTitle);
    }
}
