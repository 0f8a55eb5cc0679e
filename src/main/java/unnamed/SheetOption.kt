package unnamed

import android.os.Parcel
import android.os.Parcelable

/** One row of OptionSheetFragment: the key handed back when picked, its text and an optional second line. */
class SheetOption(@JvmField val key: String, @JvmField val subtitle: String, @JvmField val description: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(subtitle)
        dest.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<SheetOption> {
        override fun createFromParcel(source: Parcel) = SheetOption(source.readString()!!, source.readString()!!, source.readString())
        override fun newArray(size: Int) = arrayOfNulls<SheetOption>(size)
    }
}
