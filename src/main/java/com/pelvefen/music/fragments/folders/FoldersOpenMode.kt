/*
 * Two modes for opening folders, serializable for passing as extras.
 */
package com.pelvefen.music.fragments.folders

import androidx.annotation.Keep
import java.io.Serializable

@Keep
enum class FoldersOpenMode : Serializable {
    NORMAL,
    BLACKLIST_CHOOSER
}
