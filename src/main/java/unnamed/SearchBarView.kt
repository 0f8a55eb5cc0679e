/*
 * A fixed 52dp square that stacks a theme-tinted icon under a hidden one-character text field and
 * reports what happens in the field to a SearchBarCallback. Text edits go out as onQueryChanged.
 * The Done key sends onQuerySubmitted if text was entered and onCollapse if the field is empty,
 * and losing focus also sends onCollapse. hideInput undoes the open state: it hides the keyboard,
 * empties and hides the field, and shows the icon again.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.widget.addTextChangedListener
import com.pelvefen.music.R
import app.codec.NPFog
import kotlin.math.roundToInt

class SearchBarView(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * While this is null, every forwarded event is dropped.
     */
    var callback: SearchBarCallback? = null

    val iconView: ImageView
    val inputView: EditText

    init {
        // Icon
        iconView = ImageView(context).apply {
            setImageResource(R.drawable.lw)
            scaleType = ImageView.ScaleType.CENTER_INSIDE

            // Tint the icon with the theme attribute
            val typedValue = TypedValue()
            // With resolveRefs true, the attribute is followed to its final value, and that
            // value's data is used directly as the tint color.
            context.theme.resolveAttribute(R.attr.hk, typedValue, true)
            imageTintList = ColorStateList.valueOf(typedValue.data)

            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        }

        // Inner EditText
        inputView = EditText(context).apply {
            gravity = Gravity.CENTER
            includeFontPadding = false
            background = null // no underline / border
            visibility = View.GONE // hidden until opened
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )

            // Monospace font, falling back to the system one
            typeface = context.loadFont(R.font.roboto_mono_medium) ?: Typeface.MONOSPACE

            setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            letterSpacing = 0.02f

            setSingleLine(true)
            maxLines = 1
            // Caps the field at one character, so every query passed on is at most one character
            // long; a second typed character is rejected.
            filters = arrayOf(InputFilter.LengthFilter(1))

            inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

            imeOptions = EditorInfo.IME_ACTION_DONE
        }

        // Fixed 52dp size and background
        layoutParams = ViewGroup.LayoutParams(
            (ViewHelpers.dpToPixels(52f, context)).roundToInt(),
            (ViewHelpers.dpToPixels(52f, context)).roundToInt()
        )
        background = context.getDrawable(NPFog.d(2131232142))

        // Add in order: icon behind, EditText on top
        addView(iconView)
        // Added after the icon so it is drawn on top; both views fill the whole frame.
        addView(inputView)

        // Forward text changes
        inputView.addTextChangedListener { text ->
            callback?.onQueryChanged(text?.toString() ?: "")
        }

        // Handle the IME action
        inputView.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // A null text is treated as empty, and an empty field on Done collapses instead of
                // submitting.
                val rawText = view.text?.toString() ?: ""
                if (rawText.isEmpty()) {
                    callback?.onCollapse()
                } else {
                    callback?.onQuerySubmitted(rawText)
                }
                // Returning true consumes Done; any other action returns false and gets default
                // handling.
                true
            } else {
                false
            }
        }

        inputView.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Fires whenever the field loses focus, whether or not any text was typed.
                callback?.onCollapse()
            }
        }
    }

    /**
     * Hides the keyboard, clears and hides the input and shows the icon again.
     */
    fun hideInput() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(inputView.windowToken, 0)
        inputView.apply {
            // Clearing the text fires the text listener, so the callback also receives
            // onQueryChanged with an empty string here.
            setText("")
            visibility = View.GONE
        }
        iconView.apply {
            visibility = View.VISIBLE
        }
    }

    /**
     * Ignores the parent's constraints and forces 52dp in both directions, matching the layout
     * params set in init.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Always measured as a 52dp square
        val fabSize = dpToPixelsRounded(52f, context)
        val measureSpec = MeasureSpec.makeMeasureSpec(fabSize, MeasureSpec.EXACTLY)
        super.onMeasure(measureSpec, measureSpec)
    }
}
