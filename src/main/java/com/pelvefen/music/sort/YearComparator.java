/*
 * Orders songs by year descending because the compareValues arguments are swapped, so a year of 20
 * precedes 10 and any null year comes last.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

final class YearComparator<T> implements Comparator<Song> {
    public static final YearComparator INSTANCE = new YearComparator();

    YearComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song it, Song it2) {
        return ComparisonsKt.compareValues(it2.getYear(), it.getYear());
    }
}
