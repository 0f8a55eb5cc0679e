package com.pelvefen.music.start

import android.content.Context
import android.content.pm.ProviderInfo
import java.io.File
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowEnvironment
import standin.FolderMediaStore

/**
 * The host's part: puts the MediaStore stand-in over a music folder, where a device's
 * MediaProvider would answer, and the folder where the device's external storage is.
 */
object MediaStoreHost {
    fun register(context: Context, folder: File): FolderMediaStore {
        val provider = FolderMediaStore(folder)
        provider.attachInfo(context, ProviderInfo().apply { authority = FolderMediaStore.AUTHORITY })
        ShadowContentResolver.registerProviderInternal(FolderMediaStore.AUTHORITY, provider)
        ShadowEnvironment.setExternalStorageDirectory(folder.toPath())
        return provider
    }
}
