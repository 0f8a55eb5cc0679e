package com.pelvefen.music.util;

import com.pelvefen.music.models.Playlist;
import com.pelvefen.music.models.Song;

import java.util.List;

/** Text helpers of the playlist dialogs: the names of playlists as one line. */
public final class FavoriteManager {
    public static final FavoriteManager TimeFormatter = new FavoriteManager();

    private FavoriteManager() {
    }

    /** The playlists' names, joined by ", " (the form callers use with the default separator). */
    public static String formatNames(FavoriteManager manager, List<Playlist> playlists, int unused, int mask, Object marker) {
        StringBuilder builder = new StringBuilder();
        for (Playlist playlist : playlists) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(playlist.getName());
        }
        return builder.toString();
    }

    /** The songs' titles, joined by ", " (the form the older delete dialog uses with the default separator). */
    public static String describeSongs$default(FavoriteManager manager, List<? extends Song> songs, int unused, int mask, Object marker) {
        StringBuilder builder = new StringBuilder();
        for (Song song : songs) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(song.getTitle());
        }
        return builder.toString();
    }
}
