/*
 * Declares the typed view handles and the two settable values, a Playlist2 song and a Glide
 * RequestManager, for the R.layout.cy layout, leaving the setters to a subclass. Callers get an
 * instance through inflate, which inflates that layout and casts the binding the library creates
 * for it; the three-argument form supplies the default binding component, and the four-argument
 * form is marked deprecated.
 */
package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

public abstract class MiniPlayerBinding extends ViewDataBinding {

  // variables
  @Nullable
  protected com.pelvefen.music.model.Playlist2 song;
  // views
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView cover;
  @NonNull
  public final android.widget.LinearLayout container;
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton playButton;
  @NonNull
  public final android.widget.TextView subtitle;
  @NonNull
  public final android.widget.TextView title;
  protected com.bumptech.glide.RequestManager requestManager;
  // setters
  public abstract void setSong(@Nullable com.pelvefen.music.model.Playlist2 song);
  public abstract void setRequestManager(@NonNull com.bumptech.glide.RequestManager requestManager);
  protected MiniPlayerBinding(Object bindings, View root, int localFieldCount
      , com.google.android.material.imageview.ShapeableImageView _cover
      , com.pelvefen.music.widget.FixedAspectRatioFrameLayout _coverFrame
      , android.widget.ImageView _coverMask
      , android.widget.LinearLayout _container
      , com.google.android.material.floatingactionbutton.FloatingActionButton _playButton
      , android.widget.TextView _subtitle
      , android.widget.TextView _title
      ) {
    // localFieldCount and the bindings object pass straight to ViewDataBinding; each view argument
    // is then assigned to its matching public final field.
    super(bindings, root, localFieldCount);
    this.cover = _cover;
    this.container = _container;
    this.playButton = _playButton;
    this.subtitle = _subtitle;
    this.title = _title;
  }
  @NonNull
  public static MiniPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static MiniPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindings) {
    // The cast succeeds only if the binding created for R.layout.cy is a MiniPlayerBinding;
    // otherwise it throws ClassCastException.
    return (MiniPlayerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cy, root, attachToRoot, bindings);
  }

}
