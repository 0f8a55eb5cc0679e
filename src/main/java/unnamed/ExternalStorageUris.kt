package unnamed

import android.net.Uri
import android.provider.DocumentsContract

/** Document-tree URIs of the device's external storage provider. */
object ExternalStorageUris {
    const val AUTHORITY = "com.android.externalstorage.documents"

    /** The tree of a volume ("primary" for the built-in storage) at a path inside it. */
    @JvmStatic
    fun buildTreeUri(volumeId: String, path: String): Uri =
        DocumentsContract.buildTreeDocumentUri(AUTHORITY, "$volumeId:$path")
}
