/*
 * Concrete Playlist2 row holder backed by a generated data-binding object. bind passes the item
 * and the Glide request manager to the binding and flushes it at once. The remaining methods only
 * toggle the row's divider.
 */
package com.pelvefen.music.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.databinding.FileItemBinding;
import com.pelvefen.music.model.Playlist2;
import com.pelvefen.music.util.ViewUtils;

import java.util.List;

public final class FileItemViewHolder extends BaseItemViewHolder {
  private final FileItemBinding binding;

  public FileItemViewHolder(@NonNull FileItemBinding binding) {
    super(binding.getRoot());

    this.binding = binding;
  }

  @Override
  public void bind(@NonNull Playlist2 item,
                   RequestManager requestManager) {
    binding.setRequestManager(requestManager);
    binding.setItem(item);
    // Applies the new values now rather than on the next frame, so a recycled row never briefly
    // shows the previous item.
    binding.executePendingBindings();
  }

  /**
   * Despite the parameter name, true makes the divider visible and false hides it.
   */
  @Override
  public void setDividerVisible(boolean hidden) {
    if (!hidden) {
      ViewUtils.hide(binding.divider);
    } else {
      ViewUtils.makeVisible(binding.divider);
    }
  }

  @Override
  public void updateDividerVisibility(@NonNull List<Playlist2> files) {
    // The divider shows only for an empty list; INVISIBLE still keeps its space in the layout,
    // unlike GONE.
    binding.divider.setVisibility(files.isEmpty() ? View.VISIBLE : View.INVISIBLE);
  }

  public final FileItemBinding getBinding() {
    return binding;
  }
}
