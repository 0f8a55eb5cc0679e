/*
 * Builds the sorted listing for one folder path. Each Success emitted by the shared folder-tree
 * source first publishes Loading. A background thread then scans the tree for this path, merges
 * subfolders and songs, sorts them, and posts either Success with the list or Empty. Emissions
 * other than Success are ignored.
 */
package com.pelvefen.music.activities.folders.songs;

import androidx.annotation.NonNull;

import com.pelvefen.music.activities.folders.SongsToFolderItemUseCase;
import com.pelvefen.music.activities.folders.songs.scanner.Scanner;
import com.pelvefen.music.async.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import unnamed.BackgroundExecutor;
import unnamed.FileItem;
import unnamed.FolderRow;

public final class FolderSongsLoader extends PathViewModel {
    private final Comparator<FileItem> comparator = SongComparator.INSTANCE;
    private final SongsToFolderItemUseCase songsToFolderItemUseCase;

    public FolderSongsLoader(@NonNull String path, SongsToFolderItemUseCase songsToFolderItemUseCase) {
        super(path);
        this.songsToFolderItemUseCase = songsToFolderItemUseCase;
        // Observation starts as soon as the loader is constructed.
        loadSongs();
    }

    protected void loadSongs() {
        // If invoke returns the same source each time, removing it first keeps a repeat call from
        // registering it twice.
        removeSource(songsToFolderItemUseCase.invoke());
        addSource(songsToFolderItemUseCase.invoke(), resource -> {
            if (resource instanceof Resource.Success<?>) {
                // Loading is set synchronously before the scan starts. The finished list arrives
                // later through postValue from the worker thread.
                setValue(Resource.Loading.INSTANCE);
                BackgroundExecutor.execute(() -> {
                    FolderRow folderItem = Scanner.INSTANCE.scan(((Resource.Success<FolderRow>) resource).getData(), getPath());
                    // Folders are listed before songs, then the combined list is sorted
                    List<FileItem> newFiles = new ArrayList<>();
                    newFiles.addAll(folderItem.getFolders());
                    newFiles.addAll(folderItem.getSongs());
                    Collections.sort(newFiles, comparator);
                    if (!newFiles.isEmpty()) {
                        postValue(new Resource.Success<>(newFiles));
                    } else {
                        postValue(Resource.Empty.INSTANCE);
                    }
                    // The executor takes a Kotlin function, so the lambda must return Unit.
                    return Unit.INSTANCE;
                });
            }
        });
    }
}
