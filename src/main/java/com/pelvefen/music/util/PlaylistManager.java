/*
 * Reads, creates and edits MediaStore audio playlists through the context's ContentResolver, and
 * reports results to the user with short toasts. Songs are appended after the playlist's current
 * highest play_order, in batches built by buildPlaylistValues and inserted with bulkInsert.
 * getOrCreatePlaylistId returns -1 when it fails, the same value isSongInPlaylist treats as "no
 * playlist". Failures are mostly swallowed: lookups fall back to an empty string, false or -1, and
 * additions and removals end quietly. Callers reach the methods through the single INSTANCE.
 */
package com.pelvefen.music.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.pelvefen.music.R;
import com.pelvefen.music.models.Song;

import java.util.Collections;
import java.util.List;

public final class PlaylistManager {
    public static final PlaylistManager INSTANCE = new PlaylistManager();

    private PlaylistManager() {
    }

    public final String getPlaylistName(Context context, long playlistId) {
        try {
            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                    new String[]{"name"},
                    "_id=?",
                    new String[]{String.valueOf(playlistId)},
                    null
            );
            // A null cursor, no matching row, or any exception all give the empty string, so a
            // caller cannot tell a missing playlist from an unnamed one.
            if (cursor == null) return "";
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
                return "";
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            return "";
        }
    }

    public final void addSongsToPlaylist(Context context,
                                         List<? extends Song> songs,
                                         int playlistId,
                                         boolean showToast) {
        try {
            int size = songs.size();
            ContentResolver resolver = context.getContentResolver();
            // Asks the playlist for its largest play_order so new songs continue after the
            // existing ones instead of clashing with their positions.
            String[] projection = {"max(play_order)"};
            long playlistIdLong = playlistId;
            Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistIdLong);
            int baseId = 0;
            Cursor cursor = resolver.query(uri, projection, null, null, null);
            if (cursor == null) {
                baseId = 0;
            } else {
                try {
                    if (cursor.moveToFirst()) {
                        // New songs start one past the current maximum, so a playlist whose
                        // highest play_order is 4 gets its first added song at 5; with no cursor
                        // or no row the order starts at 0.
                        baseId = cursor.getInt(0) + 1;
                    }
                } finally {
                    cursor.close();
                }
            }
            int inserted = 0;
            final int batchSize = 1000;
            // Inserts at most 1000 rows per bulkInsert; 2500 songs run as offsets 0, 1000 and
            // 2000, giving batches of 1000, 1000 and 500. Batches already inserted stay if a later
            // one throws.
            for (int offset = 0; offset < size; offset += batchSize) {
                ContentValues[] values = buildPlaylistValues(songs, offset, batchSize, baseId);
                // The count shown in the toast is the sum bulkInsert reports, not the size of the
                // list passed in.
                inserted += resolver.bulkInsert(uri, values);
            }
            if (showToast) {
                String playlistName = getPlaylistName(context, playlistIdLong);
                String message = context.getResources().getString(R.string.songs_added_to_playlist, inserted, playlistName);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any failure, including a null list or context, is only logged under the "EXCEPTION"
            // tag, and the toast is skipped.
            Log.d("EXCEPTION", e.toString());
        }
    }

    public final boolean isSongInPlaylist(Context context, long playlistId, int songId) {
        // -1 is the failure value returned by getOrCreatePlaylistId, so it short-circuits without
        // querying.
        if (playlistId == -1L) {
            return false;
        }
        try {
            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
                    new String[]{"audio_id"},
                    "audio_id=?",
                    new String[]{String.valueOf(songId)},
                    null
            );
            int count = 0;
            if (cursor != null) {
                try {
                    count = cursor.getCount();
                } finally {
                    cursor.close();
                }
            }
            // Any matching member row counts, so a song listed more than once still gives true; a
            // null cursor or an exception gives false.
            return count > 0;
        } catch (Exception e) {
            return false;
        }
    }

    public final void removeSongFromPlaylist(Context context, Song song, int playlistId) {
        try {
            Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
            String[] whereArgs = {String.valueOf(song.getId())};
            // Removes every row with this song's audio_id, so all copies of the song in the
            // playlist go at once; errors are ignored without a trace.
            context.getContentResolver().delete(uri, "audio_id =?", whereArgs);
        } catch (Exception ignored) {
        }
    }

    public final ContentValues[] buildPlaylistValues(List<? extends Song> songs, int start, int count, int baseId) {
        // Clamps the batch to the songs left: with 2500 songs, start 2000 and count 1000,
        // remaining is 500.
        int remaining = count + start > songs.size() ? songs.size() - start : count;
        ContentValues[] values = new ContentValues[remaining];
        for (int index = 0; index < remaining; index++) {
            values[index] = new ContentValues();
            ContentValues orderValue = values[index];
            // play_order is baseId plus the song's position in the whole list, so orders keep
            // running across batches; with baseId 5, start 1000 and index 3 it is 1008.
            orderValue.put("play_order", baseId + start + index);
            // orderValue and idValue refer to the same ContentValues, so each row holds both
            // play_order and audio_id.
            ContentValues idValue = values[index];
            idValue.put("audio_id", songs.get(start + index).getId());
        }
        return values;
    }

    public final int getOrCreatePlaylistId(Context context, String playlistName) {
        int id = -1;
        // A null or empty name skips the lookup, leaving id at -1 and showing the error toast.
        boolean validName = playlistName != null && playlistName.length() > 0;
        if (validName) {
            try {
                Cursor cursor = context.getContentResolver().query(
                        MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                        new String[]{"_id"},
                        "name=?",
                        new String[]{playlistName},
                        null
                );
                try {
                    // With no existing playlist of this exact name a new one is inserted;
                    // otherwise the first match's _id is returned and no success toast is shown.
                    if (cursor == null || cursor.getCount() < 1) {
                        ContentValues values = new ContentValues(1);
                        values.put("name", playlistName);
                        Uri uri = context.getContentResolver().insert(
                                MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                                values
                        );
                        if (uri != null) {
                            String message = context.getResources().getString(R.string.playlist_create_success, playlistName);
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            String lastSegment = uri.getLastPathSegment();
                            // The new playlist's id is taken from the last segment of the returned
                            // URI; a segment that is not a number throws and is caught below,
                            // leaving id at -1.
                            id = Integer.parseInt(lastSegment);
                        }
                    } else if (cursor.moveToFirst()) {
                        id = cursor.getInt(cursor.getColumnIndex("_id"));
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // Reached on every failure path, including a null URI from the insert, so the caller gets
        // -1 together with an error toast.
        if (id == -1) {
            String errorMessage = context.getResources().getString(R.string.playlist_create_error);
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
        }
        return id;
    }

    public final void addSongToPlaylist(Context context,
                                        Song song,
                                        int playlistId,
                                        boolean showToast) {
        // Wraps the song in a one-element list so the single-song case reuses the batched insert,
        // its play_order and its toast.
        List<Song> songs = Collections.singletonList(song);
        addSongsToPlaylist(context, songs, playlistId, showToast);
    }
}
