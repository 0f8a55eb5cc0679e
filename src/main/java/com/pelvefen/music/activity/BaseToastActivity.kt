/*
 * Lets subclasses show toasts by handing a lazily found, cached container view and a snackbar
 * handler to a ToastFragment.
 */
package com.pelvefen.music.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.pelvefen.music.R
import com.pelvefen.music.toasts.SnackbarHandler
import com.pelvefen.music.toasts.ToastFragment

abstract class BaseToastActivity : AppCompatActivity() {

    /**
     * The fragment is looked up on first use, so the layout must be set by then; the cast throws
     * if no ToastFragment has this id.
     */
    private val toastFragmentLazy = lazy {
        supportFragmentManager.findFragmentById(R.id.toast_fragment) as ToastFragment
    }

    private val toastFragment: ToastFragment get() = toastFragmentLazy.value

    private val toastContainerLazy = lazy { findViewById<View>(R.id.toast_container) }

    fun getToastContainer(): View {
        return toastContainerLazy.value
    }

    fun showToast(snackbarHandler: SnackbarHandler) {
        toastFragment.showDefaultToast(getToastContainer(), snackbarHandler)
    }

    fun hideToast(snackbarHandler: SnackbarHandler) {
        toastFragment.showDefaultTimedToast(getToastContainer(), snackbarHandler)
    }
}
