package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.pelvefen.music.service.MediaButtonIntentReceiver

/**
 * Settles the headset-hook presses once no further press came within the double-click time, then
 * lets go of the receiver's wake lock.
 */
class MediaHelper : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        if (msg.what != MSG_CLICKS) {
            return
        }
        val receiver = MediaButtonIntentReceiver
        val command =
            when (receiver.clickCount) {
                1 -> "com.example.music.togglepause"
                2 -> "com.example.music.skip"
                else -> "com.example.music.rewind"
            }
        receiver.clickCount = 0
        MediaButtonHelper.sendCommand(msg.obj as Context, command)
        receiver.wakeLock?.let {
            if (it.isHeld) {
                it.release()
            }
        }
    }

    companion object {
        const val MSG_CLICKS = 2
    }
}
