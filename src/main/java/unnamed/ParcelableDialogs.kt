package unnamed

import android.os.Parcelable
import androidx.fragment.app.DialogFragment

/** The dialog base under HiltParcelableDialog. */
abstract class BaseParcelableDialog<T : Parcelable> : DialogFragment()

/** The dialog that HiltParcelableDialog injects: its parcelableDialogFactory. */
abstract class ParcelableDialog<T : Parcelable> : HiltParcelableDialog<T>() {
    @JvmField
    var parcelableDialogFactory: ParcelableDialogFactory? = null
}

/** What the fragment component hands a ParcelableDialog (FragmentComponentImpl.parcelableDialogFactoryProvider). */
class ParcelableDialogFactory
