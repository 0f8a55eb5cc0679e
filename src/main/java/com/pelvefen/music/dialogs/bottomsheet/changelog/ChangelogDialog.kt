/*
 * Shows the changelog as a bottom sheet with one expandable row per version. Each emission from
 * the view model rebuilds every row, keeping the list in entries and each row's binding in
 * entryViews by version; bindEntry opens a row and fills it through bindSections, which groups
 * lines under tag chips colored by chipColors. Links in line text go to handleDeepLink, which
 * opens changelog links in place and sends others to navigation or an external viewer.
 */
package com.pelvefen.music.dialogs.bottomsheet.changelog

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.pelvefen.music.R
import com.pelvefen.music.widget.ExpandableLinearLayout
import kotlinx.coroutines.launch
import app.codec.NPFog
import unnamed.BaseBindingFragment
import unnamed.ChangelogBinding
import unnamed.ChangelogEntryBinding
import unnamed.ChangelogTag
import unnamed.ChangelogViewModel
import androidx.core.graphics.ColorUtils
import unnamed.Interpolators
import unnamed.UpdateChannel
import unnamed.SheetHeader
import unnamed.DimenUtils
import unnamed.bindText
import unnamed.navigatorFor
import unnamed.resolveThemeColor
import unnamed.toMusicDestination
import kotlin.math.roundToInt

class ChangelogDialog : BaseBindingFragment<ChangelogBinding, ViewBinding>() {
    private val viewModel: ChangelogViewModel by viewModels()
    /**
     * Latest list from the view model; handleDeepLink looks entries up here by version.
     */
    private var entries: List<ChangelogEntry> = emptyList()
    private var allExpanded = false
    /**
     * Versions opened by a changelog link; their rows are rebuilt expanded, and the set is never
     * cleared.
     */
    private val handledVersions = mutableSetOf<String>()
    private val entryViews = mutableMapOf<String, ChangelogEntryBinding>()
    override val themeResId: Int get() = R.style.nl
    override fun setupHeader(holder: SheetHeader) { holder.title(R.string.e_); holder.setTitleRes(R.string.e2) }
    fun createHeaderBinding(inflater: LayoutInflater): ViewBinding? = null
    override fun inflateBinding(inflater: LayoutInflater, layout: FrameLayout) = ChangelogBinding.inflate(inflater, layout)
    override fun hasDragHandle() = true

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Collecting in the view lifecycle's scope cancels the collection when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.changelog.collect { data ->
                entries = data
                // Old rows and their bindings are dropped first, so a link cannot reach a row from
                // an earlier emission.
                binding.entriesContainer.removeAllViews(); entryViews.clear()
                for (entry in data) {
                    val entryBinding = ChangelogEntryBinding.inflate(layoutInflater, binding.entriesContainer, false)
                    binding.entriesContainer.addView(entryBinding.root)
                    entryViews[entry.version] = entryBinding
                    // The row names its version, channel and date; a tap opens or closes it.
                    entryBinding.titleView.text = getString(R.string.changelog_entry_title, entry.version, channelLabel(entry.channel), entry.date)
                    entryBinding.root.setOnClickListener { bindEntry(entryBinding, entry, !entryBinding.expandable.expanded, true) }
                    // Initial state, without animation: open only if a link opened this version
                    // before.
                    bindEntry(entryBinding, entry, entry.version in handledVersions, false)
                }
            }
        }
    }

    /**
     * Sections are filled only when opening, so closed rows inflate no lines and closing keeps the
     * last sections. The arrow turns to 180 degrees when open and 0 when closed, animating over
     * 200 ms from its current angle.
     */
    fun bindEntry(binding: ChangelogEntryBinding, entry: ChangelogEntry, expanded: Boolean, animate: Boolean) {
        if (expanded) bindSections(binding.sectionsLayout, entry.items)
        binding.expandable.setExpanded(expanded, animate)
        val targetRotation = if (expanded) 180f else 0f
        if (animate) ObjectAnimator.ofFloat(binding.arrow, View.ROTATION, binding.arrow.rotation, targetRotation).apply {
            duration = 200; interpolator = Interpolators.standard; start()
        } else binding.arrow.rotation = targetRotation
    }

    /**
     * Builds both the short view and the full sectioned view of an entry, shows one of them by
     * allExpanded and titles the row to match; the casts throw ClassCastException unless both
     * layouts are ExpandableLinearLayout.
     */
    fun bindEntryRow(binding: ChangelogEntryBinding, entry: ChangelogEntry, animate: Boolean) {
        val expandableLayout = binding.linesLayout as ExpandableLinearLayout
        val singleExpandableLayout = binding.sectionsLayout as ExpandableLinearLayout

        // Collapsed content: highlighted lines, or the first three lines when none is highlighted
        val context = requireContext()
        // Cleared first so repeated calls do not stack another title and set of rows.
        expandableLayout.removeAllViews()

        val highlightsTitle = TextView(context).apply {
            setText(R.string.e8)
            setTextAppearance(R.style.a0z)
            setTextColor(this.resolveThemeColor(R.attr.hk))
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = DimenUtils.dpToPixelsInt(4f, context)
            }
        }
        expandableLayout.addView(highlightsTitle)

        // Example: five lines with two highlighted show those two; five lines with none
        // highlighted show the first three, and two lines with none highlighted show both.
        val highlightedLines = entry.items.filter { it.hl }.ifEmpty { entry.items.take(3) }
        highlightedLines.forEach { line ->
            val row = layoutInflater.inflate(NPFog.d(2131559774), expandableLayout, false)
            val chipView = row.findViewById<TextView>(NPFog.d(R.id.vs_transition_view))
            chipView.text = line.tag.label
            // Passing false gives the chip its tag's colors rather than the highlight color.
            val chipColors = chipColors(chipView, line.tag, false)
            chipView.backgroundTintList = ColorStateList.valueOf(chipColors.first)
            chipView.setTextColor(chipColors.second)
            val textView = row.findViewById<TextView>(NPFog.d(R.id.vs_speedDial))
            textView.setTextColor(textView.resolveThemeColor(R.attr.hi))
            textView.bindText(line.text) { handleDeepLink(it) }
            expandableLayout.addView(row)
        }

        // Expanded content: all lines grouped by tag
        bindSections(singleExpandableLayout, entry.items)

        // When allExpanded=true: show the grouped sections, otherwise the collapsed content
        expandableLayout.setExpanded(!allExpanded, animate)
        singleExpandableLayout.setExpanded(allExpanded, animate)

        binding.titleView.text = if (allExpanded) {
            getString(NPFog.d(2132018434))
        } else {
            // The count is of all lines in the entry, not just those shown collapsed.
            getString(NPFog.d(2132018429), entry.items.size)
        }
    }

    /**
     * Tags are walked in display order and empty ones are skipped, so sections come in a fixed
     * order; lines keep their input order inside a section. requireContext throws
     * IllegalStateException if the fragment is detached.
     */
    fun bindSections(layout: LinearLayout, lines: List<ChangelogLine>) {
        requireContext()
        layout.removeAllViews()
        for (tag in ChangelogTag.displayOrder()) {
            val tagLines = lines.filter { it.tag == tag }; if (tagLines.isEmpty()) continue
            val section = layoutInflater.inflate(NPFog.d(2131559768), layout, false)
            val tagLabel = section.findViewById<TextView>(NPFog.d(R.id.val_album_artist))
            tagLabel.text = tag.label
            val chipColors = chipColors(tagLabel, tag, false)
            tagLabel.backgroundTintList = ColorStateList.valueOf(chipColors.first)
            tagLabel.setTextColor(chipColors.second)
            val linesContainer = section.findViewById<LinearLayout>(NPFog.d(R.id.val_bitrate))
            for (line in tagLines) {
                val row = layoutInflater.inflate(R.layout.i0, linesContainer, false)
                val dot = row.findViewById<View>(NPFog.d(2131363725))
                // The bullet uses the hk theme color at alpha 153 of 255, about 60 percent
                // opacity.
                dot.backgroundTintList = ColorStateList.valueOf(ColorUtils.setAlphaComponent(dot.resolveThemeColor(R.attr.hk), 153))
                val lineText = row.findViewById<TextView>(NPFog.d(2131363727))
                lineText.setTextColor(lineText.resolveThemeColor(R.attr.hi))
                lineText.bindText(line.text) { handleDeepLink(it) }
                linesContainer.addView(row)
            }
            layout.addView(section)
        }
    }

    fun channelLabel(channel: UpdateChannel): String = getString(when (channel) { UpdateChannel.Stable -> NPFog.d(2132018427); UpdateChannel.Beta -> R.string.e4; UpdateChannel.Alpha -> R.string.e3 })
    fun handleDeepLink(uri: Uri) {
        if (uri.scheme == "otomusic" && uri.host == "changelog") {
            // Example: a changelog link whose first path segment is 5.2 targets version 5.2; a
            // link with no path segment, or for a version without a row, is ignored.
            val version = uri.pathSegments.firstOrNull() ?: return; val binding = entryViews[version] ?: return
            // Only the first link to a version records it and opens it with animation; later links
            // to it just scroll.
            if (version !in handledVersions) { handledVersions.add(version); entries.firstOrNull { it.version == version }?.let { bindEntry(binding, it, true, true) } }
            val root = binding.root
            // Posted so the scroll request runs after the pending layout; the rectangle covers the
            // whole row in its own coordinates.
            root.post { root.requestRectangleOnScreen(Rect(0, 0, root.width, root.height), false) }; return
        }
        val target = uri.toMusicDestination()
        // The sheet is dismissed before navigating to an in-app destination; links without one go
        // to an ACTION_VIEW intent.
        if (target != null) { dismiss(); navigatorFor(this).navigate(target) }
        else startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    companion object {
        /**
         * Returns the background color, then the text color. Highlighted chips get the ha color at
         * alpha 31 of 255, about 12 percent, behind full ha text; otherwise tweak and fix share
         * one pair.
         */
        @JvmStatic
        fun chipColors(view: TextView, tag: ChangelogTag, highlighted: Boolean): Pair<Int, Int> {
            if (highlighted) {
                val header = view.resolveThemeColor(R.attr.ha)
                return Pair(ColorUtils.setAlphaComponent(header, 31), header)
            }
            return when (tag) {
                ChangelogTag.new -> view.resolveThemeColor(R.attr.hn).let { Pair(it, view.resolveThemeColor(R.attr.hm)) }
                ChangelogTag.fast -> view.resolveThemeColor(R.attr.i0).let { Pair(it, view.resolveThemeColor(R.attr.hf)) }
                ChangelogTag.tweak, ChangelogTag.fix -> view.resolveThemeColor(R.attr.i7).let { Pair(it, view.resolveThemeColor(R.attr.hk)) }
            }
        }

        /**
         * Outlined pill: a 999 dp corner radius rounds the ends fully, with a transparent fill and
         * a 1 dp stroke rounded to whole pixels.
         */
        @JvmStatic
        fun makeChipBackground(context: Context, color: Int): GradientDrawable = GradientDrawable().apply { setShape(GradientDrawable.RECTANGLE); cornerRadius = DimenUtils.dpToPixels(999f, context); setColor(android.graphics.Color.TRANSPARENT); setStroke(DimenUtils.dpToPixels(1f, context).roundToInt(), color) }
    }
}
