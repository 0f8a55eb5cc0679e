/*
 * Replaces a playlist's song ids with the ids of a given song list, keeping the playlist's id and
 * name. It writes the resulting Playlist through the DAO on a background executor. Loading is set
 * on the calling thread before the task starts, and Success is posted after the update returns.
 */
package com.pelvefen.music.playlist.usecase;

import com.pelvefen.music.database.PlaylistDatabase;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.folderqueue.LiveUseCase;
import com.pelvefen.music.folderqueue.Resource;
import com.pelvefen.music.AppExecutors;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public final class UpdatePlaylistSongsUseCase extends LiveUseCase<UpdatePlaylistSongsUseCase.UpdateParams, Unit> {

    private final PlaylistDatabase database;

    public UpdatePlaylistSongsUseCase(PlaylistDatabase database) {
        this.database = database;
    }

    public void start(UpdateParams parameters) {
        getMutableResult().setValue(Resource.Loading.INSTANCE);
        AppExecutors.execute(() -> {
            // Builds a fresh list instead of changing the passed playlist's ids, so the stored
            // order is exactly the order of getSongs. For example, songs with ids 9 and 4 give [9,
            // 4], and an empty song list stores an empty id list.
            ArrayList<Integer> songIds = new ArrayList<>();
            for(com.pelvefen.music.models.Song song : parameters.getSongs())
                songIds.add((int) song.getId());

            database.getPlaylistDao()
                    .update(new com.pelvefen.music.entities.Playlist(parameters.getPlaylist().getId(), parameters.getPlaylist().getName(), songIds));
            getMutableResult().postValue(new Resource.Success<>(Unit.INSTANCE));
            return Unit.INSTANCE;
        });
    }

    /**
     * Holds one request for start. Unlike AddParams, its constructor takes the playlist first and
     * the songs second.
     */
    public static final class UpdateParams {
        private final List<com.pelvefen.music.models.Song> songs;
        private final com.pelvefen.music.entities.Playlist playlist;

        public UpdateParams(com.pelvefen.music.entities.Playlist playlist, List<? extends Song> songs) {
            this.playlist = playlist;
            this.songs = (List<Song>) songs;
        }

        public final List<Song> getSongs() {
            return songs;
        }

        public final com.pelvefen.music.entities.Playlist getPlaylist() {
            return playlist;
        }
    }
}
