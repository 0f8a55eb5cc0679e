package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.models.Tag;

/** Binds activity_album_tag_editor: the album's cover and header row, its four tag fields and the buttons. */
public class ActivityAlbumTagEditorBinding extends ViewDataBinding {
    public final View rootView;
    public final FrameLayout coverFrame;
    public final ImageView image;
    public final TextView title;
    public final TextView subtitle;
    public final ScrollView scrollView;
    public final EditText etAlbum;
    public final EditText etAlbumArtist;
    public final EditText etGenre;
    public final EditText etYear;
    public final LinearLayout buttonContainer;
    public final Button chooseButton;
    public final Button saveButton;
    public final ProgressBar progress;
    public final HeaderBinding headerBinding;

    /** The header row, with the new-cover (thumbnail) and remove-cover (icon) buttons. */
    public static final class HeaderBinding {
        public final LinearLayout row;
        public final ImageView thumbnail;
        public final ImageView icon;

        HeaderBinding(View root) {
            row = root.findViewById(R.id.row);
            thumbnail = root.findViewById(R.id.thumbnail);
            icon = root.findViewById(R.id.icon);
        }
    }

    private ActivityAlbumTagEditorBinding(View root) {
        super((Object) null, root, 0);
        rootView = root.findViewById(R.id.root_view);
        coverFrame = root.findViewById(R.id.cover_frame);
        image = root.findViewById(R.id.image);
        title = root.findViewById(R.id.title);
        subtitle = root.findViewById(R.id.subtitle);
        scrollView = root.findViewById(R.id.scroll_view);
        etAlbum = root.findViewById(R.id.et_album);
        etAlbumArtist = root.findViewById(R.id.et_album_artist);
        etGenre = root.findViewById(R.id.et_genre);
        etYear = root.findViewById(R.id.et_year);
        buttonContainer = root.findViewById(R.id.button_container);
        chooseButton = root.findViewById(R.id.choose_button);
        saveButton = root.findViewById(R.id.save_button);
        progress = root.findViewById(R.id.progress);
        headerBinding = new HeaderBinding(root);
    }

    public static ActivityAlbumTagEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityAlbumTagEditorBinding(inflater.inflate(R.layout.activity_album_tag_editor, null, false));
    }

    /** Fills the fields from the tag's song. */
    public void bindTag(Tag tag) {
        Song song = tag == null ? null : tag.getSong();
        if (song == null) return;
        etAlbum.setText(song.getAlbumName());
        etAlbumArtist.setText(song.getAlbumArtist());
        etGenre.setText(song.getGenre());
        etYear.setText(song.getYear() > 0 ? String.valueOf(song.getYear()) : "");
    }

    @Override
    protected void executeBindings() {
        // The fields are set by bindTag at once; there are no variables.
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
