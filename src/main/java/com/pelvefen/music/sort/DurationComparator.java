/*
 * Orders songs by duration ascending via compareValues, nulls first; it is the only comparator
 * SongSorter applies for DURATION, so equal durations keep incoming order.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

final class DurationComparator<T> implements Comparator<Song> {
    public static final DurationComparator INSTANCE = new DurationComparator();

    DurationComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song it, Song it2) {
        return ComparisonsKt.compareValues(it.getDuration(), it2.getDuration());
    }
}
