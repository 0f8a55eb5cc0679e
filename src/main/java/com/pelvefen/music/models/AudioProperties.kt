/*
 * AudioProperties holds a track's technical details, mostly as strings, with duration as a Long. A
 * field that is not supplied takes its declared default. Moshi reads and writes it through
 * AudioPropertiesJsonAdapter. Parcelable writes the seven fields in declaration order and reads
 * them back in that order.
 */
package com.pelvefen.music.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioProperties(
    @Json(name = "bitrate")
    val bitrate: String = "-",

    @Json(name = "sampleRate")
    val sampleRate: String = "-",

    @Json(name = "duration")
    val duration: Long = 0,

    @Json(name = "durationString")
    val durationString: String = "",

    @Json(name = "channels")
    val channels: String = "-",

    @Json(name = "format")
    val format: String = "-",

    @Json(name = "bitsPerSample")
    val bitsPerSample: String = "-"

) : Parcelable {

    /**
     * Non-numeric text such as "-" counts as 0. For example, "16" bits with "96000" Hz is hi-res
     * (16 > 0 and 96000 ≥ 88200). "24" bits with "44100" Hz is also hi-res. "-" with "96000" is
     * not, because the bit depth becomes 0.
     */
    fun isHiRes(): Boolean {
        val bitDepth = bitsPerSample.toIntOrNull() ?: 0
        val srValue = sampleRate.toIntOrNull() ?: 0

        return bitDepth >= 24 || (srValue >= 88_200 && bitDepth > 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bitrate)
        dest.writeString(sampleRate)
        dest.writeLong(duration)
        dest.writeString(durationString)
        dest.writeString(channels)
        dest.writeString(format)
        dest.writeString(bitsPerSample)
    }

    /**
     * The companion object itself is named CREATOR, which is the field Parcelable looks up.
     */
    companion object CREATOR : Parcelable.Creator<AudioProperties> {
        override fun createFromParcel(parcel: Parcel): AudioProperties {

            // The read order must match writeToParcel, and each !! throws if a null string comes
            // back.
            return AudioProperties(
                bitrate = parcel.readString()!!,
                sampleRate = parcel.readString()!!,
                duration = parcel.readLong(),
                durationString = parcel.readString()!!,
                channels = parcel.readString()!!,
                format = parcel.readString()!!,
                bitsPerSample = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<AudioProperties?> {
            return arrayOfNulls(size)
        }
    }
}
