/*
 * Gives typed access to the rename-playlist dialog's name field and its cancel and save buttons,
 * and inflates that dialog's layout. The one-argument inflate supplies the default binding
 * component and delegates to the two-argument form, which performs the actual inflation.
 */
package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvefen.music.R;

public abstract class RenamePlaylistBinding extends ViewDataBinding {
    public final TextInputEditText nameInput;
    public final Button cancelButton;
    public final Button saveButton;

    protected RenamePlaylistBinding(final Object bindingComponent, final View root,
            final int localFieldCount, final TextInputEditText nameInput, final Button cancelButton,
            final Button saveButton, final TextInputLayout nameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.nameInput = nameInput;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
    }

    /**
     * Inflates R.layout.dialog_rename_playlist detached from any parent, so the returned binding's
     * root is not yet part of any view hierarchy.
     */
    @Deprecated
    public static RenamePlaylistBinding inflate(final LayoutInflater inflater,
            final Object component) {
        return (RenamePlaylistBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_rename_playlist, null, false, component);
    }

    /**
     * Reads whatever default component DataBindingUtil holds at call time, so setting a default
     * later does not change bindings created before that.
     */
    public static RenamePlaylistBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater,
                DataBindingUtil.getDefaultComponent());
    }
}
