package unnamed

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.RequestManager
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.models.Song

/** Small helpers the screens share: one-shot observing and reaching the main navigator. */
object MathUtils {
    /** Hands the first value the data holds (or gets) while owner is active to observer, then stops. */
    @JvmStatic
    fun <T> observeOnce(data: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
        data.observe(owner, object : Observer<T> {
            override fun onChanged(value: T) {
                data.removeObserver(this)
                observer.onChanged(value)
            }
        })
    }

    /**
     * Splits values at the characters isSeparator marks, trimming each piece if trim is set and
     * keeping empty pieces only if keepEmpty is set.
     */
    @JvmStatic
    fun splitValues(values: String?, trim: Boolean, keepEmpty: Boolean, isSeparator: (Char) -> Boolean): List<String> {
        val pieces = mutableListOf<String>()
        var start = 0
        val text = values.orEmpty()
        for (i in 0..text.length) {
            if (i < text.length && !isSeparator(text[i])) continue
            val piece = text.substring(start, i).let { if (trim) it.trim() else it }
            if (keepEmpty || piece.isNotEmpty()) pieces += piece
            start = i + 1
        }
        return pieces
    }

    /** The navigator of the main activity hosting fragment. */
    @JvmStatic
    fun navigatorFor(fragment: Fragment): MainNavigator = mainNavigator(fragment)

    @JvmStatic
    fun mainNavigator(fragment: Fragment): MainNavigator = (fragment.requireActivity() as MainActivity).navigator

    /** A page's toolbar: its title if given, and back through the activity. */
    @JvmStatic
    fun attachNavigation(toolbar: com.google.android.material.appbar.MaterialToolbar, activity: androidx.fragment.app.FragmentActivity, title: CharSequence?) {
        toolbar.setupToolbar(activity, title)
    }

    /** A song's artwork into a menu header's cover. */
    @JvmStatic
    fun loadSongCover(view: ImageView, song: Song, requestManager: RequestManager) {
        GlideLoader.load(requestManager, song, GlideLoader.DEFAULT_OPTIONS).into(view)
    }

    /** An album's cover (its cover song's artwork) into a menu header's cover. */
    @JvmStatic
    fun loadAlbumCover(view: ImageView, coverSong: Song, requestManager: RequestManager) {
        GlideLoader.load(requestManager, coverSong, GlideLoader.DEFAULT_OPTIONS).into(view)
    }
}
