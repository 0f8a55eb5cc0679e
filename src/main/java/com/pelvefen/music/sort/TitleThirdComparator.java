/*
 * Compares songs by title ascending via compareValues, null titles first; it is the only
 * comparator SongSorter applies for the NAME option.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

final class TitleThirdComparator<T> implements Comparator<Song> {
    public static final TitleThirdComparator INSTANCE = new TitleThirdComparator();

    TitleThirdComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song it, Song it2) {
        return ComparisonsKt.compareValues(it.getTitle(), it2.getTitle());
    }
}
