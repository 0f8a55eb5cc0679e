/*
 * Orders songs by date added descending: the arguments are swapped, so 200 sorts before 100 and,
 * since compareValues ranks null lowest, any null date goes last.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

final class DateAddedComparator<T> implements Comparator<Song> {
    public static final DateAddedComparator INSTANCE = new DateAddedComparator();

    DateAddedComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song it, Song it2) {
        return ComparisonsKt.compareValues(it2.getDateAdded(), it.getDateAdded());
    }
}
