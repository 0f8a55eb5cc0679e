package com.pelvefen.music.widget.opensearchbar

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.MaterialToolbar

/**
 * The search bar a search view opens from: a toolbar whose navigation icon and menu stay while
 * its text is shown in the middle. The search view reads its elevation to match it.
 */
open class OpenSearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle,
) : MaterialToolbar(context, attrs, defStyleAttr) {

    fun getCompatElevation(): Float = ViewCompat.getElevation(this)
}
