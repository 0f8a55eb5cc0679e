/*
 * Confirms and carries out the deletion of songs that createDialog looks up in keyedSongs under
 * the "songsKey" argument; with no songs found it returns a bare dialog handled by
 * EmptyDialogShowListener. On Android 11 and above it first asks the system to delete the songs'
 * media rows, launching that request at most once per arguments bundle, and shows an invisible
 * placeholder while the system prompt is open. When the request cannot be built, or on older
 * versions, it builds its own dialog listing the titles. Results for request codes 42 and 43 start
 * the view model's deleter on a background executor, and the observers registered in onCreateView
 * react to its status and completion. The keyed entry is dropped only when the fragment is really
 * leaving.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.app.PendingIntent
import android.content.ContentUris
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.pelvefen.music.models.Song
import java.util.Collections
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.pelvefen.music.EventObserver

class SongDeleteDialog : ScrollAwareFragment() {

    private val viewModel: SongDeleteViewModel by viewModels()
    /**
     * Null until createDialog has looked up the key; the later paths dereference it with !!, so
     * they need the lookup to have found a list.
     */
    var songs: List<Song>? = null
    private lateinit var materialDialogs: SongDeleteBinding

    public override fun createDialog(): Dialog {
        val key = requireArguments().getString("songsKey")
        songs = if (key != null) {
            keyedSongs[key]
        } else {
            null
        }
        // A missing key or a key with no entry leaves songs null, so only a plain dialog is built
        // and no delete path runs.
        if (songs == null) {
            val dialog = Dialog(requireContext())
            dialog.setOnShowListener(EmptyDialogShowListener(this))
            return dialog
        }
        val permissionLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            ResultCallback(12, this)
        )

        // For Android 11 and above, use system dialog
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Stays null when createDeleteRequest throws IllegalArgumentException, which sends
            // control down to the custom dialog.
            var intent: PendingIntent? = null
            try {
                val resolver = requireActivity().contentResolver
                val uriList = songs!!.map { song: Song ->
                    ContentUris.withAppendedId(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        song.id
                    )
                }
                intent = MediaStore.createDeleteRequest(resolver, uriList)
            } catch (e: IllegalArgumentException) {
                // Fall through to custom dialog
            }
            if (intent != null) {
                val intentSender = intent.getIntentSender()
                // The flag sits in the arguments bundle, which survives recreation, so a rebuilt
                // dialog does not open a second system prompt.
                if (!requireArguments().getBoolean("deleteRequestLaunched")) {
                    requireArguments().putBoolean("deleteRequestLaunched", true)
                    permissionLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
                }
                // A transparent, undimmed, non-cancelable dialog keeps the fragment showing until
                // the system prompt answers.
                return Dialog(requireContext()).apply {
                    if (window != null) {
                        window!!.setBackgroundDrawableResource(android.R.color.transparent)
                    }
                    if (window != null) {
                        window!!.setDimAmount(0.0f)
                    }
                    setCancelable(false)
                }
            }
        }

        materialDialogs = SongDeleteBinding.inflate(LayoutInflater.from(context))
        val tracks = songs!!.map { it.title }
        // Up to three titles, each followed by a newline; with five titles A to E the message is
        // "A\nB\nC\nand 2 more", while three or fewer get no suffix.
        val title = tracks.take(3)
            .joinToString("") { it + "\n" }
            .let { if (3 < tracks.size) it + "and ${tracks.size - 3} more" else it }
        materialDialogs.message.text = title
        materialDialogs.buttons.negativeButton.setOnClickListener(DeleteDialogClickListener(this, 0))
        materialDialogs.buttons.positiveButton.setOnClickListener(DeleteDialogClickListener(this, 1))
        val backgroundTint = materialDialogs.root
        val builder = createBackground()
        // The inflated layout becomes the dialog's content, with the base scroll container turned
        // off.
        val params = builder.params as DialogParams
        params.content = backgroundTint
        params.baseScrollable = false
        return builder.build().apply {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Any result code other than RESULT_OK is ignored.
        if (resultCode == Activity.RESULT_OK) {
            val callback = DeleteResultCallbacks.DEFAULT
            when (requestCode) {
                // Code 42 wraps the returned uri in a one-item list for the request. The deleter's
                // state gets the default callback posted before the work is queued.
                42 -> {
                    val uri = intent?.data
                    val list = Collections.singletonList(uri)
                    val deleter = viewModel.deleter
                    val request = DeleteRequest(songs!!, list)
                    (deleter.state as MutableStatus).post(callback)
                    BackgroundExecutor.instance.execute(DeleterRunnable(deleter, 9, request))
                }
                // Code 43 takes a persistable grant on the returned tree and stores it as
                // backupUri, then runs the same deletion with no uri list; data!! throws if the
                // result has no uri.
                43 -> {
                    if (intent != null) {
                        val context = requireContext()
                        val data = intent.data
                        val contentResolver = context.contentResolver
                        contentResolver.takePersistableUriPermission(data!!, 3)
                        AppSettings.from(context).backupUri = data.toString()
                        val deleter = viewModel.deleter
                        val request = DeleteRequest(songs!!, null)
                        (deleter.state as MutableStatus).post(callback)
                        BackgroundExecutor.instance.execute(DeleterRunnable(deleter, 9, request))
                    }
                }
            }
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Both observers are tied to the fragment, so they stop when it is destroyed.
        viewModel.deleted.observe(
            this,
            EventObserver(2, DeleteDialogAction(this, 0))
        )
        viewModel.status.observe(
            this,
            StatusObserver(DeleteDialogAction(this, 1), 11)
        )
        return super.onCreateView(layoutInflater, viewGroup, bundle)
    }

    /**
     * The answer to the system's delete request (ResultCallback kind 12): once granted the system
     * has deleted the files and their rows, so the library scans again; either way the dialog closes.
     */
    fun onDeleteRequestResult(resultCode: Int) {
        if (resultCode == android.app.Activity.RESULT_OK) {
            // A granted request posts the song count to deleted and notifies observers of the
            // whole media provider so the library reloads.
            val count = songs?.size ?: 0
            requireContext().contentResolver.notifyChange(android.net.Uri.parse("content://media"), null)
            (viewModel.deleted as androidx.lifecycle.MutableLiveData<Any?>).value = count
        } else {
            dismissAllowingStateLoss()
        }
    }

    /** The buttons stay off while the songs are being deleted. */
    fun setButtonsEnabled(enabled: Boolean) {
        // The binding exists only on the custom-dialog path, so calls made while the system prompt
        // is in use do nothing.
        if (!::materialDialogs.isInitialized) return
        materialDialogs.buttons.negativeButton.isEnabled = enabled
        materialDialogs.buttons.positiveButton.isEnabled = enabled
    }

    override fun onDestroy() {
        super.onDestroy()
        // On a configuration change the entry is kept so the recreated dialog can still find its
        // songs by key.
        if (isRemoving || requireActivity().isFinishing()) {
            val key = arguments?.getString("songsKey")
            if (key != null) {
                keyedSongs.remove(key)
            }
        }
    }
}
