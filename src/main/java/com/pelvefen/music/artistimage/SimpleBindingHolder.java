/*
 * Wraps a SimpleBinding as a RecyclerView row holder. It gives the binding's root to the base
 * class and exposes the binding through getBinding for callers to populate.
 */
package com.pelvefen.music.artistimage;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvefen.music.databinding.SimpleBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleBindingHolder extends RecyclerView.ViewHolder {
    @NonNull
    private final SimpleBinding binding;

    public SimpleBindingHolder(@NonNull SimpleBinding binding) {
        super(binding.getRoot());
        // This check runs after super(binding.getRoot()), so a null binding fails there first.
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    @NonNull
    public final SimpleBinding getBinding() {
        return this.binding;
    }
}
