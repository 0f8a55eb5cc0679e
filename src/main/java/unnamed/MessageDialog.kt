package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A title, a message and a confirming button. The answer goes to the fragment manager's result
 * listener under the request key, as "positive" true or false.
 */
class MessageDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val requestKey = args.getString(KEY_REQUEST)!!
        isCancelable = args.getBoolean(KEY_CANCELABLE)
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(args.getInt(KEY_TITLE))
            .setMessage(args.getInt(KEY_MESSAGE))
            .setPositiveButton(args.getInt(KEY_POSITIVE)) { _, _ ->
                parentFragmentManager.setFragmentResult(requestKey, bundleOf("positive" to true))
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                parentFragmentManager.setFragmentResult(requestKey, bundleOf("positive" to false))
            }
            .create()
    }

    companion object {
        private const val KEY_REQUEST = "request_key"
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_POSITIVE = "positive_text"
        private const val KEY_CANCELABLE = "cancelable"

        @JvmStatic
        fun newInstance(requestKey: String, title: Int, message: Int, positiveText: Int, cancelable: Boolean): MessageDialog =
            MessageDialog().apply {
                arguments = bundleOf(
                    KEY_REQUEST to requestKey, KEY_TITLE to title, KEY_MESSAGE to message,
                    KEY_POSITIVE to positiveText, KEY_CANCELABLE to cancelable,
                )
            }
    }
}
