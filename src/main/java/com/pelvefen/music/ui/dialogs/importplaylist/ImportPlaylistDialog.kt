/*
 * Shows a non-cancelable dialog that loads a playlist from the file path in its arguments and
 * shows a progress view until the view model reports a result. On success it shows the total and
 * matched song counts and lists any missing entries. The import button passes the loaded songs to
 * the playlist creation dialog. Create it with newInstance so the "path" argument exists, and the
 * observer needs the binding that onCreateDialog assigns.
 */
package com.pelvefen.music.ui.dialogs.importplaylist

import android.app.Dialog
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.pelvefen.music.dialogs.BaseDialogFragment
import com.pelvefen.music.dialogs.playlist.create.CreatePlaylistDialogFragment
import com.pelvefen.music.R
import com.pelvefen.music.databinding.ImportingPlaylistDialogBinding
import com.pelvefen.music.folderqueue.Resource
import com.pelvefen.music.models.Song
import com.pelvefen.music.util.ViewUtils

class ImportPlaylistDialog: BaseDialogFragment() {

    private lateinit var binding: ImportingPlaylistDialogBinding
    private lateinit var viewModel: ImportPlaylistViewModel
    /**
     * Holds a value only after a Success result arrives.
     */
    private var songs: List<Song>? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = ImportingPlaylistDialogBinding.inflate(LayoutInflater.from(context))
        binding.importButton.setOnClickListener {
            // The songs are copied into an ArrayList for the creation dialog, and this dialog is
            // then dismissed.
            CreatePlaylistDialogFragment.Companion(null).newInstance(ArrayList(songs!!), null).show(parentFragmentManager, "CREATE_PLAYLIST")
            dismissDialog()
        }
        binding.cancelButton.setOnClickListener { dismissDialog() }
        val dialog = createBaseBuilder()
            .setView(binding.root)
            .setCancelable(false)
            .create()
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val path = requireArguments().getSerializable("path")!! as String
        viewModel = ViewModelProvider(this).get(ImportPlaylistViewModel::class.java)
        // The fragment is the lifecycle owner, so results stop arriving once it is destroyed.
        viewModel.load(path).observe(this) {
            if (it is Resource.Success) {
                val data = it.data
                songs = data.songs
                TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
                ViewUtils.hide(binding.progressContainer)
                ViewUtils.show(binding.container)

                binding.totalText.text = requireContext().getString(R.string.lu, data.totalCount)
                binding.description.text = requireContext().getString(R.string.kw, data.songs.size)
                if (data.missing.isEmpty()) {
                    ViewUtils.hide(binding.missingContainer)
                } else {
                    // Each missing entry becomes its own line, so "a" and "b" give " - a\n - b\n".
                    val builder = StringBuilder()
                    for (item in data.missing) {
                        builder.append(" - ")
                        builder.append(item)
                        builder.append("\n")
                    }
                    binding.missingText.text = builder.toString()
                }
            } else if (it is Resource.Error) {
                // On error only a toast appears, and the progress view stays shown.
                Toast.makeText(context, it.data.toString(), Toast.LENGTH_SHORT).show()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(path: String): ImportPlaylistDialog {
            val dialog = ImportPlaylistDialog()
            val bundle = Bundle()
            // The key must match the one read in onCreateView.
            bundle.putSerializable("path", path)
            dialog.arguments = bundle
            return dialog
        }
    }
}
