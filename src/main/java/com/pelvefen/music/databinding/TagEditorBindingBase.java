package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvefen.music.models.tag.JAudioTag;

/**
 * Binding base of the song tag editor layout (EditSongTagBinding): the views the binding writes,
 * and its two variables, the tag and the request manager that loads the artwork.
 */
public abstract class TagEditorBindingBase extends ViewDataBinding {
    public final TextInputEditText albumEdit;
    public final TextInputEditText albumArtistEdit;
    public final TextInputEditText artistEdit;
    public final TextInputEditText composerEdit;
    public final TextInputEditText discEdit;
    public final TextInputEditText genreEdit;
    public final TextInputEditText lyricsEdit;
    public final TextInputEditText titleEdit;
    public final TextInputEditText trackEdit;
    public final TextInputEditText yearEdit;
    public final ShapeableImageView artwork;
    public final ThumbnailRowBinding editImage;
    public final RelativeLayout container;
    protected JAudioTag mTag;
    protected RequestManager mRequestManager;

    protected TagEditorBindingBase(Object bindingComponent, View root, int localFieldCount,
            MaterialCardView artworkProgress, View bottomDivider, LinearLayout buttonContainer,
            TextInputEditText albumEdit, TextInputEditText albumArtistEdit, TextInputEditText artistEdit,
            TextInputEditText composerEdit, TextInputEditText discEdit, TextInputEditText genreEdit,
            TextInputEditText lyricsEdit, TextInputEditText titleEdit, TextInputEditText trackEdit,
            TextInputEditText yearEdit, Guideline guidelineEnd, Guideline guidelineStart,
            ShapeableImageView artwork, ThumbnailRowBinding editImage, Button negativeButton,
            Button positiveButton, ProgressBar progress, ScrollView scrollView, RelativeLayout container,
            TextInputLayout tilAlbum, TextInputLayout tilAlbumArtist, TextInputLayout tilArtist,
            TextInputLayout tilComposer, TextInputLayout tilDiscNumber, TextInputLayout tilGenre,
            TextInputLayout tilLyrics, TextInputLayout tilTitle, TextInputLayout tilTrackNumber,
            TextInputLayout tilYear, TextView title, View topDivider) {
        super(bindingComponent, root, localFieldCount);
        this.albumEdit = albumEdit;
        this.albumArtistEdit = albumArtistEdit;
        this.artistEdit = artistEdit;
        this.composerEdit = composerEdit;
        this.discEdit = discEdit;
        this.genreEdit = genreEdit;
        this.lyricsEdit = lyricsEdit;
        this.titleEdit = titleEdit;
        this.trackEdit = trackEdit;
        this.yearEdit = yearEdit;
        this.artwork = artwork;
        this.editImage = editImage;
        setContainedBinding(this.editImage);
        this.container = container;
    }

    public abstract void setTag(JAudioTag tag);

    public abstract void setRequestManager(RequestManager requestManager);
}
