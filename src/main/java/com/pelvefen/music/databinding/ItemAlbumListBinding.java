package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.R;
import com.pelvefen.music.artistimage.SongImageKt;
import com.pelvefen.music.models.Album;
import com.google.android.material.imageview.ShapeableImageView;

/** Binding for R.layout.item_album_list: the album's title, artist, cover (loaded only with a glide request) and divider. */
public class ItemAlbumListBinding extends ViewDataBinding {
  public final View divider;
  public final ViewGroup parent;
  public final ShapeableImageView image;
  public final TextView title;
  public final TextView subtitle;
  private Album album;
  private RequestManager glideRequest;
  private boolean dirty = true;

  public ItemAlbumListBinding(View root) {
    super(null, root, 0);
    this.parent = (ViewGroup) root;
    this.divider = root.findViewById(R.id.divider);
    this.image = root.findViewById(R.id.image);
    this.title = root.findViewById(R.id.title);
    this.subtitle = root.findViewById(R.id.subtitle);
  }

  public static ItemAlbumListBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return new ItemAlbumListBinding(inflater.inflate(R.layout.item_album_list, root, attachToRoot));
  }

  public void setAlbum(@Nullable Album album) {
    this.album = album;
    invalidateAll();
  }

  public void setGlideRequest(@Nullable RequestManager glideRequest) {
    this.glideRequest = glideRequest;
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    dirty = false;
    if (album != null) {
      title.setText(album.getTitle());
      subtitle.setText(album.getDisplayArtistName());
      SongImageKt.loadSongImageFull(image, album.coverSong(), glideRequest);
    }
  }

  @Override
  public void invalidateAll() {
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
