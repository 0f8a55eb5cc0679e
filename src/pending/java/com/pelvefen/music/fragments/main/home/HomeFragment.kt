/*
 * Shows the home screen's list of sections (recent albums, recent songs, artists, favorites),
 * driven by the homeItems stream of HomeViewModel. onCreateView inflates the layout and builds a
 * HomeAdapter with this fragment as every listener. It then subscribes observers tied to the view
 * lifecycle that switch between the list, the loading view and the empty state. onStart asks the
 * view model to refresh, so the data reloads each time the fragment becomes visible. Section and
 * item callbacks forward to SongActions, AlbumActions, ArtistActions and BottomSheetMenuHelper,
 * each needing the host activity cast to a specific type.
 */
package com.pelvefen.music.fragments.main.home

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.pelvefen.music.R
import com.pelvefen.music.activities.base.BaseSnackbarActivity
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.insets.AnimationUtils
import com.pelvefen.music.async.Resource
import com.pelvefen.music.callbacks.AlbumCallbacks
import com.pelvefen.music.callbacks.ArtistCallbacks
import com.pelvefen.music.callbacks.HomeCallbacks
import com.pelvefen.music.databinding.LibraryFragmentBaseBinding
import com.pelvefen.music.fragments.base.BaseFragment
import com.pelvefen.music.fragments.base.EmptyStateHolders
import com.pelvefen.music.fragments.main.albums.AlbumActions
import com.pelvefen.music.fragments.main.artists.ArtistActions
import com.pelvefen.music.fragments.main.songs.SongActions
import com.pelvefen.music.menu.BottomSheetMenuHelper
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Artist
import com.pelvefen.music.widget.EmptyStateView

class HomeFragment : BaseFragment(), HomeCallbacks,AlbumCallbacks,ArtistCallbacks,HomeAdapter.ArtistClickListener {
    private lateinit var binding: LibraryFragmentBaseBinding
    private lateinit var viewModel: HomeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LibraryFragmentBaseBinding.inflate(inflater)
        
        // Setup empty state
        binding.emptyState.setEmptyState(
            EmptyStateView.EmptyState(
                R.drawable.ic_empty_state_home,
                R.string.play_some_songs
            )
        )
        
        // Throws ClassCastException if the fragment is hosted by anything other than MainActivity.
        val mainActivity = activity as MainActivity
        // The nested posts queue the scroll behind work already pending on the app bar and then on
        // the list, so the list is set back to its first item after layout rather than during it.
        mainActivity.binding.appBarLayout.post {
            binding.list.post {
                binding.list.scrollToPosition(0)
            }
        }
        val requestManager = Glide.with(this)
        // This fragment is passed four times because it implements all four callback interfaces
        // declared on the class.
        val adapter = HomeAdapter(this,this,this,this,requestManager)
        binding.list.setHasFixedSize(true)
        binding.list.adapter = adapter

        // Initialize ViewModel
        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers. Error only hides the loading view and
        // leaves the list and empty state as they were.
        viewModel.homeItems.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is Resource.Success -> {
                    Log.d("Success","success")
                    adapter.setItems(result.data)
                    AnimationUtils.fadeIn(binding.list)
                    EmptyStateHolders.hide(binding.emptyState)
                    binding.loadingView.hide() // Stop loading
                }
                is Resource.Loading -> {
                    binding.loadingView.show() // Show loading
                }
                is Resource.Empty -> {
                    EmptyStateHolders.show(binding.emptyState)
                    AnimationUtils.fadeOut(binding.list)
                    binding.loadingView.hide() // Stop loading
                }
                is Resource.Error -> {
                    binding.loadingView.hide() // Stop loading
                }
            }
        })
        // Each emitted title and subtitle is passed straight back to the view model's update
        // methods.
        viewModel.header.title.observe(viewLifecycleOwner, Observer { title ->
                viewModel.updateTitle(title)
        })
        viewModel.header.subtitle.observe(viewLifecycleOwner, Observer { subtitle ->
                viewModel.updateSubtitle(subtitle)
        })
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returning from another screen, so homeItems may re-emit
        // Loading and then a result.
        viewModel.refresh()
    }

    override fun onSectionClick(section: Int) {
        // Ids that match no Section constant do nothing.
        when (section) {
            HomeAdapter.Section.RECENT_ALBUMS.id -> SongActions.openSongList(
                "recent_albums",
                requireActivity() as AppCompatActivity
            )
            HomeAdapter.Section.RECENT_SONGS.id -> SongActions.openSongs(
                "last_added",
                requireActivity() as AppCompatActivity
            )
            HomeAdapter.Section.ARTISTS.id -> SongActions.openArtistList(
                "recent_artists",
                requireActivity() as AppCompatActivity
            )
            HomeAdapter.Section.FAVORITES.id -> SongActions.openSongs(
                "favorites",
                requireActivity() as AppCompatActivity
            )
        }
    }

    /**
     * Results from menus launched by BottomSheetMenuHelper arrive here and are handed back to it,
     * which needs a BaseSnackbarActivity host.
     */
    @Suppress("Deprecation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        BottomSheetMenuHelper.handleMenuResult(
            requestCode,
            resultCode,
            data,
            activity as BaseSnackbarActivity
        )
    }

    override fun onAlbumClick(album: Album) {
        // An album click opens the bottom sheet menu, while opening the album itself happens in
        // onAlbumBind.
        BottomSheetMenuHelper.launchMenu(album,activity as AppCompatActivity,this)
    }

    override fun onAlbumBind(album: Album, holder: RecyclerView.ViewHolder) {
        // The holder must be a RecentAlbumsAdapter.RecentAlbumsViewHolder, and its card view is
        // passed to openAlbum.
        AlbumActions.openAlbum(album, activity as AppCompatActivity, (holder as RecentAlbumsAdapter.RecentAlbumsViewHolder).binding.card)

    }

    override fun onArtistBind(artist: Artist, holder: RecyclerView.ViewHolder) {
        // Fails with ClassCastException for holders that are not
        // RecentArtistsAdapter.ArtistViewHolder. The image view and the artist's name are passed
        // to openArtist.
        val artistHolder = holder as RecentArtistsAdapter.ArtistViewHolder
        ArtistActions.openArtist(
            activity as AppCompatActivity,
            artistHolder.binding.image,
            artist.name
        )
    }
}
