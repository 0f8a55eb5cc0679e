/*
 * Wraps an ArtistRowBinding as a RecyclerView row holder. It passes the binding's root view to the
 * base class and exposes the binding so callers can fill in the row's views.
 */
package com.pelvefen.music.artistimage;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvefen.music.databinding.ArtistRowBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ArtistRowHolder extends RecyclerView.ViewHolder {
    @NonNull
    private final ArtistRowBinding binding;

    public ArtistRowHolder(@NonNull ArtistRowBinding binding) {
        super(binding.getRoot());
        // A null binding already fails at getRoot() in the super call, so it never reaches this
        // named check.
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final ArtistRowBinding getBinding() {
        return this.binding;
    }
}
