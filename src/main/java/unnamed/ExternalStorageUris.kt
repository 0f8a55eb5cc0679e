package unnamed

import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import java.io.File

/** Document-tree URIs of the device's external storage provider. */
object ExternalStorageUris {
    const val AUTHORITY = "com.android.externalstorage.documents"

    /** The tree of a volume ("primary" for the built-in storage) at a path inside it. */
    @JvmStatic
    fun buildTreeUri(volumeId: String, path: String): Uri =
        DocumentsContract.buildTreeDocumentUri(AUTHORITY, "$volumeId:$path")

    /** The folder a tree names: "primary:Music" is Music in the built-in storage, "1A2B-3C4D:Music" on that volume. */
    @JvmStatic
    fun folderOf(treeUri: Uri): File {
        val (volumeId, path) = DocumentsContract.getTreeDocumentId(treeUri).split(':', limit = 2)
        return File(if (volumeId == "primary") Environment.getExternalStorageDirectory() else File("/storage", volumeId), path)
    }
}
