package com.pelvefen.music.models.tag

/** One entry in the release-type dropdown — a display [label] plus the [token] to write to the tag. */
data class ReleaseTypeOption(val label: String, val token: String)
