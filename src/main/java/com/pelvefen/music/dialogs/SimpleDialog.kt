/*
 * Shows a two-button dialog whose title, description and button labels are string resource ids
 * stored in its arguments bundle. The companion show() writes that bundle before the fragment is
 * shown, and onCreateDialog later reads it back by the same keys. onAttach resolves the Listener
 * from the host activity or parent fragment. Each button click calls the matching Listener method,
 * if one was found, and then dismisses the dialog.
 */
package com.pelvefen.music.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.pelvefen.music.databinding.SimpleDialogBinding
import com.pelvefen.music.util.ViewUtils

class SimpleDialog : BaseDialogFragment() {
    private lateinit var binding: SimpleDialogBinding
    /**
     * Stays null when neither host implements Listener; the buttons then only dismiss.
     */
    private var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = SimpleDialogBinding.inflate(LayoutInflater.from(requireContext()))

        // requireArguments throws if no bundle was set, so create this dialog through show(); a
        // missing key reads as 0.
        ViewUtils.setTextRes(binding.title, requireArguments().getInt("title"))
        ViewUtils.setTextRes(binding.description, requireArguments().getInt("desc"))
        ViewUtils.setTextRes(binding.positiveButton, requireArguments().getInt("positiveTextRes"))
        ViewUtils.setTextRes(binding.negativeButton, requireArguments().getInt("negativeTextRes"))
        binding.positiveButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                listener?.onPositiveClick()
                dismiss()
            }
        })
        binding.negativeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                listener?.onNegativeClick()
                dismiss()
            }
        })
        val builder = createBaseBuilder()
        builder.setView(binding.getRoot())
        return builder.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is tried first, so it wins when both it and a parent fragment implement
        // Listener.
        try { // First check if the caller is the activity
            listener = getActivity() as Listener
        } catch (e: ClassCastException) {  // If not, then check if it's the parent Fragment
            try {
                // With no parent fragment the cast of null also throws, so both failures fall
                // through to null.
                listener = getParentFragment() as Listener
            } catch (ignored: Exception) {
                listener = null
            }
        }
    }

    interface Listener {
        fun onPositiveClick()

        fun onNegativeClick()
    }

    companion object {
        fun show(
            activity: FragmentActivity, title: Int, desc: Int, positiveTextRes: Int,
            negativeTextRes: Int
        ) {
            val dialog = SimpleDialog()
            val bundle = Bundle()
            // These keys must match the reads in onCreateDialog.
            bundle.putInt("title", title)
            bundle.putInt("desc", desc)
            bundle.putInt("positiveTextRes", positiveTextRes)
            bundle.putInt("negativeTextRes", negativeTextRes)
            dialog.setArguments(bundle)
            dialog.show(activity.getSupportFragmentManager(), "SIMPLE_DIALOG")
        }
    }
}
