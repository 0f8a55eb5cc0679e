package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import com.google.android.material.dialog.MaterialAlertDialogBuilder

// The app's dialog builder: the given background and the view held in params (or customView).
class BalloonBackground @JvmOverloads constructor(context: Context, themeResId: Int = 0) :
    MaterialAlertDialogBuilder(context, themeResId) {
    val params = DialogParams()
    var customView: View? = null
    var drawable: Drawable? = null

    override fun setView(view: View?): BalloonBackground {
        params.view = view
        return this
    }

    override fun setCancelable(cancelable: Boolean): BalloonBackground {
        params.cancelable = cancelable
        return this
    }

    override fun create(): AlertDialog {
        drawable?.let { background = it }
        val content = params.content
        val view = params.view ?: customView ?: content?.let {
            if (!params.baseScrollable) it else NestedScrollView(context).apply {
                addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
        if (view != null) super.setView(view)
        super.setCancelable(params.cancelable)
        return super.create()
    }

    fun build(): AlertDialog = create()

    // The dialog shows this view.
    fun buildView(view: View): BalloonBackground = setView(view)
}
