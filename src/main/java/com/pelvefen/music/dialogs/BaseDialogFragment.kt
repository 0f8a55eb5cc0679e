package com.pelvefen.music.dialogs

import androidx.fragment.app.DialogFragment
import unnamed.BalloonBackground

// Base of the app's dialogs: builds them with the app's dialog builder.
open class BaseDialogFragment : DialogFragment() {
    fun createBaseBuilder(): BalloonBackground = BalloonBackground(requireContext())

    fun createDialogBuilder(): BalloonBackground = createBaseBuilder()
}
