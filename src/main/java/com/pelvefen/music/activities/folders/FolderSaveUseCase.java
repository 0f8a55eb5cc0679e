/*
 * Stores a folder name in MetadataPreferences as a raw UseCase. load receives the name, writes it
 * through saveFolderName and returns Unit, so callers get no value back.
 */
package com.pelvefen.music.activities.folders;

import com.pelvefen.music.folderqueue.UseCase;
import com.pelvefen.music.preferences.MetadataPreferences;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FolderSaveUseCase extends UseCase {

    @NotNull
    private final MetadataPreferences storage;

    public FolderSaveUseCase(@NotNull MetadataPreferences preferenceStorage) {
        Intrinsics.checkNotNullParameter(preferenceStorage, "preferenceStorage");
        this.storage = preferenceStorage;
    }

    @Override
    @NotNull
    protected Object load(Object folderName) {
        // The raw parameter is cast to String, so an argument of any other type throws
        // ClassCastException before storage is touched.
        saveFolderName((String) folderName);
        return Unit.INSTANCE;
    }

    protected void saveFolderName(String folderName) {
        storage.setFolderName(folderName);
    }
}
