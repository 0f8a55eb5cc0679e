/*
 * Orders songs by title with String.compareTo, which is case-sensitive, so uppercase letters sort
 * before lowercase.
 */
package com.pelvefen.music.library;

import com.pelvefen.music.models.Song;

import java.util.Comparator;

final class TitleComparator implements Comparator<Song> {
    public static final TitleComparator INSTANCE = new TitleComparator();

    @Override
    public int compare(Song song1, Song song2) {
        return song1.getTitle().compareTo(song2.getTitle());
    }
}
