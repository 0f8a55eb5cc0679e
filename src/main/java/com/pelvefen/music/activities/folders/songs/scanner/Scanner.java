package com.pelvefen.music.activities.folders.songs.scanner;

import java.util.ArrayList;

import unnamed.FolderRow;

/** Finds a folder of the song folder tree by its path. */
public final class Scanner {
    public static final Scanner INSTANCE = new Scanner();

    /** The node of root's tree at path, or an empty folder when no song lies under path. */
    public final FolderRow scan(FolderRow root, String path) {
        if (root.path.equals(path)) {
            return root;
        }
        for (FolderRow folder : root.getFolders()) {
            if (path.equals(folder.path) || path.startsWith(folder.path.endsWith("/") ? folder.path : folder.path + "/")) {
                return scan(folder, path);
            }
        }
        return new FolderRow(path, new ArrayList<>(), new ArrayList<>());
    }
}
