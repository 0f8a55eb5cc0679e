/*
 * Orders songs by ascending track number, using Integer.compare so extreme values compare
 * correctly without subtraction overflow.
 */
package com.pelvefen.music.library;

import com.pelvefen.music.models.Song;

import java.util.Comparator;

final class TrackNumberComparator implements Comparator<Song> {
    public static final TrackNumberComparator INSTANCE = new TrackNumberComparator();

    @Override
    public int compare(Song song1, Song song2) {
        return Integer.compare(song1.getTrackNumber(), song2.getTrackNumber());
    }
}
