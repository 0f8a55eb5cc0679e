package com.pelvefen.music.fragments.main.albums;

import com.pelvefen.music.fragments.base.ItemClickListener;
import com.pelvefen.music.models.Album;

/** Hears an album card's tap and its menu button. */
public interface AlbumClickListener extends ItemClickListener<Album> {
    void onAlbumClick(Album album);
}
