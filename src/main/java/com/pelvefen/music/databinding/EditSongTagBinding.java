/*
 * Binds a JAudioTag and a Glide RequestManager onto the song tag editor layout. Ten text fields
 * show the tag's text values, the artwork is loaded from the tag's song, and the included image
 * row is rebound in the same pass. Each setter stores its value, sets a dirty bit under the
 * object's lock and requests a rebind. executeBindings later reads the bits, clears them and uses
 * them as masks to choose which views to refresh. mapBindings fills one array of 35 slots from the
 * bound views, the included row and the views with ids, and the private constructor hands those
 * slots to the base class by index.
 */
package com.pelvefen.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.R;
import com.pelvefen.music.models.tag.JAudioTag;

public class EditSongTagBinding extends TagEditorBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 1 (the inner ConstraintLayout) contains the included layout_edit_image, whose
        // binding lands in slot 13 and is cast to ThumbnailRowBinding in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        sIncludes.setIncludes(1, new String[]{"layout_edit_image"}, new int[]{13}, new int[]{R.layout.layout_edit_image});
        // Views that have ids but no bound values take slots 14 through 34. The constructor casts
        // each slot to a fixed view type, so changing a number here also means changing the
        // matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 14);
        sViewsWithIds.put(R.id.progress, 15);
        sViewsWithIds.put(R.id.top_divider, 16);
        sViewsWithIds.put(R.id.scroll_view, 17);
        sViewsWithIds.put(R.id.guideline_start, 18);
        sViewsWithIds.put(R.id.guideline_end, 19);
        sViewsWithIds.put(R.id.artwork_progress, 20);
        sViewsWithIds.put(R.id.til_title, 21);
        sViewsWithIds.put(R.id.til_album, 22);
        sViewsWithIds.put(R.id.til_artist, 23);
        sViewsWithIds.put(R.id.til_album_artist, 24);
        sViewsWithIds.put(R.id.til_composer, 25);
        sViewsWithIds.put(R.id.til_genre, 26);
        sViewsWithIds.put(R.id.til_year, 27);
        sViewsWithIds.put(R.id.til_track_number, 28);
        sViewsWithIds.put(R.id.til_disc_number, 29);
        sViewsWithIds.put(R.id.til_lyrics, 30);
        sViewsWithIds.put(R.id.bottom_divider, 31);
        sViewsWithIds.put(R.id.button_container, 32);
        sViewsWithIds.put(R.id.negative_button, 33);
        sViewsWithIds.put(R.id.positive_button, 34);
    }

    /**
     * Slot 1 is not passed to the base class, so it is kept here only so that its view tag can be
     * cleared.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    // Dirty bits: 0x1 editImage, 0x2 request manager, 0x4 tag, 0x8 everything
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's view tree once and returns the slot array that the private
     * constructor reads by index.
     */
    public EditSongTagBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private EditSongTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the included image row, which
        // onFieldChange watches as local field 0.
        super(bindingComponent, root, 1
                , (com.google.android.material.card.MaterialCardView) bindings[20]
                , (android.view.View) bindings[31]
                , (android.widget.LinearLayout) bindings[32]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (com.google.android.material.textfield.TextInputEditText) bindings[6]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (com.google.android.material.textfield.TextInputEditText) bindings[7]
                , (com.google.android.material.textfield.TextInputEditText) bindings[11]
                , (com.google.android.material.textfield.TextInputEditText) bindings[8]
                , (com.google.android.material.textfield.TextInputEditText) bindings[12]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[10]
                , (com.google.android.material.textfield.TextInputEditText) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[19]
                , (androidx.constraintlayout.widget.Guideline) bindings[18]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
                , (com.pelvefen.music.databinding.ThumbnailRowBinding) bindings[13]
                , (android.widget.Button) bindings[33]
                , (android.widget.Button) bindings[34]
                , (android.widget.ProgressBar) bindings[15]
                , (android.widget.ScrollView) bindings[17]
                , (android.widget.RelativeLayout) bindings[0]
                , (com.google.android.material.textfield.TextInputLayout) bindings[22]
                , (com.google.android.material.textfield.TextInputLayout) bindings[24]
                , (com.google.android.material.textfield.TextInputLayout) bindings[23]
                , (com.google.android.material.textfield.TextInputLayout) bindings[25]
                , (com.google.android.material.textfield.TextInputLayout) bindings[29]
                , (com.google.android.material.textfield.TextInputLayout) bindings[26]
                , (com.google.android.material.textfield.TextInputLayout) bindings[30]
                , (com.google.android.material.textfield.TextInputLayout) bindings[21]
                , (com.google.android.material.textfield.TextInputLayout) bindings[28]
                , (com.google.android.material.textfield.TextInputLayout) bindings[27]
                , (android.widget.TextView) bindings[14]
                , (android.view.View) bindings[16]
        );
        // These are View.setTag calls on the widgets themselves and are unrelated to the JAudioTag
        // setter further down.
        this.albumEdit.setTag(null);
        this.albumArtistEdit.setTag(null);
        this.artistEdit.setTag(null);
        this.composerEdit.setTag(null);
        this.discEdit.setTag(null);
        this.genreEdit.setTag(null);
        this.lyricsEdit.setTag(null);
        this.titleEdit.setTag(null);
        this.trackEdit.setTag(null);
        this.yearEdit.setTag(null);
        this.artwork.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.container.setTag(null);
        // setRootTag records this binding on the root view so that the binding can be looked up
        // from the view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass fills every field and loads
        // the artwork.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than OR-ed, because 0x8 falls inside both masks used
            // in executeBindings (0xc and 0xe) and already covers the other bits.
            mDirtyFlags = 0x8L;
        }
        // The included row keeps its own dirty flags, so it has to be invalidated separately.
        this.editImage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work if either this binding or the included row still has unapplied
            // changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (editImage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setTag(@Nullable JAudioTag Tag) {
        // Bit 0x4 lies in both masks, so a new tag refreshes the ten text fields and reloads the
        // artwork. The id 7 passed to notifyPropertyChanged is the same id that setVariable routes
        // to this setter.
        this.mTag = Tag;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setRequestManager(@Nullable RequestManager RequestManager) {
        this.mRequestManager = RequestManager;
        synchronized (this) {
            // Bit 0x2 falls only in mask 0xe. For example, with flags of 0x2, 0x2 & 0xc is 0, so
            // the text fields keep their contents, while 0x2 & 0xe is non-zero, so only the
            // artwork reloads with the new manager.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 5 selects the request manager and id 7 selects the tag. Any other id returns
        // false, which tells the caller that this layout has no such variable.
        if (5 == variableId) {
            setRequestManager((RequestManager) variable);
        } else if (7 == variableId) {
            setTag((JAudioTag) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included row. Returning true signals that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeEditImage((com.pelvefen.music.databinding.ThumbnailRowBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEditImage(com.pelvefen.music.databinding.ThumbnailRowBinding EditImage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x1 lies outside both masks, so a change in the included row only causes
                    // the executeBindingsOn(editImage) call at the end of executeBindings to do
                    // work.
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
        synchronized (this) {
            // The flags are copied and cleared inside one locked step, so a setter that runs
            // during this pass sets new bits and triggers another pass instead of having its
            // change lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tagArtist = null;
        java.lang.String tagAlbumArtist = null;
        java.lang.String tagGenre = null;
        java.lang.String tagComposer = null;
        java.lang.String tagAlbumName = null;
        java.lang.String tagTitle = null;
        java.lang.String tagTrack = null;
        java.lang.String tagLyrics = null;
        java.lang.String tagYear = null;
        com.pelvefen.music.models.Song tagSong = null;
        java.lang.String tagDisc = null;
        RequestManager requestManager = mRequestManager;
        JAudioTag tag = mTag;

        // The song is needed whenever the tag, the manager or everything is dirty. With a null
        // tag, tagSong stays null and is still passed to the image loader.
        if ((dirtyFlags & 0xeL) != 0) {
            if (tag != null) {
                // read tag.song
                tagSong = tag.getSong();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {


            // With a null tag, all ten strings stay null, and every field is then set from null.
            if (tag != null) {
                // read tag.artist
                tagArtist = tag.getArtist();
                // read tag.albumArtist
                tagAlbumArtist = tag.getAlbumArtist();
                // read tag.genre
                tagGenre = tag.getGenre();
                // read tag.composer
                tagComposer = tag.getComposer();
                // read tag.albumName
                tagAlbumName = tag.getAlbumName();
                // read tag.title
                tagTitle = tag.getTitle();
                // read tag.track
                tagTrack = tag.getTrack();
                // read tag.lyrics
                tagLyrics = tag.getLyrics();
                // read tag.year
                tagYear = tag.getYear();
                // read tag.disc
                tagDisc = tag.getDisc();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.albumEdit, tagAlbumName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.albumArtistEdit, tagAlbumArtist);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistEdit, tagArtist);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.composerEdit, tagComposer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discEdit, tagDisc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genreEdit, tagGenre);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lyricsEdit, tagLyrics);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleEdit, tagTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trackEdit, tagTrack);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yearEdit, tagYear);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            com.pelvefen.music.artistimage.SongImageKt.loadSongImageFull(this.artwork, tagSong, requestManager);
        }
        // Runs on every pass, whatever bits were set, so the included row applies its own pending
        // changes.
        androidx.databinding.ViewDataBinding.executeBindingsOn(editImage);
    }
}
