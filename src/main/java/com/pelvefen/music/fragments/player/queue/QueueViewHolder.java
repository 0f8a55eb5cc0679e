/*
 * Wraps one row of the playback queue list, binding a song and an image-loading request manager
 * into the row's layout and reacting to drag and swipe events from the list's touch handling.
 * While a row is picked up for dragging it animates its elevation up to a dimension resource value
 * and hides its divider; when released it animates back to zero and shows the divider again. The
 * swipeable layout from the binding is exposed for swipe handling, and its activated state can be
 * toggled separately.
 */
package com.pelvefen.music.fragments.player.queue;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.R;
import com.pelvefen.music.databinding.QueueItemBinding;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.swipe.Swipeable;
import com.pelvefen.music.swipe.SwipeableLayout;

public final class QueueViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder, Swipeable {
    private final QueueItemBinding binding;
    private final SwipeableLayout swipeableLayout;

    private float dragElevation;

    public QueueViewHolder(QueueItemBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
        // Construction fails here if the drag-handle drawable resource cannot be resolved.
        Intrinsics.checkNotNull(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_drag_handle));
        // Read once per holder and reused as the target height each time a drag starts.
        this.dragElevation = itemView.getResources().getDimension(R.dimen.drag_elevation);
        SwipeableLayout swipeableLayout = binding.swipeableLayout;
        Intrinsics.checkNotNullExpressionValue(swipeableLayout, "binding.swipeableLayout");
        this.swipeableLayout = swipeableLayout;
    }

    public final QueueItemBinding getBinding() {
        return this.binding;
    }

    @Override
    public SwipeableLayout getSwipeableLayout() {
        return this.swipeableLayout;
    }

    @Override
    public void onItemSelected() {
        // Lifts the row from 0 to dragElevation over 200 ms so the dragged item casts a shadow
        // above its neighbours.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.itemView, "translationZ", new float[]{0.0f, this.dragElevation});
        Intrinsics.checkNotNullExpressionValue(animator, "animator");
        animator.setDuration(200);
        animator.start();
        View divider = this.binding.divider;
        Intrinsics.checkNotNullExpressionValue(divider, "binding.divider");
        divider.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onItemClear() {
        // intentionally left blank
    }

    @Override
    public void onItemUnselected() {
        // A single target value animates from the current translationZ, so a row released mid-lift
        // settles back from wherever it reached.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.itemView, "translationZ", new float[]{0.0f});
        Intrinsics.checkNotNullExpressionValue(animator, "animator");
        animator.setDuration(150);
        animator.start();
        View divider = this.binding.divider;
        Intrinsics.checkNotNullExpressionValue(divider, "binding.divider");
        divider.setVisibility(View.VISIBLE);
    }

    public final void setLayoutActivated(boolean activated) {
        FrameLayout swipeableLayout = this.binding.swipeableLayout;
        Intrinsics.checkNotNullExpressionValue(swipeableLayout, "binding.swipeableLayout");
        // Only the activated flag changes here; how it looks depends on the layout's drawables.
        swipeableLayout.setActivated(activated);
    }

   public final void bind(Song song, int position, RequestManager requestManager) {
        Intrinsics.checkNotNullParameter(song, "song");
        Intrinsics.checkNotNullParameter(requestManager, "requestManager");

        // Set data for binding
        this.binding.setSong(song);
        this.binding.setRequestManager(requestManager);

        // Apply the bindings immediately
        this.binding.executePendingBindings();
    }
}
