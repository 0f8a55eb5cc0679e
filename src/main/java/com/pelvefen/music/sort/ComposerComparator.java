/*
 * Orders songs by composer ascending with compareValues, null composers first; SongSorter applies
 * it last in the COMPOSER order, making it the primary key.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

final class ComposerComparator<T> implements Comparator<Song> {
    public static final ComposerComparator INSTANCE = new ComposerComparator();

    ComposerComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song it, Song it2) {
        return ComparisonsKt.compareValues(it.getComposer(), it2.getComposer());
    }
}
