package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import com.pelvefen.music.fragments.tageditor.TagEditorFragment
import com.pelvefen.music.models.Song
import com.pelvefen.music.models.tag.TagField

/**
 * The tag editor's results and scroll, by kind: 0 lifts the action row while the form is scrolled,
 * 1 saves again once write consent is given, 2 and 3 take the fields a metadata record or an album
 * pick hands back, 4 keeps access to a chosen folder and saves again, 5 makes a picked image the
 * new cover.
 */
class TagEditorCallbacks<T>(private val fragment: TagEditorFragment, private val kind: Int) :
    ActivityResultCallback<T>, View.OnScrollChangeListener, FragmentResultListener {

    override fun onActivityResult(result: T) {
        when (kind) {
            1 -> if ((result as ActivityResult).resultCode == Activity.RESULT_OK) fragment.onActionClick()
            4 -> {
                val tree = result as Uri? ?: return
                fragment.requireContext().contentResolver.takePersistableUriPermission(
                    tree, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
                )
                fragment.onActionClick()
            }
            5 -> {
                val image = result as Uri? ?: return
                fragment.viewModel.mutableSaveState.value = UrlEvent(image.toString())
            }
        }
    }

    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (kind != 0) return
        fragment.binding.actionRow.root.elevation = if (scrollY > 0) DimenUtils.dpToPixels(4f, v.context) else 0f
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val values = when (kind) {
            2 -> result.getBundle("metadata_source_fields")
            3 -> result.getBundle("album_picker_fields")
            else -> null
        } ?: return
        val song = fragment.getSongs().firstOrNull() as? Song ?: return
        val form = fragment.binding.formFields
        val views = fragment.fieldsFor(song).associate { it.field to it.view } + mapOf(
            TagField.TRACK to form.trackInput, TagField.TRACK_TOTAL to form.trackTotalInput,
            TagField.DISC_NO to form.discInput, TagField.DISC_TOTAL to form.discTotalInput,
        )
        for (name in values.keySet()) {
            val field = runCatching { TagField.valueOf(name) }.getOrNull() ?: continue
            val view = views[field] ?: continue
            val value = values.getString(name).orEmpty()
            if (view is AutoCompleteTextView) view.setText(value, false) else TagEditorFragment.setTextAnimate(view, value)
        }
    }
}
