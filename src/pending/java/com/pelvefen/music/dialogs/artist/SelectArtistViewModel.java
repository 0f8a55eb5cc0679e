package com.pelvefen.music.dialogs.artist;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import unnamed.MediaRepository;
import unnamed.ValueHolder;

/**
 * View model bound to the application context through its superclass.
 */
public final class SelectArtistViewModel extends AndroidViewModel {

    public SelectArtistViewModel(MediaRepository artistRepository, Application application) {
        super(application);

        new ValueHolder.Mutable<>();
    }
}
