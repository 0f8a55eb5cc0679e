package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDragHandleView

/**
 * A bottom sheet made of, top to bottom: a drag handle (when hasDragHandle() says so), a header
 * the subclass fills in setupHeader, the body binding, and a footer binding when inflateFooter
 * gives one and hasFooter() allows it. The bindings live as long as the sheet's view.
 */
abstract class BaseBindingFragment<VB : ViewBinding, AB : ViewBinding> : BottomSheetDialogFragment {
    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    private var viewBinding: ViewBinding? = null

    /** The body binding; there from onCreateView until onDestroyView. */
    @Suppress("UNCHECKED_CAST")
    val binding: VB
        get() = viewBinding!! as VB

    private var footerViewBinding: ViewBinding? = null

    /** The footer binding; there from onCreateView until onDestroyView when the sheet has one. */
    @Suppress("UNCHECKED_CAST")
    val footerBinding: AB
        get() = footerViewBinding!! as AB

    /** The sheet's header; there while the view is. */
    var header: SheetHeader? = null
        private set

    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            onSheetStateChanged(newState)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    // The sheet's theme; 0 keeps the dialog fragment's own.
    open val themeResId: Int
        get() = 0

    // Whether a touch outside the sheet closes it.
    open val shouldDismissOnOutsideTouch: Boolean
        get() = true

    // The body, inflated for the frame it goes into (a binding of VB).
    abstract fun inflateBinding(inflater: LayoutInflater, container: FrameLayout): ViewBinding

    // The footer (a binding of AB), or none.
    open fun inflateFooter(inflater: LayoutInflater): ViewBinding? = null

    open fun hasFooter(): Boolean = true

    // Fills in the header's title, subtitle and trailing view; a header left empty stays hidden.
    open fun setupHeader(header: SheetHeader) {}

    // A handle on top, and the sheet opens fully expanded.
    open fun hasDragHandle(): Boolean = false

    open fun onSheetStateChanged(state: Int) {}

    fun currentView(): View? = view

    override fun getTheme(): Int = if (themeResId != 0) themeResId else super.getTheme()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val column = LinearLayout(inflater.context)
        column.orientation = LinearLayout.VERTICAL
        if (hasDragHandle()) {
            column.addView(BottomSheetDragHandleView(inflater.context), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        val sheetHeader = SheetHeader(SheetHeaderBinding.inflate(inflater, column, false))
        column.addView(sheetHeader.binding.root)
        header = sheetHeader
        setupHeader(sheetHeader)
        val bodyFrame = FrameLayout(inflater.context)
        val body = inflateBinding(inflater, bodyFrame)
        viewBinding = body
        if (body.root.parent == null) bodyFrame.addView(body.root)
        column.addView(bodyFrame, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f))
        val footer = if (hasFooter()) inflateFooter(inflater) else null
        footerViewBinding = footer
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
        viewBinding = null
        footerViewBinding = null
        header = null
    }

    // A sheet with a drag handle opens fully expanded.
    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(shouldDismissOnOutsideTouch)
        if (hasDragHandle() && dialog is BottomSheetDialog) {
            dialog.behavior.skipCollapsed = true
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }
}
