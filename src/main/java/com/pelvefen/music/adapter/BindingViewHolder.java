/*
 * Holds a MiniPlayerBinding for one row and fills it from a Playlist2 with the given
 * RequestManager; selection mode and file updates do nothing here.
 */
package com.pelvefen.music.adapter;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.databinding.MiniPlayerBinding;
import com.pelvefen.music.model.Playlist2;

import java.util.List;

public final class BindingViewHolder extends BaseItemViewHolder {
	private final MiniPlayerBinding binding;

	@Override
	public void bind(Playlist2 item, RequestManager requestManager) {
		this.binding.setRequestManager(requestManager);
		this.binding.setSong(item);
		// Applies the pending binding values now instead of on the next frame, so the row shows
		// the new item before it is drawn.
		this.binding.executePendingBindings();
	}

	@Override
	public void setSelectionMode(boolean isSelectionMode) {
	}

	@Override
	public void updateFiles(List<Playlist2> files) {
	}

	public final MiniPlayerBinding getBinding() {
		return this.binding;
	}

	public BindingViewHolder(MiniPlayerBinding binding) {
		super(binding.getRoot());
		this.binding = binding;
	}
}
