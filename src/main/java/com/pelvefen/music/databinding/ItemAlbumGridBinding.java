package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.R;
import com.pelvefen.music.artistimage.SongImageKt;
import com.pelvefen.music.models.Album;
import com.pelvefen.music.widget.FixedAspectRatioFrameLayout;

/** Binding for R.layout.item_album_grid: the album's title, artist and cover (loaded only with a glide request). */
public class ItemAlbumGridBinding extends ViewDataBinding {
  public final FixedAspectRatioFrameLayout imageParent;
  public final LinearLayout parent;
  public final ImageView image;
  public final TextView title;
  public final TextView subtitle;
  public final View albumCard;
  public final View menuButton;
  private Album album;
  private RequestManager glideRequest;
  private boolean dirty = true;

  public ItemAlbumGridBinding(View root) {
    super(null, root, 0);
    this.parent = (LinearLayout) root;
    this.imageParent = root.findViewById(R.id.image_parent);
    this.image = root.findViewById(R.id.image);
    this.title = root.findViewById(R.id.title);
    this.subtitle = root.findViewById(R.id.subtitle);
    this.albumCard = root.findViewById(R.id.album_card);
    this.menuButton = root.findViewById(R.id.menu_button);
  }

  public static ItemAlbumGridBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return new ItemAlbumGridBinding(inflater.inflate(R.layout.item_album_grid, root, attachToRoot));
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
