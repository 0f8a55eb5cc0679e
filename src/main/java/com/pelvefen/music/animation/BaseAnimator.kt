package com.pelvefen.music.animation

import androidx.recyclerview.widget.RecyclerView

/** Base of the view holder animators: the subclass animates one holder. */
abstract class BaseAnimator<T> {
    protected abstract fun animateViewHolder(viewHolder: RecyclerView.ViewHolder)
}
