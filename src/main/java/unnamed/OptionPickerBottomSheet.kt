package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.Serializable

/** One choice of an option picker: the key sent back, its title and an optional subtitle. */
class OptionPickerItem(val key: String, val title: String, val subtitle: String?) : Serializable

/**
 * A sheet listing choices. Its arguments are request_key, title, active_key (the choice marked as
 * current) and options (an ArrayList of OptionPickerItem). The picked key goes back as a fragment
 * result under request_key; onResult reads it.
 */
class OptionPickerBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val args = requireArguments()
        val requestKey = args.getString("request_key").orEmpty()
        val activeKey = args.getString("active_key")
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val options = args.getSerializable("options") as ArrayList<OptionPickerItem>
        val pad = (16 * context.resources.displayMetrics.density).toInt()

        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.setPadding(0, pad, 0, pad)
        val title = TextView(context)
        title.text = args.getString("title")
        title.textSize = 20f
        title.setPadding(pad, 0, pad, pad)
        column.addView(title)

        for (option in options) {
            val row = LinearLayout(context)
            row.orientation = LinearLayout.VERTICAL
            row.setPadding(pad, pad / 2, pad, pad / 2)
            row.isSelected = option.key == activeKey
            val optionTitle = TextView(context)
            optionTitle.text = option.title
            optionTitle.textSize = 16f
            optionTitle.alpha = if (option.key == activeKey) 1f else 0.7f
            row.addView(optionTitle)
            if (option.subtitle != null) {
                val subtitle = TextView(context)
                subtitle.text = option.subtitle
                row.addView(subtitle)
            }
            row.setOnClickListener {
                setFragmentResult(requestKey, bundleOf(RESULT_KEY to option.key))
                dismiss()
            }
            column.addView(row)
        }
        return column
    }

    companion object {
        const val RESULT_KEY = "selected_key"

        /** The key picked, or null when the bundle holds none. */
        @JvmStatic
        fun onResult(bundle: Bundle): String? = bundle.getString(RESULT_KEY)
    }
}
