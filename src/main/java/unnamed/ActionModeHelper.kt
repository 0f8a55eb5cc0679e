package unnamed

import androidx.appcompat.widget.Toolbar

/** The toolbar a screen's selection actions are shown against, for as long as the view lives. */
class ActionModeHelper(@JvmField val toolbar: Toolbar)
