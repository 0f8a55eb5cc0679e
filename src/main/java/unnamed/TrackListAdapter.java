/*
 * Binds TrackItem rows into a RecyclerView. onCreateViewHolder inflates the row layout, looks up
 * each required child by id, and wraps them in a PaletteViewBinding held by a TrackViewHolder.
 * onBindViewHolder fills the row from the item at that position: the name, the subtitle, the
 * already-added chip, the cover and the selected state. Cover images are loaded and cleared
 * through the RequestManager passed to the constructor. A partial rebind whose payloads include
 * "selection" updates only the selected state; any other rebind redoes the full bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelvefen.music.R;

import java.util.List;

import app.codec.NPFog;
import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.recyclerview.widget.ListAdapter;

public final class TrackListAdapter extends ListAdapter<TrackItem, BaseViewHolder> {
   /**
    * One diff callback instance is shared by every adapter of this class and given to ListAdapter,
    * which uses it to diff each submitted list.
    */
   public static final ItemDiffCallback DIFF_CALLBACK;
   /**
    * Glide RequestManager that starts cover loads and clears requests still bound to a recycled
    * cover view.
    */
   public final RequestManager listener;
   public final TrackActions clickListener;

   static {
      DIFF_CALLBACK = new ItemDiffCallback(5);
   }

   public TrackListAdapter(RequestManager listener, TrackActions clickListener) {
      super(DIFF_CALLBACK);
      this.listener = listener;
      this.clickListener = clickListener;
   }

   @Override
   public final void onBindViewHolder(BaseViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder only ever returns TrackViewHolder instances.
      TrackViewHolder viewHolder = (TrackViewHolder)holder;
      TrackItem item = this.getItem(position);
      PaletteViewBinding binding = viewHolder.binding;
      TextView name = (TextView) binding.getMomentSums();
      ImageView cubes = (ImageView) binding.getCubes();
      FrameLayout weights = (FrameLayout) binding.getWeights();
      ShapeableImageView cover = (ShapeableImageView) binding.getGreenSums();
      SongSection section = item.section;
      name.setText(section.title);
      TextView meta = (TextView) binding.getBlueSums();
      meta.setText(item.subtitle);
      // An already-added item hides the meta line and shows the chip in the same spot; a false
      // value reverses both.
      boolean added = item.alreadyAdded;
      // INVISIBLE keeps the meta line's space while the chip shows. The chip uses GONE when
      // hidden, so it takes no space.
      meta.setVisibility(added ? View.INVISIBLE : View.VISIBLE);
      ((LinearLayout) binding.getRedSums()).setVisibility(added ? View.VISIBLE : View.GONE);
      // Cover mode shows the drawable background and the cubes icon instead of artwork. Clearing
      // the Glide target cancels any load still tied to this recycled view, so a late image from
      // an earlier binding cannot appear.
      if (item.coverMode) {
         weights.setBackgroundResource(R.drawable.gx);
         cover.setVisibility(View.GONE);
         cubes.setVisibility(View.VISIBLE);
         this.listener.clear(new DrawableImageViewTarget(cover));
      } else {
         weights.setBackground(null);
         cubes.setVisibility(View.GONE);
         cover.setVisibility(View.VISIBLE);
         float radius = ViewHelpers.dpToPixels(12.0F, ((ConstraintLayout) binding.getPalette()).getContext());
         // Placeholder built from the section id and the rounded radius; it is shown for empty
         // sections and while a load is pending or has failed.
         PlaceholderDrawable drawable = new PlaceholderDrawable(section.id, radius);
         // An empty section has no artwork to fetch. The old request is cleared before the
         // placeholder is set, so a load from a previous binding cannot overwrite it.
         if (section.songs.isEmpty()) {
            this.listener.clear(new DrawableImageViewTarget(cover));
            cover.setImageDrawable(drawable);
         } else {
            // Loads the section cover at 600x600 with Glide's AUTOMATIC disk caching, using the
            // placeholder while loading and on error.
            com.bumptech.glide.request.RequestOptions options = GlideLoader.DEFAULT_OPTIONS;
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) GlideLoader.loadSection(this.listener, section).override(600, 600))
                  .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).placeholder(drawable)).error(drawable)).into(cover);
         }
      }

      // The selected state is applied through the same call the "selection" payload path uses, so
      // both paths render it alike.
      viewHolder.setSelected(item.selected);
      // A new listener is made on each bind and captures the current item, so a recycled row never
      // reports the item it showed before.
      viewHolder.itemView.setOnClickListener(new ActionClickListener(this, 0, item));
   }

   @Override
   public final void onBindViewHolder(BaseViewHolder holder, int position, List payloads) {
      TrackViewHolder viewHolder = (TrackViewHolder)holder;
      // If any payload is "selection", only the selected flag is refreshed and the image load is
      // skipped, even when other payloads are present. An empty payload list does a full bind.
      if (payloads.contains("selection")) {
         viewHolder.setSelected(this.getItem(position).selected);
      } else {
         this.onBindViewHolder(viewHolder, position);
      }
   }

   @Override
   public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflated with the parent for layout params but not attached; RecyclerView attaches the row
      // itself.
      View itemView = LayoutInflater.from(parent.getContext()).inflate(NPFog.d(2131559557), parent, false);
      // i always holds the id being looked up, so when a lookup returns null, the exception below
      // names that view.
      int i = R.id.already_added_check;
      ImageView cube = (ImageView)ViewBindings.findChildViewById(itemView, R.id.already_added_check);
      if (cube != null) {
         i = R.id.already_added_chip;
         LinearLayout weight = (LinearLayout)ViewBindings.findChildViewById(itemView, R.id.already_added_chip);
         if (weight != null) {
            i = R.id.already_added_label;
            TextView sum = (TextView)ViewBindings.findChildViewById(itemView, R.id.already_added_label);
            if (sum != null) {
               i = R.id.cover;
               ShapeableImageView cover = (ShapeableImageView)ViewBindings.findChildViewById(itemView, R.id.cover);
               if (cover != null) {
                  i = R.id.cover_heart;
                  ImageView coverHeart = (ImageView)ViewBindings.findChildViewById(itemView, R.id.cover_heart);
                  if (coverHeart != null) {
                     i = R.id.cover_holder;
                     FrameLayout coverHolder = (FrameLayout)ViewBindings.findChildViewById(itemView, R.id.cover_holder);
                     if (coverHolder != null) {
                        i = R.id.indicator;
                        FrameLayout indicator = (FrameLayout)ViewBindings.findChildViewById(itemView, R.id.indicator);
                        if (indicator != null) {
                           i = R.id.indicator_check;
                           ImageView indicatorCheck = (ImageView)ViewBindings.findChildViewById(itemView, R.id.indicator_check);
                           if (indicatorCheck != null) {
                              i = R.id.meta;
                              TextView meta = (TextView)ViewBindings.findChildViewById(itemView, R.id.meta);
                              if (meta != null) {
                                 i = R.id.name;
                                 TextView name = (TextView)ViewBindings.findChildViewById(itemView, R.id.name);
                                 if (name != null) {
                                    // Assumes the layout's root view is a ConstraintLayout.
                                    ConstraintLayout root = (ConstraintLayout)itemView;
                                    PaletteViewBinding binding = new PaletteViewBinding(root, weight, cover, coverHeart, coverHolder, indicator, indicatorCheck, meta, name);
                                    return new TrackViewHolder(binding);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup above returned null; getResourceName turns the last id tried
      // into its resource name for the message.
      String resourceName = itemView.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
