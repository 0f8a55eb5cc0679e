package com.pelvefen.music.activities.folders.browser;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.pelvefen.music.settings.PreferenceStorage;

/** Whether the folder shown is the browser's home folder (the settings' initial directory); refresh makes it so. */
public final class FolderBrowser extends MediatorLiveData<Boolean> {
    private final LiveData<String> path;
    private final PreferenceStorage settings;

    public FolderBrowser(LiveData<String> path, PreferenceStorage settings) {
        this.path = path;
        this.settings = settings;
        addSource(path, p -> setValue(p.equals(settings.getPlaylistSortKey())));
    }

    public final void refresh() {
        settings.setPlaylistSortKey(path.getValue());
        setValue(true);
    }
}
