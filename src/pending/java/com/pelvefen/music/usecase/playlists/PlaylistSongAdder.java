/*
 * Adds a path to the database in the background unless an entry for it already exists. addSong
 * sets Loading and queues AddSongIfMissing. That task looks the path up through the playlist DAO
 * and inserts a new entry when none is found. It broadcasts a change only after an insert, then
 * posts Success.
 */
package com.pelvefen.music.usecase.playlists;

import android.content.Context;
import android.content.Intent;

import com.pelvefen.music.AppExecutors;
import com.pelvefen.music.database.BlacklistEntry;
import com.pelvefen.music.database.PlaylistDatabase;
import com.pelvefen.music.folderqueue.LiveUseCase;
import com.pelvefen.music.folderqueue.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Use case that stores an entry for the given path in the database unless one already exists,
 * then announces the change with a broadcast.
 */

public final class PlaylistSongAdder extends LiveUseCase<String, Unit> {

    private final Context context;
    private final PlaylistDatabase database;

    public PlaylistSongAdder(@NotNull Context context, @NotNull PlaylistDatabase database) {
        this.context = context;
        this.database = database;
    }

    public void addSong(@NotNull final String songPath) {
        
        getResult().setValue(Resource.Loading.INSTANCE);
        AppExecutors.execute(new AddSongIfMissing(songPath));
    }

    private final class AddSongIfMissing extends Lambda<Unit> implements Function0<Unit> {

        private final String songPath;

        AddSongIfMissing(String songPath) {
            super(0);
            this.songPath = songPath;
        }

        @Override
        public Unit invoke() {
            addIfMissing();
            // Success is posted even when the path already existed and nothing changed. If the DAO
            // throws, this line is never reached, so no Success is posted.
            PlaylistSongAdder.this.getResult().postValue(new Resource.Success<>(Unit.INSTANCE));
            
            return Unit.INSTANCE;
        }

        public final void addIfMissing() {
            boolean exists;
            // A non-null result means the path is already stored. In that case there is no insert
            // and no broadcast.
            BlacklistEntry entry = PlaylistSongAdder.this.database.playlistDao().getByPath(this.songPath);
            if (entry != null) {
                exists = true;
            } else {
                exists = false;
            }
            if (!exists) {
                PlaylistSongAdder.this.database.playlistDao().insert(new BlacklistEntry(0, this.songPath, 1, null));
                // The broadcast goes out only after a new entry is inserted, so duplicate paths
                // trigger no change notice.
                PlaylistSongAdder.this.context.sendBroadcast(new Intent("com.example.music.mediastorechanged"));
            }
        }
    }
}
