/*
 * Compares songs by album name ascending, null names first via compareValues; SongSorter makes it
 * the second key of the COMPOSER order, directly after composer.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

final class AlbumNameSecondComparator<T> implements Comparator<Song> {
    public static final AlbumNameSecondComparator INSTANCE = new AlbumNameSecondComparator();

    AlbumNameSecondComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song it, Song it2) {
        return ComparisonsKt.compareValues(it.getAlbumName(), it2.getAlbumName());
    }
}
