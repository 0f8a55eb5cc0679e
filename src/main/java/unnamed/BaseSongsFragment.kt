package unnamed

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.pelvefen.music.activities.main.MainActivityViewModel

/**
 * Base of the screens that list songs among other rows (folders): the screen's songs are what
 * its primary action (the activity's action button) plays. The view is VB's own layout.
 */
abstract class BaseSongsFragment<VB : ViewBinding>(@JvmField val kind: Int) :
    MainContentFragment<VB>(0), Toolbar.OnMenuItemClickListener {

    val mainViewModel: MainActivityViewModel by activityViewModels()

    /** Whether the screen takes the whole window, under the activity's bars. */
    open val isFullScreen: Boolean = false

    /** What the activity's action button does on this screen. */
    open fun getPrimaryAction(): PrimaryAction = PrimaryAction.PLAY

    /** The songs the screen's action button acts on. */
    abstract fun getSongs(): List<Any>

    /** Plays the screen's songs. */
    open fun onPrimaryActionClick() {
        @Suppress("UNCHECKED_CAST")
        QueueManager.play(getSongs() as List<com.pelvefen.music.models.Song>)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resolved while attached: the folder chooser reports its pick after it has left the activity.
        mainViewModel
    }

    override fun onActionClick() {
        onPrimaryActionClick()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean = false
}

/** What the activity's action button does on a songs screen: play them, or add them. */
enum class PrimaryAction {
    PLAY,
    ADD,
}
