/*
 * Holds the views of a tag editor screen: title, artist, album and genre inputs, a cover image
 * with a choose button, a save button with a progress bar, labels and a nested header row binding.
 * A concrete subclass resolves these views and implements bindTag, which takes a JAudioTag for
 * display in the layout. The protected tag field is left for that subclass to hold the bound
 * value.
 */
package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvefen.music.models.tag.JAudioTag;

public abstract class TagEditorBinding extends ViewDataBinding {
    /**
     * Included row layout; its thumbnail and icon views are reached through this binding rather
     * than as direct fields here.
     */
    public final ThumbnailRowBinding headerBinding;
    public final TextInputEditText titleInput;
    public final TextInputEditText artistInput;
    public final TextInputEditText albumInput;
    public final TextInputEditText genreInput;
    public final ShapeableImageView coverImage;
    public final Button chooseButton;
    public final FrameLayout coverFrame;
    public final Button saveButton;
    public final ProgressBar progressBar;
    public final ScrollView scrollView;
    public final TextView titleLabel;
    public final TextView hintLabel;
    /**
     * Not assigned anywhere in this class, so it is null until a subclass sets it.
     */
    protected JAudioTag tag;
    public final View rootView;
    public final LinearLayout contentLayout;
    public final ConstraintLayout constraintLayout;

    protected TagEditorBinding(final Object bindingComponent, final View root,
            final int localFieldCount, final View rootView, final LinearLayout contentLayout,
            final ConstraintLayout constraintLayout,
            final ThumbnailRowBinding headerBinding,
            final TextInputEditText titleInput,
            final TextInputEditText artistInput,
            final TextInputEditText albumInput,
            final TextInputEditText genreInput, final Guideline headerDivider,
            final Guideline midBarLeftDivider, final ShapeableImageView coverImage,
            final Guideline midBarInnerLeftDivider,
            final Guideline midBarInnerRightDivider,
            final Guideline midBarRightDivider,
            final Guideline dialogButtonsDivider, final Guideline bottomLeftDivider,
            final Button chooseButton, final FrameLayout coverFrame,
            final Button saveButton, final ProgressBar progressBar,
            final ScrollView scrollView, final TextView titleLabel,
            final TextInputLayout titleLabelInput,
            final TextInputLayout artistLabelInput,
            final TextInputLayout albumLabelInput,
            final TextInputLayout genreLabelInput, final TextView hintLabel) {
        // Passes the observable field count to the base class, which sizes its change tracking for
        // that many fields.
        super(bindingComponent, root, localFieldCount);
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.constraintLayout = constraintLayout;
        this.headerBinding = headerBinding;
        // Registered right after assignment so that the header row's pending bindings execute
        // along with this binding's; calling it earlier would pass null.
        setContainedBinding(this.headerBinding);
        this.titleInput = titleInput;
        this.artistInput = artistInput;
        this.albumInput = albumInput;
        this.genreInput = genreInput;
        this.coverImage = coverImage;
        this.chooseButton = chooseButton;
        this.coverFrame = coverFrame;
        this.saveButton = saveButton;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.titleLabel = titleLabel;
        this.hintLabel = hintLabel;
    }

    /**
     * Abstract, so any code holding this type runs the subclass's implementation; whether a null
     * tag is accepted depends on that implementation.
     */
    public abstract void bindTag(JAudioTag p0);
}
