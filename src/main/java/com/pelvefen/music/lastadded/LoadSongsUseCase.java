/*
 * Publishes the songs of the first favorites playlist as the use case's result and reloads them
 * each time the song loader's list changes. loadSongs marks the result as loading and registers
 * one observer on the loader's songs. Each change runs getFavoriteSongs on the executor, which
 * maps the playlist's stored paths to songs in the repository's song cache. The outcome is posted
 * as Empty, Success or Error.
 */
package com.pelvefen.music.lastadded;

import android.content.Context;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import com.pelvefen.music.folderqueue.LiveUseCase;
import com.pelvefen.music.folderqueue.Resource;
import com.pelvefen.music.library.PlaylistRepository;
import com.pelvefen.music.library.SongLoader;
import com.pelvefen.music.models.Playlist;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.AppExecutors;
import com.pelvefen.music.App;
import com.pelvefen.music.database.Database;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LoadSongsUseCase extends LiveUseCase<Unit, List<? extends Song>> {
  public static final Companion2 Companion = new Companion2(null);

  private final Context context;

  private final SongLoader songLoader;

  public static final class Companion2 {
    private Companion2() {
    }

    public Companion2(DefaultConstructorMarker marker) {
      this();
    }

    // Songs of the first favorites playlist, or an empty list when there is none.
    public final List<Song> getFavoriteSongs(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      ArrayList<Playlist> favoritePlaylist = PlaylistRepository.INSTANCE.getFavoritePlaylists(context);
      if (!favoritePlaylist.isEmpty()) {
        Playlist playlist = favoritePlaylist.get(0);
        Intrinsics.checkNotNullExpressionValue(playlist, "favoritePlaylist[0]");
        // Its songs by path, as the app's database keeps them, those of the library in order.
        List<Song> cache = ((App) context.getApplicationContext()).musicRepository.getSongCache().getValue();
        Map<String, Song> library = new HashMap<>();
        // When the cache has no value yet, the map stays empty, so every path is skipped and the
        // list comes out empty.
        if (cache != null) for (Song song : cache) library.put(song.getPath(), song);
        ArrayList<Song> songs = new ArrayList<>();
        // The playlist's path order is kept. A path missing from the library is dropped, and a
        // path listed twice adds its song twice.
        for (String path : Database.Companion.getInstance(context).playlistDao().getSongPaths(playlist.getId())) {
          Song song = library.get(path);
          if (song != null) songs.add(song);
        }
        return songs;
      }
      return CollectionsKt.emptyList();
    }
  }

  public LoadSongsUseCase(Context context,
      SongLoader songLoader) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(songLoader, "songLoader");
    this.context = context;
    this.songLoader = songLoader;
  }

  // Gives the executor task access to the use case's result.
  public static final MutableLiveData getResultLiveData(LoadSongsUseCase useCase) {
    return useCase.getMutableResult();
  }

  public static final Context getContext(LoadSongsUseCase useCase) {
    return useCase.context;
  }

  /**
   * setValue needs the main thread, so this must be called from there.
   */
  public void loadSongs(Unit parameters) {
    Intrinsics.checkNotNullParameter(parameters, "parameters");
    getMutableResult().setValue(Resource.Loading.INSTANCE);
    // Dropping earlier observers first means repeated calls do not stack observers that would each
    // start a load on every change.
    songLoader.getSongs().removeObservers(songLoader.getOwner());
    // Every emission, including the current value on registration, starts a fresh load on the
    // executor.
    songLoader.getSongs().observe(songLoader.getOwner(), new Observer<ArrayList<Song>>() {
          @Override
          public final void onChanged(ArrayList<Song> songs) {
            AppExecutors.execute(new Function0<Unit>() {
                  @Override
                  public Unit invoke() {
                    invoke_2();
                    return Unit.INSTANCE;
                  }

                  public final void invoke_2() {
                    try {
                      // toList copies the result, so the posted list is separate from the one
                      // getFavoriteSongs built.
                      List<Song> songs = CollectionsKt.toList(Companion.getFavoriteSongs(getContext(LoadSongsUseCase.this)));
                      // No favorites playlist, or no matching songs, gives Empty rather than a
                      // success with an empty list.
                      if (songs.isEmpty()) {
                        getResultLiveData(LoadSongsUseCase.this).postValue(Resource.Empty.INSTANCE);
                      } else {
                        getResultLiveData(LoadSongsUseCase.this).postValue(new Resource.Success<>(songs));
                      }
                    } catch (final Exception e) {
                      // Failures here are posted as Error, unlike the lyrics use case.
                      getResultLiveData(LoadSongsUseCase.this).postValue(new Resource.Error(e));
                    }
                  }
                });
          }
        });
  }
}
