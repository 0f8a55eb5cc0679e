/*
 * Holds one album row of a list and links a list item binding to the album holder contract.
 * Companion.newInstance inflates the row under a parent without attaching it, and the constructor
 * passes the binding's root up. bind and bindWithGlide pass the artwork image to
 * AlbumTransitionHelper, set the album and Glide request on the binding and flush it immediately.
 * A divider view is shown or hidden by setDividerVisible or updateDividerVisibility, and the later
 * call wins. Activation goes to the parent view.
 */
package com.pelvefen.music.album.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.pelvefen.music.databinding.ItemAlbumListBinding;
import com.pelvefen.music.models.Album;
import com.pelvefen.music.util.AlbumTransitionHelper;
import com.pelvefen.music.util.ViewUtils;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumListItemHolder extends AlbumItemHolder {
   private final ItemAlbumListBinding binding;
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   public AlbumListItemHolder(ItemAlbumListBinding binding) {
      super(rootOf(binding));
      this.binding = binding;
   }

   @Override
   public View getImageView() {
      // Unlike the grid holder, this returns the artwork image itself rather than a frame around
      // it.
      ShapeableImageView image = this.binding.image;
      Intrinsics.checkNotNullExpressionValue(image, "binding.image");
      return image;
   }

   @Override
   public void bind(Album item) {
      Intrinsics.checkNotNullParameter(item, "item");
      ShapeableImageView image = this.binding.image;
      Intrinsics.checkNotNullExpressionValue(image, "binding.image");
      AlbumTransitionHelper.INSTANCE.applyAlbumTransitionName(image, item);
      this.binding.setAlbum(item);
      // Null clears any request left by an earlier bindWithGlide on this reused holder.
      this.binding.setGlideRequest((RequestManager)null);
      // Flushes the pending variables now, so the row shows the new album before layout rather
      // than on the next frame.
      this.binding.executePendingBindings();
   }

   @Override
   public void bindWithGlide(Album item, RequestManager glideRequest) {
      Intrinsics.checkNotNullParameter(item, "item");
      ShapeableImageView image = this.binding.image;
      Intrinsics.checkNotNullExpressionValue(image, "binding.image");
      AlbumTransitionHelper.INSTANCE.applyAlbumTransitionName(image, item);
      this.binding.setAlbum(item);
      this.binding.setGlideRequest(glideRequest);
      this.binding.executePendingBindings();
   }

   public final ItemAlbumListBinding getBinding() {
      return this.binding;
   }

   @Override
   public void setDividerVisible(boolean visible) {
      if (!visible) {
         View divider = this.binding.divider;
         Intrinsics.checkNotNullExpressionValue(divider, "binding.divider");
         ViewUtils.hide(divider);
      } else {
         View divider = this.binding.divider;
         Intrinsics.checkNotNullExpressionValue(divider, "binding.divider");
         ViewUtils.show(divider);
      }

   }

   @Override
   public void updateDividerVisibility(List<Album> files) {
      // The list is only tested for emptiness, and its contents are never read.
      Intrinsics.checkNotNullParameter(files, "files");
      View divider = this.binding.divider;
      Intrinsics.checkNotNullExpressionValue(divider, "binding.divider");
      int visibility;
      // An empty list makes the divider VISIBLE; otherwise it is INVISIBLE, which keeps its
      // layout space, unlike GONE.
      if (files.isEmpty()) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.INVISIBLE;
      }

      divider.setVisibility(visibility);
   }

   @Override
   public void setParentActivated(boolean activated) {
      // Calling setActivated on this group also sets each child's activated state, so state-based
      // drawables across the row react together.
      ViewGroup parent = this.binding.parent;
      Intrinsics.checkNotNullExpressionValue(parent, "binding.parent");
      parent.setActivated(activated);
   }

   // Validates the binding and resolves its root before the super constructor runs.
   private static View rootOf(ItemAlbumListBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "binding");
      View view = binding.getRoot();
      Intrinsics.checkNotNullExpressionValue(view, "binding.root");
      return view;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final AlbumListItemHolder newInstance(ViewGroup parent) {
         Intrinsics.checkNotNull(parent);
         // attachToRoot is false because RecyclerView adds the item view itself; the parent only
         // supplies the context and layout params.
         ItemAlbumListBinding binding = ItemAlbumListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
         Intrinsics.checkNotNullExpressionValue(binding, "ItemAlbumListBinding.inf\u2026           parent, false)");
         return new AlbumListItemHolder(binding);
      }
   }
}
