/*
 * Reads the stored folder name from MetadataPreferences as a UseCase that takes Unit and yields a
 * String. The storage object is injected once and is only read here.
 */
package com.pelvefen.music.activities.folders;

import com.pelvefen.music.folderqueue.UseCase;
import com.pelvefen.music.preferences.MetadataPreferences;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FolderNameUseCase extends UseCase<Unit, String> {

    @NotNull
    private final MetadataPreferences storage;

    public FolderNameUseCase(@NotNull MetadataPreferences preferenceStorage) {
        Intrinsics.checkNotNullParameter(preferenceStorage, "preferenceStorage");
        this.storage = preferenceStorage;
    }

    @Override
    protected String load(@NotNull Unit parameters) {
        // Unit carries no data, so this check only rejects a null passed in from Java callers.
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        return storage.getFolderName();
    }
}
