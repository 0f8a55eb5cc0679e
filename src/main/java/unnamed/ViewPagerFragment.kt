package unnamed

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.pelvefen.music.activities.main.MainActivity

/**
 * Base of the main screen: binds its layout and fills the activity's bottom navigation with the
 * tabs chosen in the settings (NavigationItem), each tab's menu id being its item id. The tab
 * pages themselves are shown by the subclass.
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
        navigation.menu.clear()
        // The bar holds at most maxItemCount tabs (six); the settings may keep more.
        tabs().take(navigation.maxItemCount).forEachIndexed { index, item ->
            navigation.menu.add(Menu.NONE, item.itemId, index, item.textId).setIcon(item.iconId)
        }
        navigation.setOnItemSelectedListener { menuItem -> onTabSelected(menuItem.itemId) }
    }

    /** Shows the page of the picked tab; true keeps the tab selected. */
    open fun onTabSelected(itemId: Int): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
