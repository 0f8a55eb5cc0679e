package com.pelvefen.music.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import androidx.fragment.app.Fragment
import com.pelvefen.music.insets.StorageHelper
import com.pelvefen.music.models.Song
import unnamed.AppSettings
import unnamed.FileAccessHelper

/**
 * The older dialogs' storage access, under both names their builds use: a song file the app
 * can't write needs a granted document tree (request 43, kept as the backup URI as
 * SongDeleteDialog does); deletes go through that grant (FileAccessHelper).
 */
object StoragePermissionHelper {
    fun needsStoragePermission(song: Song): Boolean = StorageHelper.StoragePermissions.requiresPermission(song)

    fun hasStoragePermission(context: Context): Boolean = FileAccessHelper.hasWritePermission(context)

    fun hasStorageAccess(context: Context): Boolean = FileAccessHelper.hasWritePermission(context)

    fun requestStoragePermission(fragment: Fragment) = FileAccessHelper.requestStorageAccess(fragment)

    fun requestStorageAccess(fragment: Fragment) = FileAccessHelper.requestStorageAccess(fragment)

    fun takePersistablePermission(context: Context, data: Intent) = persistStorageAccess(context, data)

    fun persistStorageAccess(context: Context, data: Intent) {
        val uri = data.data ?: return
        context.contentResolver.takePersistableUriPermission(uri, 3)
        AppSettings.from(context).backupUri = uri.toString()
    }

    /** Deletes the file at the path, through the document picked for it when there is one. */
    fun deleteFile(context: Context, path: String, safUri: Uri?) {
        if (safUri != null) DocumentsContract.deleteDocument(context.contentResolver, safUri)
        else FileAccessHelper.TO_STRING.deleteFile(context, path)
    }
}
