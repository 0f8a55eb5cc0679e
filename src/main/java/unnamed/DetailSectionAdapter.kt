/*
 * Binds a detail screen's list of sections to view holders, with an optional bio row shown as a
 * header. These sections are songs, disc separators, an artist description, play and shuffle
 * controls, a button row, a songs header and a nested albums grid. getItemViewType takes each
 * section's type, onCreateViewHolder builds the matching holder, and onBindItem routes on the
 * holder's class. submitList records the first artist description before the list reaches the
 * superclass, and artist rows are only bound while that field is set. Clicks go back through
 * DetailClickListener with a numeric kind. The bio's expanded or collapsed state lives in a
 * per-position array that outlives each bind.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.pelvefen.music.R
import com.pelvefen.music.models.DetailSection
import com.pelvefen.music.models.SectionType
import com.pelvefen.music.models.Song
import app.codec.NPFog
import com.bumptech.glide.RequestManager
import androidx.navigation.NavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.BitmapImageViewTarget as ImageTarget
import com.google.android.material.elevation.ElevationOverlayProvider as ElevationColorProvider

class DetailSectionAdapter(
    private val requestManager: RequestManager,
    private val albumSource: (Song) -> Unit,
    clickSource: ItemSource?,
    private val imageLoader: NavController,
    fragmentDelegate: SelectionDelegate,
    contentRef: DetailSectionListener,
    private val showTrackNumbers: Boolean,
    internal val primarySupplier: () -> Any?,
    internal val secondarySupplier: () -> Any?,
    private val onButtonsBound: ((Int) -> Unit)?
) : PendingCallback<DetailSection>(fragmentDelegate, albumSource) {

    private val clickSource: ItemSource? = clickSource
    internal val mainContent: DetailSectionListener = contentRef
    /**
     * The helper shares the superclass's items list, so separators are looked up in the same list
     * this adapter binds from.
     */
    private val sectionHelper = AndroidSectionHelper(items)
    private val recycledPool = RecyclerView.RecycledViewPool()
    /**
     * Keyed by the bio row's adapter position; a position with no entry reads as collapsed.
     */
    private val bioCollapsedStatus = SparseBooleanArray()

    /**
     * first is the bio title and second its body text; while non-null, getHeaderCount adds one
     * header row.
     */
    var bio: Pair<*, *>? = null
    /**
     * Filled by submitList with the first ArtistDescription in the new list, or null when there is
     * none.
     */
    var artistDescription: DetailSection.ArtistDescription? = null

    /**
     * Holders that implement StatefulHolder write their layout state out before their views are
     * reused, so a nested list can be restored when its section is bound again.
     */
    override fun onViewRecycled(baseViewHolder: BaseViewHolder) {
        if (baseViewHolder is StatefulHolder) {
            (baseViewHolder as StatefulHolder).saveLayoutState()
        }
    }

    /**
     * The same save also runs each time a stateful holder is attached to the window.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is StatefulHolder) {
            (holder as StatefulHolder).saveLayoutState()
        }
    }

    /**
     * The superclass binds first, then only the first matching branch of the chain runs; the
     * albums check below is a separate if and runs after it.
     */
    override fun onBindItem(
        baseVH: BaseViewHolder,
        item: DetailSection,
        position: Int,
        payloads: List<*>
    ) {
        super.onBindItem(baseVH, item, position, payloads)

        if (baseVH is SongViewHolder) {
            val song = (item as DetailSection.SongSection).song
            baseVH.bindSong(song, requestManager)
            val trackBinding = baseVH.binding
            trackBinding.trackNumber.text = song.trackNumber.toString()

        } else if (baseVH is HeaderViewHolder) {
            val header = item as DetailSection.DiscSeparator
            val headerView = baseVH.itemView
            sectionHelper.bindSeparator(header, headerView)

        } else if (baseVH is ArtistViewHolder && artistDescription != null) {
            val artistBinding = baseVH.binding
            artistBinding.container.setOnClickListener(DetailClickListener(this, baseVH))

            val artistInfo = items[position] as DetailSection.ArtistDescription
            val artistName = artistInfo.title
            val artistId = artistInfo.song
            val imgView = artistBinding.image
            val request = ArtistImageRequests.build(
                requestManager,
                artistName,
                imgView.context,
                artistId,
                ArtistImageRequests.defaultOptions
            )
            // The request built from the artist's title and song loads into a bitmap target
            // wrapping the row's image view.
            request.loadInto(ImageTarget(imgView), null, request, CallbackExecutors.DEFAULT)
            artistBinding.name.text = artistName

        } else if (baseVH is PlayControlsViewHolder) {
            val controlsBinding = baseVH.binding
            val playBtn: View = controlsBinding.playButton as MaterialButton
            val tertiaryBtn: View = controlsBinding.tertiary as MaterialButton

            // Kinds 1 and 2 tell DetailClickListener which of the two buttons was pressed.
            playBtn.setOnClickListener(DetailClickListener(this, 1))
            (baseVH.binding.playButton as MaterialButton).allRadius()
            tertiaryBtn.setOnClickListener(DetailClickListener(this, 2))
            (tertiaryBtn as MaterialButton).allRadius()

        } else if (baseVH is DetailButtonsViewHolder) {
            val btnBinding = baseVH.binding
            (btnBinding.cache as MaterialButton).setOnClickListener(DetailClickListener(this, 3))
            (btnBinding.cache as MaterialButton).allRadius()
            (btnBinding.listener as MaterialButton).setOnClickListener(DetailClickListener(this, 4))
            // Runs after both buttons are wired, so the caller gets the holder's current adapter
            // position for an already set-up row.
            onButtonsBound?.invoke(baseVH.bindingAdapterPosition)

        } else if (item is DetailSection.SongsHeader) {
            val seeAllView = baseVH.itemView.findViewById<View>(NPFog.d(R.id.ALT))
            seeAllView.setOnClickListener(DetailClickListener(this, 5))

            // The header is read again from items at the holder's bound position, and its flag
            // decides whether the see-all view is shown.
            val header = items[baseVH.boundPosition()]
            val headerItem = header as DetailSection.SongsHeader
            seeAllView.visibility = if (headerItem.isSeeAllVisible) View.VISIBLE else View.GONE
        }

        // Runs after the chain above, for any holder that is a MoreAlbumsViewHolder.
        if (baseVH is MoreAlbumsViewHolder) {
            val albumSection = item  as DetailSection.MoreAlbums
            val albumsBinding = baseVH.binding
            val albumsHeader = albumsBinding.header
            albumsHeader.seeAll.visibility =
                if (albumSection.isSeeAllVisible) View.VISIBLE else View.GONE
            albumsHeader.seeAll.setOnClickListener(ClickAction(mainContent, 10, albumSection))
            albumsHeader.title.text = albumSection.title

            // A fresh grid adapter is built on every bind. Because isStacked is set to false,
            // displayList is the whole album list; with it true, only the first 10 albums would be
            // submitted.
            val albumAdapter = AlbumGridAdapter(requestManager, imageLoader)
            albumAdapter.isStacked = false
            albumsBinding.recycler.adapter = albumAdapter
            val albumList = albumSection.albums
            albumAdapter.albums = albumList

            val displayList =
                if (albumAdapter.isStacked) albumList.take(10) else albumList
            albumAdapter.differ().submitList(displayList, null)

            (baseVH as MoreAlbumsViewHolder).stateStore = albumSection
            val albumState = albumSection.parcelable
            if (albumState != null) {
                val albumLayout = baseVH.layoutManager
                if (albumLayout != null) {
                    albumLayout.onRestoreInstanceState(albumState)
                }
            }
        }
    }

    /**
     * Positions index items directly, and the int comes from the section's SectionType.
     */
    override fun getItemViewType(position: Int): Int {
        return (items[position] as DetailSection).viewType.viewType
    }

    override fun createDiffCallback(): DiffUtil.ItemCallback<DetailSection> =
        ItemDiffCallback(8)

    /**
     * One header row while a bio is set, none otherwise; there is never a footer.
     */
    override fun getHeaderCount(): Int = if (bio != null) 1 else 0

    override fun getFooterCount(): Int = 0

    /**
     * Callers must pass a SongSection; any other section type throws ClassCastException at the
     * cast.
     */
    override fun getSongFor(data: DetailSection): Song? {
        return (data as DetailSection.SongSection).song
    }

    /**
     * Returns early when the holder's binding is not a BioBinding or no bio is set.
     */
    public override fun bindBio(holder: BaseViewHolder, position: Int) {
        if (holder is BioViewHolder) {
            val binding = holder.binding as? BioBinding ?: return
            val bio = this.bio ?: return
            val bioTitle = binding.title
            val bioBody = binding.body
            bioTitle.text = bio.first as CharSequence?
            val context = binding.root.context
            // Reads a theme color, falling back to black when the attribute cannot be read as a
            // color.
            val attributes = context.theme.obtainStyledAttributes(intArrayOf(R.attr.i4))
            var bioColor = Color.BLACK
            try {
                bioColor = attributes.getColor(0, Color.BLACK)
            } catch (e: Exception) {
            }
            attributes.recycle()
            // The body is tinted with the bio color run through the elevation overlay for this
            // dimension, so it matches surfaces raised to that height.
            val height = context.resources.getDimension(R.dimen.ad5)
            bioBody.backgroundTintList =
                ColorStateList.valueOf(ElevationColorProvider(context).compositeOverlayIfNeeded(bioColor, height))
            val bioText = this.bio!!.second as CharSequence
            // The array is kept across binds, so the body keeps its expanded or collapsed state
            // when the row is bound again.
            val collapsedStatus = bioCollapsedStatus
            bioBody.collapsedStatus = collapsedStatus
            bioBody.position = position
            // With true as the default, a bio position never toggled starts collapsed, as the
            // expand indicator also shows.
            val collapsed = collapsedStatus.get(position, true)
            // Stops any animation left on the reused view before the collapsed state and text are
            // applied.
            bioBody.clearAnimation()
            bioBody.collapsed = collapsed
            bioBody.mExpandIndicatorController.updateState(collapsed)
            bioBody.setText(bioText)
            binding.link.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Each known view type gets its own holder; any other value falls through to the albums grid
     * at the end.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == SectionType.ArtistDescription.viewType) {
            val artistBind = ArtistDescriptionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ArtistViewHolder(artistBind)

        } else if (viewType == SectionType.PlayShuffleControls.viewType) {
            val controlsView =
                LayoutInflater.from(parent.context).inflate(R.layout.ct, parent, false)
            // The controls binding is assembled by hand, and a missing play or shuffle button
            // throws NullPointerException naming that view's resource.
            val playBtn =
                ViewBindingUtils.findChildViewById(controlsView, R.id.play_button) as MaterialButton?
            if (playBtn != null) {
                val shuffleBtn =
                    ViewBindingUtils.findChildViewById(controlsView, R.id.shuffle_button) as MaterialButton?
                if (shuffleBtn != null) {
                    val controlsBinding =
                        MultiTypeHolder(controlsView as LinearLayout, playBtn, shuffleBtn, 11)
                    return PlayControlsViewHolder(controlsBinding)
                }
                val resourceName = controlsView.resources.getResourceName(R.id.shuffle_button)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            val resourceName = controlsView.resources.getResourceName(R.id.play_button)
            throw NullPointerException("Missing required view with ID: $resourceName")

        } else if (viewType == SectionType.DetailButtons.viewType) {
            val layoutInflater = LayoutInflater.from(parent.context)
            val detailBinding = DetailButtonsBinding.inflate(layoutInflater, parent)
            return DetailButtonsViewHolder(detailBinding)

        } else if (viewType == SectionType.SongsHeader.viewType) {
            return SongsHeaderViewHolder(parent, R.layout.e2)

        } else if (viewType == SectionType.SongSection.viewType) {
            // The icon and the overflow menu, with AdapterAction kind 19, are set up once per
            // holder here rather than on every bind.
            val songViewHolder = SongViewHolder.create(parent, showTrackNumbers)
            val trackBinding = songViewHolder.binding
            ViewHelpers.prepareIcon(trackBinding.icon)
            bindMenu(songViewHolder, trackBinding.menu, AdapterAction(19, this))
            return songViewHolder

        } else if (viewType == SectionType.DiscSeparator.viewType) {
            val separatorBind =
                DiscSeparatorBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return HeaderViewHolder(separatorBind.root)
        }

        val albumBind =
            AlbumsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MoreAlbumsViewHolder(albumBind)
    }

    public override fun createBioViewHolder(parent: ViewGroup): BaseViewHolder {
        val bioBind = BioBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BioViewHolder(bioBind)
    }

    /**
     * The list must be non-null; the artist description is found before the superclass receives
     * the list, so binds triggered by it already see the field.
     */
    override fun submitList(
        list: MutableList<DetailSection>?,
        commitCallback: Runnable?
    ) {
        val sections = list!!.filterIsInstance<DetailSection.ArtistDescription>()
        artistDescription = sections.firstOrNull()

        super.submitList(list, null)
    }
}
