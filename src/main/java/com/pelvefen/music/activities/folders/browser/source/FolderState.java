package com.pelvefen.music.activities.folders.browser.source;

import android.os.Parcelable;

/** What a folder source shows: the current path and the list state saved when it was left. */
public final class FolderState {
    private final String currentPath;
    private final Parcelable savedState;

    public FolderState(String currentPath, Parcelable savedState) {
        this.currentPath = currentPath;
        this.savedState = savedState;
    }

    public final String getCurrentPath() {
        return currentPath;
    }

    public final Parcelable getSavedState() {
        return savedState;
    }
}
