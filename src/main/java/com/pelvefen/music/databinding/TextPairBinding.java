/*
 * Abstract binding base for a title and subtitle layout; its constructor forwards only component,
 * root and field count.
 */
package com.pelvefen.music.databinding;

public abstract class TextPairBinding extends androidx.databinding.ViewDataBinding {
    protected TextPairBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView title, android.widget.TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
