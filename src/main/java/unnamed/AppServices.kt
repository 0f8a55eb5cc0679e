package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.pelvefen.music.R

/**
 * Base of the settings pages (the Hilt-style page bases extend it). get and getSettings hand out
 * the settings store the pages read and write. The page's view is the rows of createItems, one
 * under the other in a scrolling column.
 */
abstract class AppServices : Fragment() {

    /** The rows of this page, in screen order. */
    open fun createItems(): List<SettingsItem> = emptyList()

    /** Whether the page's option rows may be used. */
    open fun isOptionEnabled(): Boolean = false

    /** Whether the page shows a back button in its toolbar. */
    open fun usesBackButton(): Boolean = true

    /** The page's own filter for the settings search, if it has one. */
    open fun getSearchProvider(): PreferenceFilterSubpage<*>? = null

    /** Whether the page has rows to show. */
    open fun showsSomething(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val scrollView = NestedScrollView(inflater.context)
        // Room at the end for the mini player and the bottom navigation, which lie over the page.
        scrollView.applyPadding(bottom = inflater.context.resources.getDimensionPixelSize(R.dimen.bottom_bars_height))
        scrollView.clipToPadding = false
        val column = LinearLayout(inflater.context)
        column.orientation = LinearLayout.VERTICAL
        scrollView.addView(column)
        return scrollView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ((view as ViewGroup).getChildAt(0) as ViewGroup).populateSettingRows(createItems(), viewLifecycleOwner)
    }

    companion object {
        @JvmStatic
        fun get(): AppSettings = AppSettings.getInstance()

        @JvmStatic
        fun getSettings(): AppSettings = AppSettings.getInstance()
    }
}
