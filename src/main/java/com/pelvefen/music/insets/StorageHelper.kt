package com.pelvefen.music.insets

import android.app.Activity
import android.content.Intent
import com.pelvefen.music.models.Song
import unnamed.AppSettings
import unnamed.FileAccessHelper
import java.io.File

/** The older editors' storage access: a song file the app can't write needs a granted document tree (request 43). */
object StorageHelper {
    object StoragePermissions {
        @JvmStatic fun requiresPermission(song: Song): Boolean = File(song.path).let { it.exists() && !it.canWrite() }

        @JvmStatic fun hasPermission(activity: Activity): Boolean = FileAccessHelper.hasWritePermission(activity)

        @JvmStatic fun requestPermission(activity: Activity) {
            activity.startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 43)
        }

        @JvmStatic fun persistUriPermission(activity: Activity, data: Intent) {
            val uri = data.data ?: return
            activity.contentResolver.takePersistableUriPermission(uri, 3)
            AppSettings.from(activity).backupUri = uri.toString()
        }
    }
}
