package unnamed

import android.view.View
import android.widget.Toast
import com.pelvefen.music.widget.PlayButtonParent

/** Kind 1: a long press names the button's action. */
class PlayLongClickListener(private val kind: Int, private val button: PlayButtonParent) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val label = view.contentDescription ?: return false
        Toast.makeText(view.context, label, Toast.LENGTH_SHORT).show()
        return true
    }
}
