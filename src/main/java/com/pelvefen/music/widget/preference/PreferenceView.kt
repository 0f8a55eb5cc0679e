/*
 * Builds a tappable preference row whose icon, title, subtitle, switch visibility and card color
 * come from the preference styleable attributes at construction. A click anywhere on the row
 * toggles the embedded switch, so callers read or observe the switch rather than the click.
 * setChecked changes the state without animating, and setColor and setSubtitle change the look
 * later.
 */
package com.pelvefen.music.widget.preference

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.pelvefen.music.widget.OtoSwitch
import unnamed.PreferenceBinding
import unnamed.PreferenceStyleable
import unnamed.hide

class PreferenceView(context: Context, attrs: AttributeSet) :
  FrameLayout(context, attrs, 0, 0), View.OnClickListener {

  val binding = PreferenceBinding.inflate(LayoutInflater.from(context), this, true)

  val switch: OtoSwitch get() = binding.switchWidget

  val title: String get() = binding.title.text.toString()

  init {
    setOnClickListener(this)
    // Styleable indices: 3 color, 4 icon, 5 show switch, 6 subtitle, 7 title
    val a = context.obtainStyledAttributes(attrs, PreferenceStyleable.preferenceAttrs).apply {
      // -1 marks a missing icon attribute, and then the icon view is hidden.
      getResourceId(4, -1).also {
        if (it != -1) binding.icon.setImageResource(it) else binding.icon.hide()
      }
      binding.title.text = getString(7)
      binding.subtitle.text = getString(6)
      binding.switchWidget.isVisible = getBoolean(5, false)
      // -1 is the "unset" default, and opaque white (0xFFFFFFFF as an Int) is also -1, so a white
      // color attribute leaves the card as the layout defines it.
      getColor(3, -1).also {
        if (it != -1) {
          binding.card.visibility = View.VISIBLE
          binding.card.setBackgroundColor(it)
        }
      }
    }
    a.recycle()
  }

  override fun onClick(v: View) {
    switch.toggle()
  }

  fun setChecked(checked: Boolean) {
    binding.switchWidget.let {
      it.isChecked = checked
      // Jumping the thumb to its current state skips the toggle animation, so a state set in code
      // shows at once.
      it.thumbDrawable?.jumpToCurrentState()
    }
  }

  /**
   * This takes a color resource id and resolves it through ContextCompat, unlike the raw color int
   * read from the attributes.
   */
  fun setColor(@ColorRes color: Int) {
    binding.card.visibility = View.VISIBLE
    binding.card.setCardBackgroundColor(ContextCompat.getColor(context, color))
  }

  override fun setEnabled(enabled: Boolean) {
    alpha = if (enabled) 1.0f else 0.5f
    super.setEnabled(enabled)
  }

  fun setSubtitle(value: String) {
    binding.subtitle.text = value
  }
}
