/*
 * Abstract data binding for a row with an icon, title text and subtitle text. The constructor
 * keeps only those three of the views it receives, and the static inflate methods create an
 * instance through ViewDataBinding.inflateInternal.
 */
package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class SongItemBinding2 extends androidx.databinding.ViewDataBinding {

    protected SongItemBinding2(Object o, View view, int i, View divider, ImageView icon, androidx.constraintlayout.widget.Guideline guideline, androidx.constraintlayout.widget.Guideline guideline2, TextView titleText, TextView subtitleText) {
        super(o, view, i);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;
    public static SongItemBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SongItemBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // The layout is given as a literal resource id; root and attachToRoot behave as in
        // LayoutInflater.inflate.
        return (SongItemBinding2)androidx.databinding.ViewDataBinding.<SongItemBinding2>inflateInternal(inflater, 2131558562, root, attachToRoot, component);
    }
}
