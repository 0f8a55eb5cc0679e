package com.pelvefen.music.activities.folders;

import java.io.File;
import java.util.List;

/** The folders from the root to the one shown (the breadcrumb trail) and how many there are. */
public final class TrailInfo {
    private final List<File> files;
    private final int count;

    public TrailInfo(List<File> files, int count) {
        this.files = files;
        this.count = count;
    }

    public final List<File> getFiles() {
        return files;
    }

    public final int getCount() {
        return count;
    }
}
