package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.pelvefen.music.R;

/**
 * Binds activity_artist_detail_2, the older artist screen (ArtistDetailActivity; the built
 * ActivityArtistDetailBinding holds another layout's views). The container, scrim, header, header
 * layout and details layout of the wider layouts are not in this one and stay null.
 */
public class ActivityArtistDetail2Binding extends ViewDataBinding {
    public final ViewGroup parent;
    public final AppBarLayout appBar;
    public final HeaderBarBinding headerBar;
    public final Toolbar toolbar;
    public final View imageParent;
    public final ImageView image;
    public final View progress;
    public final TextView title;
    public final TextView subtitle;
    public final View playButton;
    public final RecyclerView list;
    public final View container = null;
    public final View scrim = null;
    public final TextView header = null;
    public final View headerLayout = null;
    public final View detailsLayout = null;

    /** The header bar: its app bar. */
    public static final class HeaderBarBinding {
        public final AppBarLayout appBar;

        HeaderBarBinding(View root) {
            appBar = root.findViewById(R.id.app_bar);
        }
    }

    private ActivityArtistDetail2Binding(View root) {
        super((Object) null, root, 0);
        parent = (ViewGroup) root;
        appBar = root.findViewById(R.id.app_bar);
        headerBar = new HeaderBarBinding(root);
        toolbar = root.findViewById(R.id.toolbar);
        imageParent = root.findViewById(R.id.image_parent);
        image = root.findViewById(R.id.image);
        progress = root.findViewById(R.id.progress);
        title = root.findViewById(R.id.title);
        subtitle = root.findViewById(R.id.subtitle);
        playButton = root.findViewById(R.id.play_button);
        list = root.findViewById(R.id.list);
    }

    public static ActivityArtistDetail2Binding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityArtistDetail2Binding(inflater.inflate(R.layout.activity_artist_detail_2, null, false));
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
