/*
 * Binds an artist row. It keeps references to the artist image, container and name views, and
 * declares two bindable variables, an Artist and a Glide RequestManager, whose setters a concrete
 * subclass implements. Callers create the binding through inflate, which inflates
 * R.layout.item_artist via ViewDataBinding.inflateInternal and returns the result typed as
 * ItemArtistBinding. The caller then sets the row's artist and image loader.
 */
package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.pelvefen.music.R;
import com.pelvefen.music.models.Artist;
import com.pelvefen.music.widget.AutoGoneTextView;

public abstract class ItemArtistBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView artistImage;

  @NonNull
  public final ConstraintLayout artistContainer;

  @NonNull
  public final TextView artistName;

  @Bindable
  protected Artist mArtist;

  /**
   * Image loader that the caller supplies through setRequestManager; the binding never creates one
   * itself.
   */
  @Bindable
  protected RequestManager mRequestManager;

  protected ItemArtistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView artistImage, FrameLayout artistFrame, ConstraintLayout artistContainer,
      AutoGoneTextView autoGoneText, TextView artistName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistImage = artistImage;
    this.artistContainer = artistContainer;
    this.artistName = artistName;
  }

  public abstract void setArtist(@Nullable Artist artist);

  public abstract void setRequestManager(@Nullable RequestManager glideImpl);

  /**
   * Passes DataBindingUtil's default component to the four-argument form; root must be non-null
   * here, while that form accepts a null parent.
   */
  @NonNull
  public static ItemArtistBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemArtistBinding>inflateInternal(inflater, R.layout.item_artist, root, attachToRoot, component);
  }
}
