package com.pelvefen.music.album.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.adapter.holder.base.BindableViewHolder;
import com.pelvefen.music.models.Album;

import java.util.List;

/** An album cell or row: binds the album (with or without its cover) and shows its selection and divider. */
public abstract class AlbumItemHolder extends RecyclerView.ViewHolder implements BindableViewHolder<Album> {
   public AlbumItemHolder(View itemView) {
      super(itemView);
   }

   public abstract View getImageView();

   public abstract void bind(Album item);

   public abstract void bindWithGlide(Album item, RequestManager glideRequest);

   public abstract void setDividerVisible(boolean visible);

   public abstract void updateDividerVisibility(List<Album> files);

   public abstract void setParentActivated(boolean activated);
}
