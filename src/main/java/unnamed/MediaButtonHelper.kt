package unnamed

import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.os.SystemClock
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import com.pelvefen.music.service.MediaButtonIntentReceiver
import com.pelvefen.music.service.MusicService

/**
 * Turns media-button key events into the service's commands. A headset hook counts presses:
 * one toggles play and pause, two skip to the next song, three or more rewind.
 */
object MediaButtonHelper {
    const val DOUBLE_CLICK_MS = 400L

    /**
     * True when the event was a media button this app handles, so the broadcast is consumed.
     */
    @JvmStatic
    fun handleMediaButton(context: Context, intent: Intent): Boolean {
        if (intent.action != Intent.ACTION_MEDIA_BUTTON) {
            return false
        }
        val event = IntentCompat.getParcelableExtra(intent, Intent.EXTRA_KEY_EVENT, KeyEvent::class.java) ?: return false
        val command =
            when (event.keyCode) {
                KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> "com.example.music.togglepause"
                KeyEvent.KEYCODE_MEDIA_PLAY -> "com.example.music.play"
                KeyEvent.KEYCODE_MEDIA_PAUSE -> "com.example.music.pause"
                KeyEvent.KEYCODE_MEDIA_NEXT -> "com.example.music.skip"
                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> "com.example.music.rewind"
                KeyEvent.KEYCODE_MEDIA_STOP -> "com.example.music.stop"
                else -> return false
            }
        // Only the first down event of a press acts; its up event and key repeats are consumed.
        if (event.action != KeyEvent.ACTION_DOWN || event.repeatCount > 0) {
            return true
        }
        if (event.keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
            countClick(context, event.eventTime)
        } else {
            sendCommand(context, command)
        }
        return true
    }

    private fun countClick(context: Context, time: Long) {
        val receiver = MediaButtonIntentReceiver
        if (time - receiver.lastClickTime >= DOUBLE_CLICK_MS) {
            receiver.clickCount = 0
        }
        receiver.clickCount++
        receiver.lastClickTime = time
        // The wake lock keeps the device up until the count is settled.
        val lock =
            receiver.wakeLock ?: (context.getSystemService(Context.POWER_SERVICE) as PowerManager)
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MusicService:MediaButton")
                .also {
                    it.setReferenceCounted(false)
                    receiver.wakeLock = it
                }
        lock.acquire(10_000L)
        val helper = receiver.mediaHelper
        helper.removeMessages(MediaHelper.MSG_CLICKS)
        helper.sendMessageAtTime(
            helper.obtainMessage(MediaHelper.MSG_CLICKS, context.applicationContext),
            SystemClock.uptimeMillis() + DOUBLE_CLICK_MS,
        )
    }

    /**
     * Starts the service with the command. From the background the service must be started as a
     * foreground service, which it then becomes.
     */
    @JvmStatic
    fun sendCommand(context: Context, command: String) {
        val intent = Intent(context, MusicService::class.java).setAction(command)
        try {
            context.startService(intent)
        } catch (e: IllegalStateException) {
            ContextCompat.startForegroundService(context, intent)
        }
    }
}
