/*
 * Orders songs by album artist ascending via Kotlin compareValues, with null before any value;
 * SongSorter uses the shared stateless INSTANCE as the ALBUM_ARTIST_NAME primary key.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

final class AlbumArtistComparator<T> implements Comparator<Song> {
    public static final AlbumArtistComparator INSTANCE = new AlbumArtistComparator();

    AlbumArtistComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song it, Song it2) {
        return ComparisonsKt.compareValues(it.getAlbumArtist(), it2.getAlbumArtist());
    }
}
