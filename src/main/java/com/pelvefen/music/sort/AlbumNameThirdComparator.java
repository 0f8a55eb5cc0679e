/*
 * Compares songs by album name ascending, null names first via compareValues; SongSorter applies
 * it first for ARTIST_NAME, making it the tiebreaker after artist and track.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

final class AlbumNameThirdComparator<T> implements Comparator<Song> {
    public static final AlbumNameThirdComparator INSTANCE = new AlbumNameThirdComparator();

    AlbumNameThirdComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song it, Song it2) {
        return ComparisonsKt.compareValues(it.getAlbumName(), it2.getAlbumName());
    }
}
