package com.pelvefen.music.activities.folders;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Names and paths of the folder browser's files as the lists show them. */
public final class FileLabelFormatter {
    public static final FileLabelFormatter INSTANCE = new FileLabelFormatter();
    public static final Companion Companion = new Companion();
    private static final List<String> AUDIO = Arrays.asList("mp3", "flac", "ogg", "oga", "opus", "m4a", "aac", "wav", "wma", "mka", "aiff", "ape", "m3u");

    /** A breadcrumb's label: the folder's name. */
    public final String format(String name) {
        return name;
    }

    public static final class Companion {
        public final FileFilter getDefaultFileFilter() {
            return FolderFileFilter.Companion.getInstance();
        }

        public final String getDisplayPath(File file) {
            return file.getAbsolutePath();
        }

        /** The name without its extension. */
        public final String formatName(String name) {
            int dot = name.lastIndexOf('.');
            return dot > 0 ? name.substring(0, dot) : name;
        }

        /** The audio type of a file name (its extension, lower case), or null for other files. */
        public final String formatArtKey(String name) {
            int dot = name.lastIndexOf('.');
            String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
            return AUDIO.contains(ext) ? ext : null;
        }

        /** The path songs under file start with. */
        public final String format(File file) {
            try {
                return file.getCanonicalPath();
            } catch (IOException e) {
                return file.getAbsolutePath();
            }
        }
    }
}
