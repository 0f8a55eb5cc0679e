package com.pelvefen.music.ui.base

import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.R
import com.pelvefen.music.activity.BaseToastActivity

/**
 * The older detail screens' base: the screen's list (R.id.list) and progress (R.id.progress),
 * the window drawn behind the system bars, and the list's scroll passed to [onViewScrolled].
 */
abstract class MenuAdapter : BaseToastActivity() {
    lateinit var list: RecyclerView

    /** Looks up the list once the layout is set and reports its scrolling. */
    fun initBaseViews() {
        list = findViewById(R.id.list)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onViewScrolled(recyclerView, dy.toFloat())
            }
        })
    }

    /** The bottom system inset keeps the list's last rows clear of the navigation bar. */
    fun setBottomInset(bottom: Int) {
        list.updatePadding(bottom = bottom)
    }

    /** The content is laid out behind the status and navigation bars; the screen applies the insets. */
    fun setImmersiveSystemUi() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    fun hideProgress() {
        findViewById<View>(R.id.progress)?.visibility = View.INVISIBLE
    }

    open fun onViewScrolled(view: View, offset: Float) {}
}
