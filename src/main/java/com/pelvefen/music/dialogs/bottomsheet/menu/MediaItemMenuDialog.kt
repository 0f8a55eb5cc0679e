/*
 * Shows a bottom-sheet menu for one media item, read from the activity view model's queue event,
 * with a header (cover, title, subtitle) and a list of action rows chosen by the item's runtime
 * type. onViewCreated reads the item and closes the sheet at once if there is none; otherwise it
 * stores the item and picks a header path. Song-like items go through bindSong, which also gives
 * the song to the player view model; other items go through setTextFields or write the binding
 * directly. The chosen rows fill a list adapter, and onMenuAction sends a picked row's id with the
 * item to the activity view model. For pinnable items whose rows include the pin row, a coroutine
 * tied to the view lifecycle is started with the adapter and rows.
 */
package com.pelvefen.music.dialogs.bottomsheet.menu

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivityViewModel
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Artist
import com.pelvefen.music.models.CurrentSong
import com.pelvefen.music.models.Genre
import com.pelvefen.music.models.QueueSong
import com.pelvefen.music.models.Song
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.CoroutineTask
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.RoundedCornerTreatment
import unnamed.DimenUtils
import unnamed.DividerDecoration
import com.google.android.material.shape.EdgeTreatment
import unnamed.GenreHolder
import unnamed.GlideLoader
import com.bumptech.glide.request.target.DrawableImageViewTarget
import unnamed.ImageTransform
import unnamed.InjectedMenuDialogBase
import unnamed.ItemBinder
import unnamed.ItemBinderRef
import unnamed.ListAdapterItems
import unnamed.MathUtils
import unnamed.MediaItemMenuBinding
import unnamed.MediaItemTargetWrapper
import unnamed.MenuItemDecoration
import unnamed.MenuRows
import unnamed.MessageFormatter
import unnamed.MusicFolder
import unnamed.MusicUtils
import unnamed.OverflowHandler
import unnamed.MenuActionDelegate as OnActionSelectedListener
import unnamed.PinItem
import unnamed.PlayerViewModel
import unnamed.SingleEvent
import com.google.android.material.shape.ShapeAppearanceModel
import unnamed.SongHolder
import unnamed.TitledItem
import androidx.viewbinding.ViewBinding

class MediaItemMenuDialog : InjectedMenuDialogBase<MediaItemMenuBinding, ViewBinding>() {

    /**
     * Scoped to this fragment; bindSong gives it the song and sets it as the binding's view model.
     */
    private val playerViewModel: PlayerViewModel by viewModels()
    /**
     * Shared with the host activity: it supplies the item through queue and receives each
     * selection through select.
     */
    val mainActivityViewModel: MainActivityViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated after the null check; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaItem: Parcelable
    lateinit var targetWrapper: MediaItemTargetWrapper

    /** Set by the injecting base on attach. */
    @JvmField
    var menuDependency: Any? = null

    /** A row was picked: the sheet closes and the activity carries out the action on the item. */
    fun onMenuAction(row: PinItem) {
        // The row id, such as R.id.pin, tells the activity which action to run on the stored item.
        mainActivityViewModel.select(mediaItem, row.id)
        dismiss()
    }

    override val themeResId: Int
        get() = R.style.nl

    /**
     * Returning null gives this sheet no footer binding.
     */
    override fun inflateFooter(inflater: LayoutInflater): ViewBinding? {
        return null
    }

    /**
     * attachToParent is false, so the container only supplies layout params and the view is not
     * added to it here.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: FrameLayout): MediaItemMenuBinding {
        return MediaItemMenuBinding.inflate(inflater, container, false)
    }

    /**
     * Unlike bindSong, this sets no view model and loads no cover, so callers load a cover
     * themselves where they have one.
     */
    fun setTextFields(title: String, subtitle: String) {
        binding.title.text = title
        binding.subtitle.text = subtitle
        // Uses the view's lifecycle rather than the fragment's, so binding observers stop when the
        // view is destroyed.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.notifyBound()
    }

    fun bindSong(title: String, subtitle: String, song: Song) {
        playerViewModel.setSong(song)

        val glideManager = Glide.with(requireContext())
        // The cover comes from the song itself, so a Genre item shows its first song's artwork.
        MathUtils.loadSongCover(binding.cover, song, glideManager)

        binding.title.text = title
        binding.subtitle.text = subtitle
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(playerViewModel)
        binding.notifyBound()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val queueHolder: SingleEvent? = mainActivityViewModel.queue.value
        // The event's content is read directly; anything that is not a Parcelable fails this cast.
        val item = queueHolder?.content as Parcelable?

        if (item == null) {
            // Returns before mediaItem is assigned, so no later step sees the uninitialised field.
            dismissNow()
            return
        }

        mediaItem = item
        val rows: List<Any>

        // Branches are tested from top to bottom and the first match wins, so an item matching
        // more than one type gets the earlier branch's header and rows.
        when (val mediaItem = item) {
            is Song -> {
                // The subtitle joins the artist and album names with a spaced middle dot.
                bindSong(
                    mediaItem.title,
                    MessageFormatter.format(mediaItem.displayArtistName, "  \u00b7  ", mediaItem.albumName),
                    mediaItem
                )
                rows = MenuRows.songActions
            }
            is SongHolder -> {
                val song = mediaItem.song
                bindSong(
                    song.title,
                    MessageFormatter.format(song.displayArtistName, "  \u00b7  ", song.albumName),
                    song
                )
                rows = MenuRows.songActions
            }
            is Album -> {
                // Glide.with(this) ties the request to this fragment's lifecycle, so it is cleared
                // when the fragment stops.
                val glideManager = Glide.with(this)
                MathUtils.loadAlbumCover(binding.cover, mediaItem.coverSong(), glideManager)

                // The subtitle is the album artist, the spaced middle dot, then songCount
                // formatted as a song count.
                setTextFields(
                    mediaItem.title,
                    mediaItem.displayAlbumArtist + "  \u00b7  " + MusicUtils.formatSongCount(
                        requireContext(), mediaItem.songCount
                    )
                )
                rows = MenuRows.albumActions
            }
            is Artist -> {
                // Each corner is rounded at half the shorter side, so a 100 by 100 cover gets a 50
                // radius and shows as a circle; all edges stay flat.
                val topLeftCorner = RoundedCornerTreatment()
                val topRightCorner = RoundedCornerTreatment()
                val bottomRightCorner = RoundedCornerTreatment()
                val bottomLeftCorner = RoundedCornerTreatment()
                val topEdge = EdgeTreatment()
                val rightEdge = EdgeTreatment()
                val bottomEdge = EdgeTreatment()
                val leftEdge = EdgeTreatment()
                // One corner size shared by all four corners
                val cornerSize = RelativeCornerSize(0.5f)

                val shapeAppearanceModel = ShapeAppearanceModel.builder()
                shapeAppearanceModel.setTopLeftCorner(topLeftCorner)
                shapeAppearanceModel.setTopRightCorner(topRightCorner)
                shapeAppearanceModel.setBottomRightCorner(bottomRightCorner)
                shapeAppearanceModel.setBottomLeftCorner(bottomLeftCorner)
                shapeAppearanceModel.setTopLeftCornerSize(cornerSize)
                shapeAppearanceModel.setTopRightCornerSize(cornerSize)
                shapeAppearanceModel.setBottomRightCornerSize(cornerSize)
                shapeAppearanceModel.setBottomLeftCornerSize(cornerSize)
                shapeAppearanceModel.setTopEdge(topEdge)
                shapeAppearanceModel.setRightEdge(rightEdge)
                shapeAppearanceModel.setBottomEdge(bottomEdge)
                shapeAppearanceModel.setLeftEdge(leftEdge)

                // The shape is set before the image load starts, so the artist picture is clipped
                // as it is drawn.
                binding.cover.setShapeAppearanceModel(shapeAppearanceModel.build())

                val glideManager = Glide.with(this)
                if (glideManager != null) {
                    val artistLoadingRequest = GlideLoader.loadArtist(
                        glideManager,
                        mediaItem.actualName,
                        binding.cover.context,
                        mediaItem.safeGetFirstSong(),
                        GlideLoader.defaultArtistOptions
                    )
                    artistLoadingRequest.into(DrawableImageViewTarget(binding.cover))
                }

                // Only the title is set; the subtitle keeps whatever the layout gives it.
                binding.title.text = mediaItem.actualName
                rows = MenuRows.artistActions
            }
            is GenreHolder -> {
                val img = binding.cover
                val glideManager = Glide.with(this)
                if (glideManager != null) {
                    // Decodes at a fixed 600 by 600 size whatever the view's size.
                    GlideLoader.loadCover(glideManager, mediaItem)
                        .override(600, 600)
                        .transform(ImageTransform.DEFAULT)
                        .into(img)
                }

                setTextFields(
                    mediaItem.name,
                    MusicUtils.formatSongCount(requireContext(), mediaItem.songs.size)
                )
                rows = MenuRows.genreHolderActions
            }
            is CurrentSong -> {
                // Only the header padding changes here; title, subtitle and cover keep their
                // layout values.
                DimenUtils.applyPadding(binding.header)
                rows = MenuRows.currentSongActions
            }
            is QueueSong -> {
                bindSong(
                    mediaItem.song.title,
                    MessageFormatter.format(mediaItem.song.displayArtistName, "  \u00b7  ", mediaItem.song.albumName),
                    mediaItem.song
                )
                rows = MenuRows.songActions
            }
            is Genre -> {
                // The genre's first song drives the cover and the player view model, while the
                // title stays the genre name.
                val s = mediaItem.safeGetFirstSong()
                bindSong(
                    mediaItem.name,
                    MusicUtils.formatSongCount(requireContext(), mediaItem.songs.size),
                    s
                )
                rows = MenuRows.genreActions
            }
            else -> {
                // Any item that reaches this branch must implement TitledItem, or the cast throws
                // ClassCastException.
                binding.title.text = (mediaItem as TitledItem).displayTitle()
                if (mediaItem is MusicFolder) {
                    // Only folders get this fixed drawable; other items keep the layout's cover.
                    binding.cover.setImageResource(R.drawable.nt)
                }
                rows = MenuRows.otherActions
            }
        }

        val list = binding.list
        val ctx = requireContext()

        // Reads a colour from the current theme; if the attribute is missing or the read throws,
        // black is kept. The array is recycled in either case.
        val dividerAttrs = view.getContext().getTheme().obtainStyledAttributes(intArrayOf(R.attr.xz))
        var dividerColor = Color.BLACK
        try {
            dividerColor = dividerAttrs.getColor(0, Color.BLACK)
        } catch (e: Exception) { }
        dividerAttrs.recycle()

        val subheaderAttrs = view.getContext().getTheme().obtainStyledAttributes(intArrayOf(R.attr.y0))
        var subheaderColor = Color.BLACK
        try {
            subheaderColor = subheaderAttrs.getColor(0, Color.BLACK)
        } catch (e: Exception) { }
        subheaderAttrs.recycle()

        // Both theme colours are passed to the decoration that draws between the menu rows.
        list.addItemDecoration(MenuItemDecoration(ctx, 0, dividerColor, subheaderColor, DividerDecoration(3), 66))

        // The adapter gets a listener that holds this dialog and a binder reference for ItemBinder
        // rows.
        val adapter = ListAdapterItems(
            listOf(
                OnActionSelectedListener(this),
                ItemBinderRef(ItemBinder::class.java)
            )
        )
        // The same rows list is scanned below for the pin row.
        adapter.setItems(rows)

        binding.list.adapter = adapter

        // The pin state is only loaded for an item that can be pinned.
        if (OverflowHandler.pinKey(mediaItem) != null) {
            // Stops at the first PinItem with id R.id.pin, so at most one coroutine is launched.
            for (row in rows) {
                if (row is PinItem && row.id == R.id.pin) {
                    // The view lifecycle scope cancels this work when the view is destroyed, so it
                    // cannot outlive the binding it updates.
                    viewLifecycleOwner.lifecycleScope.launch(
                        block = CoroutineTask(this, mediaItem, adapter, rows, null, 3) as suspend CoroutineScope.() -> Unit
                    )
                    break
                }
            }
        }
    }
}
