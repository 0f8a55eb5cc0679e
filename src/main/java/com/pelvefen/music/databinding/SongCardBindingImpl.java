/*
 * Pushes a Song and a Glide RequestManager into a song card. setSong and setRequestManager store
 * the value, set a dirty bit and request a rebind; executeBindings later reads the bits under the
 * lock, clears them and updates only the views that depend on what changed. The title and artist
 * texts depend on the song alone, while the artwork depends on both variables. The constructor
 * fills the view fields from one mapBindings pass and then forces a first full bind through
 * invalidateAll.
 */
package com.pelvefen.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.R;
import com.pelvefen.music.models.Song;

public class SongCardBindingImpl extends SongCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views without binding expressions to slots in the bindings array; the private
     * constructor reads slots 4 and 5 back as the blur shadow ImageView and the CardView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.blur_shadow, 4);
        sViewsWithIds.put(R.id.card, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SongCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: slot 0 is the ConstraintLayout root, slots 1 to 3 are the
        // tagged bound views, and slots 4 and 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SongCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags that located the bound views are cleared once the views are held in fields.
        this.artworkImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.artistNameText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks the whole binding dirty so the first executeBindings fills every view even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone passes both the 0x7 artwork check and the
                // 0x5 text check, so this one flag triggers a full bind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True after any setter call or invalidateAll, and from the all-ones initial value,
            // until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 selects the song and id 5 the request manager; a value of the wrong type fails the
        // cast with ClassCastException, and any other id is reported as not set.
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
            // Bit 0x1 reaches both views: 0x1 & 0x5 refreshes the texts and 0x1 & 0x7 reloads the
            // artwork.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setRequestManager(@Nullable RequestManager RequestManager) {
        this.mRequestManager = RequestManager;
        synchronized(this) {
            // Bit 0x2 passes only the 0x7 mask; 0x2 & 0x5 is 0, so a new request manager reloads
            // the artwork without rewriting the texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * The constructor registers zero local fields, so there are no observable field changes to
     * react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setter that runs during this
            // bind sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Song song = mSong;
        RequestManager requestManager = mRequestManager;
        java.lang.String artistNameSongArtistName = null;
        java.lang.String titleSongTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                // With a null song both strings stay null and are still written to the text views
                // below.
                if (song != null) {
                    // read song.artistName
                    artistNameSongArtistName = song.getArtistName();
                    // read song.title
                    titleSongTitle = song.getTitle();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any dirty bit and hands the possibly null song and request manager to
            // loadSongImageFull.
            com.pelvefen.music.artistimage.SongImageKt.loadSongImageFull(this.artworkImage, song, requestManager);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistNameText, artistNameSongArtistName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleSongTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): song
        flag 1 (0x2L): requestManager
        flag 2 (0x4L): null
    flag mapping end*/
}
