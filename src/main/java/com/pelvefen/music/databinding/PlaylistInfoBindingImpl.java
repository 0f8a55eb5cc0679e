/*
 * Binds a playlist header, a thumbnail, a title and a song count, from two variables: an image
 * request manager and a playlist. Each setter stores its value, raises its own dirty bit and
 * requests a rebind. executeBindings then recomputes only what those bits touch: the text needs
 * the playlist, while the thumbnail uses both. Variable ids 3 and 4 route setVariable to the
 * playlist and model setters.
 */
package com.pelvefen.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvefen.music.R;

public class PlaylistInfoBindingImpl extends PlaylistInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Static views take slots 4 to 8, slots 1 to 3 are the thumbnail and two text views that
        // receive bound values, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 4);
        sViewsWithIds.put(R.id.guideline_end, 5);
        sViewsWithIds.put(R.id.info_container, 6);
        sViewsWithIds.put(R.id.menu, 7);
        sViewsWithIds.put(R.id.divider, 8);
    }

    public PlaylistInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PlaylistInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                    View root,
                                    Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[8]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.thumbnail.setTag(null);
        this.rootLayout.setTag(null);
        this.songCount.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.bumptech.glide.RequestManager model = mModel;
        com.pelvefen.music.model.Playlist2 info = mInfo;
        java.util.List<java.lang.Integer> infoSongIds = null;
        java.lang.String infoSongIdsSizeIntPluralsJ = null;
        java.lang.String infoTitle = null;

        // The second test alone decides: it passes for a playlist change (0x2) or full
        // invalidation (0x4), so setting only the model skips the text work.
        if ((dirtyFlags & 0x7L) != 0 && (dirtyFlags & 0x6L) != 0) {
            // A null playlist leaves the title null and the song count at zero.
            if (info != null) {
                infoTitle = info.getName();
                infoSongIds = info.getSongIds();
            }
            int infoSongIdsSizeInt = (infoSongIds) != (null) ? infoSongIds.size() : 0;

            songCount.getResources().getQuantityString(R.plurals.j, infoSongIdsSizeInt, infoSongIdsSizeInt);
            // For example, a playlist with 12 song ids calls getQuantityString with quantity 12
            // and formats 12 into the chosen plural string.
            infoSongIdsSizeIntPluralsJ = songCount.getResources().getQuantityString(R.plurals.j, infoSongIdsSizeInt, infoSongIdsSizeInt);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on any of the three bits, so a new model reloads the image with the current
            // playlist, and a new playlist reloads it with the current model.
            com.pelvefen.music.adapter.ImageAdapters.loadImage(this.thumbnail, info, model);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.songCount, infoSongIdsSizeIntPluralsJ);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, infoTitle);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): info
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidation bit; since both masks include 0x4, the next pass
            // recomputes the text and reloads the image.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setModel(@Nullable com.bumptech.glide.RequestManager model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 4 matches the id setVariable uses for the model, and setInfo reports 3 the
        // same way.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setInfo(@Nullable com.pelvefen.music.model.Playlist2 info) {
        this.mInfo = info;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false so the caller can tell the variable is not in this layout; a
        // value of the wrong type fails the cast.
        if (3 == variableId) {
            setInfo((com.pelvefen.music.model.Playlist2) variable);
        } else if (4 == variableId) {
            setModel((com.bumptech.glide.RequestManager) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
