/*
 * Shows a list of songs whose source is chosen by intent extras. onCreate builds a
 * SongListAdapter, shares it with the list view and selectionDelegate, and picks window
 * transitions. After a 150 ms delay it observes one viewModel query, chosen by a playlist key or
 * by album, artist or folder extras. Every emission of that query goes to handleResource.
 * onListUpdated asks the viewModel to refresh only for the "favorites" playlist.
 */
package com.pelvefen.music.activities.list

import android.os.Bundle
import android.os.Handler
import android.transition.TransitionInflater
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvefen.music.R
import com.pelvefen.music.mediasession.AudioSessionProvider
import com.pelvefen.music.models.Song

class SongsListActivity: BaseListActivity<Song>() {
    /**
     * Holds the "playlist" extra, read in onCreate; it becomes null when that extra is absent, so
     * onListUpdated and the delayed branch both skip the playlist cases.
     */
    private var playlistName:String? = ""
    private fun observeFavorites(){
        binding.toolbar.title = resources.getString(R.string.favorites)
        viewModel.getAllSongs().observe(this,{
            handleResource(it)
        })
    }
    private fun observeMostPlayed(){
        binding.toolbar.title = resources.getString(R.string.most_played)
        viewModel.getRecentSongs().observe(this,{
            handleResource(it)
        })
    }
    private fun observeHistory(){
        binding.toolbar.title = resources.getString(R.string.history)
        viewModel.getPlaylistSongs().observe(this,{
            handleResource(it)
        })
    }
    private fun observeLastAdded(){
        binding.toolbar.title = resources.getString(R.string.last_added)
        viewModel.getSharedSongs().observe(this,{
            handleResource(it)
        })
    }
    /**
     * Each bind passes the whole list and the bound position to AudioSessionProvider.setSelected
     * with true; the holder itself is not touched here.
     */
    override fun bindItem(items: ArrayList<Song>, position: Int, holder: RecyclerView.ViewHolder) {
        AudioSessionProvider.setSelected(items,position,true)
    }

    override fun onListUpdated() {
        super.onListUpdated()
        // Runs after the superclass update handling, and only the "favorites" playlist triggers
        // viewModel.refreshSongs().
        if(playlistName == "favorites")
            viewModel.refreshSongs()
    }
    override fun getDisplayedSongs(): List<Song> {
        return adapter.displayedItems
    }

    override fun getAllSongs(): List<Song> {
        return adapter.allItems
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter must exist before it is given to the RecyclerView and to selectionDelegate
        // on the next two lines.
        adapter =  SongListAdapter(Glide.with(this),selectionDelegate,this,false)
        binding.list.adapter = adapter
        selectionDelegate.setAdapter(adapter)
        // "should_animate" defaults to true, so the fade transitions are set only when the extra
        // is explicitly false.
        if(!intent.getBooleanExtra("should_animate",true)) {
            window.enterTransition = TransitionInflater.from(this)
                .inflateTransition(R.transition.detail_fade)
            window.returnTransition = TransitionInflater.from(this)
                .inflateTransition(R.transition.detail_fade)
        }
        // Runs after the fade block, so album or artist screens always end with the slide
        // transitions; track numbers show only when "album_id" is present, and the header is
        // hidden in both cases.
        if (intent.hasExtra("album_id") || intent.hasExtra("artist_name")) {
            (adapter as SongListAdapter).setShowTrackNumbers(intent.hasExtra("album_id"))
            adapter.setShowHeader(false)
            window.enterTransition = TransitionInflater.from(this)
                .inflateTransition(R.transition.activity_playlist_enter_slide_up_transition)
            window.returnTransition = TransitionInflater.from(this)
                .inflateTransition(R.transition.activity_playlist_return_slide_down_transition)
        }
        playlistName = intent.getStringExtra("playlist")
        // Each observer uses this activity as lifecycle owner, so updates stop with it.
        Handler().postDelayed(object :Runnable{
            override fun run() {
                // Each matched playlist returns from run(), so the album, artist and folder checks
                // are reached only for other or null values.
                when(playlistName){
                    "favorites"->{
                        observeFavorites()
                        return
                    }
                    "most_played"->{
                        observeMostPlayed()
                        return
                    }
                    "history"->{
                        observeHistory()
                        return
                    }
                    "last_added"->{
                        observeLastAdded()
                        return
                    }
                }
                if (intent.hasExtra("album_id")){
                    // The toolbar shows the "album_id" value itself; both "album_id" and
                    // "album_artist" must be non-null or the !! calls throw.
                    binding.toolbar.title = intent.getStringExtra("album_id")
                    val id = intent.getStringExtra("album_id")
                    val artist = intent.getStringExtra("album_artist")
                    viewModel.getSongsByAlbum(id!!, artist!!).observe(this@SongsListActivity,{
                        handleResource(it)
                    })
                }
                else if(intent.hasExtra("artist_name")){
                    val artist = intent.getStringExtra("artist_name")
                    binding.toolbar.title = artist
                    viewModel.getSongsByName(artist!!).observe(this@SongsListActivity,{
                        handleResource(it)
                    })
                }
                else if(intent.hasExtra("folder_name")){
                    // The first value of the pair becomes the title and the second is passed to
                    // getSongsByName.
                    val folder:Pair<String,String> = intent.getSerializableExtra("folder_name") as Pair<String, String>
                    binding.toolbar.title = folder.first
                    viewModel.getSongsByName(folder.second).observe(this@SongsListActivity,{
                        handleResource(it)
                    })
                }
            }
        },150)
    }
}
