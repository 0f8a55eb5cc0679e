/*
 * Two sliders, each with a range, step size and display unit, that parcel themselves by enum name
 * and write a chosen value into an app setting.
 */
package com.pelvefen.music.models

import android.os.Parcel
import android.os.Parcelable

enum class Sliders(
    val valueFrom: Float,
    val valueTo: Float,
    val stepSize: Float,
    val unit: String
) : Parcelable {
    FADE_IN_FADE_OUT(0f, 1000f, 100f, "ms"), CROSSFADE(0f, 12000f, 500f, "ms");

    companion object CREATOR : Parcelable.Creator<Sliders> {
        override fun createFromParcel(parcel: Parcel): Sliders {
            // Rebuilds the constant by name through valueOf, which throws if the string matches no
            // constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Sliders?> {
            return arrayOfNulls(size)
        }
    }

    /** Stores the slider's value (whole milliseconds) in its setting. */
    fun saveValue(viewModel: com.pelvefen.music.activities.main.MainActivityViewModel, value: Float) {
        val settings = unnamed.AppSettings.getInstance()
        when (this) {
            // The float is truncated to whole milliseconds, so 1500.9 becomes 1500; fade goes
            // through the preference's set, while crossfade assigns a property.
            FADE_IN_FADE_OUT -> settings.fadeDurationPref.set(value.toInt())
            CROSSFADE -> settings.crossfadeDuration = value.toInt()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
