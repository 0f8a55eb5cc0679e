package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.pelvefen.music.R
import com.pelvefen.music.widget.PlayButtonParent

/** Kind 3: the activity's action button hands the tap to the screen shown in the main navigation host. */
class PlayClickListener(private val kind: Int, private val button: PlayButtonParent) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = button.context as? FragmentActivity ?: return
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment ?: return
        (host.childFragmentManager.primaryNavigationFragment as? MainContentFragment<*>)?.onActionClick()
    }
}
