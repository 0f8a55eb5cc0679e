/*
 * Shows a fixed, non-cancelable dialog listing song titles and lets the user choose between adding
 * all of them or only the non-duplicates to a playlist. newInstance packs the songs and the
 * playlist into the fragment arguments. onAttach resolves a Listener, and onCreateDialog reads the
 * arguments back and wires each button to a Listener call followed by dismiss.
 */
package com.pelvefen.music.dialogs.playlist

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvefen.music.dialogs.BaseDialogFragment
import com.pelvefen.music.databinding.DuplicateSongsDialogBinding
import com.pelvefen.music.models.Song
import com.pelvefen.music.model.Playlist2 as Playlist

class DuplicateSongsDialog : BaseDialogFragment() {
    /**
     * Filled from the arguments in onCreateDialog, so it is non-null by the time either button can
     * be clicked.
     */
    private var songs: List<Song>? = null
    /**
     * May stay null, in which case both buttons only dismiss the dialog.
     */
    private var listener: Listener? = null

    private lateinit var binding: DuplicateSongsDialogBinding

    companion object {
        /**
         * The "songs" and "playlist" keys must match the ones read in onCreateDialog.
         */
        fun newInstance(songs: ArrayList<Song>, playlist: Playlist): DuplicateSongsDialog {
            return DuplicateSongsDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("songs", songs)
                    putParcelable("playlist", playlist)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is preferred; the parent fragment, then the target fragment (the
        // add-songs dialog), is the fallback.
        listener = try {
            activity as Listener
        } catch (e: ClassCastException) {
            try {
                // When neither is a Listener this cast fails; the exception is swallowed and
                // listener stays null.
                (parentFragment ?: targetFragment) as Listener
            } catch (e: Exception) {
                null
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DuplicateSongsDialogBinding.inflate(LayoutInflater.from(context))

        // The !! here and on the next line throws if the fragment was created without newInstance.
        songs = requireArguments().getParcelableArrayList("songs")!!
        val playlist: Playlist = requireArguments().getParcelable("playlist")!!

        val builder = StringBuilder()

        // For songs titled A and B the text becomes " - A\n - B\n".
        songs!!.forEach {
            builder.append(" - ${it.title}\n")
        }

        binding.missingText.text = builder.toString()

        binding.addAllButton.setOnClickListener {
            listener?.onAddAllSongs(songs!!, playlist)
            dismiss()
        }

        binding.addNonDuplicatesButton.setOnClickListener {
            listener?.onAddNonDuplicateSongs(songs!!, playlist)
            dismiss()
        }

        // Since back and outside touches don't cancel the dialog, only the two buttons close it.
        return createBaseBuilder().setView(binding.root).setCancelable(false).create().apply {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Both methods receive the same full song list, so the implementer does any filtering.
     */
    interface Listener {
        fun onAddAllSongs(songs: List<Song>, playlist: Playlist)
        fun onAddNonDuplicateSongs(songs: List<Song>, playlist: Playlist)
    }
}
