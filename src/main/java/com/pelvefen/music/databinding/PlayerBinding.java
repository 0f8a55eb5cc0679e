/*
 * Binds the player screen layout, whose one include is the player bar; the layout has no variables
 * of its own. Construction maps fourteen slots, keeps the root coordinator and a relative layout
 * locally, and requests a full rebind that also invalidates the player bar. On a full pass,
 * window-inset padding goes to the root layout, the recycler view and the overlay, and immersive
 * system UI is enabled on the empty container. The visible field makes the first pass differ from
 * later ones. The player bar binding is executed after this binding's own work on every pass.
 */
package com.pelvefen.music.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

public class PlayerBinding extends ListScreenBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    private final android.widget.RelativeLayout mboundView1;
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // false on the first binding pass, true afterwards
    private boolean visible;

    static {
        includes = new ViewDataBinding.IncludedLayouts(14);
        // The include sits inside the view at slot 4, kept as mboundView1, and fills slot 6, which
        // becomes playerBar.
        includes.setIncludes(4
            , new String[] {"item_queue_current_song"}
            , new int[] {6}
            , new int[] {R.layout.item_queue_current_song});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.overlayView, 7);
        viewsWithIds.put(R.id.progress_bar, 8);
        viewsWithIds.put(R.id.action_prev, 9);
        viewsWithIds.put(R.id.action_play_pause, 10);
        viewsWithIds.put(R.id.action_next, 11);
        viewsWithIds.put(R.id.toolbar_container, 12);
        viewsWithIds.put(R.id.back_button, 13);
    }

    public PlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }
    private PlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; field 0 is the player bar, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.FrameLayout) bindings[1]
            , (com.pelvefen.music.databinding.LayoutPlayerBarBinding) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[12]
            );
        this.rootLayout.setTag(null);
        this.emptyContainer.setTag(null);
        this.recyclerView.setTag(null);
        // Slots 0 and 4 have no base-class field, so this class keeps them itself and clears their
        // tags like the other bound views.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView1.setTag(null);
        this.overlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit; 0x1 is set only by onCurrentSongChanged.
                mDirtyFlags = 0x2L;
        }
        this.playerBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (playerBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCurrentSongChanged((com.pelvefen.music.databinding.LayoutPlayerBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onCurrentSongChanged(LayoutPlayerBarBinding object, int fieldId) {
        switch (fieldId) {
            // 0: every property of the included binding
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // On the first pass visible is false, so every argument given as visible is false. The
        // block below then sets it to true, so a later invalidateAll reapplies the padding with
        // those arguments true. For example, the overlay's first and third booleans are false on
        // the first pass and true afterwards.
        if ((dirtyFlags & 0x2L) != 0) {
            com.pelvefen.music.insets.WindowInsetsUtilsKt.applySystemWindowInsetsPadding(this.rootLayout, false, false, false, visible, false, false, false, true);
            com.pelvefen.music.insets.ViewExtensionsKt.setImmersiveSystemUi(this.emptyContainer, true);
            com.pelvefen.music.insets.WindowInsetsUtilsKt.applySystemWindowInsetsPadding(this.recyclerView, false, false, false, visible, false, false, false, true);
            com.pelvefen.music.insets.WindowInsetsUtilsKt.applySystemWindowInsetsPadding(this.overlay, visible, false, visible, false, true, false, true, false);
        }
        // This runs only after the padding calls above, so the first pass still sees visible as
        // false.
        if ((dirtyFlags & 0x2L) != 0) {
            this.visible = true;
            this.visible = true;
            this.visible = true;
            this.visible = true;
        }
        // Bit 0x1 by itself skips the block above, so a player bar change is handled only through
        // this call.
        executeBindingsOn(playerBar);
    }
    // dirty bits: 0x1 current song, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
