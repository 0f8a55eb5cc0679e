package unnamed

import android.view.View
import androidx.lifecycle.Observer
import com.pelvefen.music.App

/**
 * Kind 25: hands each observed value to the callback. As the mini player's click listener: kind 0
 * plays or pauses, 1 skips to the next song, 2 opens the player.
 */
class ActionHandler(private val callback: (Any?) -> Unit, private val kind: Int) : Observer<Any?>, View.OnClickListener {
    constructor(kind: Int) : this({}, kind)

    override fun onChanged(value: Any?) {
        callback(value)
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> if (App.instance.playerStateStore.playing.value) PlayerTransport.controls()?.pause() else PlayerTransport.controls()?.play()
            1 -> PlayerTransport.controls()?.skipToNext()
            2 -> mainActivityOf(v.context).bottomSheetHolder?.expand()
        }
    }
}
