package com.pelvefen.music.fabmenu

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton

/**
 * The view of one SpeedDialActionItem: a button with the item's icon and label, in the item's
 * colours (Integer.MIN_VALUE keeps the theme's). Disabled items do not take clicks.
 */
class FabWithLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val button = MaterialButton(context)

    var speedDialActionItem: SpeedDialActionItem? = null
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setSpeedDialActionItem(item: SpeedDialActionItem) {
        speedDialActionItem = item
        id = item.id
        button.text = item.getLabel(context)
        button.icon = item.getIcon(context)
        button.isEnabled = item.isEnabled
        if (item.backgroundColor != Int.MIN_VALUE) button.backgroundTintList = ColorStateList.valueOf(item.backgroundColor)
        if (item.contentColor != Int.MIN_VALUE) button.iconTint = ColorStateList.valueOf(item.contentColor)
        if (item.labelColor != Int.MIN_VALUE) button.setTextColor(item.labelColor)
        if (item.rippleColor != Int.MIN_VALUE) button.rippleColor = ColorStateList.valueOf(item.rippleColor)
    }
}
