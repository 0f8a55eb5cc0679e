package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

/** Binding for R.layout.playlist_header: the play and shuffle cards above the playlists. */
public class PlaylistHeaderBinding extends ViewDataBinding {
  public final View firstCard;
  public final View secondCard;

  public PlaylistHeaderBinding(View root) {
    super(null, root, 0);
    this.firstCard = root.findViewById(R.id.first_card);
    this.secondCard = root.findViewById(R.id.second_card);
  }

  public static PlaylistHeaderBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return new PlaylistHeaderBinding(inflater.inflate(R.layout.playlist_header, root, attachToRoot));
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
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
