package unnamed

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A value a settings page writes reaches the service's observer and reader of that setting. */
@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {

    @Test
    fun crossfadeWrittenByThePageReachesTheServiceSide() {
        val app = RuntimeEnvironment.getApplication()
        val settings = AppSettings.getInstance(app)
        val seen = mutableListOf<Int>()
        settings.crossfadeLiveData().observeForever { seen += it }

        AppServices.get().crossfadeSetting().setValue(3000)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(0, 3000), seen)
        assertEquals(3000, PreferenceAccess.defaultPreferences(app).getInt("pref_crossfade_duration", -1))
        assertEquals(3000, settings.crossfadeDuration)
    }
}
