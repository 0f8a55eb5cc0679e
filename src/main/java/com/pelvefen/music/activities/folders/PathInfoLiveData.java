package com.pelvefen.music.activities.folders;

import androidx.lifecycle.MediatorLiveData;

import com.pelvefen.music.activities.folders.browser.source.FolderSource;
import com.pelvefen.music.activities.folders.model.PathInfo;

/** The folder a source shows and how many folders deep it was opened. */
final class PathInfoLiveData extends MediatorLiveData<PathInfo> {
    PathInfoLiveData(FolderSource source) {
        addSource(source, state -> setValue(new PathInfo(state.getCurrentPath(), source.getDepth())));
    }
}
