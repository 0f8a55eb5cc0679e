/*
 * Builds the view model that ViewModelProvider asks for, giving every MainViewModel it creates the
 * same SongLoader and Application passed in at construction.
 */
package com.pelvefen.music.activities.main;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelvefen.music.library.SongLoader;

public final class ViewModelFactory implements ViewModelProvider.Factory {

  private final SongLoader songLoader;
  private final Application application;

  public ViewModelFactory(SongLoader songLoader, Application application) {
    this.songLoader = songLoader;
    this.application = application;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // isAssignableFrom also accepts any supertype of MainViewModel, so asking for ViewModel itself
    // still yields a MainViewModel; every other class throws.
    if (modelClass.isAssignableFrom(MainViewModel.class)) {
      //noinspection unchecked
      return (T) new MainViewModel(songLoader, application);
    }
    throw new IllegalArgumentException("Unknown ViewModel class");
  }
}
