package unnamed

import android.content.Context
import android.os.Handler
import android.util.Log

/**
 * The in-app update check (UiCompatUtils.requestAppUpdateInfo): asks the store's update service,
 * when the app is bound to one, for this package's update info.
 */
class u3c1u358(@JvmField val context: Context, @JvmField val impl: UpdateServiceHolder)

/** Holds the bound update service; null while the store's service is not bound. */
class UpdateServiceHolder {
    @JvmField var service: AppUpdateService? = null
}

/** The store's update service: its thread, and the update info request. */
interface AppUpdateService {
    val handler: Handler

    fun requestUpdateInfo(packageName: String, result: u585u2de3<Any>)
}

/** The update check's log. */
object AppUpdateManagerImpl {
    @JvmField val logger = UpdateLogger("AppUpdateManager")
}

class UpdateLogger(private val tag: String) {
    fun e(format: String, vararg args: Any?) {
        Log.e(tag, String.format(format, *args))
    }

    fun d(format: String, vararg args: Any?) {
        Log.d(tag, String.format(format, *args))
    }
}

/** An update check that failed with the store's error code (-9: the service is not there). */
class UpdateException(@JvmField val errorCode: Int) : Exception("Install Error($errorCode)")

/** A task's result, set once: a value or an exception; listeners added before are told then. */
class su305<T> {
    @JvmField val lock = Any()
    @JvmField var complete = false
    private var value: T? = null
    private var error: Exception? = null
    private val successListeners = ArrayList<(T) -> Unit>()
    private val failureListeners = ArrayList<(Exception) -> Unit>()

    val isSuccessful: Boolean
        get() = synchronized(lock) { complete && error == null }

    @Suppress("UNCHECKED_CAST")
    val result: T
        get() = synchronized(lock) { value as T }

    val exception: Exception?
        get() = synchronized(lock) { error }

    fun setResult(result: T) {
        val listeners = synchronized(lock) {
            check(!complete) { "Task is already complete" }
            complete = true
            value = result
            ArrayList(successListeners)
        }
        listeners.forEach { it(result) }
    }

    fun setException(exception: Exception) {
        val listeners = synchronized(lock) {
            check(!complete) { "Task is already complete" }
            complete = true
            error = exception
            ArrayList(failureListeners)
        }
        listeners.forEach { it(exception) }
    }

    fun addOnSuccessListener(listener: (T) -> Unit): su305<T> {
        val now = synchronized(lock) {
            if (!complete) successListeners.add(listener)
            complete && error == null
        }
        if (now) listener(result)
        return this
    }

    fun addOnFailureListener(listener: (Exception) -> Unit): su305<T> {
        val failed = synchronized(lock) {
            if (!complete) failureListeners.add(listener)
            if (complete) error else null
        }
        if (failed != null) listener(failed)
        return this
    }
}

/** The side of a task that completes it. */
class u585u2de3<T> {
    @JvmField val task = su305<T>()

    fun setResult(result: T) = task.setResult(result)

    fun setException(exception: Exception) = task.setException(exception)
}

/**
 * The steps of an update info request. The four-argument form asks the service for the package's
 * info into result; the kind-2 form runs that request on the service's thread, failing result when
 * the request throws.
 */
class InfoRequestTask private constructor(
    private val kind: Int,
    private val service: Any,
    private val result: u585u2de3<Any>,
    private val packageName: String?,
    private val request: InfoRequestTask?,
) : Runnable {
    constructor(holder: UpdateServiceHolder, result: u585u2de3<Any>, packageName: String, completion: u585u2de3<Any>) :
        this(0, holder, result, packageName, null)

    constructor(service: AppUpdateService, result: u585u2de3<Any>, completion: u585u2de3<Any>, request: InfoRequestTask, kind: Int) :
        this(kind, service, result, null, request)

    override fun run() {
        when (kind) {
            2 -> try {
                request!!.run()
            } catch (e: Exception) {
                AppUpdateManagerImpl.logger.e("error requesting update info: %s", e)
                if (!result.task.complete) result.setException(e)
            }
            else -> {
                val bound = (service as UpdateServiceHolder).service
                if (bound == null) {
                    result.setException(UpdateException(-9))
                } else {
                    bound.requestUpdateInfo(packageName!!, result)
                }
            }
        }
    }
}
