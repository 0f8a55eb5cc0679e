/*
 * Abstract binding for a screen built around a RecyclerView with an included player bar, an
 * empty-state container and an overlay. Of the many views passed to the constructor, it keeps only
 * five as fields.
 */
package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final LayoutPlayerBarBinding playerBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout overlay;

  protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, ImageView btnMenu, ImageView btnSelectAll, ConstraintLayout rootLayout,
      ImageButton btnFetchMetadata, FrameLayout emptyContainer, LayoutPlayerBarBinding playerBar,
      RecyclerView recyclerView, View appBar, ProgressBar progressBar, FrameLayout overlay,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.emptyContainer = emptyContainer;
    this.playerBar = playerBar;
    // Registers the included player bar binding as a child, so its rebinds are routed through this
    // binding.
    setContainedBinding(this.playerBar);
    this.recyclerView = recyclerView;
    this.overlay = overlay;
  }
}
