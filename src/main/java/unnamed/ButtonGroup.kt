package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.pelvefen.music.R

/**
 * A row of up to three outlined buttons (layout include_layout_buttons_outlined): first is the
 * screen's main action at the end, second and third come before it.
 */
class ButtonGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    val firstButton: MaterialButton
        get() = findViewById(R.id.first_button)

    val secondButton: MaterialButton
        get() = findViewById(R.id.second_button)

    val thirdButton: MaterialButton
        get() = findViewById(R.id.third_button)
}
