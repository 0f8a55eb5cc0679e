/*
 * Exposes a navigation drawer layout: its menu entries as DrawerItem fields, a nested header
 * binding, and three bound variables (a Glide RequestManager, a Song and an Artist). A subclass
 * implements the setters for those variables. The static inflate methods create the binding from
 * R.layout.fragment_drawer without a parent, and the getters read back whatever the subclass
 * setters stored.
 */
package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.R;
import com.pelvefen.music.fragments.drawer.DrawerItem;
import com.pelvefen.music.models.Artist;
import com.pelvefen.music.models.Song;

public abstract class DrawerBinding extends ViewDataBinding {
  @NonNull
  public final DrawerItem homeItem;

  @NonNull
  public final DrawerItem playlistsItem;

  @NonNull
  public final DrawerItem favoritesItem;

  @NonNull
  public final DrawerItem historyItem;

  @NonNull
  public final DrawerHeaderBinding drawerHeader;

  @NonNull
  public final DrawerItem settingsItem;

  @NonNull
  public final DrawerItem aboutItem;

  @NonNull
  public final DrawerItem helpItem;

  @NonNull
  public final DrawerItem exitItem;

  /**
   * The bound variables are protected so the concrete setters can store them, and they start as
   * null.
   */
  protected RequestManager mRequestManager;

  protected Song mSong;

  protected Artist mArtist;

  protected DrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerItem homeItem, DrawerItem playlistsItem, DrawerItem favoritesItem,
      DrawerItem historyItem, DrawerHeaderBinding drawerHeader, DrawerItem settingsItem,
      DrawerItem aboutItem, DrawerItem helpItem, DrawerItem exitItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeItem = homeItem;
    this.playlistsItem = playlistsItem;
    this.favoritesItem = favoritesItem;
    this.historyItem = historyItem;
    this.drawerHeader = drawerHeader;
    // Links the header binding so that it executes whenever this binding executes its pending
    // bindings.
    setContainedBinding(this.drawerHeader);
    this.settingsItem = settingsItem;
    this.aboutItem = aboutItem;
    this.helpItem = helpItem;
    this.exitItem = exitItem;
  }

  public abstract void setRequestManager(RequestManager requestManager);

  public abstract void setSong(Song song);

  /**
   * Returns null until a subclass's setSong has stored a value.
   */
  @Nullable
  public Song getSong() {
    return mSong;
  }

  public abstract void setArtist(Artist artist);

  @Nullable
  public Artist getArtist() {
    return mArtist;
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the application's default DataBindingComponent, which is null unless one was set
    // through DataBindingUtil.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view gets no layout params from a
    // container, and the caller must add it to the hierarchy.
    return ViewDataBinding.<DrawerBinding>inflateInternal(inflater, R.layout.fragment_drawer, null, false, component);
  }
}
