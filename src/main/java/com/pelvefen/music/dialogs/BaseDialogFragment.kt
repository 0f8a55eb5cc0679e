package com.pelvefen.music.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import unnamed.BalloonBackground

// Base of the app's dialogs: builds them with the app's dialog builder.
open class BaseDialogFragment : DialogFragment() {
    fun createBaseBuilder(): BalloonBackground = BalloonBackground(requireContext())

    fun createDialogBuilder(): BalloonBackground = createBaseBuilder()

    // The dialog a subclass builds, under either of its names; DialogFragment's plain one by default.
    open fun onCreateDialog(): Dialog = super.onCreateDialog(null)

    open fun createDialog(): Dialog = onCreateDialog()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = createDialog()

    // Drops a subclass's cached view lookups; nothing is cached here.
    open fun clearViewCache() {}

    // The same under the other name subclasses use.
    open fun clearFindViewByIdCache() {}

    open fun clearCachedViews() {}

    // Closes the dialog.
    fun dismissDialog() = dismiss()
}
