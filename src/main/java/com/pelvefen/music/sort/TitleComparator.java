/*
 * Compares songs by title ascending via compareValues, nulls first; SongSorter makes it the second
 * key of DATE_ADDED, ordering songs with equal date added.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

final class TitleComparator<T> implements Comparator<Song> {
    public static final TitleComparator INSTANCE = new TitleComparator();

    TitleComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song it, Song it2) {
        return ComparisonsKt.compareValues(it.getTitle(), it2.getTitle());
    }
}
