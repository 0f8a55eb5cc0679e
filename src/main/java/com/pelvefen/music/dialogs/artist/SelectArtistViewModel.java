/*
 * An AndroidViewModel whose constructor takes a media repository and hands only the application to
 * its superclass.
 */
package com.pelvefen.music.dialogs.artist;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import unnamed.MediaRepository;
import androidx.lifecycle.MutableLiveData;

public final class SelectArtistViewModel extends AndroidViewModel {

    public SelectArtistViewModel(MediaRepository artistRepository, Application application) {
        super(application);

        new MutableLiveData<>();
    }
}
