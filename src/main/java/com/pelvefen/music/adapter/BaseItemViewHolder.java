/*
 * Base holder for Playlist2 rows that looks up the row's parent and menu views once, so activation
 * is drawn on the parent view and callers can reach the menu view.
 */
package com.pelvefen.music.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.pelvefen.music.R;
import com.pelvefen.music.adapter.holder.base.BaseViewHolder;
import com.pelvefen.music.model.Playlist2;

abstract public class BaseItemViewHolder extends BaseViewHolder<Playlist2> {
  private final View parentView;
  private final View menuView;

  public BaseItemViewHolder(@NonNull View itemView) {
    super(itemView);

    // Both ids must exist in the inflated layout, otherwise the fields stay null and setActivated
    // fails.
    parentView = itemView.findViewById(R.id.parent);
    menuView = itemView.findViewById(R.id.menu);
  }

  @Override
  public void setActivated(boolean activated) {
    parentView.setActivated(activated);
  }

  public final View getMenuView() {
    return menuView;
  }
}
