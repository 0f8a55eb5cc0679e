/*
 * Inflates the slider preference layout into this FrameLayout and fills its title and subtitle
 * from the preference styleable attributes once, at construction. After that, callers can replace
 * the subtitle, and enabling or disabling the view dims it.
 */
package com.pelvefen.music.widget.preference

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import unnamed.PreferenceSliderBinding
import unnamed.PreferenceSliderListener
import unnamed.PreferenceStyleable

class PreferenceSliderView(context: Context, attrs: AttributeSet) :
  FrameLayout(context, attrs, 0, 0) {

  var binding: PreferenceSliderBinding

  var listener: PreferenceSliderListener?
    get() = null
    set(value) {}

  init {
    // Passing true attaches the inflated layout as this frame's child.
    binding = PreferenceSliderBinding.inflate(LayoutInflater.from(context), this, true)
    // Styleable indices: 7 is the title, 6 the subtitle
    context.obtainStyledAttributes(attrs, PreferenceStyleable.preferenceAttrs).apply {
      binding.title.text = getString(7)
      binding.subtitle.text = getString(6)
    }.recycle()
  }

  override fun setEnabled(enabled: Boolean) {
    // A disabled view is drawn at half opacity, and the slider itself is disabled too so it stops
    // taking input.
    alpha = if (enabled) 1.0f else 0.5f
    binding.slider.isEnabled = enabled
    super.setEnabled(enabled)
  }

  fun setSubtitle(value: String) {
    binding.subtitle.text = value
  }
}
