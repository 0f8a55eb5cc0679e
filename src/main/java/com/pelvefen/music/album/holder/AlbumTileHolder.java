/*
 * Wraps an album tile binding in a RecyclerView view holder whose item view is the binding's root;
 * callers read and set the tile's data through the exposed binding.
 */
package com.pelvefen.music.album.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvefen.music.databinding.ItemAlbumTileBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumTileHolder extends RecyclerView.ViewHolder {
   private final ItemAlbumTileBinding binding;

   public AlbumTileHolder(ItemAlbumTileBinding binding) {
      super(checkBinding(binding).getRoot());
      this.binding = binding;
   }

   public final ItemAlbumTileBinding getBinding() {
      return this.binding;
   }

   // Validates the argument before it is handed to the super constructor.
   private static ItemAlbumTileBinding checkBinding(ItemAlbumTileBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "binding");
      return binding;
   }
}
