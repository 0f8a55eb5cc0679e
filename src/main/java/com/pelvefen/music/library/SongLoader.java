package com.pelvefen.music.library;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.pelvefen.music.models.Song;

import java.util.ArrayList;

/**
 * The library's songs as seen by one screen: its owner bounds the observers set on them.
 */
public final class SongLoader {
    private final LifecycleOwner owner;
    private final LiveData<ArrayList<Song>> songs;

    public SongLoader(LifecycleOwner owner, LiveData<ArrayList<Song>> songs) {
        this.owner = owner;
        this.songs = songs;
    }

    public LifecycleOwner getOwner() {
        return owner;
    }

    public LiveData<ArrayList<Song>> getSongs() {
        return songs;
    }
}
