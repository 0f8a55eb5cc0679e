/*
 * Builds a themed volume control view, hands its volume slider to a VolumeController and mirrors
 * the controller's volume changes onto the mute button's drawable state. The theme comes from the
 * constructor, or from XML attributes read in onInflate, which runs before onCreateView so the
 * inflated layout sees it. Clicks on mute and volume-up go straight to the controller.
 */
package com.pelvefen.music.fragments.player.volume

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pelvefen.music.R
import com.pelvefen.music.StyleableIds
import com.pelvefen.music.databinding.FragmentVolumeBinding

/**
 * UI to control the playback volume
 */
class VolumeFragment(private var themeResId: Int = R.style.ThemeOverlay_MaterialComponents_Player) : Fragment(), VolumeListener.VolumeCallback {

    private lateinit var binding: FragmentVolumeBinding
    private lateinit var volumeController: VolumeController

    /**
     * FIRST and MIDDLE also list the other two states negated, while LAST lists only its own flag.
     */
    enum class VolumeLevel(val stateArray: IntArray) {
        FIRST(intArrayOf(android.R.attr.state_first, -android.R.attr.state_middle, -android.R.attr.state_last)),
        MIDDLE(intArrayOf(android.R.attr.state_middle, -android.R.attr.state_first, -android.R.attr.state_last)),
        LAST(intArrayOf(android.R.attr.state_last)),
    }

    override fun onVolumeChanged(level: Int, maxLevel: Int) {
        updateVolumeIcon(level, maxLevel, false)
    }

    private fun updateVolumeIcon(level: Int, maxLevel: Int, animate: Boolean) {
        // The ratio picks the icon: level 0 of 15 gives 0 and FIRST, 9 of 15 gives 0.6 and LAST, 5
        // of 15 gives about 0.33 and MIDDLE; with maxLevel 0, level 0 gives NaN, which fails both
        // tests and lands in MIDDLE.
        val param = level.toFloat()/maxLevel
        when {
            param == 0f -> binding.muteButton.setImageState(VolumeLevel.FIRST.stateArray, true)
            param >= 0.6f -> binding.muteButton.setImageState(VolumeLevel.LAST.stateArray, true)
            else -> binding.muteButton.setImageState(VolumeLevel.MIDDLE.stateArray, true)
        }
        // onVolumeChanged always passes false, so the icon snaps to its new state instead of
        // running drawable transitions.
        if (!animate) binding.muteButton.jumpDrawablesToCurrentState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Cloning the inflater over a ContextThemeWrapper applies themeResId to this layout only,
        // on top of the activity theme.
        val localInflater = inflater.cloneInContext(ContextThemeWrapper(requireActivity(), themeResId))
        binding = FragmentVolumeBinding.inflate(localInflater)

        // The controller and the observer are bound to the view lifecycle, so updates stop once
        // the view is destroyed and restart with a new one.
        volumeController = VolumeController(requireContext(), viewLifecycleOwner.lifecycle, binding.volume)
        volumeController.volumeChanges.observe(viewLifecycleOwner) { onVolumeChanged(it.currentVolume, it.maxVolume) }

        binding.muteButton.setOnClickListener { volumeController.toggleMute()}
        binding.volumeUpButton.setOnClickListener { volumeController.increaseVolume() }

        val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        // Index 0 is the only attribute read; if it is absent the current themeResId stays, and
        // the TypedArray must be recycled after use.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.VolumeFragment)
        themeResId = typedArray.getResourceId(0, themeResId)
        typedArray.recycle()
    }
}
