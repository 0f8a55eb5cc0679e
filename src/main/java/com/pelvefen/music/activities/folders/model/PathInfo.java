package com.pelvefen.music.activities.folders.model;

/** A folder's path and its depth below the folder the browser started at (0 there). */
public final class PathInfo {
    private final String path;
    private final int depth;

    public PathInfo(String path, int depth) {
        this.path = path;
        this.depth = depth;
    }

    public final String getPath() {
        return path;
    }

    public final int getDepth() {
        return depth;
    }
}
