package com.pelvefen.music.activities.folders.browser.source;

import android.app.Application;
import android.os.Environment;

import com.pelvefen.music.activities.folders.SongsToFolderItemUseCase;

/** Browses the song folders, starting at the device's storage. */
public final class SongFolderSource extends FolderSource {
    public SongFolderSource(SongsToFolderItemUseCase loader, Application application) {
        super(Environment.getExternalStorageDirectory().getPath());
    }
}
