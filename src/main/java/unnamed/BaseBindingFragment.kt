package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet made of a body binding and, when hasFooter() says so, a footer binding below it.
 * Both bindings live as long as the sheet's view.
 */
abstract class BaseBindingFragment<VB : ViewBinding, AB : ViewBinding> : BottomSheetDialogFragment {
    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    var binding: VB? = null
        protected set
    var footerBinding: AB? = null
        protected set

    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            onSheetStateChanged(newState)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    // The sheet's theme; 0 keeps the dialog fragment's own.
    open val themeResId: Int
        get() = 0

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun inflateFooter(inflater: LayoutInflater): AB? = null

    open fun hasFooter(): Boolean = false

    open fun onSheetStateChanged(state: Int) {}

    fun currentView(): View? = view

    override fun getTheme(): Int = if (themeResId != 0) themeResId else super.getTheme()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val body = inflateBinding(inflater, container)
        binding = body
        if (!hasFooter()) return body.root
        val column = LinearLayout(inflater.context)
        column.orientation = LinearLayout.VERTICAL
        column.addView(body.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f))
        val footer = inflateFooter(inflater)
        footerBinding = footer
        if (footer != null) {
            column.addView(footer.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return column
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.addBottomSheetCallback(sheetCallback)
    }

    override fun onStop() {
        (dialog as? BottomSheetDialog)?.behavior?.removeBottomSheetCallback(sheetCallback)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        footerBinding = null
    }
}
