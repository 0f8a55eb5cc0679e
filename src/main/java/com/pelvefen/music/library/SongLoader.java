package com.pelvefen.music.library;

import android.content.Context;
import androidx.lifecycle.LifecycleOwner;
import android.util.SparseArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.pelvefen.music.App;
import com.pelvefen.music.models.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's songs as seen by one screen: its owner bounds the observers set on them.
 */
public final class SongLoader {
    private final LifecycleOwner owner;
    private final LiveData<ArrayList<Song>> songs;
    private final LiveData<SparseArray<Song>> songsById;

    public SongLoader(LifecycleOwner owner, LiveData<ArrayList<Song>> songs) {
        this.owner = owner;
        this.songs = songs;
        // The songs keyed by id; when ids repeat, the last song wins.
        this.songsById = Transformations.map(songs, list -> {
            SparseArray<Song> map = new SparseArray<>();
            for (Song song : list) map.put((int) song.getId(), song);
            return map;
        });
    }

    public LifecycleOwner getOwner() {
        return owner;
    }

    public LiveData<ArrayList<Song>> getSongs() {
        return songs;
    }

    public LiveData<SparseArray<Song>> getSongsByIdLiveData() {
        return songsById;
    }

    /** The older helpers' way in: the library's song of an id, or null when the library has none. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public Companion getInstance() {
            return this;
        }

        public Song getSongById(Context context, int id) {
            List<Song> songs = ((App) context.getApplicationContext()).getMusicRepository().getSongCache().getValue();
            if (songs != null) {
                for (Song song : songs) {
                    if (song.getId() == id) return song;
                }
            }
            return null;
        }
    }
}
