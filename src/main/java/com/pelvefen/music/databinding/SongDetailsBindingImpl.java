/*
 * Binds a song details header. The constructor maps eight views, and three setters store a Glide
 * RequestManager, a Song and an Artist, each OR-ing in its own dirty bit and requesting a rebind.
 * executeBindings then refreshes only what depends on the changed inputs: the background image
 * from the song, the album art view from the artist, and the title and artist texts from the song.
 * The request manager feeds both image loads. The masks in executeBindings combine the variable
 * bits with the invalidate-all bit 0x8.
 */
package com.pelvefen.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

public class SongDetailsBindingImpl extends DrawerHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids for the two shadows and the song_details container take slots 5 to 7. The private
        // constructor reads those slots by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shadow_1, 5);
        sViewsWithIds.put(R.id.shadow_2, 6);
        sViewsWithIds.put(R.id.song_details, 7);
    }
    @NonNull
    private final com.pelvefen.music.widget.FixedAspectRatioFrameLayout rootLayout;

    public SongDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 through 7, which the casts in the private constructor read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SongDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (com.pelvefen.music.widget.ShadowView) bindings[5]
            , (com.pelvefen.music.widget.ShadowView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.pelvefen.music.widget.AutoGoneTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.backgroundImage.setTag(null);
        this.albumArt.setTag(null);
        // Slot 0 holds the root layout. It is kept in a private field because the superclass
        // constructor takes no parameter for it.
        this.rootLayout = (com.pelvefen.music.widget.FixedAspectRatioFrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.artistName.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8L is the invalidate-all bit. Every mask in executeBindings includes it, so a
                // full invalidate reruns every block.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setRequestManager(@Nullable com.bumptech.glide.RequestManager RequestManager) {
        this.requestManager = RequestManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setArtist(@Nullable com.pelvefen.music.models.Artist Artist) {
        this.artist = Artist;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSong(@Nullable com.pelvefen.music.models.Song Song) {
        this.song = Song;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.bumptech.glide.RequestManager requestManager = this.requestManager;
        // songTitle and songArtistName stay null when song is null, so the text views are then
        // given null instead of keeping their old values.
        java.lang.String songTitle = null;
        com.pelvefen.music.models.Artist artist = this.artist;
        java.lang.String songArtistName = null;
        com.pelvefen.music.models.Song song = this.song;
        // For example, after only setSong the flags are 0x2, and 0x2 & 0xa is nonzero, so the
        // title and artist name are read here.
        if ((dirtyFlags & 0xaL) != 0) {
                if (song != null) {
                    // read song.title
                    songTitle = song.getTitle();
                    // read song.artistName
                    songArtistName = song.getArtistName();
                }
        }
        // Runs when the request manager (0x1), the song (0x2) or the invalidate-all bit (0x8)
        // changed, all of which fall within 0xb.
        if ((dirtyFlags & 0xbL) != 0) {
            com.pelvefen.music.artistimage.SongImageKt.loadSongImageFull(this.backgroundImage, song, requestManager);
        }
        // 0xd covers the request manager, artist and invalidate-all bits, so a song change alone
        // (0x2) leaves the album art untouched.
        if ((dirtyFlags & 0xdL) != 0) {
            com.pelvefen.music.artistimage.ArtistImageKt.setArtistImage(this.albumArt, artist, requestManager);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistName, songArtistName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, songTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): requestManager
        flag 1 (0x2L): song
        flag 2 (0x4L): artist
        flag 3 (0x8L): null
    flag mapping end*/
}
