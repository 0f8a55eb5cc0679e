/*
 * Builds a vertical dialog body by inflating a fixed frame: title, description, two dividers, a
 * content frame and a button row. Optional XML attributes then set the texts, show the dividers
 * and buttons, apply the theme's dialog padding and let the content take the spare height. After
 * init, children declared inside this view are sent into the content frame, while the inflated
 * frame itself goes straight into the LinearLayout. The title and description are GONE whenever
 * their text is null or empty.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.google.android.material.button.MaterialButton
import com.google.android.material.divider.MaterialDivider
import com.pelvefen.music.R
import app.codec.NPFog

class DialogScaffold(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
  private val titleView: TextView
  private val descriptionView: TextView
  private val contentFrame: FrameLayout
  private val buttonsLayout: DialogButtonsLayout
  /**
   * This stays false while the template is inflated, so those views land in this layout itself. It
   * is set true only at the end of init, and from then on addView sends every child to
   * contentFrame.
   */
  private var initialized: Boolean = false

  val positiveButton: MaterialButton get() = buttonsLayout.getPositiveButton()
  val negativeButton: MaterialButton get() = buttonsLayout.getNegativeButton()

  init {
    orientation = VERTICAL
    LayoutInflater.from(context).inflate(R.layout.i7, this, true)
    titleView = findViewById(NPFog.d(R.id.spark3))
    descriptionView = findViewById(NPFog.d(R.id.space_around))
    val topDivider = findViewById<MaterialDivider>(NPFog.d(R.id.fragment_root))
    val bottomDivider = findViewById<MaterialDivider>(NPFog.d(R.id.postLayout))
    contentFrame = findViewById(NPFog.d(R.id.spacer))
    buttonsLayout = findViewById(NPFog.d(R.id.rectangles))

    // Indices follow the order of R.styleable.dialogScaffoldAttrs. With null attrs, as when
    // built from code, every part keeps its layout default.
    attrs?.let {
      val typedArray = context.obtainStyledAttributes(it, R.styleable.dialogScaffoldAttrs)
      typedArray.getString(7)?.let { setTitle(it) }
      typedArray.getString(1)?.let { setDescription(it) }
      // Setting either button's text reveals the button row. With neither text set, the row keeps
      // the visibility from its layout.
      typedArray.getString(4)?.let {
        positiveButton.text = it
        buttonsLayout.visibility = View.VISIBLE
      }
      typedArray.getString(3)?.let {
        negativeButton.text = it
        buttonsLayout.visibility = View.VISIBLE
      }
      topDivider.isVisible =
        typedArray.getBoolean(6, false)
      bottomDivider.isVisible =
        typedArray.getBoolean(5, false)
      // When flag 0 is set, the theme's dialogPreferredPadding replaces the left and right padding
      // of the content and the buttons, and their top and bottom padding are kept. If the theme
      // lacks that attribute, the horizontal padding becomes 0.
      if (typedArray.getBoolean(0, false)) {
        val outValue = TypedValue()
        val preferredPadding =
          if (context.theme.resolveAttribute(
              android.R.attr.dialogPreferredPadding,
              outValue,
              true,
            )) {
            // Turns the dimension data into whole pixels with the current display metrics.
            TypedValue.complexToDimensionPixelSize(outValue.data, resources.displayMetrics)
          } else {
            0
          }
        contentFrame.setPadding(
          preferredPadding,
          contentFrame.paddingTop,
          preferredPadding,
          contentFrame.paddingBottom,
        )
        buttonsLayout.setPadding(
          preferredPadding,
          buttonsLayout.paddingTop,
          preferredPadding,
          buttonsLayout.paddingBottom,
        )
      }
      // A height of 0 with weight 1 makes the content frame take whatever height the other parts
      // leave. The frame's params must be LinearLayout params for this typed update.
      if (typedArray.getBoolean(2, false)) {
        contentFrame.updateLayoutParams<LayoutParams> {
          height = 0
          weight = 1f
        }
      }
      // Recycled only after every index has been read.
      typedArray.recycle()
    }

    initialized = true
  }

  /**
   * Inflated XML children and the addView(View) overloads reach this three-argument form. The
   * index passes through unchanged, so -1 appends to contentFrame.
   */
  override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
    if (initialized) {
      contentFrame.addView(child, index, params)
    } else {
      super.addView(child, index, params)
    }
  }

  fun setDescription(@StringRes resId: Int) {
    // Both -1 and 0 mean no text: the view is cleared and hidden through the CharSequence
    // overload.
    if (resId == -1 || resId == 0) {
      setDescription(null as String?)
    } else {
      descriptionView.setText(resId)
      descriptionView.isVisible = true
    }
  }

  fun setDescription(description: CharSequence?) {
    descriptionView.text = description
    // GONE rather than INVISIBLE, so an empty description takes no space.
    descriptionView.isGone = description.isNullOrEmpty()
  }

  fun setTitle(@StringRes resId: Int) {
    if (resId == -1 || resId == 0) {
      setTitle(null as String?)
    } else {
      titleView.setText(resId)
      titleView.isVisible = true
    }
  }

  fun setTitle(title: CharSequence?) {
    titleView.text = title
    titleView.isGone = title.isNullOrEmpty()
  }
}
