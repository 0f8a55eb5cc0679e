/*
 * Models a data array of picture-and-name entries, with a helper choosing the largest non-empty
 * picture string.
 */
package com.pelvefen.music.rest.deezer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeezerResponse(
        val data: List<Data>
) {

    @JsonClass(generateAdapter = true)
    class Data(
            val picture: String?,
            @Json(name = "picture_big")
            val pictureBig: String?,
            @Json(name = "picture_medium")
            val pictureMedium: String?,
            @Json(name = "picture_small")
            val pictureSmall: String?,
            @Json(name = "picture_xl")
            val pictureXl: String?,
            @Json(name = "name")
            val name: String? = null
    ) {
        /**
         * Prefers pictureXl, then big, medium, small and plain picture, skipping null and empty
         * strings; for example, pictureXl "" with pictureBig "b" yields "b", and all empty yields
         * null.
         */
        fun firstAvailablePicture() = when {
            !pictureXl.isNullOrEmpty() -> pictureXl
            !pictureBig.isNullOrEmpty() -> pictureBig
            !pictureMedium.isNullOrEmpty() -> pictureMedium
            !pictureSmall.isNullOrEmpty() -> pictureSmall
            !picture.isNullOrEmpty() -> picture
            else -> null
        }
    }
}
