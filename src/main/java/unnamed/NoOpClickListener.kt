package unnamed

import android.view.View

// Takes the click so it goes no further; the kind names the view it was set on.
class NoOpClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {}
}
