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

/** Binds activity_album_detail, the older album screen (AlbumDetailActivity); the shadow and content of the wider layouts are not in this one and stay null. */
public class ActivityAlbumDetailBinding extends ViewDataBinding {
    public final ViewGroup parent;
    public final AppBarLayout appBar;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final ImageView background;
    public final ImageView image;
    public final TextView title;
    public final TextView subtitle;
    public final View play;
    public final RecyclerView list;
    public final BottomPanelBinding bottomPanel;
    public final View shadow = null;
    public final View content = null;

    /** The player panel's container. */
    public static final class BottomPanelBinding {
        public final View panelContainer;

        BottomPanelBinding(View root) {
            panelContainer = root.findViewById(R.id.panel_container);
        }
    }

    private ActivityAlbumDetailBinding(View root) {
        super((Object) null, root, 0);
        parent = (ViewGroup) root;
        appBar = root.findViewById(R.id.app_bar);
        toolbar = root.findViewById(R.id.toolbar);
        toolbarTitle = root.findViewById(R.id.toolbar_title);
        background = root.findViewById(R.id.background);
        image = root.findViewById(R.id.image);
        title = root.findViewById(R.id.title);
        subtitle = root.findViewById(R.id.subtitle);
        play = root.findViewById(R.id.play);
        list = root.findViewById(R.id.list);
        bottomPanel = new BottomPanelBinding(root);
    }

    public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityAlbumDetailBinding(inflater.inflate(R.layout.activity_album_detail, null, false));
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
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
