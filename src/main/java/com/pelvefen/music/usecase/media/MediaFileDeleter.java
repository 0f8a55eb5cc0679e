/*
 * Deletes songs from the media library and their backing files on a background executor, reporting
 * progress through the inherited result as Loading, then Success with a count or Error.
 * enqueueDelete sets Loading and queues a DeleteSongsTask. That task calls deleteSongs and posts
 * the outcome. deleteSongs builds an id selection for each batch and queries the id and data path
 * of the matching rows. It then takes each song off the play queue, deletes the rows, and removes
 * each file, optionally through a SAF URI.
 */
package com.pelvefen.music.usecase.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.pelvefen.music.AppExecutors;
import com.pelvefen.music.folderqueue.LiveUseCase;
import com.pelvefen.music.folderqueue.Resource;
import com.pelvefen.music.library.SongLoader;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.playback.MusicPlayer;
import com.pelvefen.music.util.StoragePermissionHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * Use case for deleting songs from the MediaStore along with their backing files, optionally
 * through the given SAF URIs.
 */

public final class MediaFileDeleter extends LiveUseCase<MediaFileDeleter.DeleteInput, Integer> {

    private final Context context;

    public MediaFileDeleter(@NotNull Context context) {
        this.context = context;
    }

    public void enqueueDelete(@NotNull DeleteInput input) {

        // Loading is set before the task is queued, so observers see it before the Success or
        // Error that the task posts later.
        getMutableResult().setValue(Resource.Loading.INSTANCE);
        DeleteSongsTask task = new DeleteSongsTask(input);
        
        AppExecutors.execute(task);
    }

    /**
     * Returns songs.size() whatever happens, so batches skipped by SecurityException are still
     * counted. An empty list skips the loop, still sends the change notification, and returns 0.
     */
    private final int deleteSongs(Context context, List<? extends Song> songs, List<? extends Uri> safUris) {
        String[] projection = {"_id", "_data"};
        int count = songs.size();
        int i = 0;

        while (i < count) {

            // Songs are deleted in batches of at most 100000 ids per selection.
            StringBuilder selection = new StringBuilder("_id IN (");
            int batched = 0;
            // last starts at the batch's first index and ends on the index whose id closes the
            // list without a trailing comma.
            int last = i;

            // The loop stops one short of the end so the final id is appended outside it. For 3
            // songs starting at 0, ids 0 and 1 get commas, last becomes 2, and next becomes 3.
            for (; last < count - 1 && batched < 99999; last++) {
                selection.append(songs.get(last).getId());
                selection.append(",");
                batched++;
            }
            selection.append(songs.get(last).getId());
            int next = last + 1;
            
            selection.append(")");
            try {
                
                // The rows are read before the delete, because their ids and data paths are needed
                // afterwards.
                Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection.toString(), null, null);
                if (c != null) {
                    try {
                    c.moveToFirst();
                    while (!c.isAfterLast()) {
                        int id = c.getInt(0);
                        // Each matched song is looked up by id and removed from the player queue
                        // before its row disappears.
                        MusicPlayer.removeFromQueue(SongLoader.Companion.getInstance().getSongById(context, id));
                        c.moveToNext();
                    }
                    context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, selection.toString(), null);
                    
                    // The cursor is rewound to walk the same rows again and delete each file by
                    // its data path.
                    c.moveToFirst();
                    while (!c.isAfterLast()) {
                        String name = c.getString(1);
                        Uri resolvedSafUri = null;
                        // The SAF URI is chosen by position i, which starts at the batch's first
                        // song index and rises by one for each cursor row. A batch starting at 0
                        // with 3 rows uses safUris entries 0 to 2, and null is passed when the
                        // list is null or too short.
                        if (safUris != null && safUris.size() > i) {
                            resolvedSafUri = safUris.get(i);
                        }

                        StoragePermissionHelper.INSTANCE.deleteFile(context, name, resolvedSafUri);
                        i++;
                        c.moveToNext();
                    }
                    } finally {
                        c.close();
                    }
                }
            } catch (SecurityException e) {
                // A batch the app may not access is skipped.
            }
            // i is reset to the next batch start regardless of how many rows the cursor returned.
            i = next;
        }
        // A single notification covers all batches once they are done.
        context.getContentResolver().notifyChange(Uri.parse("content://media"), null);
        return count;
    }

    public static final class DeleteInput {

        private final List<Song> songs;

        private final List<Uri> safUris;

        public DeleteInput(@NotNull List<? extends Song> songs, List<? extends Uri> safUris) {
            
            this.songs = (List<Song>) songs;
            this.safUris = (List<Uri>) safUris;
        }

        @NotNull
        public final List<Song> getSongs() {
            return this.songs;
        }

        /**
         * Two inputs are equal when both their song lists and their SAF URI lists are equal,
         * either may be null.
         */
        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof DeleteInput) {
                    DeleteInput other = (DeleteInput) o;
                    if (Intrinsics.areEqual(this.songs, other.songs)
                            && Intrinsics.areEqual(this.safUris, other.safUris)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            List<Song> songs = this.songs;
            // The hash is 31 times the songs hash plus the safUris hash, with 0 used for a null
            // list.
            int result = (songs != null ? songs.hashCode() : 0) * 31;
            List<Uri> safUris = this.safUris;
            return result + (safUris != null ? safUris.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Input(songs=" + this.songs + ", safUris=" + this.safUris + ")";
        }

        @Nullable
        public final List<Uri> getSafUris() {
            return this.safUris;
        }

    }

    private final class DeleteSongsTask extends Lambda<Unit> implements Function0<Unit> {

        private final DeleteInput input;

        DeleteSongsTask(DeleteInput input) {
            super(0);
            this.input = input;
        }

        @Override
        public Unit invoke() {
            performDelete();
            return Unit.INSTANCE;
        }

        public final void performDelete() {
            try {
                // This runs on the executor thread, so the result is posted rather than set.
                MediaFileDeleter.this.getMutableResult().postValue(new Resource.Success<>(MediaFileDeleter.this.deleteSongs(MediaFileDeleter.this.context, input
                        .getSongs(), input.getSafUris())));
            } catch (Exception e) {
                // Any exception from the query, delete, or file removal ends the whole run as an
                // Error, with no count.
                MediaFileDeleter.this.getMutableResult().postValue(new Resource.Error(e));

            }
        }
    }
}
