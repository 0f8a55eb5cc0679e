package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class DialogButtonsBinding extends androidx.databinding.ViewDataBinding {

    protected DialogButtonsBinding(Object o, View view, int i, LinearLayout rootLayout, Button positiveButton, Button negativeButton, LinearLayout messageContainer, TextView messageText) {
        super(o, view, i);
        this.rootLayout = rootLayout;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.messageContainer = messageContainer;
        this.messageText = messageText;
    }
    public final Button positiveButton;
    public final LinearLayout rootLayout;
    public final Button negativeButton;
    public final LinearLayout messageContainer;
    public final TextView messageText;
    /**
     * Inflates with the default component and no parent. The root's XML layout params are not
     * applied until the caller attaches the view.
     */
    public static DialogButtonsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This overload takes an explicit component; the single-argument overload delegates here.
     */
    @Deprecated
    public static DialogButtonsBinding inflate(android.view.LayoutInflater inflater, Object component) {
        return (DialogButtonsBinding)androidx.databinding.ViewDataBinding.<DialogButtonsBinding>inflateInternal(inflater, com.pelvefen.music.R.layout.bn, null, false, component);
    }
}
