/*
 * Wraps a compact album item binding in a RecyclerView view holder whose item view is the
 * binding's root; callers reach the binding through its getter.
 */
package com.pelvefen.music.album.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvefen.music.databinding.ItemAlbumCompactBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumBindingHolder extends RecyclerView.ViewHolder {
   /**
    * Kept so callers can set the binding's variables and reach its child views without looking
    * them up.
    */
   private final ItemAlbumCompactBinding binding;

   public AlbumBindingHolder(ItemAlbumCompactBinding binding) {
      super(checkBinding(binding).getRoot());
      this.binding = binding;
   }

   public final ItemAlbumCompactBinding getBinding() {
      return binding;
   }

   // Validates the argument before it is handed to the super constructor.
   private static ItemAlbumCompactBinding checkBinding(ItemAlbumCompactBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "binding");
      return binding;
   }
}
