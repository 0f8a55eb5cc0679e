package com.pelvefen.music.activities.folders.browser.source;

import android.app.Application;
import android.os.Environment;

import com.pelvefen.music.models.StorageType;
import com.pelvefen.music.models.StorageTypeKt;
import com.pelvefen.music.settings.PreferenceStorage;

/** Browses the storage the settings name (internal, or the removable volumes), starting again when it changes. */
public final class StorageFolderSource extends FolderSource {
    public StorageFolderSource(PreferenceStorage settings, Application application) {
        super(rootOf(settings.getThemeName()));
        addSource(settings.observeUserName(), key -> {
            String root = rootOf(key);
            String internal = Environment.getExternalStorageDirectory().getPath();
            String path = getValue().getCurrentPath();
            if (!path.startsWith(root) || (!root.equals(internal) && path.startsWith(internal))) reset(root);
        });
    }

    private static String rootOf(String storageKey) {
        return StorageTypeKt.storageTypeFromStorageKey(storageKey) == StorageType.INTERNAL
                ? Environment.getExternalStorageDirectory().getPath() : "/storage";
    }
}
