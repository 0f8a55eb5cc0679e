package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvefen.music.R

/** A bottom sheet showing the given layout; binding holds the views the sheets use (its list). */
abstract class BaseBottomSheetDialogFragment(private val layoutId: Int) : BottomSheetDialogFragment() {
    lateinit var binding: SheetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false).also { binding = SheetBinding(it) }

    class SheetBinding(val root: View) {
        val recycler: RecyclerView = root.findViewById(R.id.recycler)
    }
}
