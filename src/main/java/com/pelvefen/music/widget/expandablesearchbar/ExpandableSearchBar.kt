package com.pelvefen.music.widget.expandablesearchbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.pelvefen.music.R
import com.pelvefen.music.widget.opensearchbar.OpenSearchBar
import unnamed.DispatchProvider
import unnamed.MultiTaskRunnable
import unnamed.SearchBarAnimator

/**
 * The main screen's search bar: the hint text in the middle, the drawer button and the cast menu.
 * On the first start its text and menu fade in after the view given as centerView has shown
 * (collapse).
 */
class ExpandableSearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle,
) : OpenSearchBar(context, attrs, defStyleAttr) {

    @JvmField
    val searchAnimator = SearchBarAnimator()

    private val textViewHolder = lazy(DispatchProvider(13, this))

    /** A view shown in the middle of the bar before its text, if the layout gives one. */
    var centerView: View? = null

    init {
        View.inflate(context, R.layout.expandable_search_bar_text, this)
        val array = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint))
        textView.hint = array.getText(0)
        array.recycle()
        if (navigationIcon == null) {
            setNavigationIcon(R.drawable.search_bar_navigation)
            setNavigationContentDescription(R.string.search_bar_open_drawer)
        }
    }

    val searchBarAnimator: SearchBarAnimator
        get() = searchAnimator

    val textView: TextView
        get() = textViewHolder.value as TextView

    /** The first start's animation: the text and menu fade in. */
    fun collapse() {
        MultiTaskRunnable(7, this).run()
    }
}
