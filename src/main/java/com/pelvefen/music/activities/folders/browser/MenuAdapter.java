package com.pelvefen.music.activities.folders.browser;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.pelvefen.music.activities.folders.ChooserMode;
import com.pelvefen.music.activities.folders.FileLabelFormatter;
import com.pelvefen.music.activities.folders.SongsToFolderItemUseCase;
import com.pelvefen.music.activities.folders.loaders.FolderListLiveData;
import com.pelvefen.music.activities.folders.models.BaseFileObject;
import com.pelvefen.music.activities.folders.models.FolderObject;
import com.pelvefen.music.activities.folders.songs.FolderSongsLoader;
import com.pelvefen.music.async.Resource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.FileItem;
import unnamed.FolderRow;

/**
 * The rows of the folder shown, loaded again at each path: in NORMAL mode the song folders and
 * songs (FolderSongsLoader), in the chooser modes the folders on storage (FolderListLiveData).
 */
public final class MenuAdapter extends MediatorLiveData<Resource<List<FileItem>>> {
    private LiveData<?> listing;

    public MenuAdapter(ChooserMode mode, LiveData<String> currentPath, SongsToFolderItemUseCase loader) {
        addSource(currentPath, path -> {
            if (listing != null) removeSource(listing);
            if (mode == ChooserMode.NORMAL) {
                FolderSongsLoader songs = new FolderSongsLoader(path, loader);
                listing = songs;
                addSource(songs, this::setValue);
            } else {
                FolderListLiveData files = new FolderListLiveData(new File(path), FileLabelFormatter.Companion.getDefaultFileFilter());
                listing = files;
                addSource(files, resource -> setValue(folders(resource)));
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Resource<List<FileItem>> folders(com.pelvefen.music.folderqueue.Resource<? extends List<? extends BaseFileObject>> resource) {
        if (!(resource instanceof com.pelvefen.music.folderqueue.Resource.Success)) {
            return (Resource) Resource.Loading.INSTANCE;
        }
        List<FileItem> items = new ArrayList<>();
        for (BaseFileObject file : ((com.pelvefen.music.folderqueue.Resource.Success<? extends List<? extends BaseFileObject>>) resource).getData()) {
            if (file instanceof FolderObject) items.add(new FolderRow(file.getPath(), new ArrayList<>(), new ArrayList<>()));
        }
        return items.isEmpty() ? (Resource) Resource.Empty.INSTANCE : new Resource.Success<>(items);
    }
}
