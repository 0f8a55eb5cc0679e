/*
 * Loads a song's lyrics off the main thread and publishes the outcome through the use case's
 * observable result. The result is set to loading at once, then an executor task fetches the raw
 * text, parses it unless it is empty, and posts a success.
 */
package com.pelvefen.music.folderqueue.lyrics;

import androidx.lifecycle.MutableLiveData;

import com.pelvefen.music.folderqueue.LiveUseCase;
import com.pelvefen.music.folderqueue.Resource;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.models.lyrics.Lyrics;
import com.pelvefen.music.AppExecutors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LoadLyricsUseCase extends LiveUseCase<Song, Lyrics> {
  // Gives the executor task access to the use case's result.
  public static final MutableLiveData getResultLiveData(LoadLyricsUseCase useCase) {
    return useCase.getMutableResult();
  }

  public void loadLyrics(final Song song) {
    Intrinsics.checkNotNullParameter(song, "parameters");
    // LiveData's setValue must run on the main thread, so loadLyrics must be called from there;
    // the background task uses postValue instead.
    getMutableResult().setValue(Resource.Loading.INSTANCE);
    AppExecutors.execute(new Function0<Unit>() {
          @Override
          public Unit invoke() {
            invoke_2();
            return Unit.INSTANCE;
          }

          public final void invoke_2() {
            try {
              String lyricsText = Lyrics.Companion.getLyrics(song);
              // An empty string yields null lyrics without parsing, while a null text still goes
              // to parse.
              Lyrics lyrics = lyricsText != null && lyricsText.length() == 0 ? null : Lyrics.Companion.parse(song, lyricsText);
              getResultLiveData(LoadLyricsUseCase.this).postValue(new Resource.Success<>(lyrics));
            } catch (final Exception e) {
              // Any exception is posted as a success with null lyrics, so observers see the same
              // result as for a song without lyrics.
              getResultLiveData(LoadLyricsUseCase.this).postValue(new Resource.Success<>(null));
            }
          }
        });
  }
}
