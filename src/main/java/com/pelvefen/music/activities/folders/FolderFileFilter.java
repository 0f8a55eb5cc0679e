package com.pelvefen.music.activities.folders;

import java.io.File;
import java.io.FileFilter;

/** Lets through visible folders and the audio files among visible files (FileLabelFormatter's art key). */
public final class FolderFileFilter implements FileFilter {
    public static final Companion Companion = new Companion();
    private static final FolderFileFilter INSTANCE = new FolderFileFilter();

    @Override
    public boolean accept(File file) {
        return !file.isHidden() && (file.isDirectory() || FileLabelFormatter.Companion.formatArtKey(file.getName()) != null);
    }

    public static final class Companion {
        public final FolderFileFilter getInstance() {
            return INSTANCE;
        }
    }
}
