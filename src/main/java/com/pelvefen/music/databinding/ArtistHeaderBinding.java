/*
 * Binds an Artist and a Glide RequestManager to an artist header layout built on
 * ItemArtistBinding. The constructor collects the layout's views into a five-slot array, hands
 * them to the superclass and then calls invalidateAll to schedule a first full pass. Each setter
 * stores its value, sets its own dirty bit and requests a rebind. executeBindings takes and clears
 * the pending bits under the lock, then loads the artist image and sets the name text depending on
 * which bits were set.
 */
package com.pelvefen.music.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.R;
import com.pelvefen.music.models.Artist;

public class ArtistHeaderBinding extends ItemArtistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expression get fixed slots 3 and 4 here; slots 0 to 2 hold
        // the views that take bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_parent, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
    }

    public ArtistHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the total number of slots in the bindings array that mapBindings fills from the
        // root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ArtistHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.pelvefen.music.widget.AutoGoneTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
        );
        // Clears the tags these three views carried in the layout once they have been found, so
        // the tags stay off the views at runtime.
        this.artistImage.setTag(null);
        this.artistContainer.setTag(null);
        this.artistName.setTag(null);
        setRootTag(root);
        // Without this call a new binding would show nothing until a variable was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because bit 0x4 falls inside both
                // masks that executeBindings tests (0x7 and 0x6), so both the image and the name
                // are updated.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setRequestManager(RequestManager requestManager) {
        // The field is stored before the bit is set so that a pass triggered by the bit reads the
        // new value.
        this.mRequestManager = requestManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 5 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setArtist(Artist artist) {
        this.mArtist = artist;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not applied; a value of the wrong type fails with ClassCastException at the cast.
        if (2 == variableId) {
            setArtist((Artist) variable);
        } else if (5 == variableId) {
            setRequestManager((RequestManager) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes no fields, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running during this pass sets
            // fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bumptech.glide.RequestManager requestManager = mRequestManager;
        java.lang.String artistName = null;
        com.pelvefen.music.models.Artist artist = mArtist;

        if ((dirtyFlags & 0x7L) != 0) {




                // Only an artist change (0x2) or a full rebind (0x4) reads the name; a null artist
                // leaves it null, so the text is cleared.
                if ((dirtyFlags & 0x6L) != 0 && artist != null) {
                    // read artist.actualName
                    artistName = artist.getActualName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Any of the three bits reloads the image; for example setRequestManager alone (0x1)
            // reloads it but skips the text, since 0x1 & 0x6 is 0.
            com.pelvefen.music.artistimage.ArtistImageKt.setArtistImage(this.artistImage, artist, requestManager);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistName, artistName);
        }
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): requestManager
        flag 1 (0x2L): artist
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
