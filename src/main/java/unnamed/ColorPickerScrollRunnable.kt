package unnamed

import com.pelvefen.music.dialogs.bottomsheet.colorpicker.ColorPickerDialog

/** Runnables by kind. Kind 5: the colour picker's list scrolls to the first chosen colour. */
class ColorPickerScrollRunnable(private val kind: Int, private val dialog: ColorPickerDialog) : Runnable {
    override fun run() {
        if (kind == 5) {
            val index = dialog.args.colors.firstOrNull()?.let { ColorPalette.COLORS.indexOf(it) } ?: -1
            if (index >= 0) dialog.binding.recycler.smoothScrollToPosition(index)
        }
    }
}
