/*
 * Compares songs by title ascending via compareValues, nulls first; SongSorter applies it first
 * for COMPOSER, so it only orders songs tied on composer, album and artist.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

final class TitleSecondComparator<T> implements Comparator<Song> {
    public static final TitleSecondComparator INSTANCE = new TitleSecondComparator();

    TitleSecondComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song it, Song it2) {
        return ComparisonsKt.compareValues(it.getTitle(), it2.getTitle());
    }
}
