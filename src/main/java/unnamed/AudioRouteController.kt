/*
 * Picks the current audio output and reports its display name and icon, and separately runs a
 * thread-confined queue of listener updates. Which job an instance does depends on its
 * constructor, because the same Any-typed fields hold different objects in each. The
 * context-and-callback constructor fills them for updateDevices. The thread-based constructors
 * fill them for addListener, queueUpdate, flushPendingTasks, postUpdate and release. A method used
 * on an instance built by the other constructor fails at its casts with ClassCastException.
 * Updates are queued by queueUpdate, run in order by flushPendingTasks, and cancelled by release.
 */
package unnamed

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.pelvefen.music.R
import app.codec.NPFog
import java.util.ArrayDeque
import com.google.common.base.Preconditions as Assertions
import java.util.concurrent.CopyOnWriteArraySet

class AudioRouteController {
    /**
     * The callback given to the first constructor, or the owning Thread in the others; checked
     * against the calling thread when checkThread is set.
     */
    val owner: Any
    /**
     * An AudioManager in the first constructor, or the nullable IterationFinishedEvent that
     * release invokes for pending holders.
     */
    val audioManager: Any?
    val context: Any?
    val adapterOrListeners: Any?
    val lock: Any
    /**
     * A main-looper Handler, or the run queue that flushPendingTasks drains.
     */
    val mainHandler: Any
    /**
     * Holds the queue that queueUpdate appends to and flushPendingTasks empties.
     */
    val pendingTasks: Any
    /**
     * When true, flushPendingTasks, queueUpdate and release throw IllegalStateException unless
     * called on the owner thread.
     */
    var checkThread = false
    var released = false

    constructor(context: Context, callback: (String, Int) -> Unit) {
        owner = callback
        this.context = context.applicationContext
        audioManager =
            (this.context as Context).getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Retrieve the Bluetooth adapter.
        val bluetoothManager =
            (this.context as Context).getSystemService(BluetoothManager::class.java)
        // Null when there is no BluetoothManager or no adapter; updateDevices then skips the alias
        // lookup and uses the product name.
        adapterOrListeners = bluetoothManager?.adapter

        // Set up a handler and a runnable to update the current audio route.
        mainHandler = Handler(Looper.getMainLooper())
        pendingTasks = MediaRouterApiHelper_Task1(1, this)
        lock = NetworkReceiver(2, this)
    }

    constructor(
        set: CopyOnWriteArraySet<Any>,
        looper: Looper?,
        thread: Thread,
        handlerFactory: ClockHolder?,
        iterationFinishedEvent: IterationFinishedEvent?,
        assertThread: Boolean
    ) {
        owner = thread
        adapterOrListeners = set
        audioManager = iterationFinishedEvent
        lock = Any()
        mainHandler = ArrayDeque<Any>()
        pendingTasks = ArrayDeque<Any>()
        // A HandlerWrapper exists only when the looper, factory and event are all supplied;
        // without one, flushPendingTasks runs tasks but posts no message.
        context = if (looper == null || handlerFactory == null || iterationFinishedEvent == null) {
            null
        } else {
            handlerFactory.createHandler(
                looper,
                HandlerCallback(0, this)
            )
        }

        checkThread = assertThread
    }

    /**
     * Has no handler and no finish event, and thread checks are on.
     */
    constructor(thread: Thread) : this(
        set = CopyOnWriteArraySet(),
        looper = null,
        thread = thread,
        handlerFactory = null,
        iterationFinishedEvent = null,
        assertThread = true
    )

    /**
     * Additions after release are dropped silently rather than rejected.
     */
    fun addListener(listener: Any) {
        synchronized(lock) {
            if (!released) {
                (adapterOrListeners as CopyOnWriteArraySet<Any>).add(
                    ListenerHolder(listener)
                )
            }
        }
    }

    fun flushPendingTasks() {
        val handlerWrapper = context as HandlerWrapper?
        val listeners = mainHandler as ArrayDeque<Any>
        if (checkThread) {
            Assertions.checkState(Thread.currentThread() == owner as Thread)
        }
        val tasks = pendingTasks as ArrayDeque<Any>
        if (!tasks.isEmpty()) {
            // Posts message 1 at the front of the queue unless one is already waiting, so at most
            // one such message is pending at a time.
            if (audioManager != null && handlerWrapper != null) {
                val handler = handlerWrapper.handler
                if (!handler.hasMessages(1)) {
                    val task = MessageHandler.obtainPendingMessage()
                    val message = handler.obtainMessage(1)
                    task.message = message
                    handler.sendMessageAtFrontOfQueue(
                        message
                    )
                    task.recycle()
                }
            }
            // Only the outermost call drains the queue, so tasks queued while it runs keep their order.
            val recursiveFlush = listeners.isEmpty()
            // Tasks move to the run queue in FIFO order, and the pending queue is emptied so later
            // queueUpdate calls start a new batch.
            listeners.addAll(tasks)
            tasks.clear()
            if (recursiveFlush) {
                while (!listeners.isEmpty()) {
                    (listeners.peekFirst() as Runnable).run()
                    // Removing only after run() keeps the run queue non-empty while a task runs,
                    // so a nested postUpdate sees it non-empty and only appends its task for this
                    // loop to run next.
                    listeners.removeFirst()
                }
            }
        }
    }

    /**
     * A null, empty or whitespace-only product name falls back to a string resource.
     */
    fun getDeviceName(info: AudioDeviceInfo): String {
        return info.productName
            ?.toString()
            ?.trim()
            ?.ifEmpty { null }
            ?: (context as Context).getString(
                NPFog.d(2132019065)
            )
    }

    /**
     * Copies the listener set now, so listeners added after this call do not receive this update;
     * nothing runs until flushPendingTasks.
     */
    fun queueUpdate(priority: Int, event: ListenerEvent) {
        if (checkThread) {
            Assertions.checkState(Thread.currentThread() == owner as Thread)
        }
        val listeners =
            CopyOnWriteArraySet((adapterOrListeners as CopyOnWriteArraySet<Any>))
        (pendingTasks as ArrayDeque<Any>).add(
            PendingUpdate(
                listeners,
                priority,
                event,
                1
            )
        )
    }

    /**
     * Among supported outputs plus the built-in earpiece and speaker, the lowest getDevicePriority
     * wins, with ties going to the earlier device in getDevices order; for example Bluetooth A2DP
     * (0) beats a wired headset (2).
     */
    @SuppressLint("MissingPermission")
    fun updateDevices() {
        // Get the available devices.
        val devices =
            (audioManager as AudioManager).getDevices(AudioManager.GET_DEVICES_OUTPUTS)

        // Keep the supported outputs and pick the one with the best priority.
        val device = devices.filter { info ->
            AppUtils.isSupportedAudioDevice(info) ||
                    info.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE ||
                    info.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
        }.minByOrNull { info ->
            getDevicePriority(info.type)
        }

        (owner as (String, Int) -> Unit).invoke(
            when (device?.type) {
                // Null means no output passed the filter, so it shares the built-in label.
                null, AudioDeviceInfo.TYPE_BUILTIN_EARPIECE, AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> {
                    (context as Context).getString(NPFog.d(2132019070))
                }

                AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> {
                    (context as Context).getString(
                        NPFog.d(2132019065)
                    )
                }

                // For these types a Bluetooth name is tried first, and the product name is used if
                // no usable name is found.
                AudioDeviceInfo.TYPE_BLUETOOTH_A2DP, AudioDeviceInfo.TYPE_BLE_HEADSET, AudioDeviceInfo.TYPE_BLE_SPEAKER, AudioDeviceInfo.TYPE_HEARING_AID -> {
                    val info = device!!
                    val adapter =
                        adapterOrListeners as BluetoothAdapter?
                    val alias = if (adapter != null) {
                        // Any exception reading the address, or an empty address, turns into null
                        // and skips the adapter lookup.
                        val address = runCatching {
                            info.address
                        }.getOrNull()?.ifEmpty { null }
                        if (address != null) {
                            try {
                                val remoteDevice = adapter.getRemoteDevice(address)
                                val deviceName =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) MediaRouterApiHelper.getDeviceAlias(
                                        remoteDevice
                                    )
                                        ?: remoteDevice.name
                                    else remoteDevice.name
                                deviceName?.trim()?.ifEmpty { null }
                            } catch (e: SecurityException) {
                                null
                            } catch (e: IllegalArgumentException) {
                                null
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    alias ?: getDeviceName(info)
                }

                else -> {
                    getDeviceName(
                        device!!
                    )
                }
            },
            when (device?.type) {
                // Built-in outputs and the no-device case share one icon; every other output type
                // gets the other.
                null, AudioDeviceInfo.TYPE_BUILTIN_EARPIECE, AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> R.drawable.v4
                else -> R.drawable.o6
            }
        )
    }

    /**
     * After released is set under the lock, each holder is cancelled, and a still-pending holder
     * fires the finish event once with its value and task result; the set is then emptied.
     */
    fun release() {
        if (checkThread) {
            Assertions.checkState(Thread.currentThread() == owner as Thread)
        }
        synchronized(lock) {
            released = true
        }
        for (listeners: ListenerHolder in (adapterOrListeners as CopyOnWriteArraySet<ListenerHolder>)) {
            val audioManager = audioManager as IterationFinishedEvent?
            listeners.cancelled = true
            if (audioManager != null && listeners.pending) {
                listeners.pending = false
                audioManager.invoke(
                    listeners.value,
                    listeners.task.run()
                )
            }
        }
        (adapterOrListeners as CopyOnWriteArraySet<*>).clear()
    }

    /**
     * Runs the update at once unless a flush is already running on this thread, in which case it
     * runs after the tasks already queued.
     */
    fun postUpdate(priority: Int, event: ListenerEvent) {
        queueUpdate(priority, event)
        flushPendingTasks()
    }

    companion object {
        /**
         * Lower values win in updateDevices; types not listed score 4, and the built-in earpiece
         * and speaker score 5, so they win only when no other output passes the filter.
         */
        @JvmStatic
        fun getDevicePriority(type: Int): Int {
            return when (type) {
                AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> 0
                AudioDeviceInfo.TYPE_USB_DEVICE, AudioDeviceInfo.TYPE_USB_ACCESSORY, AudioDeviceInfo.TYPE_USB_HEADSET -> 1
                AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> 2
                AudioDeviceInfo.TYPE_HDMI, AudioDeviceInfo.TYPE_LINE_ANALOG, AudioDeviceInfo.TYPE_LINE_DIGITAL -> 3
                AudioDeviceInfo.TYPE_BUILTIN_EARPIECE, AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> 5
                19 -> 3
                26, 27, 23 -> 0
                else -> 4
            }
        }
    }
}
