package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.pelvefen.music.activities.main.MainActivity

/** What the screens ask of their host. */
object FragmentUtils {
    /** The activity hosting fragment; throws when it is not attached. */
    @JvmStatic
    fun requireHostActivity(fragment: Fragment): FragmentActivity = fragment.requireActivity()

    /** The main activity hosting fragment. */
    @JvmStatic
    fun mainHost(fragment: Fragment): MainActivity = fragment.requireActivity() as MainActivity

    /**
     * The toolbar's navigation button acts as back: the screen's callback first while it is
     * enabled, otherwise the activity's own back handling.
     */
    @JvmStatic
    fun addBackHandler(toolbar: Toolbar, activity: FragmentActivity, callback: OnBackPressedCallback) {
        toolbar.setNavigationOnClickListener {
            if (callback.isEnabled) {
                callback.handleOnBackPressed()
            } else {
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /** The navigation controller of the host the fragment is in. */
    @JvmStatic
    fun navController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    /** The toolbar's navigation button acts as back: through callback when given (addBackHandler), else the activity's. */
    @JvmStatic
    fun setupToolbar(toolbar: Toolbar, activity: FragmentActivity, callback: OnBackPressedCallback?) {
        if (callback != null) {
            addBackHandler(toolbar, activity, callback)
        } else {
            toolbar.setNavigationOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
        }
    }
}

/** The navigator of the main activity hosting this fragment. */
fun androidx.fragment.app.Fragment.navigator(): MainNavigator = (requireActivity() as MainActivity).navigator

/** The activity hosting this fragment. */
fun androidx.fragment.app.Fragment.hostActivity(): FragmentActivity = requireActivity()

/** The toolbar's navigation button acts as back (FragmentUtils.addBackHandler). */
fun setupToolbarNavigation(toolbar: Toolbar, activity: FragmentActivity, callback: OnBackPressedCallback) {
    FragmentUtils.addBackHandler(toolbar, activity, callback)
}

/** Puts the menu menuRes on the toolbar in place of what it had. */
fun Toolbar.setupMenu(@androidx.annotation.MenuRes menuRes: Int) {
    menu.clear()
    inflateMenu(menuRes)
}
