package com.pelvefen.music.options;

/** The default option the playlist list's sort header creates (PlaylistSortHeaderAdapter); no caller reads a member of it. */
public final class PlaylistOption {
}
