package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet that offers a list to pick from under a title row; the close button dismisses
 * it. The subclass fills the title and the list in onViewCreated.
 */
open class SelectionSheetFragment : BottomSheetDialogFragment() {
    private var sheetBinding: SelectionSheetBinding? = null
    /** The selection-type row, as ExpandedBottomSheetDialog found it. */
    @JvmField var selectionTypeView: View? = null

    val binding: SelectionSheetBinding
        get() = sheetBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val body = SelectionSheetBinding.inflate(inflater, container, false)
        sheetBinding = body
        body.header.closeButton.setOnClickListener { dismiss() }
        return body.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        sheetBinding = null
    }
}
