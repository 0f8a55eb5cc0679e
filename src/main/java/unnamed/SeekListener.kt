package unnamed

import com.pelvefen.music.widget.MediaSeekBar

/** What a MediaSeekBar reports of the user's seeking. */
interface SeekListener {
    fun onSeekStarted(seekBar: MediaSeekBar) {}

    /** The position under the finger (or the animated seek) while seeking. */
    fun onSeekProgress(seekBar: MediaSeekBar, progress: Int) {}

    /** The finger let go at progress; cancelled when it let go on the cancel target. */
    fun onSeekFinished(seekBar: MediaSeekBar, progress: Int, cancelled: Boolean)
}
