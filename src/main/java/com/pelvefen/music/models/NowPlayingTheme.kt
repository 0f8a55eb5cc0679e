/*
 * Lists the now-playing screen styles. Each constant carries a storage key, a display string, a
 * tag, a premium flag, an enabled flag, cover corner radius and elevation dimensions, and a lyrics
 * layout config. Constants override only the defaults they differ from.
 */
package com.pelvefen.music.models

import android.view.Gravity
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.pelvefen.music.R

/**
 * Every parameter after tag has a default. storageKey and isPremium implement the two interfaces
 * this enum declares.
 */
enum class NowPlayingTheme(
    override val storageKey: String,
    @StringRes val stringRes: Int,
    val tag: String,
    override val isPremium: Boolean = false,
    val isEnabled: Boolean = true,
    @DimenRes val playerCoverRadiusRes: Int = R.dimen.sr,
    @DimenRes val playerCoverElevationRes: Int = R.dimen.sq,
    val lyricsConfig: LyricsConfig = LyricsConfig(),
) : EnumKey, Premiumable {
    DEFAULT(
        "default",
        R.string.cx,
        "default",
    ),
    /**
     * SIMPLE_COLOR and GRADIENT share the tag "colored", and BLUR and GRADIENT_BLUR share "blur",
     * so a tag does not identify one constant.
     */
    SIMPLE_COLOR(
        "simple_color",
        R.string.j7,
        "colored",
        playerCoverElevationRes = R.dimen.uu,
    ),
    GRADIENT(
        "gradient",
        R.string.j3,
        "colored",
    ),
    BLUR("blur", R.string.j1, "blur"),
    GRADIENT_BLUR("gradient_blur", R.string.j4, "blur"),
    GLOW("glow", R.string.j2, "glow", isPremium = true, playerCoverElevationRes = R.dimen.uu),
    MATERIAL_YOU(
        "material_you",
        R.string.j5,
        "material_you",
        isPremium = true,
        playerCoverRadiusRes = R.dimen.ss,
        playerCoverElevationRes = R.dimen.uu,
        lyricsConfig = LyricsConfig(
            gravity = Gravity.START,
            syncedLyricsTextSize = 32f
        )
    ),
    /**
     * This is the one constant built with isEnabled false, and it is the constant isEditorial
     * matches.
     */
    MATERIAL_YOU2(
        "material_you_2",
        R.string.j6,
        "material_you_2",
        isPremium = true,
        isEnabled = false
    );

    /** The editorial page's theme (the second Material You, not offered yet): its lyrics stub shows the editorial view. */
    val isEditorial: Boolean get() = this == MATERIAL_YOU2
}
