/*
 * Shows an icon, a title and a subtitle in place of an empty list. setEmptyState always stores the
 * state but binds it only while this view is visible. Later visibility changes of the view, an
 * ancestor or the window rebind it when the shown icon differs. checkEmpty sets visibility from an
 * adapter's item count, and that change in turn triggers the binding.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.pelvefen.music.R
import androidx.databinding.DataBindingUtil
import unnamed.EmptyState
import unnamed.EmptyStateBinding
import com.pelvefen.music.util.ViewUtils

class EmptyStateView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
  private val binding: EmptyStateBinding
  private var emptyState: EmptyState? = null

  init {
    val inflater = LayoutInflater.from(context)
    // The layout is attached to this view at inflation, so no separate addView is needed.
    binding = DataBindingUtil.inflate<EmptyStateBinding>(inflater, R.layout.eq, this, true, null) as EmptyStateBinding
    gravity = Gravity.CENTER
    // Orientation comes from an integer resource, so it can differ per configuration.
    val layoutOrientation = resources.getInteger(R.integer.l)
    orientation = layoutOrientation
  }

  private fun bindEmptyState(emptyState: EmptyState) {
    binding.apply {
      icon.run {
        // The tag records which icon is bound. The refresh compares only this value, so a new
        // state with the same icon is not rebound there.
        tag = emptyState.iconRes
        setImageResource(emptyState.iconRes)
      }
      ViewUtils.setTextRes(title, emptyState.titleRes)
      subtitle.text = if (emptyState.subtitleRes != null) {
        // A null subtitle resource leaves the subtitle empty instead of hiding it.
        resources.getString(emptyState.subtitleRes) ?: ""
      } else {
        ""
      }
    }
  }

  private fun refreshOnVisibilityChange(visibility: Int) {
    if (visibility == VISIBLE) {
      emptyState?.let {
        if (binding.icon.tag != it.iconRes) {
          bindEmptyState(it)
        }
      }
    }
  }

  /**
   * Here visibility belongs to changedView, which may be an ancestor becoming VISIBLE.
   */
  override fun onVisibilityChanged(changedView: View, visibility: Int) {
    super.onVisibilityChanged(changedView, visibility)
    refreshOnVisibilityChange(visibility)
  }

  override fun onWindowVisibilityChanged(visibility: Int) {
    super.onWindowVisibilityChanged(visibility)
    refreshOnVisibilityChange(visibility)
  }

  fun setEmptyState(emptyState: EmptyState) {
    this.emptyState = emptyState
    // While hidden, the state is only stored. Binding waits for a visibility change to VISIBLE.
    if (visibility == GONE) return
    if (visibility == INVISIBLE) return
    bindEmptyState(emptyState)
  }

  /** Shows this view while the list has no rows and hides it while it has some. */
  fun checkEmpty(adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>) {
    visibility = if (adapter.itemCount == 0) VISIBLE else GONE
  }

  /**
   * This refreshes on every call, even when the view was already VISIBLE.
   */
  override fun setVisibility(visibility: Int) {
    super.setVisibility(visibility)
    refreshOnVisibilityChange(visibility)
  }
}
