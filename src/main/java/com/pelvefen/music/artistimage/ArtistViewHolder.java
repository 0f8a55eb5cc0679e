/*
 * Holds one artist row in a RecyclerView list and is created through the static Factory, which
 * inflates an ItemArtistBinding against the parent. Data arrives in two ways: bindItem gives the
 * Artist and an optional Glide RequestManager to the layout's data-binding variables and applies
 * them at once, while bindArtist sets only the name text directly. The activated state is shown on
 * the container view, and getImageView gives callers the artist image view. The selection and
 * file-list hooks inherited from BaseArtistHolder are accepted but have no effect here.
 */
package com.pelvefen.music.artistimage;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.pelvefen.music.databinding.ItemArtistBinding;
import com.pelvefen.music.models.Artist;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ArtistViewHolder extends BaseArtistHolder {
    /**
     * Single shared Factory instance, created once in the static initializer, used to build
     * holders without a holder instance.
     */
    @NonNull
    public static final Factory Companion;

    private final ItemArtistBinding binding;

    public ArtistViewHolder(@NonNull ItemArtistBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    static {
        Companion = new Factory((DefaultConstructorMarker) null);
    }

    /**
     * Selection is deliberately not shown in this row; only activation changes the view.
     */
    @Override
    public void setSelected(boolean isSelected) {
    }

    @Override
    public void bindArtist(@NonNull Artist artist) {
        Intrinsics.checkNotNullParameter(artist, "artist");
        TextView title = this.binding.artistName;
        Intrinsics.checkNotNullExpressionValue(title, "binding.title");
        // The text comes from getActualName, not from the layout's data binding, so it is set even
        // if bindItem is never called.
        title.setText(artist.getActualName());
    }

    @Override
    public void setItemActivated(boolean isActivated) {
        ViewGroup parent = this.binding.artistContainer;
        Intrinsics.checkNotNullExpressionValue(parent, "binding.parent");
        // The activated flag is set on the container rather than the item root, so any activated
        // styling applies to that view.
        parent.setActivated(isActivated);
    }

    @Override
    public void setFiles(@NonNull List<Artist> files) {
        // The list is only null-checked and then ignored.
        Intrinsics.checkNotNullParameter(files, "files");
    }

    @Override
    public void bindItem(@NonNull Artist item, @Nullable RequestManager requestManager) {
        Intrinsics.checkNotNullParameter(item, "item");
        binding.setArtist(item);
        binding.setRequestManager(requestManager);
        // Flushes the pending variable changes right away instead of on the next frame, so a
        // recycled row does not briefly show the previous artist.
        binding.executePendingBindings();
    }

    @Override
    public ImageView getImageView() {
        ShapeableImageView imageView = binding.artistImage;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.image");
        return imageView;
    }

    public static final class Factory {

        private Factory() {

        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ArtistViewHolder create(ViewGroup parent) {
            Factory itemHolder = Companion;
            Intrinsics.checkNotNull(parent);
            // attachToRoot is false because RecyclerView attaches the item view itself; the parent
            // is passed only so the root gets proper layout params.
            ItemArtistBinding binding = ItemArtistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding,
                    "ItemArtistBinding.inflat…           parent, false)");
            return new ArtistViewHolder(binding);
        }
    }
}
