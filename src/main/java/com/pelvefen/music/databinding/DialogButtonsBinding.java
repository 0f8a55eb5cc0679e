/*
 * Abstract data binding for a dialog layout with a message text in its container and positive and
 * negative buttons. The static inflate methods build an instance either through
 * ViewDataBinding.inflateInternal with no parent, or by inflating bn directly and wrapping the
 * root in DialogButtonsBindingImpl.
 */
package com.pelvefen.music.databinding;

import android.view.View;
import com.google.android.material.button.MaterialButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class DialogButtonsBinding extends androidx.databinding.ViewDataBinding {

    protected DialogButtonsBinding(Object o, View view, int i, LinearLayout rootLayout, MaterialButton positiveButton, MaterialButton negativeButton, LinearLayout messageContainer, TextView messageText) {
        super(o, view, i);
        this.rootLayout = rootLayout;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.messageContainer = messageContainer;
        this.messageText = messageText;
    }
    public final MaterialButton positiveButton;
    public final LinearLayout rootLayout;
    public final MaterialButton negativeButton;
    public final LinearLayout messageContainer;
    public final TextView messageText;
    public static DialogButtonsBinding inflate(android.view.LayoutInflater inflater) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogButtonsBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // With a null parent and attach false, the root gets no layout params from a parent and
        // stays detached until the caller adds it.
        return (DialogButtonsBinding)androidx.databinding.ViewDataBinding.<DialogButtonsBinding>inflateInternal(inflater, com.pelvefen.music.R.layout.bn, null, false, component);
    }
    /**
     * Inflates layout bn into the parent (attached when attachToParent is set) and binds it.
     */
    public static DialogButtonsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater build the root's layout params from
        // parent without adding it yet.
        View root = inflater.inflate(com.pelvefen.music.R.layout.bn, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return new DialogButtonsBindingImpl(androidx.databinding.DataBindingUtil.getDefaultComponent(), root);
    }
}
