package com.pelvefen.music.activities.folders.browser.source;

import android.os.Parcelable;

import androidx.lifecycle.MediatorLiveData;

import java.util.ArrayList;

/** The folder shown and the folders opened to reach it, each with the list state saved when it was left. */
public abstract class FolderSource extends MediatorLiveData<FolderState> {
    private final ArrayList<FolderState> backStack = new ArrayList<>();

    protected FolderSource(String root) {
        super(new FolderState(root, null));
    }

    /** Starts again at root. */
    protected final void reset(String root) {
        backStack.clear();
        setValue(new FolderState(root, null));
    }

    public final int getDepth() {
        return backStack.size();
    }

    public final void navigateTo(Parcelable state, String path) {
        backStack.add(new FolderState(getValue().getCurrentPath(), state));
        setValue(new FolderState(path, null));
    }

    /** Goes back to the folder opened before; false at the first one. */
    public final boolean navigateUp() {
        if (backStack.isEmpty()) {
            return false;
        }
        setValue(backStack.remove(backStack.size() - 1));
        return true;
    }
}
