package unnamed

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.pelvefen.music.R

/**
 * A now-playing page of the player sheet (one per theme): the full player layout with the
 * theme's controls in its controls container.
 */
abstract class BaseNowPlayingFragment<VB : ViewBinding>(@LayoutRes layoutId: Int) : BaseFragment<VB>(layoutId) {
    /** The controls this theme shows. */
    abstract fun createControls(): Fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.player_sheet) == null) {
            childFragmentManager.beginTransaction().replace(R.id.player_sheet, createControls()).commitNow()
        }
    }
}
