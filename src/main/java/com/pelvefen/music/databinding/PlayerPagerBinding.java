/*
 * Binds the player pager layout, whose only binding work is the included lyrics layout, bound
 * through a PlayerCoverBinding. The constructor maps six slots. It passes the view pager, the two
 * fragment containers, the root LinearLayout and the included binding to the base class, with null
 * for the slots this layout lacks, and keeps the PlayerArtLayout that contains the include. The
 * dirty bits only record that a pass is pending; executeBindings clears them and forwards to the
 * included binding.
 */
package com.pelvefen.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;
import com.pelvefen.music.widget.player.PlayerArtLayout;

public class PlayerPagerBinding extends PlayerPagerBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 1 (the PlayerArtLayout) contains layout_lyrics, whose binding lands in slot 2. The
        // three views with ids take slots 3 to 5, matching the casts in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"layout_lyrics"}, new int[]{2}, new int[]{R.layout.layout_lyrics});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.album_art_viewpager, 3);
        sViewsWithIds.put(R.id.player_controls_container, 4);
        sViewsWithIds.put(R.id.bottom_controls, 5);
    }

    /**
     * Slot 1 is not passed to the base class, so it is kept here only so that its view tag can be
     * cleared.
     */
    @NonNull
    private final PlayerArtLayout artLayout;
    // Dirty bits: 0x1 lyrics, 0x2 everything
    private long mDirtyFlags = -1L;

    public PlayerPagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PlayerPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: the included lyrics binding, watched as
        // local field 0.
        super(bindingComponent, root, 1
                , (androidx.viewpager2.widget.ViewPager2) bindings[3]
                , (androidx.fragment.app.FragmentContainerView) bindings[5]
                , null
                , null
                , null
                , (android.widget.LinearLayout) bindings[0]
                , (com.pelvefen.music.databinding.PlayerCoverBinding) bindings[2]
                , null
                , (androidx.fragment.app.FragmentContainerView) bindings[4]
        );
        this.albumArtPager.setTag(null);
        this.artLayout = (com.pelvefen.music.widget.player.PlayerArtLayout) bindings[1];
        this.artLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the "everything" bit. It replaces any partial bits, because executeBindings
            // does not test individual bits.
            mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated separately.
        this.lyrics.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work if either this binding or the included lyrics binding still has
            // unapplied changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lyrics.hasPendingBindings()) {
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
            case 0:
                return onChangeLyrics((com.pelvefen.music.databinding.PlayerCoverBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLyrics(com.pelvefen.music.databinding.PlayerCoverBinding Lyrics, int fieldId) {
        switch (fieldId) {
            // Setting 0x1 only makes the flags non-zero. executeBindings never tests this bit, so
            // its effect is to mark a pass as pending.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock, so any bit set after this point starts a new pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The included lyrics binding applies its own pending changes on every pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(lyrics);
    }
}
