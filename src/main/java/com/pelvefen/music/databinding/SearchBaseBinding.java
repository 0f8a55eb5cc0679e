package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvefen.music.widget.EmptyStateView;

/** Base for the search screen (SearchBinding): the chip row it includes and the result list. */
public abstract class SearchBaseBinding extends ViewDataBinding {
  public final FilterChipsBinding chipRow;

  public final RecyclerView recyclerView;

  protected SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FilterChipsBinding chipRow, EmptyStateView emptyState, RecyclerView recyclerView,
      ImageView placeholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipRow = chipRow;
    setContainedBinding(this.chipRow);
    this.recyclerView = recyclerView;
  }
}
