/*
 * Holds the views of a song list layout: a header with a select-all check box, a coordinator
 * layout wrapping the content, the song RecyclerView, an overlay and an included favorite-item
 * binding. Subclasses pass the located views in through the constructor, which stores them in
 * public final fields.
 */
package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SongListBinding extends ViewDataBinding {

  public final LinearLayout headerLayout;

  public final CheckBox selectAllCheckBox;

  public final CoordinatorLayout coordinatorLayout;

  public final LinearLayout contentLayout;

  public final FavoriteItemBaseBinding favoriteItem;

  public final RecyclerView songList;

  public final View overlay;

  protected SongListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, CheckBox selectAllCheckBox, CoordinatorLayout coordinatorLayout,
      LinearLayout contentLayout, FrameLayout placeholderLayout, FavoriteItemBaseBinding favoriteItem,
      RecyclerView songList, View overlay, View placeholderIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.selectAllCheckBox = selectAllCheckBox;
    this.coordinatorLayout = coordinatorLayout;
    this.contentLayout = contentLayout;
    this.favoriteItem = favoriteItem;
    // Registers favoriteItem as a contained binding, so its rebind requests are routed through
    // this binding.
    setContainedBinding(this.favoriteItem);
    this.songList = songList;
    this.overlay = overlay;
  }
}
