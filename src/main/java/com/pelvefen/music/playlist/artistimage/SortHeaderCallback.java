package com.pelvefen.music.playlist.artistimage;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.artistimage.ArtistImageKt;
import com.pelvefen.music.artistimage.BaseArtistHolder;
import com.pelvefen.music.databinding.ItemArtistListBinding;
import com.pelvefen.music.models.Artist;

import java.util.List;

/** An artist row of the list layout: name and image. */
public final class SortHeaderCallback extends BaseArtistHolder {
    private final ItemArtistListBinding binding;

    public SortHeaderCallback(ItemArtistListBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final ItemArtistListBinding getBinding() {
        return binding;
    }

    @Override
    public void setSelected(boolean isSelected) {
    }

    @Override
    public void bindArtist(Artist artist) {
        binding.title.setText(artist.getActualName());
    }

    @Override
    public void setItemActivated(boolean isActivated) {
        binding.container.setActivated(isActivated);
    }

    @Override
    public void setFiles(List<Artist> files) {
    }

    @Override
    public void bindItem(Artist item, RequestManager requestManager) {
        bindArtist(item);
        ArtistImageKt.setArtistImage(binding.image, item, requestManager);
    }

    @Override
    public ImageView getImageView() {
        return binding.image;
    }
}
