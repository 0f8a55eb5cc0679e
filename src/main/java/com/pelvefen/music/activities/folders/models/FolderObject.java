package com.pelvefen.music.activities.folders.models;

/** A folder in the folder browser's list, with how many folders and files it holds. */
public final class FolderObject extends BaseFileObject {
    private int directoryCount;
    private int fileCount;

    public FolderObject(String name, String path) {
        super(name, path);
    }

    public final int getDirectoryCount() {
        return directoryCount;
    }

    public final void setDirectoryCount(int directoryCount) {
        this.directoryCount = directoryCount;
    }

    public final int getFileCount() {
        return fileCount;
    }

    public final void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }
}
