/*
 * Shows a playlist's songs under a few header rows, with drag-to-reorder and tap-to-play for each
 * track row. Compact mode changes the header rows: non-compact reports three headers (cover image,
 * title, placeholder) and compact reports two (title, placeholder). Adapter positions from clicks,
 * drag starts and drops are turned into item indexes by subtracting getHeaderItemCount. A press on
 * a row's drag handle starts the drag through the ItemTouchHelper; moves only animate rows, and
 * the drop reorders the items and reports to PlaylistTrackListener. Header views are filled in
 * bindItemPayloads, and only after setPlaylist has given a playlist.
 */
package com.pelvefen.music.activities.playlistdetail;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.models.Playlist;
import com.pelvefen.music.R;
import com.pelvefen.music.adapter.BaseSongAdapter;
import com.pelvefen.music.adapter.base.holder.BaseHolder;
import com.pelvefen.music.adapter.base.holder.PlaceholderViewHolder;
import com.pelvefen.music.databinding.PlaylistImageItemBinding;
import com.pelvefen.music.databinding.PlaylistTitleItemBinding;
import com.pelvefen.music.databinding.PlaylistTrackItemBinding;
import com.pelvefen.music.diff.ItemAnimator;
import com.pelvefen.music.fragments.player.queue.DraggableViewHolder;
import com.pelvefen.music.fragments.player.queue.QueueMoveListener;
import com.pelvefen.music.glide.song.GlideRequest;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.util.TimeFormatter;
import com.pelvefen.music.util.ViewUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistDetailAdapter extends BaseSongAdapter<Song> implements QueueMoveListener {
    private final ItemTouchHelper itemTouchHelper;
    private final RequestManager requestManager;
    private final boolean isCompact;
    private final PlaylistTrackListener listener;
    private Playlist playlist;

    public PlaylistDetailAdapter(ItemTouchHelper itemTouchHelper, RequestManager requestManager, boolean isCompact, PlaylistTrackListener listener, BaseSongAdapter.HeaderListener<Song> mListener) {
        super(mListener, 0, 0, 6, null);
        this.itemTouchHelper = itemTouchHelper;
        this.requestManager = requestManager;
        this.isCompact = isCompact;
        this.listener = listener;
        setHasStableIds(true);
    }

    /**
     * Stores the playlist and calls updateHeaders, so the header rows are added again and can bind
     * the new name and cover.
     */
    public final void setPlaylist(Playlist playlist) {
        this.playlist = playlist;
        updateHeaders();
    }

    @SuppressLint("ClickableViewAccessibility")
    @NotNull
    @Override
    protected RecyclerView.ViewHolder createTrackViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToParent false because RecyclerView attaches the row itself.
        final PlaylistTrackItemBinding binding = PlaylistTrackItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        final TrackViewHolder trackHolder = new TrackViewHolder(binding);
        trackHolder.getBinding().dragHandle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                // A drag starts as soon as the handle is pressed, and only when nothing is
                // selected. Returning false leaves the event unconsumed for other handlers.
                if (event.getAction() == MotionEvent.ACTION_DOWN && PlaylistDetailAdapter.this.getSelection().size() == 0) {
                    // The listener is told before startDrag runs, so it can react before the row
                    // lifts.
                    PlaylistDetailAdapter.this.listener.onEmptyAreaTouched();
                    PlaylistDetailAdapter.this.itemTouchHelper.startDrag(trackHolder);
                }
                return false;
            }
        });
        trackHolder.getBinding().content.setOnClickListener(new View.OnClickListener(){
            @Override
            public final void onClick(View it) {
                if (PlaylistDetailAdapter.this.getSelection().size() == 0) {
                    PlaylistTrackListener trackListener = PlaylistDetailAdapter.this.listener;
                    // Converts the adapter position to an item index. In compact mode, with two
                    // headers, a tap on adapter position 5 plays item 3. Taps are ignored while
                    // any selection exists.
                    Object song = PlaylistDetailAdapter.this.getItems().get(trackHolder.getAdapterPosition() - PlaylistDetailAdapter.this.getHeaderItemCount());
                    trackListener.onSongClick((Song) song);
                }
            }
        });
        return trackHolder;
    }

    /**
     * Marks the dragged item as both the drag and the activated position, reports the current song
     * list, then refreshes the headers.
     */
    @Override
    public void onDragStarted(@NotNull RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition() - getHeaderItemCount();
        setDragPosition(position);
        setActivatedPosition(position);
        this.listener.onSongsChanged(this.getItems());
        this.updateHeaders();
    }


    /**
     * Binds the song and the Glide manager into the row, then lets the base class apply the row's
     * state for that item.
     */
    @Override
    public void bindItem(@NotNull RecyclerView.ViewHolder holder, @NotNull Song item, int position, @NotNull List<Object> payloads) {
        ((TrackViewHolder) holder).bind(item, this.requestManager);
        this.bindItemState(holder, item);
    }

    /**
     * Fills header rows only. Nothing is bound until setPlaylist has run. A title row gets the
     * playlist name and the total duration of all songs; an image row gets a cover built from the
     * songs and playlist id; placeholder rows are left as they are.
     */
    @Override
    protected void bindItemPayloads(@NotNull RecyclerView.ViewHolder holder, int position, @NotNull List<Object> payloads) {
        if (playlist != null) {
            if (holder instanceof TitleViewHolder) {
                TitleViewHolder titleHolder = (TitleViewHolder) holder;
                TextView titleView = titleHolder.getBinding().title;
                titleView.setText(playlist != null ? playlist.getName() : null);
                TextView subtitleView = titleHolder.getBinding().subtitle;
                Context context = holder.itemView.getContext();
                subtitleView.setText(TimeFormatter.INSTANCE.formatTotalDuration(context, this.getItems()));
            } else if (holder instanceof ImageViewHolder) {
                RequestManager manager = this.requestManager;
                ArrayList<Song> songs = this.getItems();
                int playlistId = this.playlist.getId();
                Context context = holder.itemView.getContext();
                GlideRequest.Companion.createPlaylistBitmapRequest(manager, songs, playlistId, context).into(((ImageViewHolder) holder).getBinding().cover);
            }
        }


    }

    /**
     * Only moves the row on screen while dragging; the item list itself is reordered once, in
     * onItemDropped.
     */
    @Override
    public void onItemMoved(int from, int to) {
        this.notifyItemMoved(from, to);
    }

    /**
     * Headers are cleared here and not added back; updateHeaders adds them again. With 10 old
     * songs and 7 new ones, a removal of 10 rows from 0 and an insertion of 7 rows from 0 are
     * posted before notifyListChanged.
     */
    public final void replaceSongs(@NotNull ArrayList<Song> files) {
        this.clearHeaders();
        int size = this.getItems().size();
        this.getItems().clear();
        this.notifyItemsRemoved(0, size);
        this.addSongs(files);
        this.notifyItemsInserted(0, this.getItems().size());
        notifyListChanged();
    }

    /**
     * Maps header view types to rows. Type 0 is the cover image, or the title in compact mode.
     * Type 1 is the title, or a placeholder from R.layout.cr in compact mode. Type 2 is always
     * that placeholder. Any other type returns null.
     */
    @Override
    protected RecyclerView.ViewHolder createViewHolderForType(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder header = null;
        switch (viewType) {
            case 0:
                if (!isCompact) {
                    PlaylistImageItemBinding imageBinding = PlaylistImageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    header = new ImageViewHolder(imageBinding);
                } else {
                    PlaylistTitleItemBinding titleBinding = PlaylistTitleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    header = new TitleViewHolder(titleBinding);

                }
                break;
            case 1:
                if (isCompact) {
                    View placeholderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cr, parent, false);
                    header = new PlaceholderViewHolder(placeholderView);
                } else {
                    PlaylistTitleItemBinding titleBinding = PlaylistTitleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    header = new TitleViewHolder(titleBinding);
                }
                break;
            case 2:
                View placeholderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cr, parent, false);
                header = new PlaceholderViewHolder(placeholderView);
        }

        return header;
    }

    /**
     * Must match the header types built in createViewHolderForType: 3 when not compact, 2 when
     * compact.
     */
    @Override
    public int getHeaderItemCount() {
        return !this.isCompact ? 3 : 2;
    }

    @NotNull
    @Override
    public DiffUtil.ItemCallback<Song> createDataSource() {
        return new ItemAnimator();
    }

    /**
     * Header 0 is always added; header 1 only when not compact.
     */
    public final void updateHeaders() {
        this.addHeader(0, new Object());
        if (!this.isCompact) {
            this.addHeader(1, new Object());
        }

    }

    /**
     * Converts both adapter positions to item indexes before moving. Without compact mode (three
     * headers), a drop from adapter position 4 to 7 moves item 1 to index 4 and reports (1, 4).
     */
    @Override
    public void onItemDropped(int from, int to) {
        this.listener.onDragStarted();
        from -= this.getHeaderItemCount();
        to -= this.getHeaderItemCount();
        this.moveItem(from, to);
        this.listener.onItemMoved(from, to);
    }
    /**
     * Header row holding the cover image binding.
     */
    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final PlaylistImageItemBinding binding;

        @NotNull
        public final PlaylistImageItemBinding getBinding() {
            return this.binding;
        }

        public ImageViewHolder(@NotNull PlaylistImageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Header row holding the playlist title and subtitle binding.
     */
    public static final class TitleViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final PlaylistTitleItemBinding binding;

        @NotNull
        public final PlaylistTitleItemBinding getBinding() {
            return this.binding;
        }

        public TitleViewHolder(@NotNull PlaylistTitleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Track row that reacts to drag events by lifting, lowering and toggling its divider.
     */
    public static final class TrackViewHolder extends BaseHolder<Song> implements DraggableViewHolder {
        /**
         * Lift height, read once in the constructor from R.dimen.er.
         */
        private final float elevation;
        @NotNull
        private final PlaylistTrackItemBinding binding;

        @NotNull
        public final PlaylistTrackItemBinding getBinding() {
            return this.binding;
        }

        /**
         * executePendingBindings applies the new song at once, so a recycled row does not briefly
         * show the previous song.
         */
        @Override
        public void bind(@NotNull Song item, @NotNull RequestManager requestManager) {
            this.binding.setSong(item);
            this.binding.setRequestManager(requestManager);
            this.binding.executePendingBindings();
        }

        /**
         * Animates translationZ from 0 to the stored elevation over 200 ms. INVISIBLE hides the
         * divider but keeps its space, so the row does not change height.
         */
        @Override
        public void liftItem() {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.itemView, "translationZ", 0.0F, this.elevation);
            animator.setDuration(200L);
            animator.start();
            View divider = binding.divider;
            divider.setVisibility(View.INVISIBLE);
        }

        /**
         * Lowers the row back to 0 over 150 ms and shows the divider again.
         */
        @Override
        public void resetItemElevation() {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.itemView, "translationZ", 0.0F);
            animator.setDuration(150L);
            animator.start();
            View divider = this.binding.divider;
            divider.setVisibility(View.VISIBLE);
        }

        /**
         * Sets the activated state on the row's parent view, so views that react to that state
         * change their look.
         */
        @Override
        public void setItemActivated(boolean activated) {
            ViewGroup parent = this.binding.parent;
            parent.setActivated(activated);
        }

        /**
         * Shows or hides the divider through ViewUtils.
         */
        @Override
        public void setDividerVisible(boolean visible) {
            if(!visible){
                View divider = binding.divider;
                ViewUtils.hide(divider);
            }else{
                View divider = binding.divider;
                ViewUtils.show(divider);
            }
        }

        /**
         * The divider is visible only when the given list is empty; otherwise it stays invisible.
         */
        @Override
        public void updateDivider(@NotNull List<? extends Song> files) {
            View divider = binding.divider;
            divider.setVisibility(files.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * Left empty: this row keeps no state of its own to reset.
         */
        @Override
        public void clearState() {
        }

        /**
         * Reads the elevation from the item view's resources, so the value follows the current
         * configuration.
         */
        public TrackViewHolder(@NotNull PlaylistTrackItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            View itemView = this.itemView;
            this.elevation = itemView.getResources().getDimension(R.dimen.er);
        }
    }

    // a custom listener to get notified on playlist item changes
    public interface PlaylistTrackListener {

        /**
         * Called on a drag-handle press with no selection, just before the drag starts.
         */
        void onEmptyAreaTouched();

        /**
         * Receives item indexes, already without the header offset, after the list has been
         * reordered.
         */
        void onItemMoved(int from, int to);

        /**
         * Called when a drag starts, with the adapter's current song list.
         */
        void onSongsChanged(@NotNull List<? extends Song> items);

        /**
         * Called from onItemDropped before the dropped item is moved.
         */
        void onDragStarted();

        /**
         * Called for a tap on a track row, only when no selection is active.
         */
        void onSongClick(@NotNull Song song);
    }


}
