package com.pelvefen.music.dialogs.artist;

import android.app.Application;

import unnamed.ApplicationViewModel;
import unnamed.MediaRepository;
import unnamed.ValueHolder;

/**
 * View model bound to the application context through its superclass.
 */
public final class SelectArtistViewModel extends ApplicationViewModel {

    public SelectArtistViewModel(MediaRepository artistRepository, Application application) {
        super(application);

        new ValueHolder.Mutable<>();
    }
}
