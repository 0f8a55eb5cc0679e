package com.pelvefen.music.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.fragments.drawer.DrawerItem;
import com.pelvefen.music.models.Artist;
import com.pelvefen.music.models.Song;

/** Base of DrawerMenuBinding: the drawer's header and its seven entries. */
public abstract class DrawerBindingBase extends ViewDataBinding {
    public final DrawerItem about;
    public final DrawerItem donate;
    public final DrawerItem equalizer;
    public final DrawerItem folder;
    public final DrawerHeaderBinding drawerHeader;
    public final DrawerItem library;
    public final DrawerItem playingQueue;
    public final DrawerItem settings;
    protected RequestManager requestManager;
    protected Song song;
    protected Artist artist;

    protected DrawerBindingBase(Object bindingComponent, View root, int localFieldCount, DrawerItem about, DrawerItem donate,
            DrawerItem equalizer, DrawerItem folder, DrawerHeaderBinding drawerHeader, DrawerItem library,
            DrawerItem playingQueue, DrawerItem settings) {
        super(bindingComponent, root, localFieldCount);
        this.about = about;
        this.donate = donate;
        this.equalizer = equalizer;
        this.folder = folder;
        this.drawerHeader = drawerHeader;
        setContainedBinding(this.drawerHeader);
        this.library = library;
        this.playingQueue = playingQueue;
        this.settings = settings;
    }

    public abstract void setArtist(Artist artist);

    public abstract void setRequestManager(RequestManager requestManager);

    public abstract void setSong(Song song);
}
