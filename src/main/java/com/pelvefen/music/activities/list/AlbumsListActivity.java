/*
 * Shows albums in a grid list screen built on BaseListActivity. onCreate creates an
 * AlbumListAdapter that shares the activity's selection delegate and has this activity as its
 * click listener. It then sets the toolbar title and gives the list a grid layout, spacing
 * decoration and the adapter. After a 140 ms delay it starts observing the view model's albums,
 * passing each emitted Resource to handleResource. The song helpers flatten albums into song
 * lists, an album click plays its songs, and bindItem opens the album detail.
 */
package com.pelvefen.music.activities.list;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.pelvefen.music.R;
import com.pelvefen.music.album.holder.AlbumItemHolder;
import com.pelvefen.music.async.Resource;
import com.pelvefen.music.decoration.GridSpacingItemDecoration;
import com.pelvefen.music.fragments.base.SelectionDelegate;
import com.pelvefen.music.fragments.main.albums.AlbumTransitions;
import com.pelvefen.music.fragments.main.albums.AlbumClickListener;
import com.pelvefen.music.playback.PlaybackHelper;
import com.pelvefen.music.models.Album;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.insets.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AlbumsListActivity extends BaseListActivity<Album> implements AlbumClickListener {
   private final void observeAlbums() {
      // Each Resource emitted by the albums source reaches handleResource, with this activity
      // passed as the owner of the observation.
      this.getViewModel().getAlbums().observe(this, new Observer<Resource<? extends List<Album>>>() {
         @Override
         public final void onChanged(Resource<? extends List<Album>> it) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            AlbumsListActivity.this.handleResource(it);
         }
      });
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      RequestManager requestManager = Glide.with(this);
      Intrinsics.checkNotNullExpressionValue(requestManager, "Glide.with(this)");
      SelectionDelegate<Album> delegate = this.getSelectionDelegate();
      AlbumListAdapter adapter = new AlbumListAdapter(requestManager, delegate, this);
      // setListAdapter runs first, so the getAdapter() calls below refer to this album adapter,
      // which both the selection delegate and the RecyclerView use.
      this.setListAdapter(adapter);
      this.getSelectionDelegate().setAdapter(this.getAdapter());
      Toolbar toolbar = this.getBinding().toolbar;
      Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
      toolbar.setTitle(this.getResources().getString(R.string.home_recent_albums));
      RecyclerView list = this.getBinding().list;
      Intrinsics.checkNotNullExpressionValue(list, "binding.list");
      // The span count comes from an integer resource, so the number of columns can differ by
      // configuration.
      list.setLayoutManager(new GridLayoutManager(this, this.getResources().getInteger(R.integer.i)));
      // 8 dp is converted to pixels for this display and used as the grid spacing.
      float offset = ViewExtensionsKt.dpToPx(8.0F, this);
      this.getBinding().list.addItemDecoration(new GridSpacingItemDecoration(offset, this));
      list = this.getBinding().list;
      Intrinsics.checkNotNullExpressionValue(list, "binding.list");
      list.setAdapter(this.getAdapter());
      // Start observing only after a short delay.
      (new Handler()).postDelayed((Runnable)(new Runnable() {
         @Override
         public final void run() {
            AlbumsListActivity.this.observeAlbums();
         }
      }), 140L);
   }

   @Override
   public List<Song> getDisplayedSongs() {
      // Songs are flattened in adapter order: album A with 3 songs and album B with 2 give a
      // 5-song list with A's songs first, and songs shared between albums are not removed.
      List<Song> songs = new ArrayList<>();
      Iterator<Album> iterator = this.getAdapter().getDisplayedItems().iterator();

      while(iterator.hasNext()) {
         Album album = iterator.next();
         songs.addAll(album.getSongs());
      }

      return songs;
   }

   @Override
   public List<Song> getAllSongs() {
      // This is the same flattening as getDisplayedSongs, but it reads getAllItems instead of
      // getDisplayedItems.
      List<Song> songs = new ArrayList<>();
      Iterator<Album> iterator = this.getAdapter().getAllItems().iterator();

      while(iterator.hasNext()) {
         Album album = iterator.next();
         songs.addAll(album.getSongs());
      }

      return songs;
   }

   @Override
   public void onAlbumClick(Album album) {
      // A null album throws here, before any playback starts.
      Intrinsics.checkNotNullParameter(album, "album");
      // Position and start take the queue's defaults.
      PlaybackHelper.INSTANCE.playSongs(album.getSongs());
   }

   /** The card's menu button: opens the album, as a row tap does. */
   @Override
   public void onMenuClick(Album album) {
      this.onResult(album);
   }

   @Override
   public void bindItem(ArrayList<Album> items, int position, RecyclerView.ViewHolder holder) {
      Intrinsics.checkNotNullParameter(items, "items");
      Intrinsics.checkNotNullParameter(holder, "holder");
      Object album = items.get(position);
      Intrinsics.checkNotNullExpressionValue(album, "items[position]");
      // The holder must be an AlbumItemHolder or the cast throws; its image view goes to
      // openAlbumDetail together with the album and this activity.
      AlbumTransitions.INSTANCE.openAlbumDetail((Album)album, this, ((AlbumItemHolder)holder).getImageView());
   }
}
