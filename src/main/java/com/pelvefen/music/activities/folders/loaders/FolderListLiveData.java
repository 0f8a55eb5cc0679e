/*
 * Scans one directory through a file filter and publishes its entries as a LiveData resource. The
 * constructor stores the root, the filter and a folders-first comparator, then starts the scan.
 * The scan sets a Loading value and hands a ScanTask to AppExecutors.execute. The task builds a
 * FolderObject for each non-empty subfolder and a MediaFileObject for each file that has an art
 * key, then merges, sorts and posts them as a Success through publishFolders. The two item lists
 * are created in scanFolders and used only by that task.
 */
package com.pelvefen.music.activities.folders.loaders;

import android.util.Log;

import androidx.lifecycle.LiveData;

import com.pelvefen.music.activities.folders.FileLabelFormatter;
import com.pelvefen.music.activities.folders.models.BaseFileObject;
import com.pelvefen.music.activities.folders.models.FolderObject;
import com.pelvefen.music.activities.folders.models.MediaFileObject;
import com.pelvefen.music.activities.folders.models.MediaFileTag;
import com.pelvefen.music.AppExecutors;
import com.pelvefen.music.folderqueue.Resource;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class FolderListLiveData extends LiveData<Resource<? extends List<? extends BaseFileObject>>> {
    private final Comparator<BaseFileObject> comparator;
    private final File rootDir;
    private final FileFilter fileFilter;

    public FolderListLiveData(File file, FileFilter fileFilter) {
        super();
        Intrinsics.checkNotNullParameter(file, "path");
        Intrinsics.checkNotNullParameter(fileFilter, "filter");
        this.fileFilter = fileFilter;
        this.comparator = DirectoriesFirstComparator.INSTANCE;
        this.rootDir = file;
        // Must come after the field assignments, because the scan task reads rootDir, fileFilter
        // and comparator. Since the scan calls setValue, the constructor must run on the main
        // thread.
        scanFolders();
    }

    // Bit 2 of the mask means the filter argument was omitted and the default filter is used
    public FolderListLiveData(File file, FileFilter fileFilter, int mask, DefaultConstructorMarker marker) {
        this(file, (mask & 2) != 0 ? FileLabelFormatter.Companion.getDefaultFileFilter() : fileFilter);
    }

    private final void scanFolders() {
        final List<BaseFileObject> folderItems = new ArrayList<>();
        final List<BaseFileObject> fileItems = new ArrayList<>();
        // Loading is set right away so observers see it before the Success that the task later
        // posts. Unlike postValue, setValue may only be called on the main thread.
        setValue(Resource.Loading.INSTANCE);
        final class ScanTask extends Lambda<Unit> implements Function0<Unit> {
            ScanTask() {
                super(0);
            }

            @Override
            public Unit invoke() {
                BaseFileObject item;
                List<BaseFileObject> list;
                // listFiles returns null when rootDir is not a readable directory; the loop is
                // then skipped and an empty Success list is still published.
                File[] files = FolderListLiveData.this.rootDir.listFiles(FolderListLiveData.this.fileFilter);
                if (files != null) {
                    for (File file : files) {
                        Log.d("FILE NAME", file.getName());
                        if (file.isDirectory()) {
                            String name = file.getName();
                            Intrinsics.checkNotNullExpressionValue(name, "file.name");
                            FolderObject folderObject = new FolderObject(name, FileLabelFormatter.Companion.getDisplayPath(file));
                            // Children go through the same filter as the root, so the counts below
                            // include only entries that filter accepts.
                            File[] children = file.listFiles(FolderListLiveData.this.fileFilter);
                            // Empty or unreadable folders are skipped
                            if (children != null && (!(children.length == 0))) {
                                // One pass counts subfolders and other entries; for example, two
                                // subdirectories and three files add 2 to directoryCount and 3 to
                                // fileCount.
                                for (File child : children) {
                                    if (child.isDirectory()) {
                                        folderObject.setDirectoryCount(folderObject.getDirectoryCount() + 1);
                                    } else {
                                        folderObject.setFileCount(folderObject.getFileCount() + 1);
                                    }
                                }
                                // Duplicates are found through equals, so an equal FolderObject
                                // that was already collected is not added again.
                                if (folderItems.contains(folderObject)) {
                                    continue;
                                }
                                list = folderItems;
                                item = folderObject;
                            } else {
                                continue;
                            }
                        } else {
                            // The display name and the art key both come from the file name, path
                            // holds the display path, and plainPath holds the raw file path.
                            MediaFileObject mediaFileObject = new MediaFileObject(FileLabelFormatter.Companion.formatName(file.getName()), FileLabelFormatter.Companion.getDisplayPath(file), file.getPath(), FileLabelFormatter.Companion.formatArtKey(file.getName()), null, file.lastModified(), 16, null);
                            // Size is set before the duplicate check because BaseFileObject.equals
                            // compares it, so two files with the same name and path but different
                            // sizes count as distinct.
                            mediaFileObject.setSize(file.length());
                            // Files without an art key are skipped
                            if (!(mediaFileObject.getArtKey() == null || mediaFileObject.getArtKey().length() == 0)) {
                                mediaFileObject.setTag(new MediaFileTag(mediaFileObject.getPath()));
                                if (fileItems.contains(mediaFileObject)) {
                                    continue;
                                }
                                list = fileItems;
                                item = mediaFileObject;
                            } else {
                                continue;
                            }
                        }
                        // Reached only by items that passed their checks: each branch above picks
                        // the target list and item, and each rejection continues the loop instead.
                        list.add(item);
                    }
                }
                // Files are appended to folderItems, which becomes the published list.
                folderItems.addAll(fileItems);
                // DirectoriesFirstComparator puts all folders before files and sorts each group by
                // name, ignoring case.
                CollectionsKt.sortWith(folderItems, (Comparator<? super BaseFileObject>) FolderListLiveData.this.comparator);
                publishFolders(FolderListLiveData.this, new Resource.Success<>(folderItems));
                return Unit.INSTANCE;
            }
        }
        AppExecutors.execute(new ScanTask());
    }

    /**
     * Called from the scan task, so it uses postValue, which may be called off the main thread and
     * delivers the value on it.
     */
    public static final void publishFolders(FolderListLiveData liveData, Resource<? extends List<? extends BaseFileObject>> resource) {
        liveData.postValue(resource);
    }

    static final class DirectoriesFirstComparator<T> implements Comparator<BaseFileObject> {
        public static final DirectoriesFirstComparator INSTANCE = new DirectoriesFirstComparator<>();

        public final int compare(BaseFileObject lhs, BaseFileObject rhs) {
            Intrinsics.checkNotNullParameter(lhs, "lhs");
            Intrinsics.checkNotNullParameter(rhs, "rhs");
            // Examples: folder "beta" against file "Alpha" gives -1, a file against a folder gives
            // 1, and folders "abc" and "ABD" compare as "abc" and "abd", which gives a negative
            // result.
            return lhs instanceof FolderObject ? !(rhs instanceof FolderObject) ? -1 : StringsKt.compareTo(lhs.getName(), rhs.getName(), true) : rhs instanceof FolderObject ? 1 : StringsKt.compareTo(lhs.getName(), rhs.getName(), true);
        }
    }
}
