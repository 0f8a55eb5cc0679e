package com.pelvefen.music.util;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.pelvefen.music.R;
import com.pelvefen.music.models.Playlist;
import com.pelvefen.music.models.Song;

import java.io.File;
import java.util.List;

import unnamed.FavoritesKt;
import unnamed.MusicUtils;
import com.pelvefen.music.insets.AlbumArtHelper;

/**
 * Text helpers of the playlist dialogs and the artist details: names, counts and durations as text;
 * and the older song menu's favourite and share actions.
 */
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

    /** "2 albums • 14 songs". */
    public String formatCounts(Context context, int albums, int songs) {
        return context.getResources().getQuantityString(R.plurals.e, albums, albums) + " • "
                + context.getResources().getQuantityString(R.plurals.t, songs, songs);
    }

    /** A duration in milliseconds as a time, "1:02:05". */
    public String format(long duration) {
        return MusicUtils.formatDuration(duration);
    }

    /** The songs' summed duration in milliseconds. */
    public long totalDuration(List<Song> songs) {
        long total = 0;
        for (Song song : songs) total += song.getDuration();
        return total;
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

    /** Puts the song in the favourites playlist unless it is there already. */
    public void addToFavorites(Context context, Song song) {
        if (!AlbumArtHelper.INSTANCE.isFavorite(context, song)) FavoritesKt.toggleFavorite(context, song);
    }

    /** Sends the song's file through the app's file provider. */
    public Intent createShareIntent(Song song, Context context) {
        return new Intent(Intent.ACTION_SEND)
                .setType("audio/*")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.example.player.provider", new File(song.getPath())))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
