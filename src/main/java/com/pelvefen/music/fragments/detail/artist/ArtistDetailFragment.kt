/*
 * Shows an artist's detail screen as a list of sections fed by ArtistDetailViewModel, and turns
 * taps on those sections into playback, navigation and sort dialogs. onViewCreated builds a
 * DetailSectionAdapter, gives it to both the song list and the selection delegate, then observes
 * the view model. Each section list goes to the adapter, and its song rows are copied into songs,
 * which the play, shuffle and click handlers index into. Artwork updates load through Glide into
 * the header, and a picked image comes back through onActivityResult to the view model. Anything
 * that reads adapter must run after onViewCreated, since adapter is lateinit.
 */
package com.pelvefen.music.fragments.detail.artist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.pelvefen.music.R
import com.pelvefen.music.models.DetailSection
import com.pelvefen.music.models.Song
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.codec.NPFog
import unnamed.AlbumsRequest
import unnamed.ArtistArgs
import unnamed.ArtistDetailPresenter
import unnamed.ArtistDetailViewModel
import unnamed.ArtworkLoader
import unnamed.ArtworkRequest
import unnamed.CollectionUtils
import unnamed.DetailRow
import unnamed.DetailSectionAdapter
import unnamed.DetailSectionListener
import com.pelvefen.music.EventObserver
import unnamed.HiltArtistDetailFragment
import unnamed.ImageLoaderUtils
import unnamed.buildArtworkRequest
import unnamed.defaultOptions
import unnamed.invoke
import com.bumptech.glide.RequestBuilder
import unnamed.ItemFilter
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

@AndroidEntryPoint
class ArtistDetailFragment : HiltArtistDetailFragment<Song>(), DetailSectionListener {
    companion object {
        /**
         * Links the image chooser launched in onMenuItemClick to its result in onActivityResult.
         */
        private const val IMAGE_PICKER_REQUEST_CODE = 151

        /**
         * Binds chip with text.
         *
         * @param inflater the inflater
         * @param root     the root
         * @param text     the text
         * @param iFilter  invoked when the chip is clicked
         */
        @JvmStatic
        fun bindChip(inflater: LayoutInflater, root: ChipGroup, text: String?, iFilter: ItemFilter) {
            // attachToRoot is false, so the chip is attached by the addView call below; the cast
            // throws if the inflated layout's root is not a Chip.
            val chip = inflater.inflate(NPFog.d(2131559465), root, false) as Chip
            chip.text = text
            chip.setOnClickListener {
                iFilter.invoke()
            }

            root.addView(chip)
        }
    }

    /**
     * Arguments come through requireArguments(), which throws if the fragment was created without
     * any.
     */
    private val navArgs by MultiTypeHolder(ArtistArgs::class) { requireArguments() }


    private val viewModel: ArtistDetailViewModel by viewModels(factoryProducer = { defaultViewModelProviderFactory })

    private lateinit var adapter: DetailSectionAdapter

    /**
     * indexOf matches by equality, so among duplicate songs the first one starts; a song missing
     * from songs gives -1, which is passed on unchanged.
     */
    private val onSongClick: (Song) -> Unit = { song ->
        CollectionUtils.movePosition(songs, songs.indexOf(song), true)
    }


    /**
     * Reaches the song list through a lambda over binding, which only holds a view between
     * onViewCreated and onDestroyView.
     */
    private val stateHolder = StateHolder { binding.songsList }


    @Inject
    lateinit var presenter: ArtistDetailPresenter

    /**
     * Supplies the stored songs and albums sort as pairs whose two parts seed the sort dialogs.
     */
    @Inject
    lateinit var sortPreferenceStorage: ArtworkLoader

    /**
     * Song rows of the last section list from stateLive, in display order; this list is the queue
     * for play, shuffle and song clicks.
     */
    private var  songs: List<Song> = listOf()

    /** The request that loads the header picture into artworkView. */
    private var requestCreator: RequestBuilder<*>? = null

    override fun selectionAdapter(): SelectableAdapter = adapter

    override fun items(): List<Song> = songs

    /**
     * The song is looked up by id rather than by index, because index counts every section while
     * songs holds only songs; sections that are not songs are ignored.
     */
    override fun scrollToSong(sections: ArrayList<DetailSection?> , index: Int, holder: RecyclerHolder) {
        val section = sections[index]
        if (section !is DetailSection.SongSection) return

        val position = songs.indexOfFirst {
            it.id == section.song.id
        }

        CollectionUtils.movePosition(songs, position ,true)
    }

    override fun onMoreAlbumsClick(moreAlbums: DetailSection.MoreAlbums) {
        findNavigator().navigateAlbums(AlbumsRequest(moreAlbums.moreAlbumsType, navArgs.artistId))
    }

    override fun onShowAllSongs() {
        findNavigator().openPlaylist(DetailRow(navArgs.artistId))
    }

    /**
     * Read from the adapter's items on each access, not from songs, and throws if used before
     * onViewCreated sets adapter.
     */
    override val songList: List<Song>
        get() = adapter.items.filterIsInstance<DetailSection.SongSection>()
            .map(DetailSection.SongSection::song)



    private fun loadArtwork(model: String?, song: Song?) {
        val request = ImageLoaderUtils.buildArtworkRequest(
            Glide.with(this), model, requireContext(), song, R.drawable.m_
        ).apply(ImageLoaderUtils.defaultOptions)
        // The !! throws if the binding has no artwork view; the built request is kept in
        // requestCreator after loading starts.
        request.into(binding.artworkView!!)
        requestCreator = request
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores results of other requests, cancelled picks and intents with no URI, so only a
        // chosen image reaches the view model, tagged with its artist id.
        if (requestCode == IMAGE_PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val imageUri = data.data
            if (imageUri != null) {
                viewModel.pickedArtwork.postValue(ArtworkRequest(viewModel.artistId, imageUri))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stateHolder.owner = null
    }

    override fun onMenuItemClick(item: MenuItem) : Boolean {
        return when (item.itemId) {
            R.id.choose_artwork -> {
                // Any failure to launch, such as no app handling ACTION_GET_CONTENT, ends in a
                // toast; the click counts as handled either way.
                try {
                    val intent = Intent(
                        Intent.ACTION_GET_CONTENT,
                    ).apply {
                        type = "image/*"
                        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                    }

                    startActivityForResult(
                        Intent.createChooser(intent, "Select Picture"), IMAGE_PICKER_REQUEST_CODE
                    )
                } catch (e: Exception) {
                    Toast.makeText(requireContext(), "No image picker found", Toast.LENGTH_SHORT)
                        .show()
                }
                true
            }
            R.id.sort_songs -> {
                // The stored pair seeds the dialog together with two key strings for artist songs;
                // unlike choose_artwork, the return value comes from super, not a fixed true.
                val sortPair = sortPreferenceStorage.songsSort
                findNavigator().showSortDialog(
                    SortDialogRequest(
                        sortPair.first,
                        SortType.SONGS,
                        sortPair.second,
                        "key_artist_songs_sort_order_0",
                        "key_artist_songs_sort_order_asc_0",
                        null,
                    )
                )
                super.onMenuItemClick(item)
            }
            R.id.sort_albums -> {
                // Same flow as sort_songs, but with albumsSort, SortType.ALBUMS and the album key
                // strings.
                val sortPair = sortPreferenceStorage.albumsSort
                findNavigator().showSortDialog(
                    SortDialogRequest(
                        sortPair.first,
                        SortType.ALBUMS,
                        sortPair.second,
                        "key_artist_albums_sort_order_0",
                        "key_artist_albums_sort_order_asc_0",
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
        with(binding) {
            // With no item animator, rows do not animate when a new section list is submitted.
            songsList.itemAnimator = null
            title.text = navArgs.artistId
            toolbar.inflateMenu(R.menu.c)
        }
        val requestManager = Glide.with(this)
        // The trailing lambdas play from the first song, play a shuffled copy (songs keeps display
        // order) and smooth-scroll the list to a given position.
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
        binding.songsList.adapter = adapter
        selectionDelegate.adapter = adapter
        stateHolder.extra = null

        viewModel.artworkLive.observe(viewLifecycleOwner) { (model, song) ->
            loadArtwork(model, song)
        }
        viewModel.sortLive.observe(viewLifecycleOwner, EventObserver { binding.songsList.scrollToPosition(0) })
        // Submitting the sections and rebuilding songs in the same callback keeps click and play
        // positions in step with what the adapter was given.
        viewModel.stateLive.value.observe(viewLifecycleOwner) { sections ->
            adapter.submitList(sections)
            songs = sections.filterIsInstance<DetailSection.SongSection>().map { it.song }
        }
        viewModel.errorLive.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }
}
