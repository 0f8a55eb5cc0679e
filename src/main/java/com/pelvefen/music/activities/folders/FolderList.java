package com.pelvefen.music.activities.folders;

import java.io.File;
import java.util.List;

/** The breadcrumb list of the folder browser. */
public final class FolderList {
    /** The trail's folders, their labels (index-aligned) and the trail's count. */
    public static final class FolderContents {
        private final List<File> files;
        private final List<String> labels;
        private final int count;

        public FolderContents(List<File> files, List<String> labels, int count) {
            this.files = files;
            this.labels = labels;
            this.count = count;
        }

        public final List<File> getFiles() {
            return files;
        }

        public final List<String> getLabels() {
            return labels;
        }

        public final int getCount() {
            return count;
        }
    }
}
