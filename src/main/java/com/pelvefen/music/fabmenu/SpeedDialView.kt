package com.pelvefen.music.fabmenu

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.pelvefen.music.R
import unnamed.AudioSettingsState
import unnamed.OnActionSelectedListener
import unnamed.SpeedDialView2
import unnamed.TargetWrapper

/**
 * A main button that opens a column of action buttons (SpeedDialView2) above it. A picked action
 * goes to onActionSelectedListener through the proxy (TargetWrapper), which closes the dial when
 * the listener does not keep it open.
 */
class SpeedDialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    var onActionSelectedListener: OnActionSelectedListener? = null

    private val proxyListener = TargetWrapper(this)
    private val actionViews = ArrayList<SpeedDialView2>()
    private val mainButton: ExtendedFloatingActionButton

    var isOpen = false
        private set

    init {
        orientation = VERTICAL
        gravity = Gravity.END or Gravity.BOTTOM
        clipChildren = false
        clipToPadding = false
        mainButton = ExtendedFloatingActionButton(context).apply {
            id = R.id.speed_dial_main_button
            setText(R.string.speed_dial_main)
            setOnClickListener { setOpen(!isOpen, true) }
        }
        addView(mainButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.END })
    }

    val actionItems: List<AudioSettingsState>
        get() = actionViews.map { it.getSpeedDialActionItem() }

    /** Adds an action above the main button; it shows whenever the dial is open. */
    fun addActionItem(item: AudioSettingsState) {
        val view = SpeedDialView2(context, 0, 4)
        view.setSpeedDialActionItem(item)
        view.setOnActionSelectedListener(proxyListener)
        view.animateVisibility(isOpen, false)
        actionViews.add(view)
        addView(view, indexOfChild(mainButton))
    }

    fun setOnActionSelectedListener(listener: OnActionSelectedListener?) {
        onActionSelectedListener = listener
    }

    fun setOpen(open: Boolean, animate: Boolean) {
        isOpen = open
        mainButton.isActivated = open
        actionViews.forEach { it.animateVisibility(open, animate) }
    }

    fun show() {
        visibility = View.VISIBLE
        mainButton.show()
    }

    /** Closes the dial before hiding it, so it opens closed next time. */
    fun hide() {
        setOpen(false, false)
        mainButton.hide()
        visibility = View.GONE
    }
}
