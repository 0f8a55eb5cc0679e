/*
 * Binds one playlist into its generated data-binding layout and controls whether the row's divider
 * is shown. The divider can be set directly through a flag, or from whether a list of files is
 * empty.
 */
package com.pelvefen.music.playlist;

import android.view.View;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.models.Playlist;
import com.pelvefen.music.databinding.PlaylistItemBinding;
import com.pelvefen.music.insets.ViewExtensionsKt;

import java.util.List;

public final class FileViewHolder
        extends BaseItemViewHolder
{
    private final PlaylistItemBinding binding;

    @Override
    public void setDividerVisible(boolean hidden)
    {
        // Despite the parameter's name, false shows the divider and true hides it. Hiding uses
        // invisible, so the divider keeps its space.
        if (!hidden)
        {
            View divider = this.binding.divider;
            ViewExtensionsKt.setVisible(divider);
        }
        else
        {
            View divider = this.binding.divider;
            ViewExtensionsKt.setInvisible(divider);
        }
    }

    @Override
    public void bind(Playlist item, RequestManager requestManager)
    {
        this.binding.setArtwork(requestManager);
        this.binding.setPlaylist(item);
        // Applies the new playlist and request manager at once instead of on the next frame. This
        // stops a recycled row from briefly showing the previous playlist.
        this.binding.executePendingBindings();
    }

    @Override
    public void setFiles(List<Playlist> files)
    {
        View divider = this.binding.divider;
        // 0 and 4 are View.VISIBLE and View.INVISIBLE: an empty list shows the divider, and a
        // non-empty one hides it but keeps its space.
        divider.setVisibility(files.isEmpty() ? 0 : 4);
    }

    public FileViewHolder(PlaylistItemBinding binding)
    {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final PlaylistItemBinding getBinding()
    {
        return this.binding;
    }
}
