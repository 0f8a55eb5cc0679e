package com.pelvefen.music.activities.main;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.pelvefen.music.library.SongLoader;

/** The older main screen's view model, as ViewModelFactory builds it: the library's songs. */
public final class MainViewModel extends AndroidViewModel {
  private final SongLoader songLoader;

  public MainViewModel(SongLoader songLoader, Application application) {
    super(application);
    this.songLoader = songLoader;
  }
}
