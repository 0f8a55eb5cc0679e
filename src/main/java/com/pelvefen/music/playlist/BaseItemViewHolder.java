package com.pelvefen.music.playlist;

import android.view.View;

import com.pelvefen.music.R;
import com.pelvefen.music.models.Playlist;
import com.pelvefen.music.playlist.artistimage.common.SelectableViewHolder;

/**
 * Playlist row holder that looks up its parent and menu views once, when it is built.
 */
public abstract class BaseItemViewHolder
        extends SelectableViewHolder<Playlist>
{
    private final View parentView;
    private final View menu;

    @Override
    public void setItemActivated(boolean activated)
    {
        // Selection is shown on the parent view rather than on the item root.
        this.parentView.setActivated(activated);
    }

    public BaseItemViewHolder(View itemView)
    {
        super(itemView);
        this.parentView = itemView.findViewById(R.id.parent);
        this.menu = itemView.findViewById(R.id.menu);
    }

    public final View getMenuView()
    {
        return this.menu;
    }
}
