/*
 * Tracks whether the current song has played past half its duration: setPlaying starts and stops
 * the stopwatch, and setSong resets it for each new song.
 */
package com.pelvefen.music.service;

import kotlin.jvm.internal.Intrinsics;

import com.pelvefen.music.playback.Stopwatch;
import com.pelvefen.music.models.Song;

public final class SongPlayCountHelper {

  private final Stopwatch playCountTracker = new Stopwatch();
  private Song currentSong = unnamed.Placeholders.EMPTY_SONG;

  public final void setPlaying(boolean playing) {
    synchronized(this) {
      if (playing) {
        playCountTracker.start();
      } else {
        playCountTracker.stop();
      }
    }
  }

  public final void setSong(Song song) {
    Intrinsics.checkNotNullParameter(song, "song");
    synchronized(this) {
      playCountTracker.reset();
      currentSong = song;
    }
  }

  public final boolean isHalfPlayed() {
    // With a duration of 180000 the bar is 90000.0, so this turns true only once elapsed time
    // passes it.
    return currentSong.getDuration() * 0.5 < playCountTracker.getElapsedMillis();
  }

  public final Song getCurrentSong() {
    return currentSong;
  }
}
