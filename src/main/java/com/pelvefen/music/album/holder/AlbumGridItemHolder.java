/*
 * Holds one album cell of a grid and links a grid item binding to the album holder contract.
 * Companion.newInstance inflates the binding under a parent, and the constructor passes the
 * binding's root up. bind and bindWithGlide then pass the artwork frame to AlbumTransitionHelper,
 * set the album and Glide request on the binding and flush it at once. The divider calls do
 * nothing here, and activation goes to the parent layout.
 */
package com.pelvefen.music.album.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.databinding.ItemAlbumGridBinding;
import com.pelvefen.music.models.Album;
import com.pelvefen.music.util.AlbumTransitionHelper;
import com.pelvefen.music.widget.FixedAspectRatioFrameLayout;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumGridItemHolder extends AlbumItemHolder {
   private final ItemAlbumGridBinding binding;
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   public AlbumGridItemHolder(ItemAlbumGridBinding binding) {
      super(rootOf(binding));
      this.binding = binding;
   }

   @Override
   public View getImageView() {
      // Returns the aspect-ratio frame around the artwork, which is the same view that bind hands
      // to AlbumTransitionHelper.
      FixedAspectRatioFrameLayout imageParent = this.binding.imageParent;
      Intrinsics.checkNotNullExpressionValue(imageParent, "binding.imageParent");
      return imageParent;
   }

   @Override
   public void bind(Album item) {
      Intrinsics.checkNotNullParameter(item, "item");
      FixedAspectRatioFrameLayout imageParent = this.binding.imageParent;
      Intrinsics.checkNotNullExpressionValue(imageParent, "binding.imageParent");
      AlbumTransitionHelper.INSTANCE.applyAlbumTransitionName(imageParent, item);
      this.binding.setAlbum(item);
      // Null clears any Glide request left by an earlier bindWithGlide, because the holder is
      // reused for other albums.
      this.binding.setGlideRequest((RequestManager)null);
      // Applies the pending album and request now instead of at the next frame, so the cell holds
      // the new album before it is laid out.
      this.binding.executePendingBindings();
   }

   @Override
   public void bindWithGlide(Album item, RequestManager glideRequest) {
      Intrinsics.checkNotNullParameter(item, "item");
      FixedAspectRatioFrameLayout imageParent = this.binding.imageParent;
      Intrinsics.checkNotNullExpressionValue(imageParent, "binding.imageParent");
      AlbumTransitionHelper.INSTANCE.applyAlbumTransitionName(imageParent, item);
      this.binding.setAlbum(item);
      this.binding.setGlideRequest(glideRequest);
      this.binding.executePendingBindings();
   }

   public final ItemAlbumGridBinding getBinding() {
      return this.binding;
   }

   @Override
   public void setDividerVisible(boolean visible) {
   }

   @Override
   public void updateDividerVisibility(List<Album> files) {
      // Only the null check runs; the list is otherwise ignored.
      Intrinsics.checkNotNullParameter(files, "files");
   }

   @Override
   public void setParentActivated(boolean activated) {
      LinearLayout parent = this.binding.parent;
      Intrinsics.checkNotNullExpressionValue(parent, "binding.parent");
      // On a LinearLayout, setActivated also sets each child's activated state, so state-list
      // drawables in the cell follow it.
      parent.setActivated(activated);
   }

   // Validates the binding and resolves its root before the super constructor runs.
   private static View rootOf(ItemAlbumGridBinding binding) {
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

      public final AlbumGridItemHolder newInstance(ViewGroup parent) {
         Intrinsics.checkNotNull(parent);
         // attachToRoot is false because RecyclerView adds the item view itself; the parent only
         // supplies the context and layout params.
         ItemAlbumGridBinding binding = ItemAlbumGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
         Intrinsics.checkNotNullExpressionValue(binding, "ItemAlbumGridBinding.inf\u2026           parent, false)");
         return new AlbumGridItemHolder(binding);
      }
   }
}
