package com.pelvefen.music.library;

import android.content.Context;

import com.pelvefen.music.App;
import com.pelvefen.music.models.Playlist;
import com.pelvefen.music.models.Song;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The library's songs of a playlist, in play order; members the library lacks are left out.
 */
public final class PlaylistSongLoader {
    public static final PlaylistSongLoader INSTANCE = new PlaylistSongLoader();

    private PlaylistSongLoader() {}

    public List<Song> getPlaylistSongs(Context context, Playlist playlist) {
        ArrayList<Song> songs = new ArrayList<>();
        List<Song> library = ((App) context.getApplicationContext()).musicRepository.getSongCache().getValue();
        if (library == null) {
            return songs;
        }
        HashMap<Long, Song> songsById = new HashMap<>();
        for (Song song : library) {
            songsById.put(song.getId(), song);
        }
        List<Long> ids;
        try {
            ids = playlist.getSongs(context);
        } catch (IOException e) {
            return songs;
        }
        for (Long id : ids) {
            Song song = songsById.get(id);
            if (song != null) {
                songs.add(song);
            }
        }
        return songs;
    }
}
