/*
 * Orders songs by disc number ascending via compareValues, nulls first; SongSorter applies it last
 * for TRACK_NUMBER, making disc the primary key of that order.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

final class DiscNumberComparator<T> implements Comparator<Song> {
    public static final DiscNumberComparator INSTANCE = new DiscNumberComparator();

    DiscNumberComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song it, Song it2) {
        return ComparisonsKt.compareValues(it.getDiscNumber(), it2.getDiscNumber());
    }
}
