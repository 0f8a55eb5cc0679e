/*
 * Abstract binding for an artist card layout that holds the image and title views plus the artist
 * and Glide request manager that concrete subclasses bind into them. The inflate overloads build
 * an instance from the layout resource through ViewDataBinding, and callers then supply data
 * through the two abstract setters.
 */
package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;
import com.pelvefen.music.models.Artist;

public abstract class ArtistCardBinding extends ViewDataBinding {

    public final AppCompatImageView artistImage;
    public final TextView titleView;

    protected Artist artist;
    protected com.bumptech.glide.RequestManager requestManager;

    protected ArtistCardBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView artistImage, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.artistImage = artistImage;
        this.titleView = titleView;
    }

    /**
     * Uses DataBindingUtil's default binding component; root and attachToRoot carry the usual
     * LayoutInflater meaning.
     */
    public static ArtistCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArtistCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ArtistCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.c8, root, attachToRoot, bindingComponent);
    }

    public abstract void setRequestManager(com.bumptech.glide.RequestManager requestManager);

    public abstract void setArtist(Artist artist);
}
