/*
 * Shows one changelog entry by copying the date and version strings of the current Changelog into
 * the date and title TextViews. setChangelog, or setVariable with id 3, stores the model, raises
 * bit 0x1 of dirtyFlags and schedules a rebind. invalidateAll raises bit 0x2 instead.
 * executeBindings takes and clears the flags under the object's lock, then writes both texts when
 * either bit is set. The constructor casts numbered slots from mapBindings into the base class
 * view fields.
 */
package com.pelvefen.music.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelvefen.music.R;
import com.pelvefen.music.models.Changelog;

public class ChangelogItemBinding extends ItemChangelogBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are slot indexes in the array mapBindings fills; the constructor reads slots
        // 3 and 4 for the two views that are found by id.
        sViewsWithIds.put(R.id.changelog_desc, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true from construction until
     * the first executeBindings.
     */
    private long dirtyFlags = -1;
    public ChangelogItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count and must cover indexes 0 to 4, the highest of which the private
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChangelogItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (android.view.View) bindings[4]
            , (TextView) bindings[1]
            );
        // The date, root and title views are mapped by tag rather than id, so their tags are
        // cleared once mapping is done.
        this.dateText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Called last, after every field is assigned, so the first scheduled bind sees a complete
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, so it drops a pending 0x1 bit. That loses nothing,
                // because executeBindings tests the mask 0x3 and either bit causes the same full
                // rebind.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, for example 0x1 after setChangelog, means the texts have not been
            // written yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the id setChangelog notifies.
        if (3 == variableId) {
            setChangelog((Changelog) variable);
            return true;
        }
        // Returning false for any other id tells the caller that this layout has no such variable.
        return false;
    }

    @Override
    public void setChangelog(Changelog changelog) {
        this.mChangelog = changelog;
        synchronized(this) {
            // The bit is OR-ed in so that a 0x2 bit already set by invalidateAll is kept.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A setChangelog that runs after the
        // clear raises a fresh bit, and that bit triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String changelogDateandroidComPiyushMusicModelsChangelogGetDate = null;
        java.lang.String changelogVersionandroidComPiyushMusicModelsChangelogGetVersion = null;
        com.pelvefen.music.models.Changelog changelog = this.mChangelog;

        // The mask 0x3 covers both bits; for example, 0x2 from invalidateAll gives 0x2 & 0x3 =
        // 0x2, so the model is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null changelog both strings stay null, and both TextViews are then given
                // null text.
                if (changelog != null) {
                    // read changelog.date
                    changelogDateandroidComPiyushMusicModelsChangelogGetDate = changelog.getDate();
                    // read changelog.version
                    changelogVersionandroidComPiyushMusicModelsChangelogGetVersion = changelog.getVersion();
                }
        }
        // This uses the same mask as the read step, so the texts are only written in a pass that
        // also read the model.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, changelogDateandroidComPiyushMusicModelsChangelogGetDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, changelogVersionandroidComPiyushMusicModelsChangelogGetVersion);
        }
    }
}
