/*
 * Orders songs by their path string. The single shared INSTANCE is created in the static
 * initializer and is used to sort matched folder songs before the current song index is searched.
 */
package com.pelvefen.music.folderqueue;

import com.pelvefen.music.models.Song;

import java.util.Comparator;

final class SongPathComparator<T> implements Comparator<Song> {

    public static final com.pelvefen.music.folderqueue.SongPathComparator INSTANCE;

    /**
     * Case-sensitive String.compareTo on getPath(), so "Z.mp3" sorts before "a.mp3".
     */
    public final int compare(Song song1, Song song2) {
        return song1.getPath().compareTo(song2.getPath());
    }

    static {
        INSTANCE = new com.pelvefen.music.folderqueue.SongPathComparator();
    }
}
