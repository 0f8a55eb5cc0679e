/*
 * Serializable modes that select how the folder browser screen behaves.
 */
package com.pelvefen.music.activities.folders;

import java.io.Serializable;

public enum ChooserMode implements Serializable {
    NORMAL,
    NONE,
    PLAYLIST_CHOOSER,
    BLACKLIST_CHOOSER;
}
