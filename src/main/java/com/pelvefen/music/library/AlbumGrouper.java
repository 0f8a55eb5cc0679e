/*
 * Groups songs into albums keyed by album name plus either the album artist or the song artist,
 * keeping albums in the order their first song appears. Then it sorts each album's songs by track
 * number, with ties kept in title order.
 */
package com.pelvefen.music.library;

import com.pelvefen.music.models.Album;
import com.pelvefen.music.models.Song;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public final class AlbumGrouper {
    public static final AlbumGrouper INSTANCE = new AlbumGrouper();

    private AlbumGrouper() {}

    public ArrayList<Album> getAlbums(List<? extends Song> songs, boolean albumArtist) {
        return toAlbums(songs, albumArtist);
    }

    private void sortAlbumSongs(Album album) {
        // Collections.sort is stable, so sorting by title first and then by track number leaves
        // songs with equal track numbers in title order.
        Collections.sort(album.getSongs(), TitleComparator.INSTANCE);
        Collections.sort(album.getSongs(), TrackNumberComparator.INSTANCE);
    }

    /**
     * @return returns albums built from the songs provided
     */
    public ArrayList<Album> toAlbums(List<? extends Song> songs, boolean albumArtist) {
        // Insertion order of the map fixes the order of the returned albums; an empty song list
        // yields an empty list.
        LinkedHashMap<String, Album> albumsByKey = new LinkedHashMap<>();
        for (Song song : songs) {
            // For example, "Help" by "A" gives key "Help_A", while "Help" by "B" gives "Help_B",
            // so the two become separate albums.
            String key = song.getAlbumName() + "_"
                    + (albumArtist ? song.getAlbumArtist() : song.getArtistName());
            Album album = albumsByKey.get(key);
            if (album == null) {
                album = new Album();
            }
            album.getSongs().add(song);
            albumsByKey.put(key, album);
        }
        List<Album> list = new ArrayList<>(albumsByKey.values());
        ArrayList<Album> albums = new ArrayList<>(list);
        for (Album album : albums) {
            sortAlbumSongs(album);
        }
        return albums;
    }
}
