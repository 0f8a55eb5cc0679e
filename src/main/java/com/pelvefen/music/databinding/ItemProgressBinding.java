/*
 * Abstract data binding for a list row on a ConstraintLayout: artwork image, title and duration
 * text, a progress bar, and play, badge and action icons inside a content layout. Subclasses pass
 * the views to the constructor, and the two static inflate methods create an instance from layout
 * bt through ViewDataBinding.inflateInternal.
 */
package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemProgressBinding extends androidx.databinding.ViewDataBinding {

    protected ItemProgressBinding(Object o, View view, int i, ConstraintLayout root, ConstraintLayout contentLayout, AppCompatImageView actionIcon, ImageView artworkImage, AppCompatImageView badgeIcon, ProgressBar progressBar, AppCompatImageView playIcon, TextView durationText, MaterialTextView titleText) {
        super(o, view, i);
        this.root = root;
        this.contentLayout = contentLayout;
        this.actionIcon = actionIcon;
        this.artworkImage = artworkImage;
        this.badgeIcon = badgeIcon;
        this.progressBar = progressBar;
        this.playIcon = playIcon;
        this.durationText = durationText;
        this.titleText = titleText;
    }
    /**
     * Separate from getRoot(); it holds whichever ConstraintLayout the subclass passes as root.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView actionIcon;
    public final ImageView artworkImage;
    public final AppCompatImageView badgeIcon;
    public final ProgressBar progressBar;
    public final AppCompatImageView playIcon;
    public final MaterialTextView titleText;
    public final TextView durationText;
    public static ItemProgressBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards root and attachToRoot unchanged and supplies the default binding component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProgressBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout params and the returned binding's
        // root is not yet in the tree; with true, the root is added to it at once.
        return (ItemProgressBinding)androidx.databinding.ViewDataBinding.<ItemProgressBinding>inflateInternal(inflater, com.pelvefen.music.R.layout.bt, root, attachToRoot, component);
    }
}
