package unnamed

import com.pelvefen.music.bottomsheet.BottomSheetBehavior

/**
 * A sheet view that carries its own bottom-sheet behavior.
 */
interface BottomSheetProvider {
    val behavior: BottomSheetBehavior<*>
}
