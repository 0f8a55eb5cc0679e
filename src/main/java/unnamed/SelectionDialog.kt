package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.ListView
import com.pelvefen.music.dialogs.BaseDialogFragment

/**
 * A dialog that lists options in a single-choice list. Subclasses fill the list and mark the
 * stored choice in populateItems; a tap hands the row to onItemSelected and closes the dialog.
 */
abstract class SelectionDialog<T> : BaseDialogFragment() {
    lateinit var binding: SelectionDialogBinding
    lateinit var adapter: ArrayAdapter<T>

    /** The settings the subclasses read and write. */
    val preferences: SelectionPreferences
        get() = SelectionPreferences(AppSettings.getInstance(requireContext()))

    abstract fun populateItems()

    abstract fun onItemSelected(position: Int)

    fun setSelectedPosition(position: Int) {
        binding.list.setItemChecked(position, true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = SelectionDialogBinding.inflate(LayoutInflater.from(requireContext()))
        adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice)
        binding.list.choiceMode = ListView.CHOICE_MODE_SINGLE
        binding.list.adapter = adapter
        binding.list.setOnItemClickListener { _, _, position, _ ->
            onItemSelected(position)
            dismiss()
        }
        populateItems()
        return createDialogBuilder().setView(binding.root).create()
    }
}
