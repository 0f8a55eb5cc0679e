package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Ticks a sleep timer sheet on the main thread: message 2 hands the timer's time left to host and
 * queues the next tick a second later, while isRunning stays set and host is there.
 */
class ViewUpdateHelper(var host: TimerProgressListener?) : Handler(Looper.getMainLooper()) {
    var isRunning = false

    override fun handleMessage(msg: Message) {
        if (msg.what != 2) return
        val listener = host ?: return
        if (!isRunning) return
        listener.updateProgress(EqualizerState.remainingTime())
        sendMessageDelayed(obtainMessage(2), 1000L)
    }
}
