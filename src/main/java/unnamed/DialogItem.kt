package unnamed

import android.os.Parcelable

/** An item whose own dialog MainNavigator opens (destination itemDialog reads it from the view model). */
interface DialogItem : Parcelable
