/*
 * Binds the tag editor layout to a JAudioTag and to an included image-editing row. bindTag stores
 * the tag, sets bit 2 and requests a rebind. onFieldChange sets bit 1 when the included row
 * reports field 0, and invalidateAll sets bit 4. executeBindings takes and clears the flags under
 * the lock, copies the tag's strings into four text inputs when bit 2 or bit 4 is set, applies
 * immersive system UI and inset padding to the root layout when bit 4 is set, and then runs the
 * included row's bindings.
 */
package com.pelvefen.music.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvefen.music.R;
import com.pelvefen.music.insets.ViewExtensionsKt;
import com.pelvefen.music.insets.WindowInsetsUtilsKt;
import com.pelvefen.music.models.tag.JAudioTag;

public class TagEditorBinding2 extends TagEditorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ConstraintLayout rootLayout;
    // dirty flag
    private boolean layoutDirty;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces the value with 4.
     */
    private long dirtyFlags = -1;

    static {
        // There are 26 slots. The layout_edit_image include sits inside the view at index 2, and
        // its binding fills index 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(2, new String[] {"layout_edit_image"}, new int[] {7}, new int[] {R.layout.layout_edit_image});
        // Id-mapped views take indexes 8 to 25, and indexes 0 to 7 come from tags or the include.
        // The constructor's casts rely on these exact numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 8);
        sViewsWithIds.put(R.id.guideline_1, 9);
        sViewsWithIds.put(R.id.guideline_4, 10);
        sViewsWithIds.put(R.id.inner_guideline, 11);
        sViewsWithIds.put(R.id.inner_guideline_start, 12);
        sViewsWithIds.put(R.id.inner_guideline_end, 13);
        sViewsWithIds.put(R.id.image, 14);
        sViewsWithIds.put(R.id.title, 15);
        sViewsWithIds.put(R.id.subtitle, 16);
        sViewsWithIds.put(R.id.scroll_view, 17);
        sViewsWithIds.put(R.id.til_album, 18);
        sViewsWithIds.put(R.id.til_album_artist, 19);
        sViewsWithIds.put(R.id.til_year, 20);
        sViewsWithIds.put(R.id.til_genre, 21);
        sViewsWithIds.put(R.id.progress, 22);
        sViewsWithIds.put(R.id.button_container, 23);
        sViewsWithIds.put(R.id.negative_button, 24);
        sViewsWithIds.put(R.id.positive_button, 25);
    }

    public TagEditorBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private TagEditorBinding2(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // The 1 is the count of observed local fields. Field 0 is the included row, which
        // onFieldChange routes to onChangeEditImageLayout.
        super(bindingComponent, root, 1, (View) bindings[8],
                (LinearLayout) bindings[23], (ConstraintLayout) bindings[2],
                (ThumbnailRowBinding) bindings[7], (TextInputEditText) bindings[3],
                (TextInputEditText) bindings[4], (TextInputEditText) bindings[6],
                (TextInputEditText) bindings[5], (Guideline) bindings[9],
                (Guideline) bindings[10], (ShapeableImageView) bindings[14],
                (Guideline) bindings[11], null, null, (Guideline) bindings[13],
                (Guideline) bindings[12], (Button) bindings[24],
                (FrameLayout) bindings[0], (Button) bindings[25],
                (ProgressBar) bindings[22], (ScrollView) bindings[17], (TextView) bindings[16],
                (TextInputLayout) bindings[18], (TextInputLayout) bindings[19],
                (TextInputLayout) bindings[21], (TextInputLayout) bindings[20],
                (TextView) bindings[15]);
        // Clears the tags that mapBindings used to locate these views.
        this.constraintLayout.setTag(null);
        this.titleInput.setTag(null);
        this.artistInput.setTag(null);
        this.albumInput.setTag(null);
        this.genreInput.setTag(null);
        // The root ConstraintLayout at index 1 is held only in this class, for the inset handling
        // in executeBindings.
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.coverFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 on its own is enough to trigger both the text block (mask 6) and the inset
            // block (mask 4).
            dirtyFlags = 4;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void bindTag(JAudioTag tag) {
        this.tag = tag;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        // 7 is the same variable id that setVariable accepts, so observers of that id are notified
        // before the rebind is scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, which tells the caller that this layout has no such
        // variable.
        if (7 == variableId) {
            bindTag((JAudioTag) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEditImageLayout((ThumbnailRowBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEditImageLayout(ThumbnailRowBinding editImageLayout, int fieldId) {
        // Only field id 0 from the included row sets bit 1. Other field ids return false and
        // request nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String tagAlbum = null;
        String tagGenre = null;
        String tagAA = null;
        String tagYear = null;
        JAudioTag tag = this.tag;
        // Mask 6 covers bit 2 (a new tag) and bit 4 (a full invalidate). For example, flags of 1
        // from the included row alone skip both text blocks. A null tag leaves all four strings
        // null, so the inputs are given null text.
        if ((dirtyFlags & 6) != 0) {
            if (tag != null) {
                tagAlbum = tag.getAlbumName();
                tagGenre = tag.getGenre();
                tagAA = tag.getAlbumArtist();
                tagYear = tag.getYear();
            }
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.titleInput, tagAlbum);
            TextViewBindingAdapter.setText(this.artistInput, tagAA);
            TextViewBindingAdapter.setText(this.albumInput, tagGenre);
            TextViewBindingAdapter.setText(this.genreInput, tagYear);
        }
        // Runs only on the first pass or after invalidateAll, and uses layoutDirty as it stood
        // before this pass. For example, the first pass sends false in both of its positions.
        if ((dirtyFlags & 4) != 0) {
            ViewExtensionsKt.setImmersiveSystemUi(this.rootLayout, true);
            WindowInsetsUtilsKt.applySystemWindowInsetsPadding(this.rootLayout, false, layoutDirty, false, layoutDirty,
                    false, true, false, true);
        }
        // After the first full pass, layoutDirty stays true for every later inset call.
        if ((dirtyFlags & 4) != 0) {
            //noinspection ConstantConditions
            layoutDirty = true;
            //noinspection ConstantConditions
            layoutDirty = true;
        }
        // Runs on every pass whatever the flags hold, so the included row never waits on this
        // binding's bits.
        ViewDataBinding.executeBindingsOn(headerBinding);
    }
}
