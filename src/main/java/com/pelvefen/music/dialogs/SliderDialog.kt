/*
 * Shows a dialog whose slider is configured from the Sliders entry at the navigation position,
 * seeded with the passed value and labelled with the passed title. The value label updates on
 * every slider change. Only the positive button hands the value to that entry's saveValue with the
 * activity-scoped view model; both buttons dismiss.
 */
package com.pelvefen.music.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.pelvefen.music.activities.main.MainActivityViewModel
import com.pelvefen.music.models.Sliders
import com.pelvefen.music.dialogs.BaseDialogFragment
import unnamed.DialogSliderBinding
import unnamed.SliderDialogArgs

class SliderDialog : BaseDialogFragment() {
    private val viewModel: MainActivityViewModel by activityViewModels()
    private lateinit var binding: DialogSliderBinding

    private val navArgs: SliderDialogArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogSliderBinding.inflate(LayoutInflater.from(context), null, false)

        // The position is used as an index into the enum entries, so it must be in 0 until the
        // entry count or this throws IndexOutOfBoundsException.
        val slider = Sliders.entries[navArgs.position]

        binding.slider.run {
            value = navArgs.value
            valueFrom = slider.valueFrom
            valueTo = slider.valueTo
            stepSize = slider.stepSize
        }
        binding.title.text = navArgs.title
        // toInt truncates toward zero, so a value of 12.7 is shown as "12" followed by the unit.
        binding.valueText.text = "${navArgs.value.toInt()} ${slider.unit}"

        binding.slider.addOnChangeListener { _, value, _ ->
            val text = "${value.toInt()} ${slider.unit}"
            binding.valueText.text = text
        }

        binding.buttons.positiveButton.setOnClickListener {
            // Reads the slider at click time, so dragging without confirming saves nothing.
            slider.saveValue(viewModel, binding.slider.value)
            dismiss()
        }
        binding.buttons.negativeButton.setOnClickListener {
            dismiss()
        }

        return createDialogBuilder().apply { setView(binding.root) }.create()
    }
}
