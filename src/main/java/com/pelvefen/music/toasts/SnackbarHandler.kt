package com.pelvefen.music.toasts

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.pelvefen.music.R

// What a toast bar shows and how long, and what its action does.
sealed class SnackbarHandler(val descriptionText: String) : Snackbar.Callback() {
    // Milliseconds the bar stays up.
    open val duration: Int
        get() = 2000

    @get:StringRes
    open val actionTextRes: Int
        get() = 0

    @get:ColorRes
    open val backgroundColorRes: Int
        get() = R.color.ln

    open fun onActionClick() {}

    // A message that stays a little longer.
    class Message(text: String) : SnackbarHandler(text) {
        override val duration: Int
            get() = 3500
    }

    class Text(text: String) : SnackbarHandler(text)

    // A bar that never shows an action.
    class NoAction(text: String) : SnackbarHandler(text)
}
