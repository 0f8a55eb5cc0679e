package unnamed

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity

/**
 * Base of the main screen: binds its layout and fills the activity's bottom navigation with the
 * tabs chosen in the settings (NavigationItem), each tab's menu id being its item id, and shows
 * the picked tab's page in the layout's pages container (R.id.main_pages).
 */
abstract class ViewPagerFragment<B : ViewDataBinding>(@LayoutRes layoutId: Int) : Fragment(layoutId) {
    var binding: B? = null

    fun requireActivityNav(): MainActivity = requireActivity() as MainActivity

    /** The tabs in the order the settings keep them. */
    open fun tabs(): List<NavigationItem> = AppSettings.getInstance(requireContext()).homeCategories

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)
        val navigation = requireActivityNav().bottomNavigationView
        showTabs(navigation, tabs())
        // A view made again (back from another screen, or restored) keeps the page the child
        // fragment manager still holds, and its tab stays selected; otherwise the first tab shows.
        val shown = NavigationItem.entries.firstOrNull { it.name == childFragmentManager.findFragmentById(R.id.main_pages)?.tag }
        if (shown != null && navigation.menu.findItem(shown.itemId) != null) {
            navigation.selectedItemId = shown.itemId
        } else if (navigation.menu.size() > 0) {
            onTabSelected(navigation.menu.getItem(0).itemId)
        }
        navigation.setOnItemSelectedListener { menuItem -> onTabSelected(menuItem.itemId) }
    }

    /** Shows the page of the picked tab (LibraryPages) in the pages' container; true keeps the tab selected. */
    open fun onTabSelected(itemId: Int): Boolean {
        val item = NavigationItem.entries.firstOrNull { it.itemId == itemId } ?: return true
        val page = LibraryPages.create(item)
        val current = childFragmentManager.findFragmentById(R.id.main_pages)
        if (page == null) {
            current?.let { childFragmentManager.beginTransaction().remove(it).commit() }
        } else {
            childFragmentManager.beginTransaction().replace(R.id.main_pages, page, item.name).commit()
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /** Fills the bottom navigation with the tabs, each tab's menu id being its item id. */
        fun showTabs(navigation: BottomNavigationView, tabs: List<NavigationItem>) {
            navigation.menu.clear()
            // The bar holds at most maxItemCount tabs (six); the settings may keep more.
            tabs.take(navigation.maxItemCount).forEachIndexed { index, item ->
                navigation.menu.add(Menu.NONE, item.itemId, index, item.textId).setIcon(item.iconId)
            }
        }
    }
}
