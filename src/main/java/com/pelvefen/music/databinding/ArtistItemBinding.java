/*
 * Binds an Artist and a Glide request manager into an artist row. Each setter stores its value,
 * sets a dirty bit and requests a rebind, and executeBindings later reads the bits to pick which
 * views to refresh. The image reloads on any change, while the artist text and name label update
 * only on an artist change or a full rebind. Dirty bits are read and written under a lock on the
 * instance.
 */
package com.pelvefen.music.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;
import com.pelvefen.music.models.Artist;
import com.pelvefen.music.widget.AutoGoneTextView;

public class ArtistItemBinding extends ArtistBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the image container slot 4 so mapBindings captures it even though no expression binds
     * it.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_container, 4);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with the
     * full-rebind bit 0x4.
     */
    private long mDirtyFlags = -1L;

    public ArtistItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ArtistItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0

                , (AppCompatImageView) bindings[1]

                , (FrameLayout) bindings[4]

                , (ConstraintLayout) bindings[0]

                , (AutoGoneTextView) bindings[3]

                , (TextView) bindings[2]
        );
        this.artistImage.setTag(null);
        this.rootLayout.setTag(null);
        this.artistView.setTag(null);
        this.nameView.setTag(null);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under one lock means a setter that runs during this
            // pass keeps its bit for the next pass rather than having it cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // flag bits: 0x1 request manager, 0x2 artist, 0x4 full rebind
        com.bumptech.glide.RequestManager requestManagerRead = requestManager;
        Artist artistRead = artist;
        String artistReadActualName = null;
        // Mask 7 covers all three bits and mask 6 leaves out the request-manager bit: after only
        // setRequestManager the flags are 0x1, so 0x1 & 7 reloads the image but 0x1 & 6 is zero
        // and both text views keep their values.
        if ((dirtyFlags & 7) != 0) {


            if ((dirtyFlags & 6) != 0) {

                    // With a null artist the name stays null and is still passed to the name view.
                    if (artistRead != null) {
                        artistReadActualName = artistRead.getActualName();
                    }
            }
        }
        if ((dirtyFlags & 7) != 0) {

            com.pelvefen.music.adapter.BindingAdapters.ArtistHolder.loadArtistImage(this.artistImage, artistRead, requestManagerRead);
        }
        if ((dirtyFlags & 6) != 0) {

            com.pelvefen.music.adapter.BindingAdapters.ArtistHolder.setArtistText(this.artistView, artistRead);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, artistReadActualName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 == variableId) {
            setArtist((com.pelvefen.music.models.Artist) variable);
        } else if (4 == variableId) {
            setRequestManager((com.bumptech.glide.RequestManager) variable);
        } else {
            // Unknown variable ids return false so the caller can tell the variable does not
            // belong to this layout.
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setRequestManager(com.bumptech.glide.RequestManager RequestManager) {
        this.requestManager = RequestManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setArtist(com.pelvefen.music.models.Artist Artist) {
        this.artist = Artist;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
