/*
 * Appends the ids of the given songs to a playlist's stored id list and writes the playlist back
 * through the playlist DAO on a background executor. The observable result is set to Loading at
 * once on the calling thread. It is then posted as Success from the background task, or as Error
 * carrying the exception if the DAO update throws.
 */
package com.pelvefen.music.playlist.usecase;

import com.pelvefen.music.database.PlaylistDatabase;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.folderqueue.LiveUseCase;
import com.pelvefen.music.folderqueue.Resource;
import com.pelvefen.music.AppExecutors;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AddSongsToPlaylistUseCase extends LiveUseCase<AddSongsToPlaylistUseCase.AddParams, Unit> {

    private final PlaylistDatabase database;

    public AddSongsToPlaylistUseCase(final PlaylistDatabase database) {
        this.database = database;
    }

    public void start(final AddParams parameters) {

        getMutableResult().setValue(Resource.Loading.INSTANCE);

        AppExecutors.execute(() -> {

            List<Song> songsToAdd = parameters.getSongsToAdd();
            com.pelvefen.music.entities.Playlist playlist = parameters.getPlaylist();

            // Appends to the playlist's own id list before it is saved
            ArrayList<Integer> songList = playlist.getSongIds();
            // Ids are appended in the order of songsToAdd, and an id already in the list is added
            // again. For example, ids [3, 5] plus songs with ids 5 and 8 gives [3, 5, 5, 8].
            for(Song song : songsToAdd)
                songList.add((int) song.getId());

            try{
                // Passes the same Playlist object whose list was just extended, so the update
                // writes the appended ids along with the playlist's other fields.
                database.getPlaylistDao().update(parameters.getPlaylist());
                getMutableResult().postValue(new Resource.Success<>(Unit.INSTANCE));
            } catch (Exception e){
                getMutableResult().postValue(new Resource.Error(e));
            }

            return Unit.INSTANCE;
        });
    }

    /**
     * Holds one request for start. equals compares both fields and hashCode combines them, and
     * either field may be null in both.
     */
    public static final class AddParams {

        private final List<Song> songsToAdd;

        private final com.pelvefen.music.entities.Playlist playlist;

        public AddParams(List<? extends Song> songsToAdd, com.pelvefen.music.entities.Playlist playlist) {
            // The unchecked cast only changes the static element type. The caller's list reference
            // is stored as is.
            this.songsToAdd = (List<Song>) songsToAdd;
            this.playlist = playlist;
        }

        public final List<Song> getSongsToAdd() {
            return songsToAdd;
        }

        public final com.pelvefen.music.entities.Playlist getPlaylist() {
            return playlist;
        }

        @Override
        public boolean equals(Object other) {
            return this == other || (other instanceof AddParams
                    && Intrinsics.areEqual(this.songsToAdd, ((AddParams)other).songsToAdd)
                    && Intrinsics.areEqual(this.playlist, ((AddParams)other).playlist));
        }

        @Override
        public int hashCode() {
            List<Song> songsToAdd = this.songsToAdd;
            // Combines the two hashes as 31 times the songs hash plus the playlist hash, with 0
            // for a null field. For example, hashes 2 and 7 give 69.
            int result = (songsToAdd != null ? songsToAdd.hashCode() : 0) * 31;
            com.pelvefen.music.entities.Playlist playlist = this.playlist;
            return result + (playlist != null ? playlist.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Parameter(songsToAdd=" + this.songsToAdd + ", playlist=" + this.playlist + ")";
        }
    }
}
