/*
 * Lets an outside app's intent play a single URI: each URI is handed to a background AddUriTask
 * after the song-add view model's load state is set to Loading. Loaded artwork is shown, and its
 * palette colour tints the play button glow and animates the card background. Leaving the screen
 * finishes the activity, and onDestroy then turns off looping and shuffle, resets and pauses the
 * playback service, and sends a CLEARED event.
 */
package com.pelvefen.music.activities.external

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels

import com.pelvefen.music.R

import kotlin.math.roundToInt

import unnamed.AddUriTask
import unnamed.ArtworkTarget
import unnamed.BackgroundExecutor
import androidx.databinding.DataBindingUtil
import unnamed.ColorAnimations
import androidx.core.content.ContextCompat
import unnamed.ExternalPlayerBinding
import unnamed.ExternalPlayerViewModel
import androidx.core.graphics.ColorUtils
import unnamed.Interpolators
import unnamed.LightSourceDrawable
import unnamed.LoadState
import com.bumptech.glide.request.transition.Transition
import unnamed.LoopMode
import unnamed.MusicServiceActivity
import unnamed.NowPlayingObserver
import unnamed.PaletteBitmap
import unnamed.PlayButtonClickListener
import unnamed.PlaybackInfo
import unnamed.PlaybackManager
import unnamed.ServiceEvent
import unnamed.SettingsObserver
import unnamed.applyPadding
import unnamed.dpToPx

class ExternalPlayerActivity : MusicServiceActivity() {

    val viewModel: ExternalPlayerViewModel by viewModels()

    lateinit var binding: ExternalPlayerBinding

    /**
     * Before a load it shows the fallback drawable and the neutral colour. On success, the source
     * must be a PaletteBitmap or the cast throws. A cleared load leaves the current image in
     * place.
     */
    val artworkTarget = object : ArtworkTarget() {
        override fun onPrepareLoad(drawable: Drawable?) {
            val neutralColor = ContextCompat.getColor(this@ExternalPlayerActivity, R.color.a_i)

            binding.artwork.setImageDrawable(
                    ContextCompat.getDrawable(this@ExternalPlayerActivity, R.drawable.m4))
            applyThemeColor(neutralColor)
        }

        override fun onBitmapLoaded(source: Any?, transition: Transition<*>) {
            val result = source as PaletteBitmap
            val artworkBitmap = result.bitmap

            binding.artwork.setImageBitmap(artworkBitmap)
            applyThemeColor(rawColor = result.color)
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    fun applyThemeColor(rawColor: Int) {
        val shrinkAnimimationDuration = 300L

        // The cast depends on onCreate having installed a LightSourceDrawable, so this must not
        // run before onCreate.
        val lightSource = binding.playButton.background as LightSourceDrawable
        val lightColor = rawColor.adjustLightness()
        // Invalidating only on a real change avoids redrawing the glow when the same colour
        // arrives again.
        if (lightSource.color != lightColor) {
            lightSource.color = lightColor
            lightSource.invalidateSelf()
        }

        val view = binding.card
        val interpolator = Interpolators.DEFAULT
        // If the background is not a ColorDrawable, currentColor is null, so the comparison
        // differs and the animation runs.
        val currentColor = (view.background as? ColorDrawable)?.color
        if (currentColor != rawColor) {
            // A single animator is shared through ColorAnimations, so a new colour cancels any
            // unfinished one and the two never fight over the card colour. Storing it at the end
            // lets the next call do the same.
            ColorAnimations.runningAnimator?.cancel()
            val animator = ObjectAnimator.ofArgb(view, "cardBackgroundColor",
                    view.cardBackgroundColor.defaultColor, rawColor)
            animator.duration = shrinkAnimimationDuration
            animator.interpolator = interpolator
            animator.start()
            ColorAnimations.runningAnimator = animator
        }
    }

    fun handleUri(uri: Uri?) {
        // An intent without data adds nothing.
        if (uri == null) return

        val songAddViewModel = viewModel.songAddViewModel
        // Loading is posted before the task is queued, so observers see the loading state for the
        // whole time the task runs.
        songAddViewModel.loadState.postState(LoadState.Loading)
        BackgroundExecutor.execute(AddUriTask(songAddViewModel, uri))
    }

    override fun setupObservers() {
        super.setupObservers()

        viewModel.nowPlaying.observe(this, NowPlayingObserver(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = DataBindingUtil.setContentView(this, R.layout.h1)

        // Adds the light-status-bar flag to the existing flags instead of replacing them.
        window.decorView.run {
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        getSettings().changes.observe(this, SettingsObserver(this, 0))

        val radiusLarge = dpToPx(25f, this)
        val radiusSmall = dpToPx(135f, this)

        binding.content.applyPadding(
                left = dpToPx(16f, this).roundToInt(),
                right = dpToPx(16f, this).roundToInt()
        )

        with(binding.playButton) {
            // The glow's start radius is 25dp and its end radius is 135dp.
            background = LightSourceDrawable().apply {
                params.startRadius = radiusLarge
                params.endRadius = radiusSmall
            }

            setOnClickListener(PlayButtonClickListener.INSTANCE)
        }

        // Only the first creation adds the URI, so a recreated activity does not add the same song
        // again.
        if (savedInstanceState == null) handleUri(intent.data)
    }

    override fun onDestroy() {
        val service = PlaybackManager.service
        // With no running service there is nothing to reset.
        if (service != null) {
            val queue = service.currentQueue()
            queue.loopMode = LoopMode.NONE
            queue.shuffleEnabled = false
            service.resetPlayback()
            service.playWhenReady = false
            service.notifyEvent(ServiceEvent.CLEARED, true)
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleUri(intent.data)
    }

    /**
     * Finishing on every stop means the activity never lingers in the background, and its
     * onDestroy stops playback.
     */
    override fun onStop() {
        super.onStop()
        finish()
    }

    override fun onPlaybackChanged(playbackInfo: PlaybackInfo) {}

    /**
     * Level 1 shows the playing state and level 0 the paused state.
     */
    override fun updatePlayIcon() {
        (binding.playButton.drawable as LevelListDrawable).level = if (PlaybackManager.isPlaying()) 1 else 0
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

// Moves the HSL lightness 0.15 towards the middle so the colour stands out; pure white is left as is.
private fun Int.adjustLightness(): Int {
    val hsl = floatArrayOf(0f, 0f, 0f)
    ColorUtils.colorToHSL(this, hsl)
    val lightness = hsl[2]
    if (lightness == 1f) return this
    // Dark and mid tones get lighter and very light ones get darker, for example 0.40 becomes 0.55
    // and 0.90 becomes 0.75.
    hsl[2] = (if (lightness < 0.85f) lightness + 0.15f else lightness - 0.15f).coerceIn(0f, 1f)
    return ColorUtils.HSLToColor(hsl)
}
