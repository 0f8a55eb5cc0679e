/*
 * Provides a Retrofit converter whose behaviour is fixed by an integer mode, plus static helpers
 * grouped in its companion. The storage helpers read the tree URI stored in AppSettings.backupUri:
 * getTreeUriForFile and deleteFile walk that document tree with findChildUri, and
 * hasWritePermission checks it against the persisted URI grants. Two crash-report helpers build
 * email intents, and the attachment variant falls back to the plain one when no email app
 * resolves. requestStorageAccess opens the document-tree picker for the fragment to handle.
 * topArtists and topAlbums rank played songs by summed duration.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import com.pelvefen.music.R
import com.pelvefen.music.models.Song
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Converter
import java.io.File

/**
 * The mode passed at construction is read on every convert call and never changes, so each
 * companion preset is a shared instance with one fixed behaviour.
 */
class FileAccessHelper(@JvmField val mode: Int) : Converter<Any?, Any?> {
    companion object {

        /**
         * Modes 0, 1 and 2 select the first three branches of convert; every preset from mode 3
         * upward falls into the else branch, so all of those presets convert the same way.
         */
        @JvmField val TO_STRING = FileAccessHelper(0)
        @JvmField val BUFFERING = FileAccessHelper(1)
        @JvmField val PASS_THROUGH = FileAccessHelper(2)
        @JvmField val CLOSE_BODY = FileAccessHelper(3)
        @JvmField val CLOSE_BODY_4 = FileAccessHelper(4)
        @JvmField val CLOSE_BODY_7 = FileAccessHelper(7)
        @JvmField val CLOSE_BODY_8 = FileAccessHelper(8)
        @JvmField val CLOSE_BODY_9 = FileAccessHelper(9)
        @JvmField val CLOSE_BODY_10 = FileAccessHelper(10)
        @JvmField val CLOSE_BODY_11 = FileAccessHelper(11)
        @JvmField val CLOSE_BODY_12 = FileAccessHelper(12)
        @JvmField val CLOSE_BODY_13 = FileAccessHelper(13)
        @JvmField val CLOSE_BODY_14 = FileAccessHelper(14)
        @JvmField val CLOSE_BODY_15 = FileAccessHelper(15)
        @JvmField val CLOSE_BODY_16 = FileAccessHelper(16)
        @JvmField val CLOSE_BODY_17 = FileAccessHelper(17)
        @JvmField val CLOSE_BODY_18 = FileAccessHelper(18)
        @JvmField val CLOSE_BODY_19 = FileAccessHelper(19)
        @JvmField val CLOSE_BODY_20 = FileAccessHelper(20)
        @JvmField val CLOSE_BODY_21 = FileAccessHelper(21)
        @JvmField val CLOSE_BODY_22 = FileAccessHelper(22)
        @JvmField val CLOSE_BODY_23 = FileAccessHelper(23)
        @JvmField val CLOSE_BODY_24 = FileAccessHelper(24)
        @JvmField val CLOSE_BODY_25 = FileAccessHelper(25)
        @JvmField val CLOSE_BODY_26 = FileAccessHelper(26)
        @JvmField val CLOSE_BODY_27 = FileAccessHelper(27)
        @JvmField val CLOSE_BODY_28 = FileAccessHelper(28)
        @JvmField val CLOSE_BODY_29 = FileAccessHelper(29)

        @JvmStatic
        fun findChildUri(root: DocumentFile, relativePath: ArrayList<String>): Uri? {
            for (child in root.listFiles()) {
                val pathIndex = relativePath.indexOf(child.name)
                if (pathIndex != -1) {
                    if (child.isDirectory()) {
                        // If this is a directory, remove the directory name and search this branch
                        relativePath.remove(child.name)
                        // The recursive result is returned even when it is null, so no later
                        // sibling of this directory is examined.
                        return findChildUri(child, relativePath)
                    }
                    if (child.isFile()) {
                        // If this is a file, check if this is the end of the path
                        if (pathIndex == relativePath.size - 1) {
                            return child.uri
                        }
                    }
                }
            }
            return null
        }

        /**
         * @param path The full file path
         * @param context The context to use for the operation
         * @return The Uri for the document, or null if not found
         */
        @JvmStatic
        fun getTreeUriForFile(path: File, context: Context): Uri? {
            // The whole absolute path is split, including segments above the tree root; such
            // segments are simply never matched by any child name.
            val relativePath = ArrayList(path.absolutePath.split(File.separator))
            // Returns null both when no backup tree has been chosen and when DocumentFile cannot
            // open the stored URI.
            val startingPoint = (AppSettings.holder.get(context) as AppSettings).backupUri.takeIf { it.isNotEmpty() }?.toUri() ?: return null
            val root = DocumentFile.fromTreeUri(context, startingPoint) ?: return null
            return findChildUri(root, relativePath)

        }

        /**
         * @param context The context to use for the operation
         * @return Whether we have permission to write to external storage
         */
        @JvmStatic
        fun hasWritePermission(context: Context): Boolean {
            // The check is true only if the stored URI string exactly equals a persisted grant's
            // URI string and that grant includes write access.
            if ((AppSettings.holder.get(context) as AppSettings).backupUri.isNotEmpty()) {
                val backupUri = (AppSettings.holder.get(context) as AppSettings).backupUri
                val existingPersistableUris = context.contentResolver.persistedUriPermissions
                for (uri in existingPersistableUris) {
                    if (uri.uri.toString() == backupUri && uri.isWritePermission) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun sendCrashReportEmail(activity: Activity, message: String) {
            // The subject, recipient and body are carried as query parameters of the mailto URI
            // and again as extras, so a handler reading either form receives them.
            val uri = "mailto:crashes@support.example".toUri().buildUpon()
                .appendQueryParameter("subject", "Crash detected").appendQueryParameter("to", "crashes@support.example")
                .appendQueryParameter("body", message).build()

            val emailIntent = Intent(Intent.ACTION_SENDTO, uri)

            // Add any necessary extras
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("crashes@support.example"))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Crash detected")
            emailIntent.putExtra(Intent.EXTRA_TEXT, message)
            emailIntent.putExtra("message_body", message)

            // Start the intent chooser dialog
            activity.startActivity(Intent.createChooser(emailIntent, "Send email..."))
        }

        @JvmStatic
        fun sendCrashReportEmailWithAttachment(activity: Activity, message: String, attachment: File) {
            // This bare mailto intent is only a probe, used to list the activities able to handle
            // email.
            val emailIntent = Intent(Intent.ACTION_SENDTO, "mailto:".toUri())
            val resInfoList: List<ResolveInfo> =
                activity.packageManager.queryIntentActivities(emailIntent, 0)

            // With no email app, the crash is still reported through the plain intent, but the
            // file is not shared.
            if (resInfoList.isEmpty()) {
                // fallback to a basic email intent
                sendCrashReportEmail(activity, "$message\n\n(attachment skipped: no email app)")
                return
            }

            // getUriForFile throws unless the authority and the file's location match a
            // FileProvider declared for the app.
            val uri = FileProvider.getUriForFile(activity, "com.example.player.provider", attachment)

            // One ACTION_SEND intent is built per resolved app and pinned to it with setPackage.
            // Read access to the attachment is given both through the intent flag and through an
            // explicit grant to that package.
            val intents =
                resInfoList.map {
                    val packageName = it.activityInfo.packageName
                    Intent(Intent.ACTION_SEND).apply {
                        setPackage(packageName)
                        type = "message/rfc822"
                        putExtra(Intent.EXTRA_EMAIL, arrayOf("crashes@support.example"))
                        putExtra(Intent.EXTRA_SUBJECT, "Crash detected")
                        putExtra(Intent.EXTRA_TEXT, message)
                        putExtra(Intent.EXTRA_STREAM, uri)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }.also {
                        activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                }

            // The list cannot be empty here because of the earlier check. The first intent is the
            // chooser's target and the rest become initial intents; for example, three apps give
            // one target plus two extra entries.
            val chooser = Intent.createChooser(intents.first(), "Send email...")
            if (intents.size > 1) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.drop(1).toTypedArray())
            }
            activity.startActivity(chooser)
        }

        @JvmStatic
        fun requestStorageAccess(fragment: Fragment) {
            val context = fragment.requireContext()
            val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            val removeableVolume = storageManager.storageVolumes.find {
                @Suppress("UNNECESSARY_SAFE_CALL")
                it.isRemovable?.equals(true) == true
            }
            val chooserIntent = when {
                removeableVolume != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    // API 29+: open the document tree directly on the removable volume
                    removeableVolume.createOpenDocumentTreeIntent()
                }
                removeableVolume?.isPrimary == true -> {
                    Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                        .apply {
                            // primary:
                            val uri = ExternalStorageUris.buildTreeUri("primary", "")

                            // If the tree URI cannot be opened, the initial-location extra is null
                            // and the picker opens at its default place.
                            val tree = try { DocumentFile.fromTreeUri(context, uri) } catch (e: Exception) { null }
                            putExtra(DocumentsContract.EXTRA_INITIAL_URI, tree?.uri)
                        }
                }
                removeableVolume != null -> {
                    removeableVolume.createAccessIntent(null)
                }
                else -> null
            } ?: Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                .apply {
                    // primary:
                    val uri = ExternalStorageUris.buildTreeUri("primary", "")

                    val tree = try { DocumentFile.fromTreeUri(context, uri) } catch (e: Exception) { null }
                    putExtra(DocumentsContract.EXTRA_INITIAL_URI, tree?.uri)
                }
            fragment.startActivityForResult(chooserIntent, 43)
        }

        @JvmStatic
        fun topArtists(data: LinkedHashMap<String, Long>, songs: Map<String, Song>, minArtistSongs: Int, limit: Int): ArrayList<String> {
            val artists = data.mapNotNull { (songId, totalDurationMs) ->
                val song = songs[songId] ?: return@mapNotNull null
                val artist = song.artistName.takeUnless { it.isNullOrEmpty() } ?: return@mapNotNull null
                artist to totalDurationMs
            }
                .groupBy { it.first }
                .mapValues { (_, artistList) ->
                    val totalDuration = artistList.sumOf { it.second }
                    // Equals the number of played songs for this artist in data.
                    val songCount = artistList.map{a -> a.first}.count()
                    totalDuration to songCount
                }
                .filter { it.value.second >= minArtistSongs }
                .entries.sortedByDescending { it.value.first }
                .take(limit)
                .mapTo(ArrayList()) { it.key }
            return artists
        }

        @JvmStatic
        fun topAlbums(data: LinkedHashMap<String, Long>, songs: Map<String, Song>, minArtistSongs: Int, limit: Int): List<Song> {
            val grouped = data.mapNotNull { (songId, totalDurationMs) ->
                val song = songs[songId] ?: return@mapNotNull null
                val key = song.albumName.takeIf { it.isNotEmpty() }?.let { name -> AlbumKey(name, song.albumArtist) } ?: return@mapNotNull null
                key to totalDurationMs
            }
                .groupBy { it.first }
                .mapValues { (_, entries) ->
                    val totalDuration = entries.sumOf { it.second }
                    val songCount = entries.size
                    totalDuration to songCount
                }
                .filter { (_, value) -> value.second >= minArtistSongs }
                .entries.sortedByDescending { it.value.first }
                .take(limit)
                .map { it.key }

            // Returning early avoids scanning the whole song map when no album qualifies.
            if (grouped.isEmpty()) {
                return emptyList()
            }

            val topKeys = grouped.toSet()
            val songsForTopAlbums = songs.values.filter { song ->
                song.albumName.takeIf { it.isNotEmpty() }?.let { name -> AlbumKey(name, song.albumArtist) } in topKeys
            }

            // Maps each album key to its rank. Because sortedBy is stable, songs are grouped by
            // rank (for example X's songs before Y's for [X, Y]) while keeping SongSorter's order
            // inside each album.
            val keyOrder = grouped.withIndex().associate { it.value to it.index }
            return SongSorter.sort(songsForTopAlbums, true).sortedBy { keyOrder[AlbumKey(it.albumName, it.albumArtist)] ?: Int.MAX_VALUE }
        }
    }

    /**
     * The SAF route is used only when the file exists but is not writable. Every other case,
     * including a missing file, goes to a plain File.delete whose result is ignored.
     */
    fun deleteFile(context: Context, filePath: String) {
        // Attempt to delete the file directly
        val fileToDelete = File(filePath)
        if (fileToDelete.exists() && !fileToDelete.canWrite()) {
            // If we don't have permission to delete the file, see if we have access to an ancestor directory
            var documentUri: Uri? = null
            if ((AppSettings.holder.get(context) as AppSettings).backupUri.isNotEmpty()) {
                // The path is split on "/" and matched against the stored backup tree with
                // findChildUri, which needs the trailing segments to follow the tree's folder
                // structure.
                val path = filePath.split("/").toTypedArray()
                val root = DocumentFile.fromTreeUri(context, (AppSettings.holder.get(context) as AppSettings).backupUri.toUri())!!
                documentUri = findChildUri(root, ArrayList(path.asList()))
            }
            if (documentUri == null) {
                val errorMessage = context.getString(R.string.error_missing_file_permission)
                // Errors are shown only when the context is an Activity; in any other context the
                // failure is silent.
                if (context is Activity) {
                    context.runOnUiThread(TaskRunnable(context, 28, errorMessage))
                }
            } else {
                try {
                    DocumentsContract.deleteDocument(context.contentResolver, documentUri)
                } catch (e: Exception) {
                    val errorMessage = String.format(context.getString(R.string.error_file_not_deleted), e.localizedMessage)
                    if (context is Activity) {
                        context.runOnUiThread(TaskRunnable(context, 28, errorMessage))
                    }
                }
            }
        } else {
            try {
                File(filePath).delete()
            } catch (e: NullPointerException) {
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Mode 0 converts to a string, 1 buffers the whole body, 2 passes it through, any other closes it
    override fun convert(value: Any?): Any? {
        when (mode) {
            // Mode 0 requires a non-null value; a null input throws here.
            0 -> return value!!.toString()
            1 -> {
                val body = value as ResponseBody
                try {
                    val buffer = Buffer()
                    // The body must be read before it is closed. The payload holds its own Buffer
                    // copy, so it remains usable after the finally block closes the network body.
                    // An unknown contentLength stays as OkHttp reports it.
                    body.source().readAll(buffer)
                    val contentType = body.contentType()
                    val contentLength = body.contentLength()
                    return BufferedPayload(contentType, contentLength, buffer)
                } finally {
                    body.close()
                }
            }
            // The body is returned open, so the caller becomes responsible for closing it.
            2 -> return value as ResponseBody?
            else -> {
                (value as ResponseBody).close()
                return null
            }
        }
    }
}
