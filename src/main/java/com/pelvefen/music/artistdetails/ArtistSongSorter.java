package com.pelvefen.music.artistdetails;

import com.pelvefen.music.models.Song;
import com.pelvefen.music.sort.SortManager;

import java.util.ArrayList;

/** The songs ArtistDetailsLoader lists for an artist: those naming the artist, in the saved sort order. */
final class ArtistSongSorter {
    public static final Companion Companion = new Companion();

    static final class Companion {
        public ArrayList<Song> sortSongs(ArrayList<Song> songs, String name, SortManager<Song> sortManager) {
            ArrayList<Song> own = new ArrayList<>();
            for (Song song : songs) {
                if (name.equals(song.getArtistName()) || song.getArtists().contains(name)) own.add(song);
            }
            return sortManager.sortItems(own, -1);
        }
    }
}
