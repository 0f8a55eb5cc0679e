package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

/** Binding for R.layout.item_artist_list: an artist row with its image and name. */
public class ItemArtistListBinding extends ViewDataBinding {
  public final ViewGroup container;
  public final ImageView image;
  public final TextView title;

  public ItemArtistListBinding(View root) {
    super(null, root, 0);
    this.container = root.findViewById(R.id.container);
    this.image = root.findViewById(R.id.image);
    this.title = root.findViewById(R.id.title);
  }

  public static ItemArtistListBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return new ItemArtistListBinding(inflater.inflate(R.layout.item_artist_list, root, attachToRoot));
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
