package com.pelvefen.music.activities.folders;

import android.app.Application;

/** The older tag editor's view model over the folder browser's file scanner. */
public final class TagEditorViewModel extends com.pelvefen.music.base.permissions.TagEditorViewModel {
    private final FileScanner fileScanner;

    public TagEditorViewModel(FileScanner fileScanner, Application application) {
        super(application);
        this.fileScanner = fileScanner;
    }

    public final FileScanner getFileScanner() {
        return fileScanner;
    }
}
