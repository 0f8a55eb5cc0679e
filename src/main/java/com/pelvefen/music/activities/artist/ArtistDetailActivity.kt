/*
 * Shows one artist's detail screen: it reads the artist name from the launching intent, loads the
 * artist through ArtistDetailViewModel, and feeds the sections to ArtistDetailAdapter while the
 * header shows the title, subtitle and artwork. The activity passes itself four times as the
 * adapter's listeners and routes songs to PlaybackHelper, albums to AlbumTransitions or
 * BottomSheetMenuHelper, and toolbar items to SongsMenu. The details field is the shared state:
 * only bindDetails sets it, and several handlers dereference it with !!, so they rely on the
 * artist having loaded first. On back it returns the artist name, with RESULT_OK only if a load
 * succeeded.
 */
package com.pelvefen.music.activities.artist

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.transition.TransitionInflater
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.google.android.material.appbar.AppBarLayout
import com.pelvefen.music.R
import unnamed.UiUtils.setupToolbar
import com.pelvefen.music.databinding.ActivityArtistDetail2Binding as ActivityArtistDetailBinding
import com.pelvefen.music.activities.list.SongsListActivity
import com.pelvefen.music.adapter.SectionAdapter
import com.pelvefen.music.click.AlbumsClickListener
import com.pelvefen.music.click.MoreClickListener
import com.pelvefen.music.fragments.base.SongOverflowListener
import com.pelvefen.music.fragments.main.albums.AlbumTransitions
import com.pelvefen.music.fragments.main.home.AlbumsRowAdapter
import com.pelvefen.music.glide.song.GlideRequest
import com.pelvefen.music.menu.BottomSheetMenuHelper
import com.pelvefen.music.menu.SongsMenu
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Details
import com.pelvefen.music.models.Song
import com.pelvefen.music.insets.ArtworkLoader
import com.pelvefen.music.insets.getAlpha
import com.pelvefen.music.insets.setInvisible
import com.pelvefen.music.insets.setMargin
import com.pelvefen.music.insets.visible
import com.pelvefen.music.playback.PlaybackHelper
import com.pelvefen.music.toasts.SnackbarHandler
import com.pelvefen.music.async.Resource.Error
import com.pelvefen.music.async.Resource.Loading
import com.pelvefen.music.async.Resource.Success
import com.pelvefen.music.ui.base.MenuAdapter
import kotlin.math.abs

class ArtistDetailActivity : MenuAdapter(), AlbumsClickListener, SectionAdapter.HeaderListener<Song>,
    SongOverflowListener<Song>, Toolbar.OnMenuItemClickListener, MoreClickListener {

    /**
     * Starts the screen for a result with request code 195. When a fragment is given, it launches
     * through that fragment, so the result goes to the fragment's onActivityResult rather than the
     * activity's.
     */
    companion object Launcher {
        fun open(
            artistName: String,
            activity: AppCompatActivity,
            options: Bundle,
            fragment: Fragment? = null
        ) {
            val intent = Intent(activity, ArtistDetailActivity::class.java)
            intent.putExtra("artist_name", artistName)
            if (fragment != null) {
                fragment.startActivityForResult(intent, 195, options)
            } else {
                activity.startActivityForResult(intent, 195, options)
            }
        }
    }

    /**
     * Holds the most recently bound details and stays null until loadArtist first delivers
     * Success. bindDetails compares its title against the new one to avoid reloading the header
     * for the same artist.
     */
    private var details: Details? = null
    private lateinit var adapter: ArtistDetailAdapter
    private lateinit var viewModel: ArtistDetailViewModel
    private lateinit var binding: ActivityArtistDetailBinding
    /**
     * Set only when viewModel.load() delivers Success. onBackPressed uses it to choose RESULT_OK
     * over RESULT_CANCELED.
     */
    var resultChanged: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityArtistDetailBinding.inflate(layoutInflater).also { setContentView(it.root) }
        ArtworkLoader.setup(this, binding.imageParent)
        initBaseViews()
        binding.list.itemAnimator = null
        // Keeps the toolbar below the status bar and the container clear of side insets, then
        // forwards the insets to the list, app bar and scrim. The listener returns the insets
        // without consuming them.
        binding.parent.setOnApplyWindowInsetsListener { v, insets ->
            setBottomInset(insets.systemWindowInsetBottom)
            setImmersiveSystemUi()
            binding.parent.onApplyWindowInsets(insets)
            binding.container?.setMargin(
                start = insets.systemWindowInsetLeft,
                end = insets.systemWindowInsetRight
            )
            binding.toolbar.setMargin(top = insets.systemWindowInsetTop)
            list.dispatchApplyWindowInsets(insets)
            binding.headerBar.appBar.dispatchApplyWindowInsets(insets)
            binding.scrim?.dispatchApplyWindowInsets(insets)
            insets
        }
        binding.toolbar.inflateMenu(R.menu.artist_detail_menu)
        setupToolbar(binding.toolbar, this, null)
        binding.toolbar.setOnMenuItemClickListener(this)
        adapter =
            ArtistDetailAdapter(Glide.with(this), this, this, this, this)
        binding.list.adapter = adapter
        viewModel = ViewModelProvider(this).get(ArtistDetailViewModel::class.java)
        val artistName = intent.getStringExtra("artist_name")

        // A missing artist_name extra finishes the screen at once. Otherwise every Success from
        // loadArtist is bound, and Loading and Error are ignored here.
        if (artistName != null) viewModel.loadArtist(artistName)
            .observe(this, Observer {
                if (it is Success) {
                    bindDetails(it.data!!)
                }
            })
        else finish()
        setupViews()
        setImmersiveSystemUi()
        // Drives the progress indicator. On Success it also reloads the artwork through details!!,
        // so it relies on bindDetails having run before this load succeeds.
        viewModel.load().observe(this, Observer { result ->
            when (result) {
                is Loading -> binding.progress.visible()
                is Error, is Success -> {
                    if (result is Success){
                        resultChanged = true
                        loadArtistImage(details!!.description.title)
                    }
                    binding.progress.setInvisible()
                }
                else -> Unit
            }
        })
    }

    // Fades the header views in and out as the app bar collapses
    private fun setupViews() {
        binding.appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
            val offset = abs(verticalOffset).toFloat()
            val percentage = offset / appBar.totalScrollRange
            val imageFactor = binding.image.height.toFloat() / appBar.totalScrollRange

            binding.image.alpha = getAlpha(1f, 0f, 0f, imageFactor, percentage)

            val titleFactor: Float = imageFactor + binding.title.height.toFloat() / appBar.totalScrollRange
            binding.title.alpha =
                getAlpha(1f, 0f, imageFactor, titleFactor, percentage)

            val subTitleFactor: Float = titleFactor + (binding.subtitle.height * 2).toFloat() / appBar.totalScrollRange
            binding.subtitle.alpha =
                getAlpha(1f, 0f, titleFactor, subTitleFactor, percentage)

            // The from and to values here are the reverse of the subtitle's, over the same bounds,
            // so the header layout moves the opposite way while the subtitle changes.
            binding.headerLayout?.alpha = getAlpha(
                0f,
                1f,
                titleFactor,
                subTitleFactor,
                percentage
            )
        })
    }

    private fun bindDetails(details: Details) {
        val prev = this@ArtistDetailActivity.details?.description?.title
        this.details = details
        // An artist with no songs closes the screen instead of showing an empty page.
        if (details.description.songs.isNotEmpty()) {
            // The transition name is built from the title, so a shared element from the launching
            // screen must use the same artist_id_ title pattern.
            binding.imageParent.transitionName = "artist_id_${details.description.title}"
            // The image and titles are redone only when the title differs from the previous
            // binding. The subtitle and sections are refreshed on every call.
            if (prev != details.description.title) {
                loadArtistImage(details.description.title)
                binding.header?.text = details.description.title
                binding.title.text = details.description.title
            }
            binding.subtitle.text = details.description.subtitle

            adapter.setItems(details.details)

            // The click handlers read the details field at click time, so they always act on the
            // latest bound songs. The long-press handler shuffles with overrideSongs set and
            // returns true to consume the event.
            binding.playButton.setOnClickListener {
                PlaybackHelper.playSongs(
                    this@ArtistDetailActivity.details!!.description.songs
                )
            }

            binding.playButton.setOnLongClickListener {
                PlaybackHelper.shuffleSongs(
                    this@ArtistDetailActivity.details!!.description.songs,
                    overrideSongs = true
                )
                true
            }
            // The biography is fetched only when GlideRequest allows downloads. A bio that is
            // blank after trimming is not passed to the adapter.
            if (GlideRequest.isAllowedToDownload) {
                viewModel.fetchArtist(details.description.title).observe(this
                ) {
                    if (it is Success) {
                        it.data?.artist?.bio?.content?.let { data ->
                            if (data.trim().isNotEmpty()) adapter.setQuery(
                                data
                            )
                        }
                    }
                }
            }
        } else finish()
    }

    /**
     * Request code 151 is matched in onActivityResult. If no app can take the chooser intent, the
     * exception is caught and a toast is shown instead.
     */
    private fun pickImage() {
        try {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            intent.putExtra(
                Intent.EXTRA_ALLOW_MULTIPLE,
                false
            )
            startActivityForResult(
                Intent.createChooser(
                    intent,
                    "Select Picture"
                ), 151
            )
        } catch (exception: Exception) {
            Toast.makeText(this, "No image picker found", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onSongClick(items: ArrayList<Song>, position: Int, holder: RecyclerView.ViewHolder) {
        val details = details!!
        val songs = details.description.songs
        // The position is bounds-checked against items, but playback starts from that index in the
        // artist's full song list.
        if (position < items.size && position >= 0) {
            Log.e(
                "ARTIST SONG CALLED",
                "$position ${items.size}"
            )
            PlaybackHelper.playFrom(songs, position, true)
        }
    }

    fun onSelected(file: Song, isRemoving: Boolean) = Unit
    fun onSelectionChanged(files: LinkedHashSet<Song>, isSelecting: Boolean) = Unit

    /**
     * This overload is not an override. It opens the album's bottom-sheet menu, whereas the
     * override below opens the album detail.
     */
    fun onAlbumClick(album: Album) {
        BottomSheetMenuHelper.launchMenu(album, this)
    }

    override fun onAlbumClick(album: Album, holder: RecyclerView.ViewHolder) {
        // The cast assumes the holder comes from AlbumsRowAdapter, and any other holder type
        // throws ClassCastException. Its album card becomes the shared element.
        AlbumTransitions.INSTANCE.openAlbumDetail(
            album,
            this, (holder as AlbumsRowAdapter.AlbumViewHolder).binding.albumCard
        )
    }

    override fun onMoreClick() {
        // Turning off the transition group lets the parent's children slide individually. onResume
        // turns it back on.
        binding.parent.isTransitionGroup = false
        window.reenterTransition =
            TransitionInflater.from(this).inflateTransition(
                R.transition.detail_reenter_slide_down
            )
        window.exitTransition =
            TransitionInflater.from(this).inflateTransition(
                R.transition.detail_exit_slide_up
            )
        val intent = Intent(this, SongsListActivity::class.java)
        // SongsListActivity receives the same artist_name key that this screen reads.
        intent.putExtra("artist_name", details!!.description.title)
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
    }

    override fun onViewScrolled(view: View, offset: Float) {
        super.onViewScrolled(view, offset)
    }

    fun loadArtistImage(title: String) {
        // The bitmap is requested at 600 by 600. Both success and failure call hideProgress, so
        // the indicator ends either way.
        val request = GlideRequest.createArtistBitmapRequest(Glide.with(this), title, this)
            .override(600, 600)

        request.into(object : ImageViewTarget<Bitmap>(binding.image) {
            override fun setResource(resource: Bitmap?) {
                hideProgress()
                view.setImageBitmap(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                hideProgress()
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick from pickImage, carrying a non-null URI, updates the stored
        // artwork for the current artist.
        if (requestCode == 151 && resultCode == Activity.RESULT_OK && data != null) {
            val imageUri = data.data
            if (imageUri != null) {
                val artistName = details!!.description.title
                viewModel.updateArtwork(artistName, imageUri)
            }
        }
        // Every result is also passed to BottomSheetMenuHelper, including the artwork pick handled
        // above.
        BottomSheetMenuHelper.handleMenuResult(
            requestCode,
            resultCode,
            data, this
        )
    }

    override fun onOverflowClick(item: Song) {
        BottomSheetMenuHelper.launchMenu(item, this)
    }

    override fun onBackPressed() {
        viewModel.refresh()
        val resultIntent = Intent()
        // The name is null if no details were ever bound.
        resultIntent.putExtra("artist_name", details?.description?.title)
        setResult(if (resultChanged) RESULT_OK else RESULT_CANCELED, resultIntent)
        super.onBackPressed()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val songs = details?.description?.songs
        // Returning false with no songs leaves the click unconsumed.
        if (songs.isNullOrEmpty()) return false

        return when (item.itemId) {
            R.id.shuffle -> {
                // A hint about shuffling by long press is shown first. The item is then handled by
                // the same collectSongs path as the other items.
                showToast(SnackbarHandler.Message(resources.getString(R.string.long_press_to_shuffle_message)))
                SongsMenu.collectSongs(this, songs, item.itemId)
            }
            R.id.choose_artwork -> {
                pickImage()
                true
            }
            else -> {
                SongsMenu.collectSongs(this, songs, item.itemId)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.parent.isTransitionGroup = true

        // If the list is fully transparent on resume, both it and the details layout are reset to
        // full opacity with no vertical offset.
        if (binding.list.alpha == 0f) {
            binding.detailsLayout?.alpha = 1f
            binding.list.alpha = 1f

            binding.detailsLayout?.translationY = 0f
            binding.list.translationY = 0f
        }
    }
}
