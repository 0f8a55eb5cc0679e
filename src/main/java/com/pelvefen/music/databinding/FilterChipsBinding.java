/*
 * Abstract data-binding base for a row of filter chips that keeps the chip group and its
 * LinearLayout container as public fields. A concrete binding finds these views and passes them to
 * the protected constructor, which forwards the binding component, root and observed-field count
 * to ViewDataBinding.
 */
package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public abstract class FilterChipsBinding extends ViewDataBinding {
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final LinearLayout chipRow;

  protected FilterChipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip allArtists, Chip allPlaylists, Chip allSongs, Chip allAlbums, ChipGroup chipGroup,
      LinearLayout chipRow, Chip localPlaylists, Chip recentSongs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroup = chipGroup;
    this.chipRow = chipRow;
  }
}
