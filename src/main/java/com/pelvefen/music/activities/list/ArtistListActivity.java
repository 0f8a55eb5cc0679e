/*
 * Shows artists in a grid list screen built on BaseListActivity. onCreate creates an ArtistAdapter
 * that shares the activity's selection delegate and sets the title text. It then gives the list a
 * resource-defined grid, 8 dp spacing and the adapter. After 140 ms it begins observing the view
 * model's artists and hands each Resource to handleResource. The song helpers merge artists'
 * songs, and bindItem starts the artist detail transition from the row's image.
 */
package com.pelvefen.music.activities.list;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.pelvefen.music.R;
import com.pelvefen.music.artistimage.BaseArtistHolder;
import com.pelvefen.music.async.Resource;
import com.pelvefen.music.decoration.GridSpacingItemDecoration;
import com.pelvefen.music.fragments.base.SelectionDelegate;
import com.pelvefen.music.fragments.main.artists.ArtistTransitionHelper;
import com.pelvefen.music.models.Artist;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.insets.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ArtistListActivity extends BaseListActivity<Artist> {
   private final void observeArtists() {
      // The activity owns this observation, and every emitted Resource of artists goes straight to
      // handleResource.
      this.getViewModel().getArtists().observe(this, new Observer<Resource<? extends List<Artist>>>() {
         @Override
         public final void onChanged(Resource<? extends List<Artist>> it) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            ArtistListActivity.this.handleResource(it);
         }
      });
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      RequestManager requestManager = Glide.with(this);
      Intrinsics.checkNotNullExpressionValue(requestManager, "Glide.with(this)");
      SelectionDelegate<Artist> delegate = this.getSelectionDelegate();
      ArtistAdapter adapter = new ArtistAdapter(requestManager, delegate);
      // The adapter is stored before getAdapter() is read, so the selection delegate and the list
      // both get this ArtistAdapter.
      this.setListAdapter(adapter);
      this.getSelectionDelegate().setAdapter(this.getAdapter());
      TextView title = this.getBinding().title;
      Intrinsics.checkNotNullExpressionValue(title, "binding.title");
      title.setText(this.getResources().getString(R.string.recent_artists));
      RecyclerView list = this.getBinding().list;
      Intrinsics.checkNotNullExpressionValue(list, "binding.list");
      // The column count is read from an integer resource, so the grid width in items can vary by
      // configuration.
      list.setLayoutManager(new GridLayoutManager(this, this.getResources().getInteger(R.integer.i)));
      float offset = ViewExtensionsKt.dpToPx(8.0F, this);
      this.getBinding().list.addItemDecoration(new GridSpacingItemDecoration(offset, this));
      list = this.getBinding().list;
      Intrinsics.checkNotNullExpressionValue(list, "binding.list");
      list.setAdapter(this.getAdapter());
      // Start observing only after a short delay.
      (new Handler()).postDelayed((Runnable)(new Runnable() {
         @Override
         public final void run() {
            ArtistListActivity.this.observeArtists();
         }
      }), 140L);
   }

   @Override
   public List<Song> getDisplayedSongs() {
      // Songs are concatenated artist by artist in displayed order: artists with 4 and 1 songs
      // give 5 songs, and duplicates across artists are kept.
      List<Song> songs = new ArrayList<>();
      Iterator<Artist> iterator = this.getAdapter().getDisplayedItems().iterator();

      while(iterator.hasNext()) {
         Artist artist = iterator.next();
         songs.addAll(artist.getSongs());
      }

      return songs;
   }

   @Override
   public List<Song> getAllSongs() {
      // This mirrors getDisplayedSongs but walks getAllItems, the adapter's full item list.
      List<Song> songs = new ArrayList<>();
      Iterator<Artist> iterator = this.getAdapter().getAllItems().iterator();

      while(iterator.hasNext()) {
         Artist artist = iterator.next();
         songs.addAll(artist.getSongs());
      }

      return songs;
   }

   @Override
   public void bindItem(ArrayList<Artist> items, int position, RecyclerView.ViewHolder holder) {
      Intrinsics.checkNotNullParameter(items, "items");
      Intrinsics.checkNotNullParameter(holder, "holder");
      // The holder must be a BaseArtistHolder, and only the artist's actualName is passed on; the
      // reenter transition and source fragment take their defaults.
      ArtistTransitionHelper.INSTANCE.startDetailTransition(this, ((BaseArtistHolder)holder).getImageView(), items.get(position).getActualName());
   }
}
