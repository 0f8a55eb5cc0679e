package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import com.pelvefen.music.dialogs.BaseDialogFragment

/**
 * Base of the artist and genre pickers: a list and an "always the first one" check box. The
 * subclass fills the list and the box in onViewCreated() and stores the box in onCheckedChange;
 * the settings come in through the injecting base.
 */
abstract class CheckListDialog : BaseDialogFragment() {
    /** Set by the injecting base on attach. */
    lateinit var appSettings: AppSettings

    val prefs: AppSettings
        get() = appSettings

    private var listBinding: SelectListBinding? = null

    val binding: SelectListBinding
        get() = listBinding!!

    fun requireBinding(): SelectListBinding = binding

    open fun onCheckedChange(isChecked: Boolean) {}

    // Fills the list and sets the box; the box's listener comes after, so this does not store it.
    open fun onViewCreated() {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val body = SelectListBinding.inflate(LayoutInflater.from(requireContext()))
        listBinding = body
        onViewCreated()
        body.checkBox.setOnCheckedChangeListener { _, isChecked -> onCheckedChange(isChecked) }
        return createDialogBuilder().setView(body.root).create()
    }

    override fun onDestroy() {
        listBinding = null
        super.onDestroy()
    }
}
