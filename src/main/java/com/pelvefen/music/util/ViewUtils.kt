package com.pelvefen.music.util

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

object ViewUtils {
    @JvmStatic fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic fun makeVisible(view: View) = show(view)

    @JvmStatic fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // A zero resource id leaves the view empty.
    @JvmStatic fun setTextRes(view: TextView, textRes: Int) {
        if (textRes == 0) view.text = null else view.setText(textRes)
    }

    @JvmStatic fun setTitleRes(view: TextView, titleRes: Int) = setTextRes(view, titleRes)

    // The string with the text as its argument; with no text, the string as it stands.
    @JvmStatic fun formatText(context: Context, text: CharSequence?, stringRes: Int): String =
        if (text == null) context.getString(stringRes) else context.getString(stringRes, text)

    @JvmStatic @JvmOverloads fun setPadding(
        view: View,
        left: Int = view.paddingLeft,
        top: Int = view.paddingTop,
        right: Int = view.paddingRight,
        bottom: Int = view.paddingBottom
    ) {
        view.setPadding(left, top, right, bottom)
    }

    @JvmStatic @JvmOverloads fun applyPadding(
        view: View,
        left: Int = view.paddingLeft,
        top: Int = view.paddingTop,
        right: Int = view.paddingRight,
        bottom: Int = view.paddingBottom
    ) = setPadding(view, left, top, right, bottom)

    @JvmStatic @JvmOverloads fun setMargins(
        view: View,
        left: Int? = null,
        top: Int? = null,
        right: Int? = null,
        bottom: Int? = null
    ) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(
            left ?: params.leftMargin,
            top ?: params.topMargin,
            right ?: params.rightMargin,
            bottom ?: params.bottomMargin
        )
        view.layoutParams = params
    }

    @JvmStatic fun getScreenHeight(activity: Activity): Int = activity.resources.displayMetrics.heightPixels

    // Layout changes of the group (children added, removed or resized) animate from now on.
    @JvmStatic fun animateLayoutChanges(group: ViewGroup) {
        val transition = group.layoutTransition ?: LayoutTransition().also { group.layoutTransition = it }
        transition.enableTransitionType(LayoutTransition.CHANGING)
    }

    // Enables or disables the view and every view inside it.
    @JvmStatic fun setRootEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) setRootEnabled(view.getChildAt(i), enabled)
        }
    }
}
