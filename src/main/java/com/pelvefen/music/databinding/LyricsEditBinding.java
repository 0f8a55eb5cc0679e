/*
 * Binds a song's title, subtitle and cover art into a lyrics editing screen and applies
 * window-inset padding on the first bind. Setters store the song or image loader, raise a bit in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears the bits under the lock
 * and updates only the views whose inputs changed. The included bar binding is invalidated,
 * checked for pending work and executed together with this one, and a change it reports marks this
 * binding dirty too.
 */
package com.pelvefen.music.databinding;

import android.view.View;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.insets.AlbumArtHelper;
import com.pelvefen.music.insets.ViewExtensionsKt;
import com.pelvefen.music.insets.WindowInsetsUtilsKt;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.artistimage.SongImageKt;

public class LyricsEditBinding extends LyricsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots in the mapped view array; slot 1 hosts the included bar layout, whose
        // binding lands at index 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"include_lyrics_edit_bar"},
            new int[] {6},
            new int[] {com.pelvefen.music.R.layout.include_lyrics_edit_bar});
        // Views with ids but no expressions, each pinned to a fixed index; the constructor casts
        // by these same indexes, so the two must stay in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelvefen.music.R.id.toolbar, 7);
        sViewsWithIds.put(com.pelvefen.music.R.id.guideline, 8);
        sViewsWithIds.put(com.pelvefen.music.R.id.info_container, 9);
        sViewsWithIds.put(com.pelvefen.music.R.id.guideline_start, 10);
        sViewsWithIds.put(com.pelvefen.music.R.id.guideline_end, 11);
        sViewsWithIds.put(com.pelvefen.music.R.id.et_lyrics, 12);
    }
    private final com.pelvefen.music.widget.NavigationBarContentFrameLayout contentFrame;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts false and is set to true only inside executeBindings.
     */
    private boolean editable;

    public LyricsEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LyricsEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the one observed slot, the included bar, handled as local
        // field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (com.pelvefen.music.databinding.ThumbnailProgressBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , null
            , null
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        // Clears the binding tags these views carried from the layout, after mapping has read
        // them.
        this.appBar.setTag(null);
        this.coverImage.setTag(null);
        this.contentFrame = (com.pelvefen.music.widget.NavigationBarContentFrameLayout) bindings[0];
        this.contentFrame.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; without it no text, image or padding is set until a
        // variable changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x8 is enough for a full refresh, because every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x8L;
        }
        includedBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setSong(Song Song) {
        this.song = Song;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Ids 6 and 5 here must match the ids setVariable dispatches on.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setRequestManager(RequestManager RequestManager) {
        this.requestManager = RequestManager;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false so callers can tell the variable is not declared here; a wrong
        // type for id 5 or 6 throws ClassCastException at the cast.
        if (5 == variableId) {
            setRequestManager((RequestManager) variable);
        } else if (6 == variableId) {
            setSong((Song) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedBar((com.pelvefen.music.databinding.ThumbnailProgressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedBar(com.pelvefen.music.databinding.ThumbnailProgressBinding IncludedBar, int fieldId) {
        // Field id 0 marks bit 0x1 and returning true reports the change as handled; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setter running meanwhile sets a fresh bit for the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String songArtistNameCal = null;
        java.lang.String songTitle = null;
        com.pelvefen.music.models.Song song = this.song;
        java.lang.String songArtistTitleAlbum = null;
        com.bumptech.glide.RequestManager requestManager = this.requestManager;

        // Mask 0xa is song (0x2) or full refresh (0x8): after setSong alone dirtyFlags is 0x2, and
        // 0x2 & 0xa is nonzero, so the texts are recomputed.
        if ((dirtyFlags & 0xaL) != 0) {

                // With a null song all three strings stay null and getSubtitle receives two nulls.
                if (song != null) {
                    // read song.artistName
                    songArtistNameCal = song.getArtistName();
                    // read song.title
                    songTitle = song.getTitle();
                    // read song.albumName
                    songArtistTitleAlbum = song.getAlbumName();
                }


                // read AlbumArtHelper.AlbumArtLoader.getSubtitle(song.artistName,song.albumName)
                songArtistNameCal = AlbumArtHelper.AlbumArtLoader.getSubtitle(songArtistNameCal, songArtistTitleAlbum);
        }
        // Runs only on a full refresh, and these calls read editable as it stands before the
        // assignments further down.
        if ((dirtyFlags & 0x8L) != 0) {

                WindowInsetsUtilsKt.applySystemWindowInsetsPadding(this.appBar, false, editable, false, false, false, true, false, false);
                ViewExtensionsKt.setImmersiveSystemUi(this.contentFrame, true);
                WindowInsetsUtilsKt.applySystemWindowInsetsPadding(this.rootLayout, editable, false, editable, false, true, false, true, false);
        }
        // Mask 0xe covers song, loader and full refresh, so the cover reloads when either input
        // changes.
        if ((dirtyFlags & 0xeL) != 0) {

                SongImageKt.loadSongImageFull(this.coverImage, song, requestManager);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, songArtistNameCal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, songTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {

                // later padding calls get this as the value of the previous binding
                this.editable = true;
                this.editable = true;
                this.editable = true;
        }
        // Runs last, so the bar's own pending bindings execute within this pass.
        executeBindingsOn(includedBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedBar
        flag 1 (0x2L): song
        flag 2 (0x4L): requestManager
        flag 3 (0x8L): null
    flag mapping end*/
}
