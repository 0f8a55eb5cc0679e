package unnamed

import android.os.Parcelable

/** The list screen that InjectedParcelableBase injects: its dataSource and presenter. */
abstract class ParcelableListFragment<T : Parcelable> : InjectedParcelableBase<T>()
