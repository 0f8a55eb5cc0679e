package com.pelvefen.music.activities.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.R;
import com.pelvefen.music.artistimage.ArtistViewHolder;
import com.pelvefen.music.artistimage.BaseArtistHolder;
import com.pelvefen.music.databinding.ItemArtistBinding;
import com.pelvefen.music.diff.ArtistDiffCallback;
import com.pelvefen.music.models.Artist;

import java.util.List;

/** Artist grid of the recent-artists list; a tap goes to the listener's bindItem. */
public final class ArtistAdapter extends BaseListAdapter<Artist> {
    private final RequestManager requestManager;

    public ArtistAdapter(RequestManager requestManager, ItemClickListener<Artist> mListener) {
        super(requestManager, mListener, R.anim.a6, 60);
        this.requestManager = requestManager;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ArtistViewHolder(ItemArtistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public DiffUtil.ItemCallback<Artist> createEmptyView() {
        return new ArtistDiffCallback();
    }

    /** ArtistViewHolder binds through bindItem, not BindableViewHolder. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Artist item, int position, List<Object> payloads) {
        ((BaseArtistHolder) holder).bindItem(item, requestManager);
        onBindItem(holder, item);
    }
}
