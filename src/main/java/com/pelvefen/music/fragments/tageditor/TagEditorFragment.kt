/*
 * Hosts a form for editing the tags of one song or one album's songs, filling text fields and a
 * release-type dropdown from the first song and sending the typed values onward when saved.
 * onViewCreated reads the selected item from the activity-scoped view model and sets mode, which
 * then decides which rows are shown, read and counted. Tag loading, saving and selection watching
 * run as coroutines on the view lifecycle scope, and save is guarded by the saving flag. The
 * remaining members let Hilt build a component and wrap the fragment's context, inflater and view
 * model factory.
 */
package com.pelvefen.music.fragments.tageditor

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivityViewModel
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Song
import com.pelvefen.music.models.tag.ReleaseType
import com.pelvefen.music.models.tag.ReleaseTypeOption
import com.pelvefen.music.models.tag.TagField
import app.codec.NPFog
import unnamed.AlbumMode
import unnamed.CenteredImageSpan
import dagger.hilt.internal.Preconditions
import android.content.ContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import kotlinx.coroutines.Job
import unnamed.CoroutineLauncher
import unnamed.CoverLoader
import unnamed.DispatchRunnable
import unnamed.DropdownCallback
import unnamed.FocusCallback
import unnamed.FragmentTagEditorBinding
import unnamed.GuardedSaveTask
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.lifecycle.lifecycleScope
import unnamed.LoadTagsTask
import unnamed.MainContentFragment
import unnamed.ObserveSelectionTask
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResultLauncher
import unnamed.PlaybackState
import unnamed.ReleaseTypeClickListener
import unnamed.ReleaseTypeFieldCallback
import androidx.activity.result.IntentSenderRequest
import unnamed.SaveTagsTask
import unnamed.SnackbarMessage
import unnamed.SongMode
import unnamed.TagDropdownAdapter
import unnamed.TagEditorCallbacks
import unnamed.TagEditorClickListener
import unnamed.TagEditorInjector
import unnamed.TagEditorMode
import unnamed.TagFieldCallback
import unnamed.TagFieldRow
import androidx.core.view.ViewCompat
import unnamed.ViewHelpers
import androidx.lifecycle.ViewModelProvider

class TagEditorFragment : MainContentFragment<FragmentTagEditorBinding>(R.layout.bu), GeneratedComponentManager<Any> {

    /**
     * Built lazily by initializeComponentContext and then reused by getContext, so it lives as
     * long as the fragment and not just its view.
     */
    var componentContext: ContextWrapper? = null

    @Volatile
    var componentManager: FragmentComponentManager? = null

    /**
     * Stays null until onViewCreated finds a Song or Album; SongMode versus any other mode picks
     * the visible rows and collected fields.
     */
    var mode: TagEditorMode? = null
    var loadJob: Job? = null
    var saving = false
    var contextFixDisabled = false
    val componentManagerLock = Any()
    /**
     * Ensures the generated component is cast to TagEditorInjector only once, even though both
     * onAttach overloads can run.
     */
    var injected = false

    /**
     * Shared with the host activity, which is where the item to edit is read from.
     */
    private val mainViewModel: MainActivityViewModel by activityViewModels()
    val viewModel: TagEditorViewModel by viewModels()

    var releaseTypeOptions: List<ReleaseTypeOption> = emptyList()

    /**
     * All three launchers are registered as field initialisers because registerForActivityResult
     * must be called before the fragment is created; later calls throw IllegalStateException.
     */
    val folderLauncher: ActivityResultLauncher<Uri?> =
        registerForActivityResult(ActivityResultContracts.OpenDocumentTree(), TagEditorCallbacks(this, 4))

    val imageLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent(), TagEditorCallbacks(this, 5))

    val permissionLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), TagEditorCallbacks(this, 1))

    /**
     * Empty while mode is null, so callers that take first() assume a mode has been set.
     */
    fun getSongs(): List<Any> = mode?.items.orEmpty()

    override fun getPlaybackState(): PlaybackState = PlaybackState.SAVE

    override fun onActionClick() {
        // Built before the saving check, so a repeated tap creates a task that is then dropped.
        val saveTask = SaveTagsTask(1, null, this)
        // Only one save may run at a time
        if (saving) return
        saving = true
        CoroutineLauncher.launchTask(
            viewLifecycleOwner.lifecycleScope,
            null,
            null,
            GuardedSaveTask(saveTask, this, null),
            3
        )
    }

    fun updateReleaseTypeOptions(value: String) {
        // The options depend on the current raw value, so the adapter is rebuilt each time that
        // value changes.
        releaseTypeOptions = ReleaseType.dropdownOptions(requireContext(), value)
        binding.formFields.releaseTypeInput.setAdapter(
            TagDropdownAdapter(
                requireContext(),
                releaseTypeOptions.map { option: ReleaseTypeOption -> option.label },
                DropdownCallback(6, this)
            )
        )
        // The list height depends on the new option count, so the offset is recomputed here.
        updateDropdownPosition()
    }

    // Centres the dropdown on its anchor while keeping it inside the window insets.
    fun updateDropdownPosition() {
        val anchor = binding.formFields.releaseTypeInput
        // A zero height means the field has not been laid out yet; doOnLayout in onViewCreated
        // calls this again once it has.
        if (anchor.height == 0) return
        val optionsHeight = resources.getDimensionPixelSize(R.dimen.anl) * releaseTypeOptions.size
        // For example, a row size of 48, padding of 16 and 3 options give 16*2+144 = 176 pixels.
        val maxHeight = resources.getDimensionPixelSize(R.dimen.ank) * 2 + optionsHeight

        val decor = requireActivity().window.decorView
        // Null root insets give a top of 0 and a bottom at the full decor height.
        val insets = ViewCompat.getRootWindowInsets(decor)?.let { it.getInsets(519) }
        val top = insets?.top ?: 0
        val bottom = decor.height - (insets?.bottom ?: 0)
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val anchorTop = location[1]
        val anchorBottom = anchorTop + anchor.height
        // Example: anchor top 1000, height 56, maxHeight 176 gives 1000+(56-176)/2 = 940, so list
        // and anchor share the centre 1028.
        var offset = anchorTop + (anchor.height - maxHeight) / 2
        // The bottom clamp is applied first, so if the window is shorter than maxHeight the top
        // inset wins and the list starts at the top edge.
        offset = offset.coerceAtMost(bottom - maxHeight).coerceAtLeast(top)
        // The offset is measured from the anchor's bottom edge, so 940-1056 = -116 lifts the list
        // above the field.
        anchor.dropDownVerticalOffset = offset - anchorBottom
    }

    /**
     * Insertion order is the row order of fieldsFor, then disc and track totals, then track and
     * disc numbers for a single song.
     */
    fun collectFields(): LinkedHashMap<TagField, String> {
        // Throws NoSuchElementException when mode is null or holds no items.
        val song = getSongs().first() as Song
        val map = LinkedHashMap<TagField, String>()
        for (row in fieldsFor(song)) {
            // Rows flagged songOnly are skipped outside SongMode, and rows flagged albumOnly are
            // skipped in SongMode.
            if (row.songOnly && mode !is SongMode || row.albumOnly && mode is SongMode) continue
            map[row.field] = row.view.text.toString()
        }
        val form = binding.formFields
        // Totals are always collected, even in album mode where their layouts are hidden.
        map[TagField.DISC_TOTAL] = form.discTotalInput.text.toString()
        map[TagField.TRACK_TOTAL] = form.trackTotalInput.text.toString()
        if (mode is SongMode) {
            map[TagField.TRACK] = form.trackInput.text.toString()
            map[TagField.DISC_NO] = form.discInput.text.toString()
        }
        return map
    }

    fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // Read only on first creation, together with the wrapper, so getContext keeps one
            // answer for the fragment's life.
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    // Disables the action buttons while busy is true.
    fun setFormEnabled(busy: Boolean) {
        binding.actionRow.buttonGroup.firstButton.isEnabled = !busy
        binding.actionRow.buttonGroup.secondButton.isEnabled = !busy
        binding.actionRow.buttonGroup.thirdButton.isEnabled = !busy
    }

    /**
     * Moves the first button left and right by 4dp twice within 180 ms; at density 2.0 that is 8
     * pixels each way.
     */
    fun shakeButton() {
        val button = binding.actionRow.buttonGroup.firstButton
        val distance = ViewHelpers.dpToPixels(4F, requireContext())
        ObjectAnimator.ofFloat(
            button,
            View.TRANSLATION_X,
            0F,
            -distance,
            distance,
            -distance,
            distance,
            0F
        ).apply {
            duration = 180L
            start()
        }
    }

    fun showSnackBar(messageRes: Int, duration: Int) {
        // Resolves the message text right away, so the fragment must still be attached.
        requireMainActivity().showSnackbar(SnackbarMessage(null, getString(messageRes), duration, 2))
    }

    /**
     * Creates new rows on each call, reading the current binding; onViewCreated uses them to fill
     * fields and collectFields to read them back.
     */
    fun fieldsFor(song: Song): List<TagFieldRow> =
        listOf(
            TagFieldRow(
                TagField.TITLE, binding.formFields.titleInput,
                song.title, true, false, TagFieldCallback(6)
            ),
            TagFieldRow(
                TagField.ARTIST, binding.formFields.artistInput,
                song.artistName, true, false, TagFieldCallback(7)
            ),
            TagFieldRow(
                TagField.ALBUM, binding.formFields.albumInput,
                song.albumName, false, false, TagFieldCallback(8)
            ),
            TagFieldRow(
                TagField.ALBUM_ARTIST, binding.formFields.albumArtistInput,
                song.albumArtist, false, false, TagFieldCallback(9)
            ),
            TagFieldRow(
                TagField.GENRE, binding.formFields.genreInput,
                song.genre, false, false, TagFieldCallback(10)
            ),
            TagFieldRow(
                TagField.YEAR, binding.formFields.yearInput,
                formatNumber(song.year), false, false, TagFieldCallback(11)
            ),
            TagFieldRow(
                TagField.COMPOSER, binding.formFields.composerInput,
                song.composer, true, false, TagFieldCallback(12)
            ),
            TagFieldRow(
                TagField.RELEASE_TYPE, binding.formFields.releaseTypeInput,
                ReleaseType.labelForRaw(
                    requireContext(),
                    song.releaseType.orEmpty()
                ), false, true, ReleaseTypeFieldCallback(25, this)
            )
        )

    /**
     * Double-checked locking: the lock is taken only while no manager exists, and the inner check
     * stops two threads from each creating one.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // With the fix enabled, a detached fragment reports no context instead of returning a
        // wrapper over a null base.
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    /**
     * Wraps the default factory so view models obtained through viewModels and activityViewModels
     * go through Hilt's factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentContext
        // A wrapper kept from an earlier attach must belong to the same activity; otherwise this
        // throws IllegalStateException with the given message.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            // The cast throws ClassCastException if the component is not a TagEditorInjector.
            generatedComponent() as TagEditorInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as TagEditorInjector
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated for this fragment get a context wrapped for its component instead of the
        // plain activity context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val selectedValue = mainViewModel.tagEditorEvents.value?.content as Parcelable?
        val currentMode =
            when (selectedValue) {
                is Song -> SongMode(selectedValue)
                is Album -> AlbumMode(selectedValue)
                else -> null
            }
        // Any other value leaves mode null; the exit action is posted to the view so it runs after
        // this call returns.
        if (currentMode == null) {
            this.view?.post(DispatchRunnable(11, this))
            return
        }
        mode = currentMode
        CoverLoader.load(binding.fieldsContainer, requireActivity(), null)
        (binding.fieldsContainer.children.firstOrNull { it is TextView } as? TextView)
            ?.includeFontPadding = false
        ViewHelpers.bindFocusListener(binding.scrollView, FocusCallback(this, 1))

        val song = currentMode.items.first() as Song
        binding.metadataSourceText.isVisible = mode is SongMode
        if (mode is SongMode) {
            // Only a single song shows the metadata source label, and it is hidden in album mode.
            val source = getString(NPFog.d(2132018526))
            if (ViewHelpers.canShowIcon()) {
                binding.metadataSourceText.text = source
            } else {
                // mutate() gives this drawable its own state, so the tint below does not change
                // other users of the same resource.
                val drawable =
                    requireContext().getDrawable(NPFog.d(2131232374))?.mutate()
                if (drawable == null) {
                    binding.metadataSourceText.text = source
                } else {
                    val iconSize = ViewHelpers.dpToPixelsInt(18F, requireContext())
                    drawable.setBounds(0, 0, iconSize, iconSize)
                    drawable.setTint(binding.metadataSourceText.currentTextColor)
                    // The image span covers only the trailing zero-width space, so the icon
                    // follows the text after two spaces and the visible text stays unchanged.
                    binding.metadataSourceText.text = SpannableStringBuilder(source).append("  \u200b").apply {
                        setSpan(
                            CenteredImageSpan(drawable, 1),
                            length - 1,
                            length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
        // The count shown matches the number of fields that mode offers.
        val count = if (mode is SongMode) 11 else 7
        binding.countLabel.text = resources.getQuantityString(R.plurals.y, count, count)

        binding.formFields.trackLayout.isVisible = mode is SongMode
        binding.formFields.trackTotalLayout.isVisible = mode is SongMode
        binding.formFields.discLayout.isVisible = mode is SongMode
        binding.formFields.discTotalLayout.isVisible = mode is SongMode
        binding.formFields.extraLayout.isVisible = mode is SongMode
        binding.formFields.albumRowLayout.isVisible = mode !is SongMode

        binding.formFields.trackInput.setText(formatNumber(song.trackNumber))
        binding.formFields.trackTotalInput.setText(formatNumber(song.trackTotal))
        binding.formFields.discInput.setText(formatNumber(song.discNumber))
        binding.formFields.discTotalInput.setText(formatNumber(song.discTotal))

        val rows = fieldsFor(song)
        for (item in rows) {
            val itemView = item.view
            val value = item.value
            if (itemView is AutoCompleteTextView) {
                // Passing false to setText stops the autocomplete filter, so filling the field
                // does not pop up its list.
                itemView.setText(value, false)
            } else {
                itemView.setText(value)
            }
        }
        // Empty when the song has no release type, which still builds the option list.
        updateReleaseTypeOptions(song.releaseType.orEmpty())
        // Runs once after the next layout, when the field has a height and screen position to
        // measure.
        binding.formFields.releaseTypeInput.doOnLayout { updateDropdownPosition() }
        binding.scrollView.setOnScrollChangeListener(TagEditorCallbacks<Any?>(this, 0))
        binding.formFields.releaseTypeInput.setOnItemClickListener(ReleaseTypeClickListener(this))
        binding.formFields.albumRowLayout.isEnabled = false
        // Kept in loadJob so the running tag load can be referred to later; it runs on the view
        // lifecycle scope and so stops when the view is destroyed.
        loadJob =
            CoroutineLauncher.launchJob(
                viewLifecycleOwner.lifecycleScope,
                null,
                null,
                LoadTagsTask(this, song, rows, null, 28),
                3
            )
        binding.actionRow.buttonGroup.thirdButton.setOnClickListener(TagEditorClickListener(this, 0))
        binding.actionRow.buttonGroup.secondButton.setOnClickListener(TagEditorClickListener(this, 1))
        binding.actionRow.buttonGroup.firstButton.setOnClickListener(TagEditorClickListener(this, 2))
        binding.metadataSourceText.setOnClickListener(TagEditorClickListener(this, 3))
        // Results from the parent manager and the child manager use different keys, and both
        // listeners are removed with the view lifecycle.
        parentFragmentManager.setFragmentResultListener(
            "metadata_source_request",
            viewLifecycleOwner,
            TagEditorCallbacks<Any?>(this, 2)
        )
        childFragmentManager.setFragmentResultListener(
            "album_picker_request",
            viewLifecycleOwner,
            TagEditorCallbacks<Any?>(this, 3)
        )
        CoroutineLauncher.launchTask(
            viewLifecycleOwner.lifecycleScope,
            null,
            null,
            ObserveSelectionTask(this, song, null, 1),
            3
        )
    }

    companion object {

        // Non-positive numbers are shown as an empty field.
        @JvmStatic
        fun formatNumber(value: Int): String = value.takeIf { it > 0 }?.toString().orEmpty()

        @JvmStatic
        fun setTextAnimate(view: EditText, value: String) {
            view.setText(value)
            // The follow-up runnable runs 320 ms after the new text is set.
            view.postDelayed(DispatchRunnable(21, view), 320L)
        }
    }
}
