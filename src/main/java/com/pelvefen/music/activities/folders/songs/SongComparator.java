/*
 * Supplies the ordering used to sort a folder's mixed list of subfolders and songs, shared as one
 * stateless INSTANCE.
 */
package com.pelvefen.music.activities.folders.songs;

import unnamed.FileItem;
import unnamed.FolderRow;

import java.util.Comparator;

import kotlin.text.StringsKt;

final class SongComparator<T> implements Comparator<FileItem> {
    public static final SongComparator INSTANCE = new SongComparator();

    // Folders come before other items; otherwise paths are compared ignoring case
    @Override
    public final int compare(FileItem lhs, FileItem rhs) {
        if (lhs instanceof FolderRow && !(rhs instanceof FolderRow)) {
            return -1;
        }
        if (!(lhs instanceof FolderRow) && rhs instanceof FolderRow) {
            return 1;
        }
        // Reached when both items are folders or neither is. For example, comparing "Beta" with
        // "alpha" gives a positive result, so alpha sorts first.
        return StringsKt.compareTo(lhs.path, rhs.path, true);
    }
}
