/*
 * Abstract data binding for a layout with a coordinator and constraint layout holding cover and
 * thumbnail images, a recycler list, title and subtitle text, a menu button, scrim, overlay and
 * empty views, a navigation container and a frame container. The constructor keeps a subset of the
 * views it receives as public fields. One child, SongItemBinding viewState, is itself a binding
 * linked to this one.
 */
package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class MainContentBinding extends androidx.databinding.ViewDataBinding {

    protected MainContentBinding(Object bindingComponent, View root, int localFieldCount, ImageButton menuButton, ShapeableImageView coverImage, View scrimView, ConstraintLayout rootLayout, CoordinatorLayout coordinatorLayout, com.pelvefen.music.databinding.SongItemBinding viewState, View contentView, Guideline startGuideline, Guideline topGuideline, Guideline endGuideline, Guideline bottomGuideline, ShapeableImageView thumbnailImage, ConstraintLayout sheetLayout, RecyclerView recyclerView, View placeholderView, TextView placeholderText, View overlayView, com.pelvefen.music.widget.NavigationBarContentFrameLayout navigationContainer, View emptyView, TextView titleText, TextView subtitleText, FrameLayout bottomContainer, FrameLayout frameContainer, ConstraintLayout panelRoot, View dragLine, TextView openPlayerHint) {
        // localFieldCount is the number of observable fields the binding tracks; ViewDataBinding
        // sizes its listener slots from it.
        super(bindingComponent, root, localFieldCount);
        this.menuButton = menuButton;
        this.coverImage = coverImage;
        this.scrimView = scrimView;
        this.rootLayout = rootLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.viewState = viewState;
        // Linking viewState as a contained binding defers its rebinds to this binding, so both
        // update in the same pass; the field is set first because the call reads it.
        setContainedBinding(this.viewState);
        this.contentView = contentView;
        this.thumbnailImage = thumbnailImage;
        this.recyclerView = recyclerView;
        this.overlayView = overlayView;
        this.navigationContainer = navigationContainer;
        this.emptyView = emptyView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.frameContainer = frameContainer;
    }
    public final ImageButton menuButton;
    public final ShapeableImageView coverImage;
    public final View scrimView;
    public final ConstraintLayout rootLayout;
    public final CoordinatorLayout coordinatorLayout;
    /**
     * The included layout's views are reached through this binding rather than through a view
     * field.
     */
    public final com.pelvefen.music.databinding.SongItemBinding viewState;
    public final View contentView;
    public final ShapeableImageView thumbnailImage;
    public final RecyclerView recyclerView;
    public final View emptyView;
    public final View overlayView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final com.pelvefen.music.widget.NavigationBarContentFrameLayout navigationContainer;
    public final FrameLayout frameContainer;
}
