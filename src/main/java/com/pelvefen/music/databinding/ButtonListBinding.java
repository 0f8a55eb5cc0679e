/*
 * Abstract binding for a layout with header, action and footer buttons around a RecyclerView, each
 * exposed as a final field. Both inflate overloads create the view with no parent and without
 * attaching it, so the caller must add the root to a container itself.
 */
package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvefen.music.R;

public abstract class ButtonListBinding extends ViewDataBinding {

    public final Button headerButton;
    public final RecyclerView recyclerView;
    public final Button actionButton;
    public final Button footerButton;

    protected ButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount, Button headerButton, RecyclerView recyclerView, Button actionButton, Button footerButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerButton = headerButton;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.footerButton = footerButton;
    }

    public static ButtonListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit binding component; the one-argument overload passes DataBindingUtil's
     * default.
     */
    @Deprecated
    public static ButtonListBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ButtonListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.b_, null, false, bindingComponent);
    }
}
