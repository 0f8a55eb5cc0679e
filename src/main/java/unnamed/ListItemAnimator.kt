package unnamed

import androidx.recyclerview.widget.DefaultItemAnimator

/** The item animator a list installs for its own add animation. */
open class ListItemAnimator : DefaultItemAnimator()
