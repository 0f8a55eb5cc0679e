/*
 * Holds a sort header row in a RecyclerView. bindSort writes a label, resolved from a string
 * resource id, into sortLabel and uses the activated state of the sortArrow container to show the
 * sort direction. The binding is exposed so callers can reach other views in the row.
 */
package com.pelvefen.music.artistimage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvefen.music.databinding.SortHeaderItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SortOptionHolder extends RecyclerView.ViewHolder {
    @NonNull
    private final SortHeaderItemBinding binding;

    public SortOptionHolder(@NonNull SortHeaderItemBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    @NonNull
    public final SortHeaderItemBinding getBinding() {
        return this.binding;
    }

    /**
     * title must be a valid string resource id, since getString throws for an unknown id. It is
     * resolved through the item view's Resources, so the text follows the view's current
     * configuration.
     */
    public final void bindSort(@StringRes int title, boolean areDescending) {
        TextView sortLabel = this.binding.sortLabel;
        Intrinsics.checkNotNullExpressionValue(sortLabel, "binding.sortLabel");
        View itemView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        sortLabel.setText(itemView.getResources().getString(title));
        FrameLayout sortArrow = this.binding.sortArrow;
        Intrinsics.checkNotNullExpressionValue(sortArrow, "binding.sortArrow");
        // Only the activated flag changes here: true for descending, false for ascending. How each
        // direction looks depends on how the arrow view reacts to that state.
        sortArrow.setActivated(areDescending);
    }
}
