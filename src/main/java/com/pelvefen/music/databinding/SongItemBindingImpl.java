/*
 * setSong and setRequestManager each store their value, OR in a dirty bit and request a rebind;
 * executeBindings then takes the bits out under the lock and refreshes only what they cover. The
 * duration, artist and title texts follow the song alone. The artwork, loaded through
 * loadSongImage with a final argument of false, follows either variable. The constructor maps ten
 * view slots with the SwipeableLayout as root, clears the bound views' tags and calls
 * invalidateAll so the first pass covers every view.
 */
package com.pelvefen.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.R;
import com.pelvefen.music.models.Song;

/**
 * Binds a Song and a RequestManager to the QueueItemBinding views.
 */
public class SongItemBindingImpl extends QueueItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 9 hold the views with ids label, seperator, iv_overflow, drag_handle and divider,
     * which the constructor casts into the superclass parameters.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.label, 5);
        sViewsWithIds.put(R.id.seperator, 6);
        sViewsWithIds.put(R.id.iv_overflow, 7);
        sViewsWithIds.put(R.id.drag_handle, 8);
        sViewsWithIds.put(R.id.divider, 9);
    }

    public SongItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Of the ten slots, 0 is the SwipeableLayout root, 1 is the artwork, 2 to 4 are the title,
        // artist name and duration texts, and 5 to 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SongItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[9]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.pelvefen.music.swipe.SwipeableLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // The root is itself a bound view here, so its tag is cleared with the others instead of
        // through a separate root field.
        this.durationText.setTag(null);
        this.artwork.setTag(null);
        this.artistNameText.setTag(null);
        this.swipeableLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 passes both the 0x6 text mask and the 0x7 artwork mask, so this single
                // assignment schedules a full bind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 selects the song and id 5 the request manager; a mistyped value throws
        // ClassCastException, and any other id returns false.
        if (6 == variableId) {
            setSong((Song) variable);
        }
        else if (5 == variableId) {
            setRequestManager((RequestManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSong(@Nullable Song Song) {
        this.mSong = Song;
        synchronized(this) {
            // Here the song owns bit 0x2, not 0x1 as in SongCardBindingImpl; 0x2 passes both the
            // 0x6 text mask and the 0x7 artwork mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setRequestManager(@Nullable RequestManager RequestManager) {
        this.mRequestManager = RequestManager;
        synchronized(this) {
            // 0x1 & 0x6 is 0, so swapping the request manager reloads only the artwork and leaves
            // the texts untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then clear under the lock, so bits set by setters during this bind survive
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RequestManager requestManager = mRequestManager;
        Song song = mSong;
        java.lang.String durationStringSongDurationString = null;
        java.lang.String artistNameSongArtistName = null;
        java.lang.String titleSongTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                // A null song leaves all three strings null, and they are still written to the
                // text views.
                if (song != null) {
                    // read song.durationString
                    durationStringSongDurationString = song.getReadableDurationString();
                    // read song.artistName
                    artistNameSongArtistName = song.getArtistName();
                    // read song.title
                    titleSongTitle = song.getTitle();
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, durationStringSongDurationString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistNameText, artistNameSongArtistName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleSongTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs after the texts on any dirty bit; the song and request manager passed here may
            // be null.
            com.pelvefen.music.artistimage.SongImageKt.loadSongImage(this.artwork, song, requestManager, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): requestManager
        flag 1 (0x2L): song
        flag 2 (0x4L): null
    flag mapping end*/
}
