package unnamed

import androidx.viewbinding.ViewBinding

/** The footer type of a sheet that has no footer. */
typealias SheetViewBinding = ViewBinding
