/*
 * Reads playlists from the MediaStore audio playlists table, projecting only id and name. Single
 * lookups return the first matching row or an empty Playlist, and list reads collect every row;
 * both close the cursor they were given. Favorites come from the app's own database instead,
 * keeping DAO rows whose boolean flag is true.
 */
package com.pelvefen.music.library;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.pelvefen.music.database.Database;
import com.pelvefen.music.models.Playlist;

import java.util.ArrayList;

import kotlin.Pair;

/**
 * Playlist Repository
 */
public final class PlaylistRepository {
    public static final PlaylistRepository INSTANCE = new PlaylistRepository();

    private PlaylistRepository() {}

    // returns null when the query is not permitted
    private Cursor queryPlaylists(Context context, String selection, String[] selectionValues) {
        Cursor cursor = null;
        try {
            // The projection order makes column 0 the id and column 1 the name, which readPlaylist
            // depends on.
            cursor = context.getContentResolver().query(
                    MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME},
                    selection,
                    selectionValues,
                    MediaStore.Audio.Playlists.DEFAULT_SORT_ORDER);
        } catch (SecurityException e) {}
        return cursor;
    }

    /**
     * Reads the row the cursor is currently on, so the caller must have positioned it first.
     */
    private Playlist readPlaylist(Cursor cursor) {
        int id = cursor.getInt(0);
        String name = cursor.getString(1);
        return new Playlist(id, name);
    }

    private Playlist readFirstPlaylist(Cursor cursor) {
        // A default Playlist is returned when the cursor is null or empty, so lookups never return
        // null.
        Playlist playlist = new Playlist();
        if (cursor != null && cursor.moveToFirst()) {
            playlist = readPlaylist(cursor);
        }
        // Only the first row is read, but the cursor is closed either way once it exists.
        if (cursor != null) {
            cursor.close();
        }
        return playlist;
    }

    public Playlist getPlaylistByName(Context context, String playlistName) {
        return readFirstPlaylist(
                queryPlaylists(context, MediaStore.Audio.Playlists.NAME + "=?", new String[]{playlistName}));
    }

    /**
     * Takes ownership of the cursor and closes it; a null cursor gives an empty list.
     */
    public ArrayList<Playlist> readPlaylists(Cursor cursor) {
        ArrayList<Playlist> playlists = new ArrayList<>();
        // moveToFirst guards the do-while so an empty cursor adds nothing.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                playlists.add(readPlaylist(cursor));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return playlists;
    }

    public Playlist getPlaylistById(Context context, int playlistId) {
        return readFirstPlaylist(
                queryPlaylists(context, MediaStore.Audio.Playlists._ID + "=?",
                        new String[]{String.valueOf(playlistId)}));
    }

    public ArrayList<Playlist> getFavoritePlaylists(Context context) {
        // The playlists of the app's database flagged is_favorite, where the favourite action
        // stores the songs.
        ArrayList<Playlist> playlists = new ArrayList<>();
        for (Pair<Playlist, Boolean> row : Database.Companion.getInstance(context).playlistDao().getPlaylists()) {
            if (row.getSecond()) playlists.add(row.getFirst());
        }
        return playlists;
    }

    public ArrayList<Playlist> getAllPlaylists(Context context) {
        // A null selection matches every playlist, returned in the default sort order.
        return readPlaylists(queryPlaylists(context, null, null));
    }
}
