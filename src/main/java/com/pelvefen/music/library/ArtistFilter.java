package com.pelvefen.music.library;

import com.pelvefen.music.models.Album;
import com.pelvefen.music.models.Artist;
import com.pelvefen.music.models.Song;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups songs into albums, in the order the albums first appear in the song list.
 */
public final class ArtistFilter {
    public static final ArtistFilter INSTANCE = new ArtistFilter();

    private ArtistFilter() {
    }

    /**
     * One Album per album id. With byAlbumArtist, albums of the same id but another album artist
     * stay apart.
     */
    public final ArrayList<Album> albumsOf(List<? extends Song> songs, boolean byAlbumArtist) {
        Map<String, Album> albums = new LinkedHashMap<>();
        for (Song song : songs) {
            String key = byAlbumArtist ? song.getAlbumId() + "\u0000" + song.getAlbumArtist() : String.valueOf(song.getAlbumId());
            Album album = albums.get(key);
            if (album == null) {
                album = new Album(new ArrayList<>());
                albums.put(key, album);
            }
            album.getSongs().add(song);
        }
        return new ArrayList<>(albums.values());
    }

    /** Kotlin-style default form: bit 2 of mask leaves byAlbumArtist at false. */
    public static ArrayList<Album> albumsOf$default(ArtistFilter filter, List<? extends Song> songs, boolean byAlbumArtist, int mask, Object marker) {
        return filter.albumsOf(songs, (mask & 2) != 0 ? false : byAlbumArtist);
    }

    /** Groups albums into artists, by album artist or by artist name, in first-seen order. */
    public final ArrayList<Artist> filter(List<Album> albums, boolean byAlbumArtist) {
        Map<String, Artist> artists = new LinkedHashMap<>();
        for (Album album : albums) {
            String name = byAlbumArtist ? album.getAlbumArtist() : album.getArtistName();
            Artist artist = artists.get(name);
            if (artist == null) {
                artist = new Artist(new ArrayList<>(), null);
                artist.setItAlbumArtist(byAlbumArtist);
                artists.put(name, artist);
            }
            artist.addAlbum(album);
        }
        return new ArrayList<>(artists.values());
    }
}
