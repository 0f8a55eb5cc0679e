package com.pelvefen.music.activities.folders.songs;

import androidx.lifecycle.MediatorLiveData;

import com.pelvefen.music.async.Resource;

import java.util.List;

import unnamed.FileItem;

/** The listing of one folder (path), published as a Resource. */
public abstract class PathViewModel extends MediatorLiveData<Resource<List<FileItem>>> {
    private final String path;

    protected PathViewModel(String path) {
        this.path = path;
    }

    public final String getPath() {
        return path;
    }
}
