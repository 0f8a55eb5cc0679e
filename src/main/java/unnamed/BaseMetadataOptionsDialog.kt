package unnamed

import android.widget.ArrayAdapter
import android.widget.TextView
import com.pelvefen.music.R

/** A single-choice dialog (SelectionDialog) that also shows the layout's subtitle, over the metadata settings. */
abstract class BaseMetadataOptionsDialog<T> : SelectionDialog<T>() {
    val bindingHolder: Header
        get() = Header(binding.title, binding.root.findViewById(R.id.subtitle))

    val viewModelHolder: Any
        get() = MetadataViewModelHolder(AppSettings.getInstance(requireContext()))

    fun createAdapter(): ArrayAdapter<T> = adapter

    class Header(val title: TextView, val subtitle: TextView)
}
