/*
 * Binds a JAudioTag to a tag editor layout that includes a layout_edit_image binding, kept in slot
 * 7 as headerBinding. The constructor maps 25 slots, passes them to TagEditorBinding and clears
 * the view tags, then invalidateAll schedules a full pass on this binding and the included one.
 * bindTag stores the tag and sets bit 0x2. executeBindings fills four text inputs from the tag,
 * sets up immersive system UI and inset padding on the root layout only on a full rebind, and
 * always finishes by running the included binding. invalidateAll and hasPendingBindings also take
 * the included binding into account.
 */
package com.pelvefen.music.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;
import com.pelvefen.music.models.tag.JAudioTag;

public class TagEditorBinding3 extends TagEditorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the 25 slots; the entry says the view in slot 2 contains
        // an include of layout_edit_image whose binding goes into slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(2, 
            new String[] {"layout_edit_image"},
            new int[] {7},
            new int[] {R.layout.layout_edit_image});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 8);
        sViewsWithIds.put(R.id.guideline_1, 9);
        sViewsWithIds.put(R.id.guideline_4, 10);
        sViewsWithIds.put(R.id.image, 11);
        sViewsWithIds.put(R.id.inner_guideline_1, 12);
        sViewsWithIds.put(R.id.inner_guideline_2, 13);
        sViewsWithIds.put(R.id.title, 14);
        sViewsWithIds.put(R.id.subtitle, 15);
        sViewsWithIds.put(R.id.scroll_view, 16);
        sViewsWithIds.put(R.id.til_album, 17);
        sViewsWithIds.put(R.id.til_album_artist, 18);
        sViewsWithIds.put(R.id.til_year, 19);
        sViewsWithIds.put(R.id.til_genre, 20);
        sViewsWithIds.put(R.id.progress, 21);
        sViewsWithIds.put(R.id.button_container, 22);
        sViewsWithIds.put(R.id.negative_button, 23);
        sViewsWithIds.put(R.id.positive_button, 24);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    private boolean mAnimated;

    public TagEditorBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private TagEditorBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; field 0 is the included binding, matching
        // the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.pelvefen.music.databinding.ThumbnailRowBinding) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
            , null
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , null
            , null
            , (android.widget.Button) bindings[23]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.Button) bindings[24]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.ScrollView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (android.widget.TextView) bindings[14]
        );
        this.constraintLayout.setTag(null);
        this.titleInput.setTag(null);
        this.artistInput.setTag(null);
        this.albumInput.setTag(null);
        this.genreInput.setTag(null);
        // Slot 1 is not passed to the superclass, so it is kept here for the inset calls in
        // executeBindings.
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mRootLayout.setTag(null);
        this.coverFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Cascading the full rebind makes the included layout refresh together with this one.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pass is also pending while the included binding still has unapplied changes of its
        // own.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void bindTag(JAudioTag tag) {
        this.tag = tag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7 is the only variable id this layout declares; any other id returns false.
        if (7 == variableId) {
            bindTag((JAudioTag) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEditImage((com.pelvefen.music.databinding.ThumbnailRowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditImage(com.pelvefen.music.databinding.ThumbnailRowBinding EditImage, int fieldId) {
        // Field id 0 sets bit 0x1, which lies outside both masks tested in executeBindings, so it
        // only triggers a pass that reaches the executeBindingsOn call on the included binding.
        switch (fieldId) {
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
        JAudioTag tag = this.tag;
        java.lang.String tagAlbum = null;
        java.lang.String tagYear = null;
        java.lang.String tagGenre = null;
        java.lang.String tagArtist = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null tag leaves all four strings null, which clears the inputs below.
                if (tag != null) {
                    // read tag.albumName
                    tagAlbum = tag.getAlbumName();
                    // read tag.genre
                    tagGenre = tag.getGenre();
                    // read tag.albumArtist
                    tagArtist = tag.getAlbumArtist();
                    // read tag.year
                    tagYear = tag.getYear();
                }
        }
        // As written, titleInput gets the album name, artistInput the album artist, albumInput the
        // genre and genreInput the year.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleInput, tagAlbum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistInput, tagArtist);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.albumInput, tagGenre);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genreInput, tagYear);
        }
        // Runs only on a full rebind (from the constructor or invalidateAll), not when bindTag
        // alone sets 0x2.
        if ((dirtyFlags & 0x4L) != 0) {

            com.pelvefen.music.insets.ViewExtensionsKt.setImmersiveSystemUi(this.mRootLayout, true);
            // mAnimated is read before it is set below, so the first full pass passes false and a
            // later invalidateAll passes true.
            com.pelvefen.music.insets.WindowInsetsUtilsKt.applySystemWindowInsetsPadding(this.mRootLayout, false, mAnimated, false, mAnimated, false, true, false, true);
        }
        if ((dirtyFlags & 0x4L) != 0) {

                    mAnimated = true;
                    mAnimated = true;
        }

        // Runs on every pass whatever the flags, so pending changes in the included binding are
        // applied together with this binding's own.
        androidx.databinding.ViewDataBinding.executeBindingsOn(headerBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editImage
        flag 1 (0x2L): tag
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
