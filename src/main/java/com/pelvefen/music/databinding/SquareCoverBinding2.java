/*
 * Abstract binding base whose constructor accepts a cover image view and a root layout but stores
 * neither, passing on only the component, root and local field count.
 */
package com.pelvefen.music.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SquareCoverBinding2 extends ViewDataBinding  {

    protected SquareCoverBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.imageview.ShapeableImageView coverImage, com.pelvefen.music.widget.player.SquareCoverLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
