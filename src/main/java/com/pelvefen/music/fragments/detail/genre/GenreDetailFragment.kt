/*
 * Shows a genre's detail screen as sections from GenreDetailViewModel and turns taps on them into
 * playback, album navigation and a songs sort dialog. onViewCreated builds a DetailSectionAdapter,
 * shares it with the selection delegate and the song list, then observes the view model. The
 * section list and the playback queue come from separate streams: statusLive feeds the adapter,
 * while songsLive fills songs, which the play, shuffle and click handlers use.
 */
package com.pelvefen.music.fragments.detail.genre

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.pelvefen.music.R
import com.pelvefen.music.models.DetailSection
import com.pelvefen.music.models.Song
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AlbumsRequest
import unnamed.ArtworkLoader
import unnamed.CollectionUtils
import unnamed.DetailSectionAdapter
import unnamed.DetailSectionListener
import com.pelvefen.music.EventObserver
import unnamed.GenreArgs
import unnamed.GenreDetailPresenter
import unnamed.GenreDetailViewModel
import unnamed.HiltGenreDetailFragment
import unnamed.SelectableAdapter
import unnamed.MultiTypeHolder
import unnamed.RecyclerHolder
import unnamed.SortDialogRequest
import unnamed.SortType
import unnamed.StateHolder
import unnamed.findNavigationController
import unnamed.findNavigator
import unnamed.navigateAlbums
import unnamed.openPlaylist
import unnamed.showSortDialog

/**
 * Genre detail fragment.
 */
@AndroidEntryPoint
class GenreDetailFragment : HiltGenreDetailFragment<Song>(), DetailSectionListener {

    private val navArgs by MultiTypeHolder(GenreArgs::class) { requireArguments() }

    private val viewModel: GenreDetailViewModel by viewModels(factoryProducer = { defaultViewModelProviderFactory })

    @Inject
    lateinit var presenter: GenreDetailPresenter

    /**
     * indexOf gives the first equal song, or -1 when the song is not in songs, and that index is
     * passed on as is.
     */
    private val onSongClick: (Song) -> Unit = { song ->
        CollectionUtils.movePosition(songs, songs.indexOf(song), true)
    }

    @Inject
    lateinit var sortPreferenceStorage: ArtworkLoader

    private lateinit var adapter: DetailSectionAdapter

    private val stateHolder = StateHolder { binding.songsList }


    /**
     * Replaced wholesale on each songsLive emission; until the first one arrives it is empty, so
     * play all passes an empty list.
     */
    private  var songs: List<Song> = listOf()

    override fun selectionAdapter(): SelectableAdapter = adapter

    override fun items(): List<Song> = songs

    /**
     * Looks the song up by id because index counts every section; a missing id yields -1.
     */
    override fun scrollToSong(sections: ArrayList<DetailSection?> , index: Int, holder: RecyclerHolder) {
        val section = sections[index]
        if (section !is DetailSection.SongSection) return

        val position = songs.indexOfFirst {
            it.id == section.song.id
        }

        CollectionUtils.movePosition(songs, position, true)
    }

    override fun onMoreAlbumsClick(moreAlbums: DetailSection.MoreAlbums) {
        findNavigator().navigateAlbums(AlbumsRequest(moreAlbums.moreAlbumsType, navArgs.genreId))
    }

    override fun onShowAllSongs() {
    }

    /**
     * Built from the adapter's items rather than songs, so it follows the submitted sections, not
     * songsLive.
     */
    override val songList: List<Song>
        get() = adapter.items.filterIsInstance<DetailSection.SongSection>()
            .map(DetailSection.SongSection::song)

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the holder's owner with the view, so it does not keep reading a binding that is
        // gone.
        stateHolder.owner = null
    }

    override fun onMenuItemClick(item: MenuItem) : Boolean {
        return when (item.itemId) {
            R.id.sort_songs -> {
                // Uses the genre sort pair, SortType.GENRE and the genre key strings; the return
                // value comes from super, not a fixed true.
                val sortPair = sortPreferenceStorage.genreSongsSort
                findNavigator().showSortDialog(
                    SortDialogRequest(
                        sortPair.first,
                        SortType.GENRE,
                        sortPair.second,
                        "key_genre_songs_sort_order_0",
                        "key_genre_songs_sort_order_asc_0",
                        null,
                    )
                )
                super.onMenuItemClick(item)
            }
            else -> super.onMenuItemClick(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val requestManager = Glide.with(this)
        // The trailing lambdas play from the first song, play a shuffled copy that leaves songs
        // unchanged, and smooth-scroll the list to a given position.
        adapter = DetailSectionAdapter(
            requestManager,
            onSongClick,
            null,
            findNavigationController(),
            selectionDelegate,
            this,
            true,
            // Play all songs
            { CollectionUtils.movePosition(songs, 0, true) },
            // Shuffle all songs
            { CollectionUtils.movePosition(songs.shuffled(), 0, true) },
            { position: Int -> binding.songsList.smoothScrollToPosition(position) },
        )

        binding.title.text = navArgs.genreId
        binding.toolbar.inflateMenu(R.menu.f)

        selectionDelegate.adapter = adapter

        binding.songsList.adapter = adapter
        stateHolder.extra = null

        viewModel.songsLive.observe(viewLifecycleOwner) { songs = it }
        // Each albumsLive event sends the list back to the top.
        viewModel.albumsLive.observe(viewLifecycleOwner, EventObserver { binding.songsList.scrollToPosition(0) })
        // Sections from statusLive only reach the adapter; songs is not rebuilt here, since
        // songsLive fills it.
        viewModel.statusLive.value.observe(viewLifecycleOwner) { sections ->
            adapter.submitList(sections)
        }
    }
}
