package unnamed

import android.os.Parcelable
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.fragments.search.SearchFragment

/**
 * The search screen's callbacks: 0 shows a search state, 1 marks the screen restored once the
 * activity's settings state is known, 2 opens a result's item menu.
 */
class ActionCallback(private val fragment: SearchFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.titleCallback.invoke(value)
            1 -> fragment.isRestored = true
            else -> (fragment.requireActivity() as MainActivity).navigator.showMediaItemMenu(value as Parcelable)
        }
    }
}
