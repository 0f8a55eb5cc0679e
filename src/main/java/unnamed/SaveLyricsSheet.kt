package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvefen.music.R

/**
 * The lyrics editor's save sheet, shown by the editor (its parent fragment), which does the
 * saving: into the song's file tag (the "save_lyrics_dialog" result), or as a .lrc file in a
 * folder the user picks (the editor's request 43).
 */
class SaveLyricsSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.save_lyrics_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val editor = requireParentFragment()
        view.findViewById<View>(R.id.save_to_tag).setOnClickListener {
            editor.parentFragmentManager.setFragmentResult("save_lyrics_dialog", Bundle())
            dismiss()
        }
        view.findViewById<View>(R.id.save_to_folder).setOnClickListener {
            @Suppress("DEPRECATION")
            editor.startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 43)
            dismiss()
        }
    }
}
