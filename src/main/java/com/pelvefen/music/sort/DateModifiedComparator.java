/*
 * Orders songs by date modified descending by swapping the compareValues arguments: a value of 200
 * precedes 100, and any null date sorts after non-null ones.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

final class DateModifiedComparator<T> implements Comparator<Song> {
    public static final DateModifiedComparator INSTANCE = new DateModifiedComparator();

    DateModifiedComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song it, Song it2) {
        return ComparisonsKt.compareValues(it2.getDateModified(), it.getDateModified());
    }
}
