/*
 * Lets the user set two ReplayGain preamp values, for tracks with tags and without, each on a seek
 * bar whose progress means progress * 0.2 - 15 dB. Both bars start from the saved settings. The
 * positive button stores both values and dismisses. The negative button resets both to 0 dB
 * without saving or dismissing.
 */
package com.pelvefen.music.dialogs.replaygain

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import java.util.Locale
import kotlin.math.roundToInt
import unnamed.AppSettings
import unnamed.PreampBinding
import unnamed.ScrollAwareFragment

class PreampDialog : ScrollAwareFragment() {
    lateinit var binding: PreampBinding

    override fun createDialog(): Dialog {
        binding = PreampBinding.inflate(LayoutInflater.from(context))

        val settings = AppSettings.getInstance(requireContext())

        // Seek bar steps are 0.2 dB, offset by 15 dB.
        run {
            val value = settings.replayGainWithTags.get()
            // Inverse of the save formula, rounded: -3.4 dB gives (-3.4 + 15) / 0.2 = 58.
            binding.tagsSeekBar.progress = ((value + 15.0f) / 0.2f).roundToInt()
            setDbLabel(value, binding.tagsLabel)
        }
        binding.buttons.negativeButton.setOnClickListener(this::handleReset)
        binding.buttons.positiveButton.setOnClickListener {
            // Progress 58 is stored as 58 * 0.2 - 15 = -3.4 dB; a saved value off the 0.2 grid
            // comes back rounded to it.
            settings.replayGainWithTags.set(binding.tagsSeekBar.progress * 0.2f - 15.0f)
            settings.replayGainWithoutTags.set(binding.noTagsSeekBar.progress * 0.2f - 15.0f)
            dismiss()
        }
        run {
            val value = settings.replayGainWithoutTags.get()
            binding.noTagsSeekBar.progress = ((value + 15.0f) / 0.2f).roundToInt()
            setDbLabel(value, binding.noTagsLabel)
        }

        binding.tagsSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags update the label here, so the initial load and handleReset set
                // the label themselves.
                if (fromUser) {
                    setDbLabel(progress * 0.2f - 15.0f, binding.tagsLabel)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding.noTagsSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    setDbLabel(progress * 0.2f - 15.0f, binding.noTagsLabel)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        return createBackground().apply {
            customView = binding.root
        }.build()
    }

    // Puts both seek bars back to 0 dB.
    private fun handleReset(view: View) {
        // 15 / 0.2 = 75 is the progress that the save formula turns into 0 dB.
        binding.tagsSeekBar.progress = (15.0f / 0.2f).toInt()
        setDbLabel(0.0f, binding.tagsLabel)
        binding.noTagsSeekBar.progress = (15.0f / 0.2f).toInt()
        setDbLabel(0.0f, binding.noTagsLabel)
    }

    companion object {
        @JvmStatic
        fun setDbLabel(value: Float, view: TextView) {
            // Always shows a sign and one decimal, using the default locale's separator: 2 becomes
            // +2.0dB and -3.4 becomes -3.4dB.
            view.text = String.format(Locale.getDefault(), "%+.1f%s", value, "dB")
        }
    }
}
