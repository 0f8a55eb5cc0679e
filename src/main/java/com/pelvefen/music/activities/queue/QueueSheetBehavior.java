/*
 * Extends the app's bottom sheet behavior so that, while its state is 4, touches reach the sheet
 * only when the RecyclerView with id list exists and shows its first item fully. Otherwise both
 * touch callbacks return false and the base class is skipped. The list is looked up from the
 * CoordinatorLayout on the first touch and cached in a field that both callbacks share. In every
 * other state, events go straight to the base behavior.
 */
package com.pelvefen.music.activities.queue;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvefen.music.R;
import com.pelvefen.music.bottomsheet.BottomSheetBehavior;

public final class QueueSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    /**
     * Set on the first touch by either callback. If the parent has no view with id list, this
     * stays null and the lookup runs again on the next touch.
     */
    private RecyclerView recyclerView;

    @Override // com.pelvefen.music.bottomsheet.BottomSheetBehavior
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(event, "event");
        if (this.recyclerView == null) {
            this.recyclerView = (RecyclerView) parent.findViewById(R.id.list);
        }
        RecyclerView recyclerView = this.recyclerView;
        // This is null when the list is missing or has no layout manager, and in state 4 either
        // case counts as a refusal.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) (recyclerView != null ? recyclerView.getLayoutManager() : null);
        // In state 4 the event is refused unless the list exists and findFirstCompletelyVisibleItemPosition
        // returns 0, so the base behavior never sees it.
        if (state == 4 && (linearLayoutManager == null || linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0)) {
            return false;
        }
        return super.onInterceptTouchEvent(parent, child, event);
    }

    @Override // com.pelvefen.music.bottomsheet.BottomSheetBehavior
    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(event, "event");
        if (this.recyclerView == null) {
            this.recyclerView = (RecyclerView) parent.findViewById(R.id.list);
        }
        RecyclerView recyclerView = this.recyclerView;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) (recyclerView != null ? recyclerView.getLayoutManager() : null);
        // Same gate as in onInterceptTouchEvent; keep both checks in step.
        if (state == 4 && (linearLayoutManager == null || linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0)) {
            return false;
        }
        return super.onTouchEvent(parent, child, event);
    }

    /**
     * No-argument form for creating the behavior in code; the recyclerView field starts null in
     * both constructors.
     */
    public QueueSheetBehavior() {
    }

    @SuppressLint({"PrivateResource"})
    public QueueSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
