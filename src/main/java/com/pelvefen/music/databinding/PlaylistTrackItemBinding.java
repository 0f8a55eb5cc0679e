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
import com.pelvefen.music.glide.song.GlideRequest;
import com.pelvefen.music.models.Song;

/** Binding for R.layout.playlist_track_item: a playlist song row with its drag handle and divider. */
public class PlaylistTrackItemBinding extends ViewDataBinding {
  public final ViewGroup parent;
  public final View content;
  public final ImageView image;
  public final TextView title;
  public final TextView subtitle;
  public final View dragHandle;
  public final View divider;
  private Song song;
  private RequestManager requestManager;
  private boolean dirty = true;

  public PlaylistTrackItemBinding(View root) {
    super(null, root, 0);
    this.parent = (ViewGroup) root;
    this.content = root.findViewById(R.id.content);
    this.image = root.findViewById(R.id.image);
    this.title = root.findViewById(R.id.title);
    this.subtitle = root.findViewById(R.id.subtitle);
    this.dragHandle = root.findViewById(R.id.drag_handle);
    this.divider = root.findViewById(R.id.divider);
  }

  public static PlaylistTrackItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return new PlaylistTrackItemBinding(inflater.inflate(R.layout.playlist_track_item, root, attachToRoot));
  }

  public void setSong(@Nullable Song song) {
    this.song = song;
    invalidateAll();
  }

  public void setRequestManager(@Nullable RequestManager requestManager) {
    this.requestManager = requestManager;
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    dirty = false;
    if (song != null) {
      title.setText(song.getTitle());
      subtitle.setText(song.getArtistName());
      if (requestManager != null) {
        GlideRequest.Companion.createSongBitmapRequest(requestManager, song, image.getContext(), null).into(image);
      }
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
