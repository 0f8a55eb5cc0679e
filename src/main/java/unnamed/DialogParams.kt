package unnamed

import android.view.View

// What a dialog is built from: its view (or scrolling content) and whether it can be cancelled.
class DialogParams {
    var view: View? = null
    var content: View? = null
    var cancelable: Boolean = true
    // Content is put into a scroll view unless this is turned off.
    var baseScrollable: Boolean = true
}
