package unnamed

import android.media.AudioManager

/**
 * Audio focus changes (kind 0), handled on the player thread by the AudioFocusHelper.
 */
class FocusChangeListener(private val kind: Int, private val helper: AudioFocusHelper) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        when (kind) {
            0 -> helper.handler.post { helper.onFocusChange(focusChange) }
        }
    }
}
