package unnamed

import android.os.Parcelable

/** The list screen that HiltParcelableFragment injects: its dataSource, the grids' column counts. */
abstract class ParcelableFragmentInjectable<T : Parcelable> : HiltParcelableFragment<T>()
