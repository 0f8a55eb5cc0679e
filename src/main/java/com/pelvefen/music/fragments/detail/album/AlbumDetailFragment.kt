/*
 * Shows an album's detail page: a sectioned RecyclerView fed by the sections and songs LiveData of
 * AlbumDetailViewModel. Its toolbar menu goes to the activity's OverflowHandler and can open a
 * sort dialog, and a SelectionDelegate drives its selection bar. Tapping a song plays the songs
 * list from that song. Header and more-albums taps navigate on with the album name and artist from
 * the navigation arguments. onViewCreated must set overflowHandler, selectionDelegate and adapter
 * before any listener or observer can fire, and onDestroyView drops toolbarHelper along with the
 * view.
 */
package com.pelvefen.music.fragments.detail.album

import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.PathInterpolator
import com.bumptech.glide.Glide
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.activities.main.MainActivityViewModel
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.DetailSection
import com.pelvefen.music.models.Song
import com.pelvefen.music.sort.Sort
import app.codec.NPFog
import unnamed.AlbumBackCallback
import unnamed.DetailSectionAdapter as AlbumDetailAdapter
import unnamed.AlbumDetailCallbacks
import unnamed.AlbumDetailFragmentArgs
import unnamed.AlbumDetailInitializers
import unnamed.AlbumDetailObservers
import unnamed.AlbumDetailProducers
import unnamed.AlbumDetailViewModel
import unnamed.AlbumHeaderActions
import unnamed.AlbumInfoDirections
import unnamed.AppBarOffsetListeners
import androidx.navigation.NavArgsLazy
import unnamed.AutoClearedValue
import unnamed.BackdropTarget
import unnamed.BaseFragment
import com.bumptech.glide.load.engine.DiskCacheStrategy
import unnamed.DetailHelper
import unnamed.DetailSectionListener
import com.google.android.material.elevation.ElevationOverlayProvider
import unnamed.FragmentAlbumDetailBinding
import unnamed.FragmentUtils
import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import unnamed.Interpolators
import unnamed.LazyProducers
import androidx.lifecycle.MutableLiveData
import unnamed.MoreAlbumsDirections
import unnamed.ObserverAdapter
import unnamed.OverflowHandler
import unnamed.OwnerProducers
import unnamed.PreDrawStartListener
import unnamed.QueueManager
import unnamed.StickyHeaderDecoration as SectionDecoration
import unnamed.BaseViewHolder as SectionViewHolder
import unnamed.SelectableAdapter
import unnamed.SelectionToolbarController as SelectionBarProvider
import unnamed.SelectionDelegate
import unnamed.SelectionHost
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener as SelectionMenuListener
import unnamed.GlideLoader as SongArtLoader
import unnamed.SongListProvider
import unnamed.SortDialogDirections
import unnamed.SortTarget
import unnamed.ActionModeHelper as ToolbarHelper
import unnamed.navigator
import unnamed.handleMenuAction
import unnamed.sectionInfo
import unnamed.showSortDialog
import androidx.fragment.app.createViewModelLazy

class AlbumDetailFragment : unnamed.HiltAlbumFragment(), SelectionHost,
    SelectionMenuListener, SongListProvider, DetailSectionListener {

    var detailHelper: DetailHelper? = null
    /**
     * Set in onViewCreated from MainActivity; since it is lateinit, reading it earlier throws.
     */
    lateinit var overflowHandler: OverflowHandler
    /**
     * Built in onViewCreated; selectionAdapter and onSelectionMenuItemClick need it to be set
     * first.
     */
    lateinit var adapter: AlbumDetailAdapter
    /**
     * Holds a color int resolved in onViewCreated.
     */
    var index = 0
    /**
     * Holds the theme color composited with the elevation overlay in onViewCreated.
     */
    var captured = 0
    /**
     * Created in onViewCreated over the toolbar and cleared in onDestroyView, so it does not
     * outlive the view.
     */
    var toolbarHelper: ToolbarHelper? = null

    /**
     * Both action objects are handed to the adapter and are told apart by their integer.
     */
    val headerAction = AlbumHeaderActions(this, 0)
    val sectionAction = AlbumHeaderActions(this, 1)
    val backCallback = AlbumBackCallback(this, 0)

    var selectionDelegate: SelectionDelegate by AutoClearedValue(this)

    val viewModel: AlbumDetailViewModel by run {
        val owner = lazy(LazyThreadSafetyMode.NONE, LazyProducers(1, AlbumDetailProducers(this, 4)))
        createViewModelLazy(
            AlbumDetailViewModel::class,
            OwnerProducers(owner, 2), OwnerProducers(owner, 3),
            AlbumDetailCallbacks(this, 2)
        )
    }

    private val activityViewModel: MainActivityViewModel by createViewModelLazy(
        MainActivityViewModel::class,
        AlbumDetailProducers(this, 0), AlbumDetailProducers(this, 1),
        AlbumDetailProducers(this, 2))

    val albumViewModel: AlbumDetailFragmentArgs by NavArgsLazy(
        AlbumDetailFragmentArgs::class, AlbumDetailProducers(this, 3))

    /**
     * Starts empty. onMenuItemClick ignores clicks while it is empty, and onSectionClick looks up
     * play positions in it.
     */
    var songs: List<Song> = emptyList()

    val accelerator = AccelerateInterpolator(0.65f)

    val interpolator: PathInterpolator = Interpolators.STANDARD

    val backdropTransformation: Transformation<Bitmap> by lazy(AlbumDetailInitializers(0))

    override fun selectionAdapter(): SelectableAdapter = adapter

    override fun onSelectionMenuItemClick(item: MenuItem): Boolean {
        val host = FragmentUtils.mainHost(this)
        // Takes the song of each song section in adapter order. For example, items header, song A,
        // song B and more albums give A, B.
        val sectionSongs = adapter.items
            .filterIsInstance<DetailSection.SongSection>()
            .map { it.song }
        return (host as MainActivity).handleMenuAction(item.itemId, sectionSongs)
    }

    override fun currentSongs(): List<Song> = songs

    override fun onSectionClick(
        sections: ArrayList<DetailSection>,
        position: Int,
        viewHolder: SectionViewHolder
    ) {
        // A tap on a section that is not a song returns without playing anything.
        val songId = (sections[position] as? DetailSection.SongSection)?.song?.id ?: return
        // The position comes from matching ids in songs rather than from the section index,
        // because sections also hold other kinds. For example, a section whose song matches
        // songs[2] starts playback at index 2.
        val pos = songs.indexOfFirst { song -> song.id == songId }
        QueueManager.playSongs(songs, pos, true)
    }

    override fun onPlayClick(parcelable: Parcelable) {
        // The cast throws if the click carries anything other than an Album.
        parcelable as Album
        QueueManager.playSongs(parcelable.songs)
    }

    override fun onMoreAlbumsClick(moreAlbumsSection: DetailSection.MoreAlbums) {
        FragmentUtils.navController(this).navigate(MoreAlbumsDirections(moreAlbumsSection.moreAlbumsType, albumViewModel.artist))
    }

    override fun onHeaderClick() {
        FragmentUtils.navController(this).navigate(AlbumInfoDirections(albumViewModel.albumName, albumViewModel.artist))
    }

    fun showBackdrop(song: Song) {
        val view = binding.backdrop
        // Returns early when the binding has no backdrop view or it is already visible, so the art
        // is requested only while the backdrop is hidden.
        if (view == null || view.visibility == View.VISIBLE) return
        view.visibility = View.VISIBLE
        // Loads the song's art at 96 by 96 pixels, runs it through backdropTransformation and
        // cross-fades it into the backdrop.
        val request = SongArtLoader.load(Glide.with(this), song, null)
            .override(96, 96)
            .transform(backdropTransformation)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .transition(SongArtLoader.CROSS_FADE)
        request.into(BackdropTarget(view))
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // With no songs the click is not consumed and the handler is not called.
        if (songs.isEmpty()) return false
        // The handler gets an Album built over a copy of the current songs.
        val album = Album(ArrayList<Song>(songs))
        overflowHandler.handle(
            album, item.itemId, FragmentUtils.mainHost(this), navigator(),
            requireActivity() as MainActivity, null
        )
        // Besides going to the handler, the sort item opens the sort dialog seeded with the
        // current sort pair under the album-songs preference keys.
        if (item.itemId == R.id.sort_songs) {
            val sort = viewModel.sortOrder.current()
            navigator().showSortDialog(
                SortDialogDirections(
                    sort.first as Sort, SortTarget.ALBUM_SONGS, sort.second as Boolean,
                    "key_album_songs_sort_order_0", "key_album_songs_sort_order_asc_0", null
                )
            )
        }
        // Once songs is non-empty, every item is reported as handled.
        return true
    }

    override fun onDestroyView() {
        // Cleared before super so the helper does not keep the destroyed toolbar.
        toolbarHelper = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page hands its menu's picks to the activity's overflow handler.
        overflowHandler = (requireActivity() as MainActivity).overflowHandler
        index = requireContext().getColor(NPFog.d(R.color.a2n))
        val context = requireContext()
        val array = context.theme.obtainStyledAttributes(intArrayOf(R.attr.i4))
        // Falls back to opaque black (0xFF000000) if the theme attribute is missing or reading it
        // throws.
        var typedValue = -0x1000000
        try {
            typedValue = array.getColor(0, -0x1000000)
        } catch (e: Exception) {
        }
        array.recycle()
        val dimension = context.resources.getDimension(R.dimen.ad6)
        // Composites that color with the overlay for the elevation given by R.dimen.ad6.
        captured = ElevationOverlayProvider(context).compositeOverlay(typedValue, dimension)
        // header may be null in the binding, and the pre-draw listener is added only when it
        // exists.
        binding.header?.viewTreeObserver?.addOnPreDrawListener(PreDrawStartListener(this))
        binding.toolbar.apply {
            title = albumViewModel.albumName
            inflateMenu(R.menu.b)
            setOnMenuItemClickListener(this@AlbumDetailFragment)
            FragmentUtils.setupToolbar(this, requireActivity(), null)
        }
        toolbarHelper = ToolbarHelper(binding.toolbar)

        // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        FragmentUtils.setupToolbar(binding.toolbar, requireActivity(), backCallback)

        val stub = binding.selectionBar.stub.viewStub!!
        // Picks from the selection menu R.menu.k go to onSelectionMenuItemClick. The !! above
        // throws if the selection bar's stub has no ViewStub.
        selectionDelegate = SelectionDelegate(this, viewLifecycleOwner, { onSelectionMenuItemClick(it) }, R.menu.k,
            SelectionBarProvider(stub, binding.toolbar, 12))

        selectionDelegate.selectionState.observe(viewLifecycleOwner, ObserverAdapter(AlbumDetailObservers(this, 0), 2))

        adapter = AlbumDetailAdapter(
            Glide.with(this),
            sectionAction,
            headerAction,
            FragmentUtils.navController(this),
            selectionDelegate,
            this,
            false,
            AlbumDetailCallbacks(this, 0),
            AlbumDetailCallbacks(this, 1),
            null
        )
        // The decoration reads adapter.sectionInfo, so the adapter must be built first.
        binding.recyclerView.addItemDecoration(SectionDecoration(adapter.sectionInfo, requireContext()))
        binding.recyclerView.adapter = adapter

        // Set after construction, because the adapter itself takes selectionDelegate; this closes
        // the loop between the two.
        selectionDelegate.adapter = adapter

        (viewModel.sections.value as MutableLiveData<*>).observe(viewLifecycleOwner, ObserverAdapter(AlbumDetailObservers(this, 2), 2))
        viewModel.songs.observe(viewLifecycleOwner, ObserverAdapter(AlbumDetailObservers(this, 3), 2))

        binding.appBar?.addOnOffsetChangedListener(AppBarOffsetListeners(this, 0))
    }
}
