package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

/** The app's settings store. */
fun settings(): AppSettings = AppSettings.getInstance()

/** The app's settings store, as the dialogs read it. */
fun currentSettings(): AppSettings = AppSettings.getInstance()

/** Calls block with the setting's value now and after each change, while owner is started. */
fun <T> LiveData<T>.observeSetting(owner: LifecycleOwner, block: (T) -> Unit) = observe(owner, block)

/** The setting's value passed through transform, following the setting. */
fun <T, R> LiveData<T>.mapValue(transform: (T) -> R): LiveData<R> = map(transform)
