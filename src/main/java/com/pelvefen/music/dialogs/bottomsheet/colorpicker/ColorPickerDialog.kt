/*
 * Shows a bottom sheet with a horizontal, centring list of the palette colours, handing the
 * adapter the colours from the navigation arguments and a callback tied to this fragment. A
 * runnable tied to this fragment is queued on the list's message queue.
 */
package com.pelvefen.music.dialogs.bottomsheet.colorpicker

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivityViewModel
import com.pelvefen.music.lyrics.widgets.CenterLayoutManager
import unnamed.BaseBottomSheetDialogFragment
import unnamed.ColorAdapter
import unnamed.ColorPalette
import unnamed.ColorPickerDialogArgs
import unnamed.ColorPickerScrollRunnable
import unnamed.FragmentCallback

class ColorPickerDialog : BaseBottomSheetDialogFragment(R.layout.ak) {
    /**
     * Scoped to the activity, so this sheet shares state with the activity and its other
     * fragments.
     */
    val viewModel: MainActivityViewModel by activityViewModels()
    val args: ColorPickerDialogArgs by navArgs()

    override fun getTheme(): Int {
        return R.style.h5
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // post only queues the runnable, so it runs after this method returns, when the layout
        // manager and adapter below are already set.
        binding.recycler.post(ColorPickerScrollRunnable(5, this))
        binding.recycler.layoutManager =
            CenterLayoutManager(requireContext()).apply { orientation = LinearLayoutManager.HORIZONTAL }
        binding.recycler.adapter = ColorAdapter(ColorPalette.COLORS, args.colors, FragmentCallback(8, this))
    }
}
