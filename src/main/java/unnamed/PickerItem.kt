package unnamed

import com.pelvefen.music.autoeq.AutoEqEntry

/** One catalog entry as the AutoEq picker lists it. */
data class PickerItem(val entry: AutoEqEntry)
