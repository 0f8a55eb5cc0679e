package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.pelvefen.music.service.MusicService

/**
 * The service's receivers. actionReceiver takes the playback commands sent as broadcasts inside
 * the app; stateReceiver pauses when a wired headset is unplugged; noisyReceiver and
 * deviceCallback pause when the audio output goes away, and are registered only while playing.
 */
class BroadcastReceiverHelper(
    @JvmField val service: MusicService,
    @JvmField val preferences: Any,
) {
    @JvmField
    val context: Context = service

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    val audioManager: AudioManager? = service.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

    @JvmField
    var noisyRegistered = false

    @JvmField
    var deviceCallbackRegistered = false

    @JvmField
    val noisyFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)

    @JvmField
    val noisyReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
                    service.pausePlayback()
                }
            }
        }

    @JvmField
    val deviceCallback =
        object : AudioDeviceCallback() {
            override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
                if (removedDevices.any { it.isSink && it.type in HEADPHONE_TYPES }) {
                    service.pausePlayback()
                }
            }
        }

    @JvmField
    val actionReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                service.handleIntent(intent)
            }
        }

    @JvmField
    val stateReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // state 0 is unplugged; the sticky broadcast delivered at registration is skipped.
                if (intent.action == Intent.ACTION_HEADSET_PLUG && !isInitialStickyBroadcast &&
                    intent.getIntExtra("state", -1) == 0
                ) {
                    service.pausePlayback()
                }
            }
        }

    init {
        val actions = IntentFilter()
        for (action in COMMANDS) {
            actions.addAction(action)
        }
        ContextCompat.registerReceiver(context, actionReceiver, actions, ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(
            context,
            stateReceiver,
            IntentFilter(Intent.ACTION_HEADSET_PLUG),
            ContextCompat.RECEIVER_EXPORTED,
        )
    }

    companion object {
        private val COMMANDS =
            arrayOf(
                "com.example.music.play",
                "com.example.music.pause",
                "com.example.music.togglepause",
                "com.example.music.skip",
                "com.example.music.rewind",
                "com.example.music.stop",
                "com.example.music.togglefavorite",
            )

        private val HEADPHONE_TYPES =
            setOf(
                AudioDeviceInfo.TYPE_WIRED_HEADSET,
                AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
                AudioDeviceInfo.TYPE_USB_HEADSET,
            )
    }
}
