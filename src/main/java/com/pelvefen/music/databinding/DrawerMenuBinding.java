/*
 * Binds an artist, a song and a Glide request manager into a navigation drawer whose header is an
 * included layout with its own binding. Setters store the value, set a dirty bit and request a
 * rebind; executeBindings forwards each changed value to the header binding, applies window insets
 * padding to the root on a full rebind, and then runs the header's own pending bindings.
 * Invalidation and pending checks reach into the header too, so the two bindings refresh together.
 */
package com.pelvefen.music.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.fragments.drawer.DrawerItem;

public class DrawerMenuBinding extends DrawerBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots: 0 is the root, 1 the menu container, 2 the included header, and 3 to 9 the
        // drawer items mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Declares that the view in slot 0 includes the drawer header layout, whose binding is
        // placed in slot 2.
        sIncludes.setIncludes(0
            , new String[] {"layout_drawer_header"}
            , new int[] {2}
            , new int[] {com.pelvefen.music.R.layout.drawer_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelvefen.music.R.id.library, 3);
        sViewsWithIds.put(com.pelvefen.music.R.id.folder, 4);
        sViewsWithIds.put(com.pelvefen.music.R.id.playing_queue, 5);
        sViewsWithIds.put(com.pelvefen.music.R.id.equalizer, 6);
        sViewsWithIds.put(com.pelvefen.music.R.id.settings, 7);
        sViewsWithIds.put(com.pelvefen.music.R.id.about, 8);
        sViewsWithIds.put(com.pelvefen.music.R.id.donate, 9);
    }

    /**
     * False until the first full rebind finishes, so the insets call on that first pass receives
     * false and later full rebinds receive true.
     */
    private boolean mVisible;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;
    private final LinearLayout mMenuContainer;

    public DrawerMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DrawerMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the header binding, observed as local field id 0.
        super(bindingComponent, root, 1

                , (DrawerItem) bindings[8]

                , (DrawerItem) bindings[9]

                , (DrawerItem) bindings[6]

                , (DrawerItem) bindings[4]

                , (DrawerHeaderBinding) bindings[2]

                , (DrawerItem) bindings[3]

                , (DrawerItem) bindings[5]

                , (DrawerItem) bindings[7]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mMenuContainer = (LinearLayout) bindings[1];
        this.mMenuContainer.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header's pending work counts as this binding's, since executeBindings runs it at the
        // end.
        if (drawerHeader.hasPendingBindings()) {
            return true;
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
        // flag bits: 0x1 header, 0x2 request manager, 0x4 song, 0x8 artist, 0x10 full rebind
        com.bumptech.glide.RequestManager requestManagerRead = requestManager;
        com.pelvefen.music.models.Song songRead = song;
        com.pelvefen.music.models.Artist artistRead = artist;
        // Each mask pairs one value bit with the full-rebind bit 0x10. After only setSong the
        // flags are 0x4: 0x4 & 0x12 and 0x4 & 0x18 are zero while 0x4 & 0x14 is not, so only the
        // header's song is updated.
        if ((dirtyFlags & 0x12L) != 0) {

            this.drawerHeader.setRequestManager(requestManagerRead);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.drawerHeader.setArtist(artistRead);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.drawerHeader.setSong(songRead);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Reads mVisible before the next step sets it, so swapping these two steps would
            // change the value passed on the first pass.
            com.pelvefen.music.insets.WindowInsetsUtilsKt.applySystemWindowInsetsPadding(this.mRootLayout, mVisible, false, false, false, true, false, false, false);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.mVisible = true;
        }
        // Runs the header's bindings right away instead of waiting for its own scheduled pass.
        executeBindingsOn(drawerHeader);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Also invalidates the header so a full rebind refreshes its views as well.
        drawerHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts variable ids 2, 4 and 5; any other id returns false.
        if (2 == variableId) {
            setArtist((com.pelvefen.music.models.Artist) variable);
        } else if (4 == variableId) {
            setRequestManager((com.bumptech.glide.RequestManager) variable);
        } else if (5 == variableId) {
            setSong((com.pelvefen.music.models.Song) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((DrawerHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(DrawerHeaderBinding Header, int fieldId) {
        // Only field id 0 sets the header bit; any other field change is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setArtist(com.pelvefen.music.models.Artist Artist) {
        this.artist = Artist;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setRequestManager(com.bumptech.glide.RequestManager RequestManager) {
        this.requestManager = RequestManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setSong(com.pelvefen.music.models.Song Song) {
        this.song = Song;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
}
