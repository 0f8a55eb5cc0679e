/*
 * Runs the lyrics editor for the one song passed in through navigation arguments. Every edit goes
 * through the TextWatcher to LyricsParser.parse and then to updateLyrics, which restyles the whole
 * screen from the resulting LyricsState and the raw-view flag: the format pill, empty cards, line
 * spacing, font and spans. The suppressWatcher flag stays set while spans are rewritten, so those
 * changes do not start another parse. Saving goes through a LyricsSaver, which exists only between
 * onViewCreated and onDestroyView. toggleSaveSheet copies the editor text into that saver and
 * writes tags, asking MediaStore for write access first on Android 11 and later. The draft and the
 * unsaved flag live in EditLyricsViewModel, so they outlast the view.
 */
package com.pelvefen.music.fragments.lyrics

import android.app.Activity
import android.app.PendingIntent
import android.content.ContentUris
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.activities.main.MainActivityViewModel
import com.pelvefen.music.models.tag.TagField
import javax.inject.Inject
import app.codec.NPFog
import unnamed.AppSettings
import unnamed.DelayedAction
import unnamed.EditLyricsViewModel
import unnamed.EditLyricsBinding
import unnamed.HiltEditLyricsFragment
import unnamed.LoadedState
import unnamed.LoadingState
import unnamed.LrcFormatting
import unnamed.LyricsEditor
import unnamed.LyricsEntryBinding
import unnamed.LyricsParser
import unnamed.LyricsSaver
import unnamed.LyricsSongInfo
import unnamed.LyricsSpan
import unnamed.LyricsState
import unnamed.MediaStoreUtils
import unnamed.MusicUtils
import unnamed.LyricsAutoCompletePopup
import unnamed.SaveLyricsSheet
import unnamed.SnackbarMessage
import unnamed.TaskExecutor
import unnamed.TimestampSpan
import unnamed.applyWindowInsets
import unnamed.dpToPixels
import unnamed.dpToPixelsInt
import unnamed.resolveColor
import unnamed.spToPixels
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.Snackbar

/**
 * Injection comes through the HiltEditLyricsFragment base class. All view access goes through
 * binding, so it is only valid from onCreateView until onDestroyView.
 */
class EditLyricsFragment : HiltEditLyricsFragment() {
    @Inject
    lateinit var lyricsEditor: LyricsEditor

    /**
     * Assigned in onCreateView and set back to null in onDestroyView. Reading binding outside that
     * window throws a NullPointerException.
     */
    private var _binding: EditLyricsBinding? = null
    private val binding get() = _binding!!

    /**
     * Built in onViewCreated and dropped in onDestroyView. Every save path checks it for null
     * first and does nothing when it is absent.
     */
    private var lyricsSaver: LyricsSaver? = null

    /**
     * While true, both TextWatcher callbacks return at once, so span rewrites made inside
     * updateLyrics cannot feed back into another parse and restyle.
     */
    private var suppressWatcher = false
    /**
     * Changed only through setRawView. When true and the text is not empty, updateLyrics uses the
     * monospace raw styling whatever the lyrics format.
     */
    private var isRawView = false

    private var autoCompletePopup: LyricsAutoCompletePopup? = null

    /**
     * Set by the watcher when a single newline is typed. For example, pressing Enter at offset 42
     * stores 42..43.
     */
    private var selectedRange: IntRange? = null

    private val editorViewModel: EditLyricsViewModel by viewModels { defaultViewModelProviderFactory }

    private val mainViewModel: MainActivityViewModel by activityViewModels()

    val songViewModel: LyricsSongInfo by navArgs()

    /**
     * The state from the last parse. It starts as EMPTY, and updateSaveButton reads it so the
     * unsaved pill stays hidden for empty text.
     */
    private var lyricsState = LyricsState.EMPTY

    /**
     * When the system grant screen returns RESULT_OK, toggleSaveSheet runs again so the tag write
     * is tried once more. Any other result code does nothing.
     */
    val saveLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) toggleSaveSheet()
        }

    // Back handling: dismiss the autocomplete popup before leaving
    private val untilAttached = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            autoCompletePopup?.let { popup ->
                popup.handler.removeCallbacksAndMessages(null)
                popup.popupWindow.dismiss()
            }
            // The callback turns itself off before it re-dispatches. The dispatcher then hands the
            // back press to the next handler instead of calling this one again, so the popup is
            // dismissed and the screen is left in one press.
            isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private val delayedAction = DelayedAction { updateEditorColors() }

    /**
     * Does nothing if the mode is unchanged. Otherwise it closes the popup, repaints the segment
     * pills and reparses the current text, so updateLyrics reapplies the font and spans for the
     * new mode.
     */
    private fun setRawView(enable: Boolean) {
        if (isRawView == enable) return
        isRawView = enable
        autoCompletePopup?.let { popup ->
            popup.handler.removeCallbacksAndMessages(null)
            popup.popupWindow.dismiss()
        }
        updateEditorColors()
        val text = binding.etLyrics.text?.toString() ?: ""
        updateLyrics(LyricsParser.parse(text), text)
    }

    private fun setReplaceVisibility(isVisible: Boolean) {
        binding.includeEditBar.replaceBar.visibility = if (!isVisible) View.VISIBLE else View.GONE
        binding.includeEditBar.replaceHint.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Only the active segment gets the highlight drawable and the ha color; the other gets no
     * background and the hk color. For example, with raw true, the raw icon and label use ha and
     * the view icon and label use hk.
     */
    private fun updateEditorColors() {
        val raw = isRawView
        binding.segmentView.background = if (!raw) requireContext().getDrawable(2131231058) else null
        binding.segmentRaw.background = if (raw) requireContext().getDrawable(2131231058) else null

        val selectedColor = resolveColor(binding.segmentView, R.attr.ha)
        val mutedColor = resolveColor(binding.segmentView, R.attr.hk)

        val viewColor = if (!raw) selectedColor else mutedColor
        val rawColor = if (!raw) mutedColor else selectedColor

        binding.segmentViewIcon.imageTintList = ColorStateList.valueOf(viewColor)
        binding.segmentViewLabel.setTextColor(viewColor)
        binding.segmentRawIcon.imageTintList = ColorStateList.valueOf(rawColor)
        binding.segmentRawLabel.setTextColor(rawColor)
    }

    /**
     * The pill shows only when the unsaved flag is true and there is some text. If the user clears
     * every line, the state becomes EMPTY and the pill hides even though the flag stays true.
     */
    private fun updateSaveButton(isSynced: Boolean) {
        binding.unsavedPill.visibility = if (isSynced && lyricsState != LyricsState.EMPTY) View.VISIBLE else View.GONE
    }

    private fun setFindPanelVisible(isVisible: Boolean) {
        binding.includeEditBar.findPanel.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.includeEditBar.editBar.visibility = if (!isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Handles legacy activity results, but only when a saver exists and the result is RESULT_OK.
     * Request 43 is a folder pick and request 151 is a file pick; any other request code is
     * ignored.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val saver = lyricsSaver
        if (saver != null && resultCode == Activity.RESULT_OK) {
            if (requestCode != 43) {
                if (requestCode == 151 && data != null) {
                    val uri = data.data
                    if (uri != null) {
                        // The saver keeps the picked file URI. Nothing else happens here.
                        saver.lyricsFileUri = uri
                        return
                    }
                }
            } else {
                val context = saver.context
                if (data != null) {
                    val uri = data.data
                    // Taking a persistable read and write grant keeps the folder URI usable after
                    // the app restarts, so it can be stored in settings as a string.
                    context.contentResolver.takePersistableUriPermission(
                        uri!!,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    AppSettings.getInstance(context).setLyricsFolder(uri.toString())
                    // The current editor text goes into the saver values before
                    // onLyricsFolderSelected runs, so the saver has the latest lyrics rather than
                    // an older copy.
                    saver.values[TagField.LYRICS] = binding.etLyrics.text.toString()
                    saver.onLyricsFolderSelected()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = EditLyricsBinding.inflate(inflater, container, false)
        _binding = inflated
        return inflated.root
    }

    /**
     * The popup's pending handler messages are removed and the popup is closed before the
     * references are cleared. This keeps delayed popup work from running against a view that is
     * gone.
     */
    override fun onDestroyView() {
        autoCompletePopup?.let { popup ->
            popup.handler.removeCallbacksAndMessages(null)
            popup.popupWindow.dismiss()
        }
        autoCompletePopup = null
        lyricsSaver = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Restyles the entire screen from one parse result. It stores the state, updates the pill,
     * line count, empty cards, spacing, font and spans, and then refreshes the unsaved pill. It
     * runs on every text change, on each mode switch, and once on the empty text at startup.
     */
    private fun updateLyrics(state: LyricsState, rawText: String) {
        lyricsState = state

        // The autocomplete popup is only kept for SYNCED text, so any other state closes it.
        if (state != LyricsState.SYNCED) {
            autoCompletePopup?.let { popup ->
                popup.handler.removeCallbacksAndMessages(null)
                popup.popupWindow.dismiss()
            }
        }

        // Count non-blank lines
        val lineCount = rawText.lineSequence().count { !it.isBlank() }

        // Format pill and raw toggle are only shown when there are lyrics
        binding.formatPill.visibility = if (state != LyricsState.EMPTY) View.VISIBLE else View.GONE
        binding.viewRawToggle.visibility = if (state != LyricsState.EMPTY) View.VISIBLE else View.GONE

        // EMPTY uses a fixed string; every other state passes lineCount into a format string.
        binding.lineCount.text =
            if (state == LyricsState.EMPTY) getString(NPFog.d(2132018690)) else getString(NPFog.d(2132018702), lineCount)

        // SYNCED and ENHANCED share the same background, icon and hl tint and differ only in their
        // label. PLAIN_TEXT uses its own drawables and the hf tint.
        when (state) {
            LyricsState.PLAIN_TEXT -> {
                binding.formatPill.setBackgroundResource(R.drawable.ic)
                binding.formatPillIcon.setImageResource(R.drawable.os)
                binding.formatPillIcon.imageTintList =
                    ColorStateList.valueOf(
                        resolveColor(
                            binding.formatPillIcon,
                            R.attr.hf
                        )
                    )
                binding.formatPillLabel.setTextColor(
                    resolveColor(
                        binding.formatPillLabel,
                        R.attr.hf
                    )
                )
                binding.formatPillLabel.setText(R.string.l3)
            }
            LyricsState.SYNCED -> {
                binding.formatPill.setBackgroundResource(R.drawable.id)
                binding.formatPillIcon.setImageResource(R.drawable.ot)
                binding.formatPillIcon.imageTintList =
                    ColorStateList.valueOf(
                        resolveColor(
                            binding.formatPillIcon,
                            R.attr.hl
                        )
                    )
                binding.formatPillLabel.setTextColor(
                    resolveColor(
                        binding.formatPillLabel,
                        R.attr.hl
                    )
                )
                binding.formatPillLabel.setText(R.string.l4)
            }
            LyricsState.ENHANCED -> {
                binding.formatPill.setBackgroundResource(R.drawable.id)
                binding.formatPillIcon.setImageResource(R.drawable.ot)
                binding.formatPillIcon.imageTintList =
                    ColorStateList.valueOf(
                        resolveColor(
                            binding.formatPillIcon,
                            R.attr.hl
                        )
                    )
                binding.formatPillLabel.setTextColor(
                    resolveColor(
                        binding.formatPillLabel,
                        R.attr.hl
                    )
                )
                binding.formatPillLabel.setText(R.string.l5)
            }
            LyricsState.EMPTY -> {
            }
        }

        // Empty state cards vs. editor
        binding.emptyScroll.visibility = if (state == LyricsState.EMPTY) View.VISIBLE else View.GONE
        binding.etLyrics.visibility = if (state != LyricsState.EMPTY) View.VISIBLE else View.GONE

        // Gray out controls when empty
        binding.includeEditBar.editBar.alpha = if (state == LyricsState.EMPTY) 0.55f else 1.0f

        // Apply line spacing based on lyrics format
        val lineSpacingPx = when (state) {
            LyricsState.PLAIN_TEXT -> dpToPixels(6f, requireContext())
            LyricsState.SYNCED -> dpToPixels(10f, requireContext())
            LyricsState.ENHANCED -> dpToPixels(6f, requireContext())
            LyricsState.EMPTY -> dpToPixels(4f, requireContext())
        }
        binding.etLyrics.setLineSpacing(lineSpacingPx, 1.0f)

        val editable = binding.etLyrics.text
        if (editable != null) {
            // Both fonts fall back to platform typefaces when the resource cannot be loaded.
            val monoTypeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_mono_medium) ?: Typeface.MONOSPACE
            val humanistTypeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_flex) ?: Typeface.DEFAULT

            // In raw view, every non-empty format gets the same monospace 13sp text with
            // LrcFormatting timestamp spans.
            if (isRawView && state != LyricsState.EMPTY) {
                // Raw view: monospace font with styled timestamps
                binding.etLyrics.typeface = monoTypeface
                binding.etLyrics.textSize = 13f
                val timestampColor = resolveColor(binding.etLyrics, R.attr.hk)
                val timestampTextSize = spToPixels(11f, requireContext())
                val timestampWidth = dpToPixelsInt(32f, requireContext())
                suppressWatcher = true
                LrcFormatting.applySpans(editable, timestampColor, monoTypeface, timestampTextSize, timestampWidth)
                suppressWatcher = false
            } else {
                // The weight of 500 is applied through the three-argument Typeface.create, on top
                // of the flex family.
                binding.etLyrics.typeface = Typeface.create(humanistTypeface, 500, false)
                binding.etLyrics.textSize = 16f
                when (state) {
                    // Plain text keeps the 16sp proportional font but still gets the same
                    // LrcFormatting timestamp spans as raw view.
                    LyricsState.PLAIN_TEXT -> {
                        val timestampColor = resolveColor(binding.etLyrics, R.attr.hk)
                        val timestampTextSize = spToPixels(11f, requireContext())
                        val timestampWidth = dpToPixelsInt(32f, requireContext())
                        suppressWatcher = true
                        LrcFormatting.applySpans(editable, timestampColor, monoTypeface, timestampTextSize, timestampWidth)
                        suppressWatcher = false
                    }
                    LyricsState.SYNCED -> {
                        // Rich view: chip-style timestamp spans
                        suppressWatcher = true
                        // Passing a null range makes applyRichSpans remove all old spans and
                        // rebuild chips for the whole text.
                        applyRichSpans(editable, null)
                        suppressWatcher = false
                    }
                    // In view mode, ENHANCED text is still set back to monospace 13sp, so it looks
                    // the same as raw view.
                    LyricsState.ENHANCED -> {
                        binding.etLyrics.typeface = monoTypeface
                        binding.etLyrics.textSize = 13f
                        val timestampColor = resolveColor(binding.etLyrics, R.attr.hk)
                        val timestampTextSize = spToPixels(11f, requireContext())
                        val timestampWidth = dpToPixelsInt(32f, requireContext())
                        suppressWatcher = true
                        LrcFormatting.applySpans(editable, timestampColor, monoTypeface, timestampTextSize, timestampWidth)
                        suppressWatcher = false
                    }
                    LyricsState.EMPTY -> {
                        // Both span types are removed, so chips or timestamp styling from earlier
                        // text do not linger once the text is empty.
                        suppressWatcher = true
                        LrcFormatting.removeSpans(editable, TimestampSpan::class.java, LyricsSpan::class.java)
                        suppressWatcher = false
                    }
                }
            }
        }

        // A null LiveData value counts as false, so the pill stays hidden until something marks
        // the text as unsaved.
        updateSaveButton(editorViewModel.lyrics.value == true)
    }

    /**
     * Turns LRC timestamps into LyricsSpan chips. All chip sizes are converted from dp and sp for
     * the current context. With a null range, it strips both span types and scans the whole text.
     * With a range, it only replaces LyricsSpans inside that range.
     */
    private fun applyRichSpans(editable: Editable, dirtyRange: IntRange?) {
        val monoTypeface =
            ResourcesCompat.getFont(requireContext(), R.font.roboto_mono_medium) ?: Typeface.MONOSPACE
        val textColor = resolveColor(binding.etLyrics, R.attr.hp)
        val timestampColor = resolveColor(binding.etLyrics, R.attr.hi)
        val chipBg = resolveColor(binding.etLyrics, R.attr.i9)
        val timestampTextSize = spToPixels(11f, requireContext())
        val horizontalPadding = dpToPixelsInt(7f, requireContext())
        val verticalPadding = dpToPixelsInt(2f, requireContext())
        val cornerRadius = dpToPixels(6f, requireContext())
        val chipMargin = dpToPixelsInt(10f, requireContext())
        val chipWidth = dpToPixelsInt(62f, requireContext())

        if (dirtyRange == null) {
            LrcFormatting.removeSpans(editable, TimestampSpan::class.java, LyricsSpan::class.java)
            val text = editable.toString()
            // Each pattern match gets one chip covering exactly its characters. Because the span
            // is exclusive at both ends, text typed right before or after a timestamp does not
            // join the chip.
            for (match in LrcFormatting.pattern.findAll(text)) {
                val range = match.range
                val display = LrcFormatting.format(match.value)
                editable.setSpan(
                    LyricsSpan(
                        display, textColor, timestampColor, chipBg, monoTypeface, timestampTextSize,
                        horizontalPadding, verticalPadding, cornerRadius, chipMargin, chipWidth
                    ),
                    range.first,
                    range.last + 1,
                    Editable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            // dirtyRange is inclusive, so the end is shifted by one. For example, 5..14 works on
            // the characters from 5 up to 15.
            val start = dirtyRange.first
            val end = dirtyRange.last + 1
            // Ranges that reach past the current text, or that are empty, are skipped entirely
            // without removing any span.
            if (start >= 0 && end <= editable.length && start < end) {
                editable.getSpans(start, end, LyricsSpan::class.java).forEach { editable.removeSpan(it) }

                // Only the first match inside the range is used. Its formatted text becomes the
                // label of a chip that spans the whole dirty range, not just the match.
                val matchInRange = LrcFormatting.pattern.find(editable.subSequence(start, end).toString())
                if (matchInRange != null) {
                    editable.setSpan(
                        LyricsSpan(
                            LrcFormatting.format(matchInRange.value), textColor, timestampColor, chipBg,
                            monoTypeface, timestampTextSize, horizontalPadding, verticalPadding,
                            cornerRadius, chipMargin, chipWidth
                        ), start, end, Editable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    /**
     * The cast throws ClassCastException if the fragment is hosted by any other activity.
     */
    private fun getMainActivity(): MainActivity {
        return requireActivity() as MainActivity
    }

    /**
     * Shows the string for the given id as a short snackbar through MainActivity.
     */
    private fun navigateTo(destinationId: Int) {
        getMainActivity().showSnackbar(SnackbarMessage(null, getString(destinationId), Snackbar.LENGTH_SHORT, 0))
    }

    /**
     * Copies the editor text into the saver's LYRICS value and then writes tags for the single
     * song. On Android 11 and later, a song that needs permission first goes through a MediaStore
     * write request. The granted result comes back through the saver's launcher.
     */
    private fun toggleSaveSheet() {
        lyricsSaver?.let { saver ->
            saver.values[TagField.LYRICS] = binding.etLyrics.text.toString()
        }
        val saver = lyricsSaver ?: return
        val tagWriter = saver.tagWriter
        val fragment = saver.fragment
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val songsNeedingPermission = MediaStoreUtils.filterRequiringPermission(listOf(fragment.songViewModel.song))
            if (songsNeedingPermission.isEmpty()) {
                val songs = listOf(fragment.songViewModel.song)
                val progress = tagWriter.progress
                // The state is set to LoadingState on the calling thread before writeTags starts
                // on the executor, so observers see loading before any result arrives.
                progress.state.value = LoadingState
                TaskExecutor.instance.execute { progress.writeTags(songs) }
                return
            }
            // If createWriteRequest rejects the URIs with IllegalArgumentException, the code skips
            // the grant and writes the tags directly, the same way as when no permission is
            // needed.
            val pendingIntent: PendingIntent = try {
                MediaStore.createWriteRequest(
                    saver.activity.contentResolver,
                    songsNeedingPermission.map { song ->
                        ContentUris.withAppendedId(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            song.id
                        )
                    }
                )
            } catch (exception: IllegalArgumentException) {
                val songs = listOf(fragment.songViewModel.song)
                val progress = tagWriter.progress
                progress.state.value = LoadingState
                TaskExecutor.instance.execute { progress.writeTags(songs) }
                return
            }
            saver.launcher.launch(IntentSenderRequest.Builder(pendingIntent.intentSender).build())
            return
        }
        val songs = listOf(fragment.songViewModel.song)
        val progress = tagWriter.progress
        progress.state.value = LoadingState
        TaskExecutor.instance.execute { progress.writeTags(songs) }
    }

    /**
     * Only non-empty text is stored. An empty editor leaves any earlier draft as it was.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val draft = _binding?.etLyrics?.text?.toString() ?: ""
        if (draft.isNotEmpty()) {
            editorViewModel.draft.value = LoadedState(draft)
        }
    }

    /**
     * Builds the screen in order. It hides the activity's bars, creates the saver, binds the song
     * header and the entry cards, and wires the observers and editor listeners. It then styles the
     * empty state and registers the back callback last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getMainActivity().apply {
            setBottomBarVisible(false, false)
            setFabVisible(false)
            // The activity keeps no search or toolbar of its own (each screen has its own), so
            // there is no search to hide here.
            setToolbarVisible(false)
        }

        // The saver is created here, before any listener that could call toggleSaveSheet is
        // attached.
        lyricsSaver = LyricsSaver(
            editorViewModel, viewLifecycleOwner, requireContext(), this, getMainActivity(), this
        )

        // The top inset pads the app bar and the bottom inset pads the root, so the content stays
        // clear of the system bars.
        applyWindowInsets(binding.appBar) { target, insets -> target.updatePadding(top = insets.top) }
        applyWindowInsets(binding.rootLayout) { target, insets -> target.updatePadding(bottom = insets.bottom) }

        // Title & artist
        binding.title.text = songViewModel.song.title
        binding.artist.text = songViewModel.song.displayArtistName

        // Album art
        MusicUtils.loadCover(binding.image, songViewModel.song, Glide.with(requireContext()), 600)

        // Empty state entry cards
        setupEntry(
            binding.entryPaste, R.drawable.mx,
            R.string.kz, R.string.l0
        ) { editorViewModel.paste() }
        setupEntry(
            binding.entrySearch, R.drawable.oy,
            R.string.l1, R.string.l2
        ) { editorViewModel.search() }
        setupEntry(
            binding.entryOpen, R.drawable.sw,
            R.string.kx, R.string.ky
        ) { editorViewModel.openFile() }
        setupEntry(
            binding.entryNew, R.drawable.ne,
            R.string.kv, R.string.kw
        ) { editorViewModel.createNew() }

        // Segment pill clicks
        binding.segmentView.setOnClickListener { setRawView(false) }
        binding.segmentRaw.setOnClickListener { setRawView(true) }
        updateEditorColors()

        // The toolbar gets the same back callback, so its navigation also closes the autocomplete
        // popup first.
        MusicUtils.setupToolbar(binding.toolbar, requireActivity(), untilAttached)

        parentFragmentManager.setFragmentResultListener("save_lyrics_dialog", viewLifecycleOwner) { _, _ ->
            toggleSaveSheet()
        }
        // The unsaved pill opens the save sheet, which answers with the result above.
        binding.unsavedPill.setOnClickListener { SaveLyricsSheet().show(childFragmentManager, "save_lyrics_dialog") }

        // Any value other than true hides the unsaved pill.
        editorViewModel.lyrics.observe(viewLifecycleOwner) { isUnsaved -> updateSaveButton(isUnsaved == true) }
        // The text is only replaced when it differs from the editor. After setText, the watcher
        // sees text equal to the draft, so it reparses without marking the lyrics as unsaved.
        editorViewModel.draft.observe(viewLifecycleOwner) { state ->
            if (state is LoadedState && binding.etLyrics.text?.toString() != state.text) {
                binding.etLyrics.setText(state.text)
            }
        }

        // A web search that found nothing says so; the editor stays as it was.
        editorViewModel.notFound.observe(viewLifecycleOwner) { if (it == true) navigateTo(R.string.lyrics_not_found) }

        mainViewModel.events.observe(viewLifecycleOwner) {
            // The events carry other screens' results too; a message is a string id.
            (it as? Int)?.let { id -> navigateTo(id) }
        }

        // Edit bar buttons
        binding.includeEditBar.replaceButton.setOnClickListener { setReplaceVisibility(false) }
        // Copy, cut and paste go through the EditText's own context-menu handling, so they act on
        // the current selection just like the system text menu.
        binding.includeEditBar.copyButton.setOnClickListener {
            binding.etLyrics.onTextContextMenuItem(android.R.id.copy)
        }
        binding.includeEditBar.cutButton.setOnClickListener {
            binding.etLyrics.onTextContextMenuItem(android.R.id.cut)
        }
        binding.includeEditBar.pasteButton.setOnClickListener {
            binding.etLyrics.onTextContextMenuItem(android.R.id.paste)
        }
        binding.includeEditBar.replaceBar.setOnClickListener { setReplaceVisibility(true) }
        // Tapping the edit bar opens the find panel and hides the edit bar itself, because
        // setFindPanelVisible shows one of the two at a time.
        binding.includeEditBar.editBar.setOnClickListener { setFindPanelVisible(true) }

        binding.etLyrics.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Only a change that inserts exactly one character, and that character is a newline,
            // records a range.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (suppressWatcher || s == null) return
                if (count == 1 && s[start] == '\n') {
                    selectedRange = start..start + 1
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (suppressWatcher || s == null) return
                val text = s.toString()
                // Text other than the loaded draft is unsaved.
                if (text != (editorViewModel.draft.value as? LoadedState)?.text) editorViewModel.lyrics.value = true
                // Each change reparses the whole text and restyles it through updateLyrics.
                updateLyrics(LyricsParser.parse(text), text)
            }
        })

        // Styles the screen as EMPTY before any text arrives, which shows the entry cards and
        // hides the editor.
        updateLyrics(LyricsParser.parse(""), "")

        // Returning false lets every touch go on to the EditText's normal handling.
        binding.etLyrics.setOnTouchListener { _, _ ->
            false
        }

        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, untilAttached)
    }

    companion object {
        /**
         * Fills in one empty-state card. The icon gets the shared background and the hi tint, and
         * a tap on the whole card runs the given action.
         */
        private fun setupEntry(
            entry: LyricsEntryBinding, icon: Int, title: Int, subtitle: Int, onClick: () -> Unit
        ) {
            val iconView = entry.icon
            iconView.setImageResource(icon)
            iconView.setBackgroundResource(R.drawable.ia)
            iconView.imageTintList = ColorStateList.valueOf(resolveColor(iconView, R.attr.hi))
            entry.title.setText(title)
            entry.subtitle.setText(subtitle)
            entry.root.setOnClickListener { onClick() }
        }
    }
}
