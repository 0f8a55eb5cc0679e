package unnamed

import android.os.Parcelable

/** The list screen that ParcelableInjectedFragment injects: its dataSource, the grids' column counts. */
abstract class ParcelableFragment<T : Parcelable> : ParcelableInjectedFragment<T>()
