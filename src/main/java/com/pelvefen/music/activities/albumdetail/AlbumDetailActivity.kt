/*
 * Shows one album's detail screen. It reads an album id and artist from the launching intent, asks
 * AlbumDetailViewModel for the album's Details, and binds them into a list adapter, the title and
 * subtitle, and two copies of the cover loaded with Glide. The enter transition is postponed in
 * onCreate and started again from the sharp cover's load callbacks, so the shared image can
 * animate into place. The details field is the state shared by the play, menu, song-click and
 * "more" handlers; it stays null until bindDetails runs, so some handlers do nothing before then
 * and others, using !!, rely on it being set. An app bar offset listener, attached after a delay,
 * fades the header views as the header collapses.
 */
package com.pelvefen.music.activities.albumdetail

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.transition.TransitionInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.pelvefen.music.R
import com.pelvefen.music.adapter.BaseListAdapter
import com.pelvefen.music.click.AlbumsClickListener
import com.pelvefen.music.click.MoreClickListener
import com.pelvefen.music.listener.ArtistListener
import com.pelvefen.music.listener.SongMenuListener
import com.pelvefen.music.databinding.ActivityAlbumDetailBinding as CollapsibleScreenBinding
import com.pelvefen.music.activities.list.SongsListActivity
import com.pelvefen.music.glide.IgnoreErrorBitmapImageViewTarget
import com.pelvefen.music.glide.song.GlideRequest
import com.pelvefen.music.blur.transformation.BlurTransformation
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Description
import com.pelvefen.music.models.Details
import com.pelvefen.music.models.Song
import com.pelvefen.music.activity.BaseAlbumDetailActivity
import com.pelvefen.music.async.Resource
import com.pelvefen.music.fragments.main.albums.AlbumTransitions
import com.pelvefen.music.fragments.main.artists.ArtistTransitionHelper
import com.pelvefen.music.fragments.main.home.AlbumsRowAdapter
import com.pelvefen.music.menu.BottomSheetMenuHelper
import com.pelvefen.music.menu.SongsMenu
import com.pelvefen.music.playback.PlaybackHelper
import unnamed.UiUtils.setupToolbar
import com.pelvefen.music.toasts.SnackbarHandler as AppToast
import com.pelvefen.music.util.AlbumTransitionHelper
import com.pelvefen.music.insets.ScreenUtils
import unnamed.applyPadding
import com.pelvefen.music.insets.getAlpha as interpolate
import com.pelvefen.music.insets.setVisibility as setVisible
import com.pelvefen.music.widget.ColorFader

class AlbumDetailActivity : BaseAlbumDetailActivity(), BaseListAdapter.HeaderListener<Song>,
    AlbumsClickListener, ArtistListener, SongMenuListener, Toolbar.OnMenuItemClickListener,
    MoreClickListener {

    /**
     * Set to false after the first onChanged from the adapter, so only the first full data change
     * scrolls the list to the top; later changes keep the user's scroll position.
     */
    private var shouldScrollToTop: Boolean = true
    private var details: Details? = null
    /**
     * Built lazily on first use in bindDetails, and applied in the order given: blur first, then
     * center crop, for the background copy of the cover.
     */
    private val imageTransformation by lazy {
        MultiTransformation<Bitmap>(
            BlurTransformation(this, 20F, 1), CenterCrop()
        )
    }
    private lateinit var viewModel: AlbumDetailViewModel
    private lateinit var binding: CollapsibleScreenBinding
    private lateinit var adapter: AlbumDetailAdapter
    /**
     * Start and end colours of the toolbar background blend in setupScrollListener, read once in
     * onCreate.
     */
    private var transparentColor = 0
    private var artistColor = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CollapsibleScreenBinding.inflate(layoutInflater).also { setContentView(it.root) }
        transparentColor =
            ContextCompat.getColor(this, R.color.color_surface_transparent)
        artistColor = ContextCompat.getColor(this, R.color.color_surface_artist)
        AlbumTransitionHelper.INSTANCE.setupSharedElementTransitions(this, binding.image)
        viewModel = ViewModelProvider(this).get(AlbumDetailViewModel::class.java)
        // The binding field is nullable, so the call is skipped in layouts without this view; the
        // same holds for content, appBar and toolbarTitle below.
        binding.shadow?.setVisible(isCollapseEnabled())
        binding.toolbar.apply {
            inflateMenu(R.menu.album_detail_menu)
            setOnMenuItemClickListener(this@AlbumDetailActivity)
            setupToolbar(this, this@AlbumDetailActivity, null)
        }
        adapter = AlbumDetailAdapter(
            this,
            this,
            this,
            Glide.with(this),
            this,
            this,
        )
        binding.list.adapter = adapter
        // Only the first full data-set change scrolls to the top; the flag is cleared right after.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                if (shouldScrollToTop) {
                    binding.list.scrollToPosition(0)
                    shouldScrollToTop = false
                }
            }
        })

        // Stores the bottom inset and refreshes the system bars. On phones the side insets pad the
        // whole parent; on tablets they pad only the content. The toolbar gets the top inset, the
        // same insets are passed on to the sliding panel and bottom panel, and they are returned
        // unconsumed.
        binding.parent.setOnApplyWindowInsetsListener { v, insets ->
            setBottomInset(insets.systemWindowInsetBottom)
            refreshSystemBars()
            binding.parent.onApplyWindowInsets(insets)
            if (!isTabletLayout()) {
                v.applyPadding(
                    left = insets.systemWindowInsetLeft,
                    right = insets.systemWindowInsetRight,
                )
            } else {
                binding.content?.applyPadding(
                    left = insets.systemWindowInsetLeft,
                    right = insets.systemWindowInsetRight,
                )
            }

            binding.toolbar.applyPadding(
                top = insets.systemWindowInsetTop,
            )
            slidingPanelView().dispatchApplyWindowInsets(insets)
            binding.bottomPanel.panelContainer.dispatchApplyWindowInsets(insets)
            insets
        }
        // Play does nothing until details have been bound, because details is null until then.
        binding.play.setOnClickListener {
            details?.description?.run {
                PlaybackHelper.playSongs(songs)
            }
        }

        // Returning true consumes the long press so it is not also treated as a click.
        binding.play.setOnLongClickListener {
            details?.description?.run {
                PlaybackHelper.shuffleSongs(songs, true)
            }
            return@setOnLongClickListener true
        }

        // Both extras are required; if either is missing the screen finishes at once, though the
        // postponed-transition and system-bar calls below still run.
        val id = intent.getStringExtra("album_id")
        val name = intent.getStringExtra("album_artist")

        if (id != null && name != null) {
            AlbumTransitionHelper.INSTANCE.setAlbumTransitionName(binding.image, id, name)

            // Loading and Empty leave the screen as it is, Success binds the data, and Error
            // closes the screen.
            viewModel.getAlbumDetails(id, name).observe(this) {
                when (it) {
                    is Resource.Loading, is Resource.Empty -> {
                    }

                    is Resource.Success -> {
                        // Assumes a Success always carries data; a null data value throws here.
                        bindDetails(it.data!!)
                    }

                    is Resource.Error -> {
                        finish()
                    }
                }
            }
            // Handler() uses the main thread's looper, so the offset listener is attached about
            // 350 ms later; offset changes before that do not fade the header.
            Handler().postDelayed({ setupScrollListener() }, 350)
        } else {
            finish()
        }

        // Resumed by startPostponedTransition in the cover request callbacks inside bindDetails.
        ActivityCompat.postponeEnterTransition(this)
        refreshSystemBars()
    }

    /**
     * Stores details before any check, so the handlers can read them even when the screen then
     * finishes. An album with no songs closes the screen, and that check must come first because
     * songs[0] feeds the subtitle and both cover requests.
     */
    private fun bindDetails(details: Details) {
        this.details = details
        if (details.description.songs.isEmpty()) {
            finish()
            return
        }

        viewModel.getSubtitle(details.description.songs[0]).observe(this) {
            if (it is Resource.Success)
                binding.subtitle.text = it.data
        }


        // The first Description entry's title is used as the artist, here for the Last.fm lookup
        // and again in onMoreClick; without any such entry the screen closes.
        val description = details.details.filterIsInstance<Description>()

        if (description.isEmpty()) {
            finish()
            return
        }
        // Runs only when GlideRequest allows downloads; any wiki content is handed to the adapter
        // through setQuery, which onActivityResult later checks with getQuery.
        if (GlideRequest.isAllowedToDownload) {
            viewModel.getLastFmAlbum(
                details.description.title,
                artist = description[0].title
            ).observe(this) {
                if (it is Resource.Success) {
                    it.data?.album?.wiki?.content?.let { content ->
                        adapter.setQuery(
                            content
                        )
                    }
                }
            }
        }
        binding.toolbarTitle?.text =
            details.description.title
        // Clearing the item animator means the items set next appear without change animations.
        binding.list.itemAnimator = null
        adapter.setPrefix(details.description.title)
        adapter.setItems(details.details)
        binding.title.text = details.description.title
        // Header cover at 600x600, center-cropped. Both success and failure start the postponed
        // transition, so a missing cover does not leave the enter animation waiting.
        GlideRequest.createSongBitmapRequest(
            Glide.with(this),
            details.description.songs[0],
            this,
        )
            .override(600, 600)
            .transform(CenterCrop())
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap, transition: Transition<in Bitmap>?
                ) {
                    startPostponedTransition()
                    binding.image.setImageBitmap(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    startPostponedTransition()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })

        // The background copy is square at the smaller screen side; for example, a 1080x2400
        // screen gives 1080x1080. It is then blurred and cropped, and faded in with
        // load_transition.
        val screenSize = ScreenUtils.getScreenSize(this)

        GlideRequest.createSongBitmapRequest(
            Glide.with(this),
            details.description.songs[0],
            this,
            null,
        )
            .override(minOf(screenSize.x, screenSize.y), minOf(screenSize.x, screenSize.y))
            .transform(imageTransformation)
            .transition(GenericTransitionOptions.with(R.anim.load_transition))
            .into(
                IgnoreErrorBitmapImageViewTarget(
                    binding.background,
                )
            )
    }

    /**
     * For request code 195 with RESULT_OK, the first item is rebound with a non-null payload, but
     * only when the adapter holds a query and has at least one item. Every result is then passed
     * to the bottom sheet menu helper as well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 195 && resultCode == Activity.RESULT_OK) {
            if (adapter.getQuery() != null) {
                if (adapter.itemCount > 0) {
                    adapter.notifyItemChanged(0, Any())
                }
            }
        }
        BottomSheetMenuHelper.handleMenuResult(requestCode, resultCode, data, this)
    }

    /**
     * When the list was left at alpha 0, the app bar and list get their alpha and translation
     * reset so they are visible again; the parent is also set back to animate as a single
     * transition group.
     */
    override fun onResume() {
        super.onResume()
        binding.parent.isTransitionGroup = true
        if (binding.list.alpha == 0f) {
            binding.appBar?.alpha = 1f
            binding.list.alpha = 1f
            binding.appBar?.translationY = 0f
            binding.list.translationY = 0f
        }
    }

    /**
     * Turns off the parent's transition group so its children can run the slide transitions on
     * their own. It then opens SongsListActivity with the album title as "album_id" and the first
     * Description title as "album_artist", so details must already be bound, as the !! requires.
     */
    override fun onMoreClick() {
        binding.parent.isTransitionGroup = false
        window.reenterTransition =
            TransitionInflater.from(this).inflateTransition(R.transition.detail_reenter_slide_down)
        window.exitTransition =
            TransitionInflater.from(this).inflateTransition(R.transition.detail_exit_slide_up)
        val intent = Intent(this, SongsListActivity::class.java)
        intent.putExtra("album_id", details!!.description.title)
        intent.putExtra(
            "album_artist", details!!.details.filterIsInstance<Description>()[0].title
        )
        startActivity(
            intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
        )
    }

    override fun onBackPressed() {
        // Cancels the view model's work before the normal back handling.
        viewModel.cancel()
        super.onBackPressed()
    }

    override fun onMenuItemClick(
        item: MenuItem
    ): Boolean {
        // Returns false, leaving the item unhandled, when details are not yet bound or the album
        // has no songs.
        val songs = details?.description?.songs ?: return false

        if (songs.isEmpty()) {
            return false
        }

        // The tag editor opens with the header image as its shared element and stops handling
        // here.
        if (item.itemId == R.id.tag_editor) {
            AlbumTransitions.INSTANCE.launchTagEditor(
                Album(ArrayList(songs)),
                this,
                binding.image
            )
            return true
        }
        // Shuffle only shows a hint about long-pressing play, then falls through to SongsMenu,
        // whose result is returned.
        if (item.itemId == R.id.shuffle) {
            val message = resources.getString(R.string.long_press_to_shuffle_message)
            showToast(AppToast.Message(message))
        }


        return SongsMenu.collectSongs(
            this, songs, item.itemId
        )
    }

    /**
     * Plays from the tapped position in the bound album's songs, not in the items argument;
     * positions outside 0 until size are ignored.
     */
    override fun onSongClick(
        items: ArrayList<Song>,
        position: Int,
        holder: RecyclerView.ViewHolder
    ) {
        details!!.description.songs.let {
            if (position < it.size && position >= 0) {
                PlaybackHelper.playFrom(it, position, true)
            }
        }
    }

    fun onSelectionChanged(
        files: LinkedHashSet<Song>,
        hasMulti: Boolean
    ) {
        return
    }

    /**
     * The holder must be an AlbumsRowAdapter.AlbumViewHolder; any other holder type throws
     * ClassCastException here.
     */
    override fun onAlbumClick(album: Album, holder: RecyclerView.ViewHolder) {
        AlbumTransitions.INSTANCE.openAlbumDetail(
            album,
            this,
            (holder as AlbumsRowAdapter.AlbumViewHolder).binding.albumCard
        )
    }

    override fun onSongMenuClick(song: Song) {
        BottomSheetMenuHelper.launchMenu(song, this)
    }

    fun onAlbumMenuClick(album: Album) {
        BottomSheetMenuHelper.launchMenu(album, this)
    }

    fun onItemChecked(file: Song, isChecked: Boolean) {
        return
    }

    /**
     * The holder must be an AlbumDetailAdapter.ArtistViewHolder, whose image is used as the shared
     * element.
     */
    override fun onArtistClick(artist: String, holder: RecyclerView.ViewHolder) {
        ArtistTransitionHelper.INSTANCE.startDetailTransition(
            this,
            (holder as AlbumDetailAdapter.ArtistViewHolder).binding.image,
            artist
        )
    }

    /**
     * coverRatio runs from 0 when the header is fully expanded to 1 when it is fully collapsed.
     * Each header view's bounds are its cumulative height over totalScrollRange. For example, with
     * a range of 800, an image 400 tall, a title 80 tall and a subtitle 40 tall, the image gets 0
     * to 0.5, the title 0.5 to 0.6, and the subtitle and toolbar title 0.6 to 0.7, since the
     * subtitle's height counts twice.
     */
    private fun setupScrollListener() {
        binding.appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

            val seekRatioVerticalOffset = Math.abs(verticalOffset).toFloat()
            val coverRatio = seekRatioVerticalOffset / appBarLayout.totalScrollRange


            binding.image.alpha = interpolate(
                1F,
                0F,
                0F,
                (binding.image.height.toFloat() / appBarLayout.totalScrollRange),
                coverRatio
            )

            binding.title.alpha = interpolate(
                1F,
                0F,
                (binding.image.height.toFloat() / appBarLayout.totalScrollRange),
                (binding.image.height.toFloat() / appBarLayout.totalScrollRange) + (binding.title.height.toFloat() / appBarLayout.totalScrollRange),
                coverRatio
            )

            binding.subtitle.alpha = interpolate(
                1F,
                0F,
                (binding.image.height.toFloat() / appBarLayout.totalScrollRange) + (binding.title.height.toFloat() / appBarLayout.totalScrollRange),
                (binding.image.height.toFloat() / appBarLayout.totalScrollRange) + (binding.title.height.toFloat() / appBarLayout.totalScrollRange) + ((binding.subtitle.height * 2).toFloat() / appBarLayout.totalScrollRange),
                coverRatio
            )

            binding.toolbarTitle?.alpha = interpolate(
                0F,
                1F,
                (binding.image.height.toFloat() / appBarLayout.totalScrollRange) + (binding.title.height.toFloat() / appBarLayout.totalScrollRange),
                (binding.image.height.toFloat() / appBarLayout.totalScrollRange) + (binding.title.height.toFloat() / appBarLayout.totalScrollRange) + ((binding.subtitle.height * 2).toFloat() / appBarLayout.totalScrollRange),
                coverRatio
            )

            // The toolbar background moves from transparentColor to artistColor only over
            // coverRatio 0.8 to 1, blended per ARGB channel.
            if (isCollapseEnabled()) {
                val ratio = interpolate(
                    0F,
                    1F,
                    0.8F,
                    1F,
                    coverRatio
                )
                val bgColor = ColorFader.Evaluators.argb.evaluate(
                    ratio,
                    transparentColor,
                    artistColor
                )
                binding.toolbar.setBackgroundColor(bgColor)
            }
        })
    }


    companion object {
        /**
         * albumId may be null here, but onCreate finishes the screen when either extra is missing.
         */
        fun start(
            activity: AppCompatActivity,
            options: Bundle,
            albumId: String?,
            albumArtist: String
        ) {
            activity.startActivity(
                Intent(
                    activity,
                    AlbumDetailActivity::class.java
                ).apply {
                    putExtra("album_id", albumId)
                    putExtra("album_artist", albumArtist)
                },
                options
            )
        }
    }
}
