package com.pelvefen.music.folderqueue.lyrics;

import com.pelvefen.music.AppExecutors;
import com.pelvefen.music.folderqueue.LiveUseCase;
import com.pelvefen.music.folderqueue.Resource;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.models.lyrics.Lyrics;

/** A song's lyrics text (its tag, or a lyrics file beside it), read off the main thread; refresh reads the last song again. */
public final class LyricsRepository extends LiveUseCase<Song, String> {
  private Song song;

  public void loadLyrics(final Song song) {
    this.song = song;
    getMutableResult().setValue(Resource.Loading.INSTANCE);
    AppExecutors.execute(new Runnable() {
      @Override
      public void run() {
        try {
          getMutableResult().postValue(new Resource.Success<>(Lyrics.Companion.getLyrics(song)));
        } catch (Exception e) {
          getMutableResult().postValue(new Resource.Error(e));
        }
      }
    });
  }

  public void refresh() {
    if (song != null) {
      loadLyrics(song);
    }
  }
}
