/*
 * Renders the now-playing screen: it colors every control from a per-song ColorPalette, wires the
 * playback, mode and favorite buttons, and animates between a full layout and a compact one as
 * sheet progress changes. onViewCreated applies a cached palette first, then registers click
 * listeners and LiveData or flow observers, starts audio-route listening and measures layout
 * metrics; collectFlows then applies a new palette whenever the playing song's palette key
 * changes. setMistAlpha reads metrics that onViewCreated and computeTranslation store in fields,
 * so its positions are only correct after layout has run. onDestroyView unregisters the audio
 * callbacks and cancels the animator.
 */
package unnamed

import android.animation.ValueAnimator
import android.content.Context
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Typeface
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.view.View

import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivityViewModel
import com.pelvefen.music.models.RepeatMode
import com.pelvefen.music.models.ShuffleMode
import com.pelvefen.music.models.Song
import com.pelvefen.music.widget.ShadowView

import java.util.Locale

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

import app.codec.NPFog
import androidx.core.graphics.ColorUtils
import com.google.android.material.shape.RoundedCornerTreatment
import androidx.core.content.ContextCompat

open class EditorialPlayerFragment : PlayerBaseFragment<FragmentEditorialPlayerBinding>(R.layout.c7) {

    /**
     * Last palette passed to applyPalette. While it is null, setButtonState does nothing and
     * formatAlbumArtist adds no color spans.
     */
    var palette: ColorPalette? = null

    /**
     * Drawable shown in albumArt, created in onViewCreated after the first applyPalette call, so
     * that first palette reaches it through the palette?.let there.
     */
    var tintDrawable: TintDrawable? = null

    val playerViewModel by viewModels<EditorialViewModel>()
    val paletteCacheViewModel by viewModels<PaletteCacheViewModel>()
    val themeViewModel by viewModels<ThemeViewModel>()
    /**
     * Activity-scoped, so it is shared with the activity; the title and subtitle bindings read
     * from it.
     */
    val mainViewModel by activityViewModels<MainActivityViewModel>()

    /**
     * Last value given to setMistAlpha. At 0 the controls are opaque and the mist is transparent;
     * at 1 the controls are transparent and the mist is opaque. onViewCreated re-applies 1.0 after
     * layout when the value was left at 1.
     */
    var progress = 0f
    var sheetOffset = 0f
    val scrollState = ScrollState(1)

    // Player bar positional metrics (used by setMistAlpha to interpolate based on sheet progress)
    var baseShift = 0f
    /**
     * Equals 32dp in pixels; the buttons and player card rise by progress times this value.
     */
    var translationDistance = 0f
    /**
     * Set in computeTranslation from the gap between controlsBar and artworkContainer. Text, seek
     * bar, artwork and controls move by progress times this value.
     */
    var contentShift = 0f
    /**
     * The full artwork container height: the smaller of two dimension resources.
     */
    var artworkHeight = 0
    /**
     * artworkHeight minus its integer two thirds. For 300 this gives 300 - 200 = 100, so at
     * progress 1 the container shrinks to 200.
     */
    var artworkCollapse = 0
    /**
     * Measured overlayView height from computeTranslation; it stays 0 until that method runs with
     * an overlay present.
     */
    var overlayHeight = 0
    /**
     * Equals 12dp in pixels; it is added to overlayHeight when computing the title and subtitle
     * start insets.
     */
    var overlayMargin = 0f
    /**
     * Start padding captured in onViewCreated, so the inset at full progress is overlayHeight plus
     * margin minus this padding.
     */
    var titlePaddingStart = 0
    var subtitlePaddingStart = 0

    /**
     * onDestroyView removes its update listeners, cancels it and clears it.
     */
    var animator: ValueAnimator? = null
    val outlineListener = OutlineUpdateListener(14, this)

    /**
     * Set in onViewCreated. It selects the short branch of setMistAlpha and turns the mist scrim
     * off.
     */
    var isLandscape = false

    /**
     * Created and registered in onViewCreated. onDestroyView unregisters and nulls it, so each
     * view instance holds one registration.
     */
    var audioRouteController: AudioRouteController? = null

    /**
     * Lazy value cast to Number and truncated to Int at every use as a button stroke width.
     */
    val buttonStrokeWidth by lazy(ThemeListener(this, 2))

    /**
     * Lazy value cast to Typeface for the album and year span in formatAlbumArtist.
     */
    val serif by lazy(ThemeListener(this, 3))

    /**
     * Acts only in landscape: keeps the horizontal padding and replaces top and bottom padding
     * with the system insets. In portrait the padding is left as it is.
     */
    final override fun applyInsets(insets: SystemInsets) {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.rootLayout.updatePadding(
                left = binding.rootLayout.paddingLeft,
                top = insets.top,
                right = binding.rootLayout.paddingRight,
                bottom = insets.bottom,
            )
        }
    }

    /**
     * Stores the palette first, because setButtonState and formatAlbumArtist read the field and
     * would otherwise use the old palette or return early. It then tints the backgrounds, seek
     * bar, slider, text and buttons, rebuilds the subtitle, hands off to applyPaletteDetails, and
     * finally recomputes the shuffle, repeat and favorite looks, since those colors also come from
     * the palette.
     */
    open fun applyPalette(newPalette: ColorPalette) {
        palette = newPalette
        val colors = newPalette.primary
        val actions = newPalette.tint
        val actionsState = newPalette.tintList
        val accentTint = newPalette.accentTintList
        val stats = newPalette.secondary

        // spec (primary.color) fills the root and base layer. shadow (bgColor) colors the title,
        // start time, shadow views and bottom-row text. amount (textColor) colors the subtitle and
        // end time.
        val spec = colors.color
        val amount = colors.textColor
        val shadow = colors.bgColor

        // Background
        binding.rootLayout.setBackgroundColor(spec)
        binding.baseLayer?.setBackgroundColor(spec)

        // Control card and button backgrounds
        binding.playerCard.setCardBackgroundColor(colors.surface)
        binding.controlsContainer.backgroundTintList = actionsState
        binding.overlay.setBackgroundColor(actions)
        binding.overlayBottom?.setBackgroundColor(actions)
        binding.infoCard.setCardBackgroundColor(colors.surfaceAlt)
        binding.infoCard.setStrokeColor(newPalette.stroke)
        binding.albumArt.imageTintList = newPalette.artTint
        tintDrawable?.setTint(colors.iconTint)
        // Both side action buttons share the same tint state list as the controls container.
        for (action in arrayOf(binding.leftActionButton, binding.rightActionButton)) {
            action.backgroundTintList = actionsState
        }

        // Shadow views
        binding.shadowOne.setColor(shadow)
        binding.shadowTwo.setColor(shadow)

        // Seek bar
        binding.seekThumb.thumbTintList = accentTint
        binding.seekThumb.progressTintList = accentTint
        binding.seekThumb.progressBackgroundTintList = newPalette.progressBackground
        binding.seekThumb.setPillTextColor(colors.pillTextColor)

        // Slider tints: active and inactive track, inactive ticks
        binding.slider.run {
            val actionsList = newPalette.trackInactive
            val tickList = newPalette.tickInactive
            trackActiveTintList = accentTint
            trackInactiveTintList = actionsList
            thumbTintList = accentTint
            setTickInactiveTintList(tickList)
            refreshDrawableState()
            invalidate()
        }

        // Text colors
        binding.titleText.setTextColor(shadow)
        binding.subtitleText.setTextColor(amount)
        binding.timeStart.setTextColor(shadow)
        binding.timeEnd.setTextColor(amount)

        // Album and artist info
        val song = PlayerRemote.currentSong()
        binding.subtitleText.text = formatAlbumArtist(song)

        binding.prevButton.iconTint = stats
        binding.nextButton.iconTint = stats
        binding.overflowButton.iconTint = stats

        // Bottom row button tints
        for (btn in listOf(
            binding.shadowButtonA,
            binding.shadowButtonB,
            binding.shadowButtonC,
            binding.shadowButtonD,
            binding.shadowButtonF,
            binding.shadowButtonE
        )) {
            // Bottom-row buttons get the same neutral look that setButtonState uses for an
            // inactive button: DEFAULT background and buttonStroke.
            btn.backgroundTintList = ColorPalettes.DEFAULT
            btn.strokeColor = newPalette.buttonStroke
            btn.strokeWidth = (buttonStrokeWidth as Number).toInt()
            btn.iconTint = stats
            btn.setTextColor(shadow)
        }

        // Apply detailed colors to mist particles and shadow views
        applyPaletteDetails(newPalette)

        // Initialize button states from current playback state
        val shuffleOn = musicServiceViewModel().shuffleMode.value == ShuffleMode.SHUFFLE
        setButtonState(binding.shuffleButton, shuffleOn, false)

        // Initialize repeat button from current state
        val repeatMode = musicServiceViewModel().repeatMode.value as RepeatMode?
        setButtonState(binding.repeatButton, (repeatMode ?: RepeatMode.NONE) != RepeatMode.NONE, false)

        // Initialize favorite toggle from ViewModel state
        setButtonState(binding.favoriteToggle, playerViewModel.state.flag.value, true)
        binding.playPauseButton.imageTintList = stats
    }

    /**
     * Sets the mist base color. When gradientColors is non-empty, it gives the particles target
     * colors in a cycle: with five particles and colors c0 and c1 they get c0, c1, c0, c1, c0. An
     * empty list leaves the particles and background untouched. The scrim and an optional shadow
     * view are updated in every case.
     */
    open fun applyPaletteDetails(newPalette: ColorPalette) {
        val colors = newPalette.primary
        binding.mistView.setBaseColor(colors.color)

        binding.mistView.run {
            val list = newPalette.gradientColors
            val primaryColor = colors.color
            if (list.isNotEmpty()) {
                // A particle without a color means nothing was drawn yet: jump straight to the new colors
                val freshStart = particles[0].color == 0
                for (i in particles.indices) {
                    val mist = particles[i]
                    // The color currently shown becomes the start of the transition.
                    mist.previousColor = mist.color
                    mist.targetColor = list[i % list.size]
                    if (freshStart) {
                        mist.color = mist.targetColor
                        mist.previousColor = mist.targetColor
                    }
                }
                // When primaryColor is -1 (0xFFFFFFFF as a color int), the background is built
                // from the first gradient color with its lightness forced to 0.1. The 0xffffff
                // mask clears alpha, so the result has alpha 0.
                var redraw = primaryColor
                if (primaryColor == -1) {
                    val gradientColor = list[0]
                    val hsl = FloatArray(3)
                    ColorUtils.colorToHSL(gradientColor, hsl)
                    hsl[2] = 0.1f
                    redraw = ColorUtils.HSLToColor(hsl) and 0xffffff
                }
                backgroundColor = redraw
                // On a fresh start the colors are already final, so no transition runs and the
                // invalidate below is enough. Otherwise alpha is stored linearly and each RGB
                // channel is raised to 2.2: a channel of 128 gives 0.502, which becomes about
                // 0.22.
                if (!freshStart) {
                    // Linearize the color channels (gamma 2.2) for the transition
                    for (particle in particles) {
                        particle.previousAlpha = (particle.previousColor ushr 24 and 255) / 255.0f
                        particle.previousRed =
                            Math.pow(((particle.previousColor shr 16 and 255) / 255.0f).toDouble(), 2.2)
                                .toFloat()
                        particle.previousGreen = Math.pow(
                            ((particle.previousColor shr 8 and 255) / 255.0f).toDouble(),
                            2.2
                        ).toFloat()
                        particle.previousBlue =
                            Math.pow(((particle.previousColor and 255) / 255.0f).toDouble(), 2.2).toFloat()
                        particle.targetAlpha = (particle.targetColor ushr 24 and 255) / 255.0f
                        particle.targetRed =
                            Math.pow(((particle.targetColor shr 16 and 255) / 255.0f).toDouble(), 2.2)
                                .toFloat()
                        particle.targetGreen =
                            Math.pow((((particle.targetColor shr 8) and 255) / 255.0f).toDouble(), 2.2).toFloat()
                        particle.targetBlue =
                            Math.pow(((particle.targetColor and 255) / 255.0f).toDouble(), 2.2).toFloat()
                    }
                    // Marks the transition start on the uptime clock, which wall-clock changes do
                    // not affect, and flags the transition as running.
                    startTime = SystemClock.uptimeMillis()
                    isAnimating = true
                }

                invalidate()
            }
        }
        // The scrim is enabled only in portrait.
        binding.mistView.setScrimEnabled(!this.isLandscape)
        // Looked up from the root of the content view, and may be absent, so the color is applied
        // null-safely.
        val shadowView: ShadowView? =
            ThemeUtils.rootOf(binding.content).findViewById(NPFog.d(2131363753))
        shadowView?.setColor(colors.color)
    }

    /**
     * Drives the collapse with f from 0 to 1, where f1 = 1 - f is the fade. Landscape only fades
     * the player card and sets the mist. In portrait with f = 0.25 and a 32dp distance of 64px:
     * alpha is 0.75, buttons rise 16px, content moves 0.25 times contentShift, and with
     * artworkHeight 300 and collapse 100 the artwork becomes 300 - 25 = 275.
     */
    fun setMistAlpha(f: Float) {
        progress = f
        val f1 = 1.0f - f
        if (isLandscape) {
            binding.playerCard.alpha = f1
            setMistAlphaInternal(f)
            return
        }

        val f4 = -f * translationDistance
        binding.prevButton.alpha = f1
        binding.prevButton.translationY = f4
        binding.shadowButtonA.alpha = f1
        binding.shadowButtonA.translationY = f4
        binding.nextButton.alpha = f1
        binding.nextButton.translationY = f4
        binding.playPauseButton.alpha = f1
        binding.playPauseButton.translationY = f4
        binding.playerCard.alpha = f1
        binding.playerCard.translationY = f4
        val f5 = contentShift * f
        binding.titleText.translationY = f5
        binding.subtitleText.translationY = f5
        binding.seekThumb.translationY = f5
        binding.timeStart.translationY = f5
        binding.timeEnd.translationY = f5
        binding.artworkContainer.translationY = f5
        binding.controlsContainer.translationY = f5
        binding.controlsContainer.alpha = f1
        val i = artworkHeight - (artworkCollapse * f).toInt()
        val layoutParams = binding.artworkContainer.layoutParams
        // Layout is requested only when the computed height differs, so repeated calls at the same
        // progress do not trigger a new layout pass.
        if (layoutParams.height != i) {
            layoutParams.height = i
            binding.artworkContainer.requestLayout()
        }
        // overlayView is nullable in the binding. Without it, the text insets, overlay visibility
        // and sheet interpolation are all skipped.
        val overlay = binding.overlayView
        if (overlay != null) {
            overlay.translationY = f5
            val f6 = overlayHeight + overlayMargin
            // The inset grows linearly with f. With overlayHeight 120, margin 36 and padding 16, f
            // = 0.5 gives (156 - 16) * 0.5 = 70.
            binding.titleText.setContentInsetStart((f6 - titlePaddingStart) * f)
            binding.subtitleText.setContentInsetStart((f6 - subtitlePaddingStart) * f)
            // The overlay is visible only at full progress 1.0.
            DimenUtils.setVisible(overlay, f >= 1.0f)
            val adapter = viewPager().adapter as AlbumDetailCallback?
            if (adapter != null) {
                val controller = requireMainActivity().sheetController()
                val playerView = controller.views.playerView
                val sheetState = controller.sheetState
                var transitioning = false
                // A top or bottom of -1 means the sheet state is unset. Only with both set, a
                // positive height and an editorial background does the player view take part.
                // Strictly between 0 and 1 it is shown and interpolated from sheetState toward
                // targetState with fraction f1; at either end it is hidden.
                if (sheetState.top != -1.0f && sheetState.bottom != -1.0f) {
                    val height = sheetState.height
                    if (height >= 0 && height != 0 && controller.hasEditorialBackground()) {
                        if (!(f <= 0.0f) && !(f >= 1.0f)) {
                            controller.applyHeight(sheetState.height)
                            playerView.visibility = View.VISIBLE
                            playerView.alpha = 1.0f
                            controller.interpolate(controller.sheetState, controller.targetState, f1, 0, true)
                            transitioning = true
                        } else {
                            playerView.visibility = View.GONE
                        }
                    }
                }
                // Editorial content counts as shown during the interpolated range or at full
                // progress.
                adapter.setEditorialShown(transitioning || f >= 1.0f)
            }
        }
        setMistAlphaInternal(f)
    }

    /**
     * The hook both branches of setMistAlpha call last. Here the mist alpha simply follows f.
     */
    open fun setMistAlphaInternal(f: Float) {
        binding.mistView.alpha = f
    }

    /**
     * Chooses one of three looks. Active with flash uses the active colors; active without flash
     * uses the accent tint with inactive background and stroke; inactive uses disabledTint,
     * DEFAULT and buttonStroke. With no palette yet it returns unchanged, which is why
     * applyPalette stores the palette first. The stroke width is reset on every call.
     */
    fun setButtonState(
        btn: MaterialButton,
        active: Boolean,
        flash: Boolean
    ) {
        val activePalette = palette ?: return
        val tint: ColorStateList
        val bg: ColorStateList
        val stroke: ColorStateList
        if (active) {
            if (flash) {
                tint = activePalette.activeTint
                bg = activePalette.activeBg
                stroke = activePalette.activeStroke
            } else {
                tint = activePalette.accentTintList
                bg = activePalette.inactiveBg
                stroke = activePalette.inactiveStroke
            }
        } else {
            tint = activePalette.disabledTint
            bg = ColorPalettes.DEFAULT
            stroke = activePalette.buttonStroke
        }
        btn.backgroundTintList = bg
        btn.iconTint = tint
        btn.strokeColor = stroke
        btn.strokeWidth = (buttonStrokeWidth as Number).toInt()
    }

    /**
     * Puts the mist on a hardware layer and pauses its frame loop. enableMistLayer reverses both
     * steps.
     */
    open fun disableMistLayer() {
        binding.mistView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.mistView.setFrameLoopPaused(true)
    }

    /**
     * Builds text like "A × B   ·   ALBUM · 12" from artists ["A", " ", "B"], album "album" and
     * year 12. The first artist uses bgColor and later ones textColor. Separators use textColor at
     * alpha 115 (about 45%), and the album part uses alpha 217 (about 85%) with the serif typeface
     * and AlbumInfoSpan. With no palette, only the last two spans are applied.
     */
    fun formatAlbumArtist(song: Song): SpannableStringBuilder {
        val activePalette = palette
        val colors = activePalette?.primary
        val composable = SpannableStringBuilder()
        var strategy = song.artists
        // Blank artist names are dropped. If none remain, displayArtistName is used as the only
        // artist.
        val isChecked = strategy.filter { it.isNotBlank() }
        strategy = isChecked.ifEmpty { listOf(song.displayArtistName) }
        val strategy1 = colors?.bgColor
        val sourceColor = colors?.textColor
        val id = sourceColor?.let { ColorUtils.setAlphaComponent(it, 115) }
        val value = sourceColor?.let { ColorUtils.setAlphaComponent(it, 217) }

        // Each separator is appended before its artist, so no separator appears before the first
        // artist or after the last.
        for ((artistIndex, artist) in strategy.withIndex()) {
            if (artistIndex > 0) {
                val tabExpanded = composable.length
                composable.append(" × ")
                if (id != null) {
                    composable.setSpan(
                        android.text.style.ForegroundColorSpan(id),
                        tabExpanded,
                        composable.length,
                        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            val tabExpandedX = composable.length
            composable.append(artist)
            if (artistIndex == 0) {
                val id1 = strategy1
                if (id1 != null) {
                    composable.setSpan(
                        android.text.style.ForegroundColorSpan(id1),
                        tabExpandedX,
                        composable.length,
                        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else if (sourceColor != null) {
                composable.setSpan(
                    android.text.style.ForegroundColorSpan(sourceColor),
                    tabExpandedX,
                    composable.length,
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // A blank album name is dropped. Uppercasing uses Locale.ROOT so the result does not
        // depend on the device language.
        val optionType = song.albumName.ifBlank { null }?.let {
            it.uppercase(Locale.ROOT)
        }
        // A year of 0 or less is omitted.
        val id1 = song.year.takeIf { it > 0 }?.toString()
        val currentReference = listOfNotNull(optionType, id1)
        // When neither album nor year remains, only the artist text is returned, with no trailing
        // separator.
        return if (currentReference.isEmpty()) {
            composable
        } else {
            val strategyStart = composable.length
            composable.append("   ·   ")
            if (id != null) {
                composable.setSpan(
                    android.text.style.ForegroundColorSpan(id),
                    strategyStart,
                    composable.length,
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            val elements = composable.length
            composable.append(currentReference.joinToString(" · "))
            composable.setSpan(
                AlbumInfoSpan(),
                elements,
                composable.length,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (value != null) {
                composable.setSpan(
                    android.text.style.ForegroundColorSpan(value),
                    elements,
                    composable.length,
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The typeface span covers only the album and year text, not the artists.
            composable.setSpan(
                android.text.style.TypefaceSpan(serif as Typeface),
                elements,
                composable.length,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            composable
        }
    }

    /**
     * Counterpart of disableMistLayer: drops the hardware layer and resumes the frame loop.
     */
    open fun enableMistLayer() {
        binding.mistView.setLayerType(View.LAYER_TYPE_NONE, null)
        binding.mistView.setFrameLoopPaused(false)
    }

    /**
     * Looks up the palette by the view model's key. On a miss it builds one with ColorPalettes.of
     * and caches it, so later calls with the same key return that cached instance.
     */
    open fun currentPalette(): ColorPalette {
        val viewModel = paletteCacheViewModel
        val currentSong = viewModel.key
        val paletteCache = viewModel.cache
        return paletteCache[currentSong] ?: ColorPalettes.of(currentSong).also {
            paletteCache.put(currentSong, it)
        }
    }

    /**
     * Needs laid-out views, so it runs only after layout, either directly or through the layout
     * listener. With controlsBar top 900, artwork bottom 700 and 8dp equal to 16px, contentShift
     * is 184. It then stores the overlay's top, and its bottom shifted by contentShift plus
     * artworkCollapse, in the sheet controller's target state.
     */
    fun computeTranslation() {
        val controlsBarTop = binding.controlsBar.top.toFloat()
        val artworkBottom = binding.artworkContainer.bottom
        contentShift =
            (controlsBarTop - artworkBottom) - DimenUtils.dpToPixels(
                8.0f,
                binding.controlsBar.context
            )
        // Overlay vertical metrics handed to the sheet controller
        val overlayView = binding.overlayView ?: return
        overlayHeight = overlayView.height
        val activity = requireMainActivity()
        val top = DimenUtils.viewTop(overlayView)
        val bottom = DimenUtils.viewBottom(overlayView) + contentShift + artworkCollapse
        val height = overlayHeight
        val cornerRadius = resources.getDimension(R.dimen.ya)
        val targetState = activity.sheetController().targetState
        // A zero-height overlay leaves the previous target state unchanged.
        if (height > 0) {
            targetState.top = top
            targetState.bottom = bottom
            targetState.height = height
            targetState.cornerRadius = cornerRadius
        }
    }

    /**
     * Maps each song to a PaletteKey and skips repeats, so the same key never loads twice in a
     * row. mapLatest cancels an unfinished load when the key changes, so an older palette cannot
     * be applied after a newer one. Collection runs only while the view is STARTED and stops when
     * the view lifecycle ends.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    open fun collectFlows() {
        val viewModel = paletteCacheViewModel
        val paletteFlow = nowPlaying().songFlow
            .map { PaletteKey(it) }
            .distinctUntilChanged()
            .mapLatest { viewModel.load(it) }
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                paletteFlow.collect { applyPalette(it) }
            }
        }
    }

    /**
     * Does nothing for false or when the mist is already visible. Otherwise alpha is set to 0
     * first, so the mist appears transparent until setMistAlpha raises it.
     */
    open fun showMist(visible: Boolean) {
        if (visible) {
            if (binding.mistView.isVisible) return
            binding.mistView.alpha = 0f
            binding.mistView.isVisible = true
        }
    }

    /**
     * Hides the mist only for false; true is ignored.
     */
    open fun hideMist(visible: Boolean) {
        if (!visible) binding.mistView.isVisible = false
    }

    /**
     * Undoes onViewCreated's registrations. Listening is switched off, the device callback is
     * unregistered, and the receiver is unregistered inside runCatching, so a failing unregister
     * is swallowed and the flag is still reset. The animator then loses its listeners and is
     * cancelled before super runs.
     */
    override fun onDestroyView() {
        audioRouteController?.let { controller ->
            controller.isListening = false
            (controller.audioManager as AudioManager).unregisterAudioDeviceCallback(
                controller.deviceCallback as AudioRouteCallback
            )
            if (controller.receiverRegistered) {
                runCatching {
                    (controller.context as Context).unregisterReceiver(
                        controller.aliasReceiver as AliasChangedReceiver
                    )
                }
                controller.receiverRegistered = false
            }
        }
        audioRouteController = null
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        animator = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Title and subtitle typefaces; the title is sized to a single line
        binding.titleText.setTypeface(FontUtils.typeface(requireContext(), 800))
        binding.subtitleText.setTypeface(FontUtils.typeface(requireContext(), 500))
        val fontMetricsInt = binding.titleText.paint.fontMetricsInt
        binding.titleText.height = fontMetricsInt.descent - fontMetricsInt.ascent
        binding.titleText.setFallbackLineSpacing(false)

        // Apply palette colors to views
        applyPalette(currentPalette())

        binding.prevButton.setOnClickListener(MediaControlClickListener(this, 0))
        binding.nextButton.setOnClickListener(MediaControlClickListener(this, 2))

        binding.titleText.bindTitle(mainViewModel)
        binding.subtitleText.bindSubtitle(mainViewModel)

        // Child 0 of the pager is cast to RecyclerView and clipped to a rounded outline. One
        // offscreen page is kept on each side, and pages use CardPageTransformer with 24dp.
        binding.pager.also { playerPager ->
            val childAt = playerPager.getChildAt(0)
            val view = childAt as RecyclerView
            val f = resources.getDimension(R.dimen.am_)
            view.clipChildren = true
            view.clipToOutline = true
            view.outlineProvider = PlayerOutline(f)
            playerPager.offscreenPageLimit = 1
            playerPager.setPageTransformer(
                CardPageTransformer(
                    DimenUtils.dpToPixels(
                        24.0f,
                        requireContext()
                    )
                )
            )
        }
        // The binder is not kept in a field; its constructor receives the seek bar, both time
        // labels and the view lifecycle owner.
        ProgressBinder(
            musicServiceViewModel(),
            binding.seekThumb,
            ViewHelpers.settings(),
            viewLifecycleOwner,
            binding.timeStart,
            binding.timeEnd
        )
        musicServiceViewModel().currentSong.observe(
            viewLifecycleOwner,
            ObserverAdapter(PlayerBarBinder(this, 3), 17)
        )
        val drawable = TintDrawable(requireContext())
        tintDrawable = drawable
        palette?.let { drawable.setTint(it.primary.iconTint) }

        binding.albumArt.setImageDrawable(drawable)

        // Equals 0.5dp rounded to whole pixels, but never below 1px, so low-density screens still
        // show a stroke.
        binding.infoCard.strokeWidth = DimenUtils.dpToPixelsInt(
            0.5f,
            requireContext()
        ).coerceAtLeast(1)
        binding.infoCard.setOnClickListener(ModeClickListener(3))
        CornerStyle.attach(binding.infoCard, null, 15)

        // The play state observer receives the album art drawable created above.
        musicServiceViewModel().isPlaying.observe(
            viewLifecycleOwner,
            ObserverAdapter(SheetListener(drawable, 23, StateRef()), 17)
        )

        ControlsBinder.bind(
            themeViewModel,
            binding.leftActionButton,
            binding.rightActionButton,
            ThemeListener(this, 0),
            ThemeListener(this, 1),
            PlayerBarBinder(this, 4),
            PlayerBarBinder(this, 5),
            true
        )
        binding.shuffleButton.setOnClickListener(ModeClickListener(2))
        binding.repeatButton.setOnClickListener(ModeClickListener(4))
        binding.favoriteToggle.setOnClickListener(MediaControlClickListener(this, 8))

        musicServiceViewModel().currentSong.observe(
            viewLifecycleOwner,
            ObserverAdapter(PlayerBarBinder(this, 6), 17)
        )

        val editorialState = playerViewModel.state
        val stateOwner = viewLifecycleOwner
        // The favorite flag is collected only while STARTED and always uses the flash look.
        stateOwner.lifecycleScope.launch {
            stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                editorialState.flag.collect { setButtonState(binding.favoriteToggle, it, true) }
            }
        }

        musicServiceViewModel().shuffleMode.observe(
            viewLifecycleOwner,
            ObserverAdapter(PlayerBarBinder(this, 7), 17)
        )

        musicServiceViewModel().repeatMode.observe(
            viewLifecycleOwner,
            ObserverAdapter(PlayerBarBinder(this, 8), 17)
        )

        // Holds the slider for the overflow button's click listener.
        val variantHolder = VariantHolder(
            requireContext(),
            viewLifecycleOwner,
            viewLifecycleOwner.lifecycle,
            binding.slider
        )
        binding.overflowButton.setOnClickListener(
            ToggleClickListener(
                12,
                variantHolder
            )
        )

        // Listen for audio device changes and bluetooth alias changes
        val controller = AudioRouteController(requireContext(), RouteChangeListener(4, this))
        // Listening is flagged on before the device callback is registered on the controller's
        // handler.
        controller.isListening = true
        (controller.audioManager as AudioManager).registerAudioDeviceCallback(
            controller.deviceCallback as AudioRouteCallback,
            controller.handler as Handler
        )
        // receiverRegistered prevents a second registration, and onDestroyView checks it before
        // unregistering.
        if (!controller.receiverRegistered) {
            ContextCompat.registerReceiver(
                controller.context as Context,
                controller.aliasReceiver as AliasChangedReceiver,
                IntentFilter("android.bluetooth.device.action.ALIAS_CHANGED"),
                4
            )
            controller.receiverRegistered = true
        }
        // Reads the current route once, after both registrations are in place.
        controller.refresh()
        audioRouteController = controller

        binding.shadowButtonA.setOnClickListener(MediaControlClickListener(this, 9))
        binding.shadowButtonB.setOnClickListener(MediaControlClickListener(this, 1))
        binding.shadowButtonC.setOnClickListener(MediaControlClickListener(this, 3))
        binding.shadowButtonC.setOnLongClickListener(LongClickHandler(0, this))
        binding.shadowButtonD.setOnClickListener(MediaControlClickListener(this, 4))
        binding.shadowButtonE.setOnClickListener(MediaControlClickListener(this, 5))
        binding.shadowButtonF.setOnClickListener(MediaControlClickListener(this, 6))

        (ViewHelpers.settings() as SettingsStore).editorialSetting.observe(
            viewLifecycleOwner,
            ObserverAdapter(PlayerBarBinder(this, 0), 17)
        )

        // Observe palette changes for the playing song
        collectFlows()

        // 2 equals Configuration.ORIENTATION_LANDSCAPE, the same test that applyInsets uses.
        isLandscape = resources.configuration.orientation == 2

        // Calculate chrome dimensions
        requireContext().apply {
            val playerBarHeight =
                resources.getDimensionPixelSize(R.dimen.amk)
            val maxHeight = resources.getDimensionPixelSize(R.dimen.amj)
            artworkHeight = if (playerBarHeight > maxHeight) maxHeight else playerBarHeight
            if (!isLandscape) {
                // In landscape the container keeps its layout height. artworkHeight is still
                // stored for the collapse math.
                binding.artworkContainer.layoutParams.height = artworkHeight
            }
            artworkCollapse = artworkHeight - artworkHeight * 2 / 3
            translationDistance = DimenUtils.dpToPixels(32.0f, this)
            overlayMargin = DimenUtils.dpToPixels(12.0f, this)
            titlePaddingStart = binding.titleText.paddingStart
            subtitlePaddingStart = binding.subtitleText.paddingStart

            // All four overlay corners are rounded with the same dimension that computeTranslation
            // passes on as the target corner radius.
            binding.overlayView?.let { artView ->
                val dpCornerRadius = EdgeStyle(0)
                val bottomEdge = EdgeStyle(0)
                val snapLeft = EdgeStyle(0)
                val snapRight = EdgeStyle(0)
                val rubberThreshold = resources.getDimension(R.dimen.ya)
                val dpThreshold = RoundedCornerTreatment()
                val dpRadius = FixedCornerSize(rubberThreshold)
                val maxRadius = FixedCornerSize(rubberThreshold)
                val endRadius = FixedCornerSize(rubberThreshold)
                val deceleration = FixedCornerSize(rubberThreshold)
                val overlap = CornerShapeModel(0).apply {
                    topLeft = dpThreshold
                    topRight = dpThreshold
                    bottomLeft = dpThreshold
                    bottomRight = dpThreshold
                    topLeftSize = dpRadius
                    topRightSize = maxRadius
                    bottomLeftSize = endRadius
                    bottomRightSize = deceleration
                    topLeftEdge = dpCornerRadius
                    topRightEdge = bottomEdge
                    bottomLeftEdge = snapLeft
                    bottomRightEdge = snapRight
                }
                artView.shapeAppearanceModel = overlap
            }
        }

        // If layout is complete and none is pending, the metrics are computed now, and a collapsed
        // state (progress 1) is re-applied. Otherwise a global layout listener defers that work.
        binding.rootLayout.run {
            if (isLaidOut && !isLayoutRequested) {
                computeTranslation()
                if (binding.overlayView != null && progress == 1.0f) {
                    setMistAlpha(1.0f)
                }
            } else {
                viewTreeObserver.addOnGlobalLayoutListener(PlayerLayoutListener(this, this@EditorialPlayerFragment, 0))
            }
        }

        binding.shadowButtonC.setIcon(requireContext().getDrawable(NPFog.d(2131231982)))
        nowPlaying().events.observe(
            viewLifecycleOwner,
            ObserverAdapter(PlayerBarBinder(this, 1), 17)
        )

        ThemeUtils.flow(MediaUtils.playbackFlow).observe(
            viewLifecycleOwner,
            ObserverAdapter(PlayerBarBinder(this, 2), 17)
        )
        binding.playPauseButton.setOnClickListener(MediaControlClickListener(this, 7))
    }

    companion object {

        const val INITIAL_FLAG = 0
    }
}
