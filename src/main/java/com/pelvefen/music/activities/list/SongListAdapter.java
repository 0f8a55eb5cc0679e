/*
 * Binds songs into list rows on top of BaseSongAdapter. Each created SongHolder gets a root click
 * handler that reports the tapped song to a ResultCallback. On bind, a change carrying
 * ItemAnimator's payload only refreshes the song in its holder, while any other bind runs the base
 * bind and may then show the track number instead of the image. The showTrackNumbers flag can be
 * changed later and is read on each full bind, and ItemAnimator instances also serve as header
 * holders.
 */
package com.pelvefen.music.activities.list;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import android.widget.ImageView;
import com.pelvefen.music.playlist.base.SelectionAdapter;
import com.pelvefen.music.adapter.holder.SongHolder;
import com.pelvefen.music.fragments.base.ResultCallback;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.diff.ItemAnimator;
import com.pelvefen.music.insets.ViewExtensionsKt;

import java.util.List;

public final class SongListAdapter extends BaseSongAdapter<Song> {
   /**
    * This callback receives the song of a tapped row; it is separate from mListener, which goes to
    * the base adapter.
    */
   private final ResultCallback<Song> itemClickListener;
   /**
    * setShowTrackNumbers only stores this flag, so rows that are already bound keep their look
    * until they are bound again.
    */
   private boolean showTrackNumbers;

   public SongListAdapter(RequestManager requestManager, SelectionAdapter.ItemClickListener<Song> mListener, ResultCallback<Song> itemClickListener, boolean showTrackNumbers) {
      super(requestManager, mListener, 0, 0, 12, (DefaultConstructorMarker)null);
      Intrinsics.checkNotNullParameter(requestManager, "requestManager");
      Intrinsics.checkNotNullParameter(mListener, "mListener");
      Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
      this.itemClickListener = itemClickListener;
      this.showTrackNumbers = showTrackNumbers;
   }

   // Default-argument constructor: when bit 8 of the mask is set, track numbers stay hidden.
   public SongListAdapter(RequestManager requestManager, SelectionAdapter.ItemClickListener mListener, ResultCallback itemClickListener, boolean showTrackNumbers, int mask, DefaultConstructorMarker marker) {
      // With mask 8, 8 & 8 = 8 and the flag becomes false even if true was passed; with mask 0 the
      // given value is used.
      this(requestManager, mListener, itemClickListener, (mask & 8) != 0 ? false : showTrackNumbers);
   }

   public final void setShowTrackNumbers(boolean showTrackNumbers) {
      this.showTrackNumbers = showTrackNumbers;
   }

   @Override
   protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
      final SongHolder holder = SongHolder.Companion.create(parent);
      holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // The callback fires only while getDisplayedItems() is empty.
            if (SongListAdapter.this.getDisplayedItems().isEmpty()) {
               ResultCallback<Song> callback = SongListAdapter.this.itemClickListener;
               // The header rows are subtracted from the adapter position: position 4 with 1
               // header item reads index 3 of getAllItems().
               Song song = SongListAdapter.this.getAllItems().get(holder.getAdapterPosition() - SongListAdapter.this.getHeaderItemCount());
               Intrinsics.checkNotNullExpressionValue(song, "items[viewHolder.adapter\u2026ion-getHeaderItemCount()]");
               callback.onResult(song);
            }

         }
      });
      return holder;
   }

   @Override
   public ItemAnimator createHeaderHolder() {
      // Each call returns a new ItemAnimator as the header holder.
      return new ItemAnimator();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, Song item, int position, List<Object> payloads) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      SongHolder viewHolder = (SongHolder)holder;
      // A payload-only change just refreshes the song in place.
      if (payloads.contains(ItemAnimator.Companion.getPayload())) {
         viewHolder.updateSong(item);
      } else {
         // A full bind lets the base adapter fill the row first, so the track-number changes below
         // override what it set.
         super.onBindViewHolder(holder, item, position, payloads);
         // When the flag is false, this branch leaves trackNumber and image as the base bind left
         // them.
         if (this.showTrackNumbers) {
            TextView trackNumber = viewHolder.getBinding().trackNumber;
            Intrinsics.checkNotNullExpressionValue(trackNumber, "holder.binding.trackNumber");
            // The track number is shown as plain decimal text, for example 7 becomes "7".
            trackNumber.setText((CharSequence)String.valueOf(item.getTrackNumber()));
            trackNumber = viewHolder.getBinding().trackNumber;
            Intrinsics.checkNotNullExpressionValue(trackNumber, "holder.binding.trackNumber");
            // The number view is shown and the image view is set to gone, so the row displays the
            // track number without the image.
            ViewExtensionsKt.setVisible(trackNumber);
            ImageView image = viewHolder.getBinding().image;
            Intrinsics.checkNotNullExpressionValue(image, "holder.binding.image");
            ViewExtensionsKt.setGone(image);
         }
      }

   }
}
