package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.R;
import com.pelvefen.music.glide.song.GlideRequest;
import com.pelvefen.music.models.Song;

/**
 * Binds activity_edit_lyrics_2: the toolbar, the song's info (its art, title and artist, bound from
 * the song and request-manager variables), the lyrics field and the edit bar.
 */
public class ActivityEditLyrics2Binding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ViewGroup infoContainer;
    public final ImageView image;
    public final TextView title;
    public final TextView subtitle;
    public final EditText etLyrics;
    public final EditBarBinding includeEditBar;
    private Song song;
    private RequestManager requestManager;
    private boolean dirty;

    /** The edit bar: save and web search (each with its progress), paste, clear and Google search. */
    public static final class EditBarBinding {
        public final ViewGroup saveContainer;
        public final View save;
        public final View saveProgressBar;
        public final ViewGroup webContainer;
        public final View searchOnWeb;
        public final View webProgressBar;
        public final View paste;
        public final View clear;
        public final View searchGoogle;

        EditBarBinding(View root) {
            saveContainer = root.findViewById(R.id.save_container);
            save = root.findViewById(R.id.save);
            saveProgressBar = root.findViewById(R.id.save_progress_bar);
            webContainer = root.findViewById(R.id.web_container);
            searchOnWeb = root.findViewById(R.id.search_on_web);
            webProgressBar = root.findViewById(R.id.web_progress_bar);
            paste = root.findViewById(R.id.paste);
            clear = root.findViewById(R.id.clear);
            searchGoogle = root.findViewById(R.id.search_google);
        }
    }

    private ActivityEditLyrics2Binding(View root) {
        super((Object) null, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        infoContainer = root.findViewById(R.id.info_container);
        image = root.findViewById(R.id.image);
        title = root.findViewById(R.id.title);
        subtitle = root.findViewById(R.id.subtitle);
        etLyrics = root.findViewById(R.id.et_lyrics);
        includeEditBar = new EditBarBinding(root);
    }

    public static ActivityEditLyrics2Binding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityEditLyrics2Binding(inflater.inflate(R.layout.activity_edit_lyrics_2, null, false));
    }

    public void setBindingSong(Song song) {
        this.song = song;
        invalidateAll();
    }

    public void setActivity(RequestManager requestManager) {
        this.requestManager = requestManager;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (song == null) return;
        title.setText(song.getTitle());
        subtitle.setText(song.getArtistName());
        if (requestManager != null) {
            GlideRequest.Companion.createSongBitmapRequest(requestManager, song, image.getContext(), null).into(image);
        }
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
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }
}
