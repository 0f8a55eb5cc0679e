/*
 * Shows a bottom-sheet dialog that compares a track's staged tag values with values from another
 * source, one field per row. onViewCreated sets up two lists, one backed by MetadataListAdapter
 * and one by HeadphonePickerAdapter, wires the two footer buttons and starts collecting
 * MetadataSheetLoader. updateList combines the view model's current tag data, staged drafts and
 * chosen sides into comparison rows for the merge list. loadTags disables the right button before
 * it starts a TagsLoader collection. onDestroyView detaches both adapters before the base class
 * tears the view down.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.R
import com.pelvefen.music.dialogs.bottomsheet.tageditor.MetadataSourceSheetViewModel
import com.pelvefen.music.models.tag.TagField
import kotlinx.coroutines.launch
import app.codec.NPFog

class MetadataSourceSheet : InjectedDialogBase<MetadataSheetBinding, ButtonRowBinding>() {

    val viewModel: MetadataSourceSheetViewModel by viewModels()

    /**
     * Forwards to the base class's binding on each access instead of caching it.
     */
    private val contentBinding: MetadataSheetBinding
        get() = binding

    private val buttonBinding: ButtonRowBinding
        get() = footerBinding

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listAdapter: MetadataListAdapter

    lateinit var mergeAdapter: HeadphonePickerAdapter

    lateinit var helper: ArrayChecks

    override val themeResId: Int
        get() = R.style.nl

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: FrameLayout,
    ): MetadataSheetBinding =
        MetadataSheetBinding.inflate(inflater, container, false)


    override fun inflateFooter(inflater: LayoutInflater): ButtonRowBinding =
        ButtonRowBinding.inflate(inflater, null, false)

    override fun setupHeader(header: SheetHeader) {
        header.setTitle(R.string.n2)
    }

    val animationDelay: Long
        get() = 100L

    val isCancelableDialog: Boolean
        get() = true

    val exitDuration: Long
        get() = 240L

    override fun onSheetStateChanged(state: Int) {
        // The looked-up view is not used further.
        dialog?.findViewById<View>(NPFog.d(R.id.selection_type))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val lock = PasswordState(7, this)
        listAdapter = MetadataListAdapter(ItemHandler(10, this))
        mergeAdapter = HeadphonePickerAdapter(lock)
        // Both lists use this 10 dp gap, converted to pixels for the current screen density.
        val gap = DimenUtils.dpToPx(10.0f, requireContext())

        val listRecycler: RecyclerView = contentBinding.recycler
        listRecycler.layoutManager = LinearLayoutManager(requireContext())
        listRecycler.adapter = listAdapter
        listRecycler.addItemDecoration(SpacingDecoration(gap, 3))
        listRecycler.itemAnimator = null

        val mergeRecycler: RecyclerView = contentBinding.recyclerMerge
        mergeRecycler.layoutManager = LinearLayoutManager(requireContext())
        mergeRecycler.adapter = mergeAdapter
        mergeRecycler.addItemDecoration(SpacingDecoration(gap, 3))
        mergeRecycler.itemAnimator = null

        // Both buttons use the same listener type, and the index 0 or 1 tells them apart.
        buttonBinding.btnLeft.setOnClickListener(SourceSheetClickListener(this, 0))
        buttonBinding.btnRight.setOnClickListener(SourceSheetClickListener(this, 1))

        // The collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { MetadataSheetLoader(this@MetadataSourceSheet).collect() }

    }

    fun updateList() {
        // Without current tag data nothing is submitted, and the merge list keeps its previous
        // rows.
        val data = viewModel.currentTagData() ?: return
        val drafts = viewModel.stagedFields.value
        val chosen = viewModel.mergeSides.value
        // Each field produces one row: original is the staged draft or empty if none is staged,
        // proposed is the source side's value, and side falls back to SOURCE when none has been
        // chosen.
        val rows = data.fields.toList()
            .map { field ->
                ComparisonRow(
                    field = field,
                    original = drafts[field].orEmpty(),
                    proposed = when (field) {
                        TagField.TITLE        -> data.sideData.title
                        TagField.ARTIST       -> data.sideData.artist
                        TagField.ALBUM        -> data.sideData.album
                        TagField.ALBUM_ARTIST -> data.sideData.albumArtist
                        TagField.YEAR         -> data.sideData.year
                        TagField.TRACK        -> data.sideData.track
                        // Blank genre and composer values count as missing, so a genre of "  "
                        // shows as an empty proposal.
                        TagField.GENRE        -> data.sideData.genre.takeUnless { it.isBlank() }
                        TagField.DISC_NO      -> data.sideData.discNo
                        // Track total, disc total, lyrics and release type have no source value
                        // here, so their proposed text is always empty.
                        TagField.TRACK_TOTAL  -> null
                        TagField.DISC_TOTAL   -> null
                        TagField.LYRICS       -> null
                        TagField.COMPOSER     -> data.sideData.composer.takeUnless { it.isBlank() }
                        TagField.RELEASE_TYPE -> null
                    }.orEmpty(),
                    side     = chosen[field] ?: ComparisonSide.SOURCE,
                )
            }
        mergeAdapter.submitList(rows, null)
    }

    fun loadTags(side: TagData) {
        // Keeps the button disabled while the tags are loaded.
        buttonBinding.btnRight.apply { isEnabled = false }
        viewLifecycleOwner.lifecycleScope.launch { TagsLoader(this@MetadataSourceSheet, side).collect() }
    }

    override fun onDestroyView() {
        // The adapters are fields that outlive the view, so they are detached before super to stop
        // the RecyclerViews from holding them.
        contentBinding.recycler.adapter = null
        contentBinding.recyclerMerge.adapter = null
        super.onDestroyView()
    }
}
