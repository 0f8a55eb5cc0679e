package unnamed

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.map
import com.google.android.material.card.MaterialCardView
import com.pelvefen.music.App

/**
 * The colours of the Material 3 player's album card and the song texts under it, taken from the
 * playing song's cover: light tones on the dark theme, dark tones on the light one.
 */
class AlbumCardViewModel(application: Application) : AndroidViewModel(application) {
    private val palette = TonalPalette.forSongs(application, (application as App).playerStateStore.song.asLiveData())

    private val dark: Boolean
        get() = ThemeViewModel.isDarkTheme(getApplication(), AppSettings.getInstance(getApplication()))

    val titleColor: LiveData<Int> = palette.map { tone(it?.primaryTones, 900, 100, 0xDEFFFFFF.toInt(), 0xDE000000.toInt()) }

    val artistColor: LiveData<Int> = palette.map { tone(it?.secondaryTones, 800, 300, 0x99FFFFFF.toInt(), 0x99000000.toInt()) }

    val cardColor: LiveData<Int> = palette.map { tone(it?.primaryTones, 300, 900, 0xFF303030.toInt(), 0xFFEEEEEE.toInt()) }

    private fun tone(tones: Map<Int, Int>?, darkTone: Int, lightTone: Int, darkDefault: Int, lightDefault: Int): Int =
        tones?.get(if (dark) darkTone else lightTone) ?: if (dark) darkDefault else lightDefault

    companion object {
        /** The card takes the song's colour while the container's screen shows. */
        @JvmStatic
        fun setupAlbumCard(viewModel: AlbumCardViewModel, container: View, card: MaterialCardView) {
            val owner = container.findViewTreeLifecycleOwner() ?: return
            viewModel.cardColor.observe(owner) { card.setCardBackgroundColor(it) }
        }
    }
}
