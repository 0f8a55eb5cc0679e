/*
 * Builds the equalizer screen. It detects which audio effects are available, then lays out the
 * band editor, the band preset chips, the effect strength rows and an AutoEQ headphone card, and
 * keeps them in step with stored settings. onViewCreated runs setup in a fixed order: eqHandler
 * and changeListener are created first because setupEqualizerView and setupPresetChips read them.
 * Switch changes go through onCheckedChanged, which writes settings, notifies the playback service
 * and redraws the card through updateAutoEqSection. updateAutoEqSection also reruns whenever the
 * selected profile flow or the stored profile changes, and onDestroyView detaches the chip
 * listener and stops any scroll animation.
 */
package com.pelvefen.music.fragments.equalizer

import android.animation.ObjectAnimator
import android.media.audiofx.AudioEffect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CompoundButton

import androidx.lifecycle.lifecycleScope

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.pelvefen.music.R
import com.pelvefen.music.autoeq.AutoEqProfile
import unnamed.AutoEqPickerSheet as AutoEqPickerDialog
import com.pelvefen.music.models.PlaybackEngine

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import javax.inject.Inject

import kotlin.math.abs
import kotlin.math.roundToInt

import kotlinx.coroutines.launch

import app.codec.NPFog

import unnamed.AutoEqCatalog
import unnamed.AutoEqRepository
import unnamed.DefaultRowStyle
import unnamed.EqualizerHandler
import unnamed.EqualizerPreset
import unnamed.FragmentEqualizerBinding
import unnamed.Interpolators
import unnamed.HiltEqualizerFragment
import unnamed.PlaybackQueue
import unnamed.SettingsProvider
import unnamed.SettingsRow
import unnamed.SettingsStore
import unnamed.populateSettingRows
import unnamed.resolveColor

/**
 * Acts as the listener for both the master EQ switch and the AutoEQ switch; onCheckedChanged tells
 * them apart by the button instance.
 */
@AndroidEntryPoint
class EqualizerFragment : HiltEqualizerFragment<FragmentEqualizerBinding>(R.layout.fragment_equalizer),
    CompoundButton.OnCheckedChangeListener {
    /**
     * Supplies the selected AutoEQ profile, the preset list drawn on the curve, and preset
     * selection.
     */
    @Inject
    lateinit var autoEqRepository: AutoEqRepository
    /**
     * Holds the running chip-scroll animator so that a new scroll or view teardown can cancel it.
     */
    var scrollAnimation: ObjectAnimator? = null
    /**
     * Maps the generated view ids of the AutoEQ preset chips to their presets, in
     * EqualizerPreset.entries order.
     */
    val chipPresets = linkedMapOf<Int, EqualizerPreset>()
    /**
     * These capability flags are set in onViewCreated. They decide whether the band editor is
     * built and whether the bass and virtualizer rows are added.
     */
    var hasEqualizer: Boolean = false
    var hasBassBoost: Boolean = false
    var hasVirtualizer: Boolean = false
    /**
     * Assigned at the start of onViewCreated, so reading it before then throws.
     */
    lateinit var eqHandler: EqualizerHandler
    /**
     * Created before the band chips are built, but attached only after the saved preset is
     * checked. It is cleared in onDestroyView.
     */
    var changeListener: ChipGroup.OnCheckedStateChangeListener? = null

    companion object {
        /**
         * Returns true for every engine except PlaybackEngine.SYSTEM. When it is true,
         * onViewCreated assumes all three effects exist and shows the AutoEQ card.
         */
        fun isSystemEngine(): Boolean = with(SettingsProvider.get() as SettingsStore) {
            playbackEngine != PlaybackEngine.SYSTEM
        }

        /**
         * Scales a 0–1000 strength to a rounded percent. 500 gives "50%", and 4 gives 0.4, which
         * rounds to 0, so the fallback text is shown, as it is for exactly zero.
         */
        fun Int.formatPercent(fallback: String): String {
            val percent = (this.toFloat() / 1000 * 100f).roundToInt()
            return percent.takeIf { it != 0 }?.let { "$it%" } ?: fallback
        }

        /**
         * start is taken after the leading space, so the color span covers only the dot and not
         * the surrounding spaces.
         */
        fun SpannableStringBuilder.appendDot(dotColor: Int) {
            append(' ')
            val start = length
            append('·')
            setSpan(ForegroundColorSpan(dotColor), start, length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(' ')
        }
    }

    /**
     * The range is symmetric around zero: levelRange() gives the upper bound and its negation the
     * lower bound. Each band view is told the range before the redraw.
     */
    fun setupEqualizerView() {
        val view = binding.includedEqualizer.equalizerView
        view.setBands(eqHandler.state.getBands().toList())
        val min = -eqHandler.state.levelRange()
        val max = eqHandler.state.levelRange()
        view.minLevel = min
        view.maxLevel = max
        view.bandViews.forEach {
            it.onRangeChanged(min, max)
        }
        view.invalidate()
        // Moving a band selects the trailing custom preset chip
        view.setBandListener {
            // Chip ids equal their indices, so childCount - 1 is the id of the trailing custom
            // chip added in setupPresetChips.
            binding.presetChipGroup.check(binding.presetChipGroup.childCount - 1)
        }
    }

    /**
     * Each chip's id is its list index, so check(id) and the change listener can use the id
     * directly as a preset position. One extra chip is appended after the handler's presets.
     */
    fun setupPresetChips() {
        val presetNames = eqHandler.state.presets().map { it.label }.toMutableList()
        presetNames.add(getString(NPFog.d(2132018478)))

        // Dynamically create chips for each preset, linking their position (index) to them
        presetNames.forEachIndexed { index, presetName ->
            val chip = layoutInflater.inflate(R.layout.chip_equalizer_preset,
                                              binding.presetChipGroup,
                                              false) as Chip

            chip.id = index
            chip.text = presetName
            binding.presetChipGroup.addView(chip)
        }

        val savedPosition = eqHandler.state.currentPreset

        // The saved preset is checked before the listener is attached, so the initial selection
        // does not start an animated scroll. Its band levels are applied directly below instead.
        binding.presetChipGroup.check(savedPosition)

        scrollToPosition(savedPosition, false)
        binding.presetChipGroup.setOnCheckedStateChangeListener(changeListener)
        binding.includedEqualizer.equalizerView.setBandLevels(
            eqHandler.bandLevels(savedPosition)
        )
    }

    /**
     * Redraws the AutoEQ card for the given profile, or for its empty state when profile is null.
     * It also enables or dims the manual band controls depending on the EQ and AutoEQ settings.
     */
    fun updateAutoEqSection(profile: AutoEqProfile?) = with(binding.autoEqBinding) {
        val settings = SettingsProvider.get() as SettingsStore
        val appEnabled = settings.isEqEnabled()
        val headphoneEnabled = settings.autoEqEnabled
        // Being active needs both the app-wide EQ and the AutoEQ setting; anything less only dims
        // the profile views.
        val autoEqActive = appEnabled && headphoneEnabled

        autoEqGroup.visibility = if (profile == null) View.VISIBLE else View.GONE
        autoEqSelected.visibility = if (profile != null) View.VISIBLE else View.GONE

        autoEqCard.isClickable = profile == null
        // The card itself opens the picker only while no profile is chosen. Once a profile is
        // chosen, its listener is removed.
        if (profile == null) autoEqCard.setOnClickListener {
            AutoEqPickerDialog().show(childFragmentManager, null)
        }
        else autoEqCard.setOnClickListener(null)

        val textColor = autoEqSummary.resolveColor(R.attr.colorPrimary)
        // Same color at roughly half opacity for the separators
        val dotColor = (textColor and 0xffffff) or 0x88000000.toInt()
        autoEqSummary.text = SpannableStringBuilder().apply {
            // The base text is always appended first. A profile adds a dot-separated name segment
            // and a preamp segment, each in the primary color.
            append(getString(NPFog.d(R.string.none)))
            if (profile != null) {
                // A null or blank label skips both the name and its leading dot.
                profile.label?.trim()
                    .orEmpty().takeIf { it.isNotEmpty() }?.let { name ->
                        appendDot(dotColor)
                        val start = length
                        append(name)
                        setSpan(
                                ForegroundColorSpan(textColor), start, length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                               )
                    }
                appendDot(dotColor)
                // Rounds to one decimal: -3.46 becomes -34.6, which rounds to -35 and gives -3.5.
                // The sign is then shown as "−" with 3.5, and zero gets no sign.
                val preamp = (profile.preampDb * 10).roundToInt() / 10.0
                val absolute = abs(preamp)
                val sign = when {
                    preamp < 0.0 -> "−"
                    preamp > 0.0 -> "+"
                    else -> ""
                }
                // The one-decimal format uses the default locale, so the decimal separator follows
                // the device language.
                val preampText =
                    getString(NPFog.d(R.string.autoeq_preamp_value), "$sign%.1f".format(absolute))
                val start = length
                append(preampText)
                setSpan(
                        ForegroundColorSpan(textColor), start, length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                       )
            }
        }

        autoEqCurve.visibility = if (profile != null) View.VISIBLE else View.GONE
        emptyState.visibility = if (profile == null) View.VISIBLE else View.GONE
        autoEqHint.visibility = if (profile == null) View.VISIBLE else View.GONE
        autoEqCurve.setProfile(profile, autoEqRepository.presets.value)

        if (profile != null) {
            val label = profile.label
            val source = profile.source
            // A blank display name from the catalog falls back to the raw profile label.
            val (brand, displayName) = AutoEqCatalog.findEntry(label)
            headphoneName.text = if (!displayName.isBlank()) displayName else label
            val trimmedSource = source?.trim().orEmpty()
            // Only the first letter is capitalized, so "in-ear" becomes "In-ear". Matching below
            // uses the lowercased form with Locale.US, so it does not depend on the device locale.
            val sourceText = trimmedSource.replaceFirstChar { it.uppercase(Locale.ROOT) }
            val typeLabel = when (trimmedSource.lowercase(Locale.US)) {
                "over-ear" -> R.string.autoeq_type_over_ear
                "in-ear" -> R.string.autoeq_type_in_ear
                "earbud" -> R.string.autoeq_type_earbud
                else -> null
            }?.let { getString(it) }
            // Blank or empty parts are dropped. The type label is also dropped when it matches the
            // capitalized source ignoring case, so the same word is not shown twice. An example
            // result is "Brand · In-ear".
            val subtitle = listOfNotNull(
                    brand.takeUnless(String::isBlank),
                    sourceText.takeIf(String::isNotEmpty),
                    typeLabel?.takeUnless {
                        it.equals(
                                sourceText, ignoreCase = true
                                 )
                    }
                                        )
                .joinToString(" · ")
            headphoneSubtitle.text = subtitle
            headphoneSubtitle.visibility =
                if (subtitle.isNotEmpty()) View.VISIBLE else View.GONE
            // Only an "in-ear" source switches the thumbnail to its IEM form.
            headphoneThumb.iem = trimmedSource.lowercase(Locale.US) == "in-ear"
            val textAlpha = if (autoEqActive) 1f else 0.6f
            headphoneName.alpha = textAlpha
            headphoneSubtitle.alpha = textAlpha
            headphoneThumb.alpha = if (autoEqActive) 1f else 0.55f
            autoEqCurve.alpha = if (autoEqActive) 1f else 0.45f

            // The listener is detached while syncing the switch to the stored value. Otherwise
            // setting isChecked would call onCheckedChanged and write autoEqEnabled and notify the
            // service again.
            with(autoEqSwitch) {
                if (isChecked != headphoneEnabled) {
                    setOnCheckedChangeListener(null)
                    isChecked = headphoneEnabled
                    setOnCheckedChangeListener(this@EqualizerFragment)
                }
            }
        }
        // Manual controls stay usable only while no active AutoEQ profile overrides them
        val manualEnabled = appEnabled && (profile == null || !headphoneEnabled)
        val manualAlpha = if (manualEnabled) 1f else 0.4f
        binding.presetChipGroup.isEnabled = manualEnabled
        binding.presetChipGroup.alpha = manualAlpha
        binding.includedEqualizer.equalizerView.isEnabled = manualEnabled
        binding.includedEqualizer.equalizerView.alpha = manualAlpha
        autoEqAction.visibility = if (profile != null) View.VISIBLE else View.GONE
    }

    /**
     * Returns early when no chip exists at position, for example when setupPresetChips never ran.
     */
    fun scrollToPosition(position: Int, animate: Boolean) {
        val selectedChip = binding.presetChipGroup
            .getChildAt(position) ?: return
        val paddingStart = binding.bandScroll.paddingStart
        // In left-to-right layouts the chip is centered: a chip at left 400 and width 100, in a
        // 600-wide scroller with padding 16, gives 400 + 16 − 300 + 50 = 166. In RTL the chip's
        // right edge is aligned instead.
        val leftPadding =
            if (binding.root.layoutDirection == View.LAYOUT_DIRECTION_RTL) selectedChip.right - binding.bandScroll.width + paddingStart else selectedChip.left + paddingStart - binding.bandScroll.width / 2 + selectedChip.width / 2

        if (!animate) {
            binding.bandScroll.scrollTo(
                leftPadding, 0
                                       )
            return
        }

        // Any scroll still running is cancelled, so two animators never fight over scrollX.
        scrollAnimation?.cancel()
        scrollAnimation = ObjectAnimator.ofInt(
                binding.bandScroll, "scrollX", leftPadding
                                              ).apply {
            interpolator = Interpolators.standard
            duration = 300L
            start()
        }
    }

    fun updateBandCount() {
        val bandCount = eqHandler.state.getBands().size
        // Fills the format string with the band count and the level range.
        binding.bandInfo.bandCountText.text =
            getString(NPFog.d(2132018539), bandCount, eqHandler.state.levelRange())
    }

    override fun onCheckedChanged(
        buttonView: CompoundButton, isChecked: Boolean
    ) {
        when (buttonView) {
            binding.autoEqCardBinding.autoEqCardSwitch -> {
                if (isChecked) {
                    // Enabling the band view also needs hasEqualizer, but disabling it happens in
                    // every case.
                    if (hasEqualizer) binding.includedEqualizer.equalizerView.isEnabled =
                        true
                    binding.presetChipGroup.isEnabled = true
                    binding.autoEqCardBinding.autoEqIcon.alpha = 0.4f
                } else {
                    binding.includedEqualizer.equalizerView.isEnabled =
                        false
                    binding.presetChipGroup.isEnabled = false
                    binding.autoEqCardBinding.autoEqIcon.alpha = 1f
                }
                // The audio session is closed before eqEnabled changes and reopened after the new
                // value is stored. -1 is passed when there is no playback queue.
                PlaybackQueue.service?.let {
                    it.closeAudioEffectSession(it.playbackQueue?.audioSessionId() ?: -1)
                }

                (SettingsProvider.get() as SettingsStore).eqEnabled = isChecked

                PlaybackQueue.service?.let {
                    it.openAudioEffectSession(it.playbackQueue?.audioSessionId() ?: -1)
                }

                // The queue is reset after the setting change. The service is notified and the
                // card redrawn only when isSystemEngine() is true.
                PlaybackQueue.resetQueue()
                if (isSystemEngine()) {
                    PlaybackQueue.service?.notifyEqualizerChanged()
                    updateAutoEqSection(autoEqRepository.selectedProfile.value)
                }
            }

            binding.autoEqBinding.autoEqSwitch -> {
                (SettingsProvider.get() as SettingsStore).autoEqEnabled = isChecked

                PlaybackQueue.service?.notifyEqualizerChanged()
                updateAutoEqSection(autoEqRepository.selectedProfile.value)
            }
        }
    }

    override fun onDestroyView() {
        changeListener = null
        // Detaches the listener from the chip group, which outlives this call until the view is
        // gone.
        binding.presetChipGroup.setOnCheckedStateChangeListener(null)
        // Listeners are removed before cancel so no end or cancel callbacks run against a
        // destroyed view.
        scrollAnimation?.removeAllListeners()
        scrollAnimation?.cancel()
        scrollAnimation = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupEqualizerView, setupPresetChips and updateBandCount, which all read
        // eqHandler.
        eqHandler = EqualizerHandler.getInstance(requireContext())
        changeListener = ChipGroup.OnCheckedStateChangeListener { _, checkedIds ->
            val index = checkedIds.firstOrNull() ?: return@OnCheckedStateChangeListener
            binding.includedEqualizer.equalizerView.setBandLevels(eqHandler.bandLevels(index))
            scrollToPosition(index, true)
        }
        // When isSystemEngine() is true, all three effects are assumed. Otherwise they come from
        // the platform effect list.
        if (isSystemEngine()) {
            hasEqualizer = true
            hasBassBoost = true
            hasVirtualizer = true
        } else {
            try {
                // A null result from queryEffects leaves all three flags false.
                AudioEffect.queryEffects()?.forEach {
                    when (it.type) {
                        AudioEffect.EFFECT_TYPE_EQUALIZER -> hasEqualizer = true
                        AudioEffect.EFFECT_TYPE_BASS_BOOST -> hasBassBoost =
                            true

                        AudioEffect.EFFECT_TYPE_VIRTUALIZER -> hasVirtualizer =
                            true
                    }
                }
            }

            // Some devices lack the audio effect classes
            catch (e: NoClassDefFoundError) {
            }
        }
        // Without an equalizer, no band chips are built and the band view stays disabled.
        if (hasEqualizer) {
            setupEqualizerView()
            setupPresetChips()
        } else {
            binding.includedEqualizer.equalizerView.isEnabled =
                false
        }

        val rows = ArrayList<SettingsRow>()
        // Lowercased once and used as the zero label of all three rows.
        val strengthLabel = getString(NPFog.d(2132018947)).lowercase(Locale.ROOT)
        val settings = SettingsProvider.get() as SettingsStore
        // The bass strength row runs from 0 to 1000 in steps of 1. Its label comes from
        // formatPercent, and each change notifies the playback service.
        if (hasBassBoost) rows.add(SettingsRow("audiofx.bass.strength.row",
                                               R.string.bass_strength,
                                               R.string.bass_strength_summary,
                                               settings.bassStrengthSetting,
                                               0,
                                               1000,
                                               1,
                                               { it.formatPercent(strengthLabel) },
                                               DefaultRowStyle,
                                               settings.effectsEnabledSetting,
                                               null,
                                               { PlaybackQueue.service?.notifyEqualizerChanged() }
                                              ))
        if (hasVirtualizer) rows.add(SettingsRow("audiofx.virtualizer.strength.row",
                                                 R.string.virtualizer,
                                                 R.string.virtualizer_summary,
                                                 settings.virtualizerSetting,
                                                 0,
                                                 1000,
                                                 1,
                                                 { it.formatPercent(strengthLabel) },
                                                 DefaultRowStyle,
                                                 settings.effectsEnabledSetting,
                                                 null,
                                                 { PlaybackQueue.service?.notifyEqualizerChanged() }
                                                ))
        // Added whatever the effect flags are. It runs from 0 to 12: 0 shows the strength label
        // and 7 shows "+7 dB".
        rows.add(SettingsRow("audiofx.volume_boost.row",
                             R.string.volume_boost,
                             R.string.volume_boost_summary,
                             settings.volumeBoostSetting,
                             0,
                             12,
                             1,
                             { if (it == 0) strengthLabel else "+$it dB" },
                             DefaultRowStyle,
                             settings.effectsEnabledSetting,
                             null,
                             { PlaybackQueue.service?.notifyEqualizerChanged() }
                            ))
        if (rows.isNotEmpty()) binding.settingsBinding.settingsContainer.populateSettingRows(
                rows, viewLifecycleOwner
                                                                                   )
        // Visibility depends on whether any row was added, including the volume boost row.
        binding.settingsBinding.settingsContainer.visibility =
            if (rows.isEmpty()) View.GONE else View.VISIBLE

        // Shown only when isSystemEngine() is true; the listeners, preset chips and profile
        // observers below follow the same check.
        binding.autoEqBinding.autoEqCard.visibility =
            if (isSystemEngine()) View.VISIBLE else View.GONE

        if (isSystemEngine()) {
            val autoEqBinding = binding.autoEqBinding
            // AutoEQ profile handling
            with(autoEqBinding) {
                val chooserListener = View.OnClickListener {
                    AutoEqPickerDialog().show(childFragmentManager, null)
                }
                // Both buttons open the same picker sheet.
                chooseButton.setOnClickListener(chooserListener)
                clearButton.setOnClickListener(chooserListener)
                autoEqSwitch.setOnCheckedChangeListener(this@EqualizerFragment)
            }

            binding.autoEqBinding.eqPresetGroup.apply {
                // Chips and the listener are added only to an empty group, so the group is never
                // filled twice.
                if (childCount <= 0) {
                    EqualizerPreset.entries.forEach { preset ->
                        val chip = layoutInflater.inflate(
                                R.layout.chip_equalizer_preset, this, false
                                                         ) as Chip
                        chip.id = View.generateViewId()
                        chip.text = preset.label()
                        val id = chip.id
                        chipPresets[id] = preset
                        addView(chip)
                    }

                    // A cleared selection, or an id missing from chipPresets, selects nothing.
                    setOnCheckedStateChangeListener { _, checkedIds ->
                        val preset = checkedIds.firstOrNull()?.let { chipPresets[it] }
                            ?: return@setOnCheckedStateChangeListener
                        autoEqRepository.selectPreset(preset)
                    }
                }
            }

            // Collection runs in the view lifecycle scope and stops with the view. Each emitted
            // profile redraws the card.
            viewLifecycleOwner.lifecycleScope.launch {
                autoEqRepository.selectedProfile.collect { updateAutoEqSection(it) }
            }
        }

        if (isSystemEngine()) {
            // A change to the stored profile redraws the card from the repository's current
            // profile, not from the observed value.
            settings.autoEqProfileFlow.observe(viewLifecycleOwner) {
                updateAutoEqSection(autoEqRepository.selectedProfile.value)
            }
        }

        with(binding.autoEqCardBinding) {
            // Tapping the card root or the icon toggles the switch, which reaches onCheckedChanged
            // once the listener below is attached.
            autoEqCardRoot.setOnClickListener { autoEqCardSwitch.toggle() }
            autoEqIcon.setOnClickListener { autoEqCardSwitch.toggle() }

            // Applies the same enabled state and icon alpha that onCheckedChanged sets, using the
            // stored value.
            if (settings.isEqEnabled()) {
                if (hasEqualizer) binding.includedEqualizer.equalizerView.isEnabled =
                    true
                binding.presetChipGroup.isEnabled = true
                autoEqIcon.alpha = 0.4f
            } else {
                binding.includedEqualizer.equalizerView.isEnabled =
                    false
                binding.presetChipGroup.isEnabled = false
                autoEqIcon.alpha = 1f
            }
            // The switch is set before its listener is attached, so restoring the state does not
            // close and reopen the audio session or reset the queue.
            autoEqCardSwitch.isChecked = settings.isEqEnabled()
            autoEqCardSwitch.setOnCheckedChangeListener(this@EqualizerFragment)
        }

        // Update band count
        updateBandCount()
    }

}
