/*
 * Defines the selectable audio output modes, each with a storage key for saving the choice and
 * string resources for its title and subtitle.
 */
package com.pelvefen.music.models

import androidx.annotation.StringRes
import com.pelvefen.music.R

enum class BassOutputMode(
    override val storageKey: String,
    @param:StringRes val titleRes: Int,
    @param:StringRes val subtitleRes: Int,
) : EnumKey {
    AAUDIO(
        storageKey = "aaudio",
        titleRes = R.string.bass_output_aaudio,
        subtitleRes = R.string.bass_output_aaudio_subtitle,
    ),
    AUDIOTRACK(
        storageKey = "audiotrack",
        titleRes = R.string.bass_output_audiotrack,
        subtitleRes = R.string.bass_output_audiotrack_subtitle,
    ),
    OPENSL_ES(
        storageKey = "opensl_es",
        titleRes = R.string.bass_output_opensl,
        subtitleRes = R.string.bass_output_opensl_subtitle,
    );

    /**
     * Yields 1 only for AAUDIO; AUDIOTRACK and OPENSL_ES both give 0, so this value alone cannot
     * tell those two apart.
     */
    val aaudioConfigValue: Int
        get() = if (this == AAUDIO) 1 else 0

    companion object {
        val DEFAULT = AAUDIO
    }
}
