package unnamed

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.fragments.main.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * With no Play services (as on every machine here): the search bar's media-route item opens
 * the cast sheet, which finds no Cast session and offers no device volume.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CastButtonTest {
    @Test
    fun theMediaRouteItemOpensTheCastSheetWithoutASession() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        val searchBar = main.binding!!.searchBar

        searchBar.menu.performIdentifierAction(R.id.media_route_menu_item, 0)
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = main.childFragmentManager.findFragmentByTag("cast_sheet") as CastDevicePickerFragment
        assertEquals(SheetMode.PICKER, sheet.mode)
        assertEquals("", sheet.binding.title.text.toString())
        assertFalse(sheet.binding.volume.isEnabled)
        assertEquals(View.VISIBLE, sheet.requireView().visibility)
    }
}
