package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.models.Artist;
import com.pelvefen.music.widget.AutoGoneTextView;

/** Base of ArtistItemBinding: an artist row with its image, name and albums/songs text. */
public abstract class ArtistBindingBase extends ViewDataBinding {
    public final AppCompatImageView artistImage;
    public final FrameLayout imageContainer;
    public final ConstraintLayout rootLayout;
    public final AutoGoneTextView artistView;
    public final TextView nameView;
    protected RequestManager requestManager;
    protected Artist artist;

    protected ArtistBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatImageView artistImage,
            FrameLayout imageContainer, ConstraintLayout rootLayout, AutoGoneTextView artistView, TextView nameView) {
        super(bindingComponent, root, localFieldCount);
        this.artistImage = artistImage;
        this.imageContainer = imageContainer;
        this.rootLayout = rootLayout;
        this.artistView = artistView;
        this.nameView = nameView;
    }

    public abstract void setRequestManager(RequestManager requestManager);

    public abstract void setArtist(Artist artist);
}
