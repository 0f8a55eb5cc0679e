/*
 * Derives a folder listing from a trail LiveData, rebuilding it on each trail change the mediator
 * observes. Every file in the trail gets a display label, and the list of files, the list of
 * labels and the trail's count are published together. Only the path "/" is labelled "root"; every
 * other file's name goes through FileLabelFormatter.
 */
package com.pelvefen.music.activities.folders;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FolderListLiveData extends MediatorLiveData<FolderList.FolderContents> {
    private final LiveData<TrailInfo> trailSource;

    public FolderListLiveData(LiveData<TrailInfo> trailLiveData) {
        Intrinsics.checkNotNullParameter(trailLiveData, "trailLiveData");
        this.trailSource = trailLiveData;
        // The emitted TrailInfo is ignored; buildFolderList re-reads trailSource instead.
        addSource(trailLiveData, new Observer<TrailInfo>() {
            @Override
            public final void onChanged(TrailInfo trailInfo) {
                FolderListLiveData.refresh(FolderListLiveData.this);
            }
        });
    }

    public static final void refresh(FolderListLiveData folderListLiveData) {
        folderListLiveData.buildFolderList();
    }

    // Rebuilds the folder entries and their display labels from the current trail.
    private final void buildFolderList() {
        TrailInfo trailInfo = this.trailSource.getValue();
        // Throws if the trail currently holds null.
        Intrinsics.checkNotNull(trailInfo);
        List<File> files = trailInfo.getFiles();
        List<File> listedFiles = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        int count = trailInfo.getCount();
        for (File file : files) {
            listedFiles.add(file);
            String label = "root";
            // For example, "/music/rock" gets the formatted form of "rock".
            if (!Intrinsics.areEqual(file.getPath(), "/")) {
                String name = file.getName();
                Intrinsics.checkNotNullExpressionValue(name, "file.name");
                label = FileLabelFormatter.INSTANCE.format(name);
            }
            labels.add(label);
        }
        // setValue needs the main thread; each label sits at the same index as its file.
        setValue(new FolderList.FolderContents(listedFiles, labels, count));
    }
}
