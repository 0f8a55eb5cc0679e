package com.pelvefen.music.start

import android.view.ViewRootImpl
import android.view.WindowManagerGlobal
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.impl.WorkManagerImpl
import com.bumptech.glide.Glide
import com.pelvefen.music.database.Database
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Each test starts as a process of its own would: Robolectric makes a new App per test but keeps
 * the classes (and so their static fields) of the earlier tests in the same sandbox. Before the
 * test's App is made, the process-wide instances an earlier App left behind are dropped: the
 * database, WorkManager's instance, and the singletons kept over an application's context.
 * Registered through META-INF/services (Robolectric's lifecycle plugins).
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // An earlier test's activities are never destroyed: their windows would still be measured
        // and laid out in this test when work that test left running reaches their views (binding
        // its lists with its torn-down Glide). They stop, as a stopped activity's windows do.
        windows?.let { old ->
            val roots = WindowManagerGlobal::class.java.getDeclaredField("mRoots").apply { isAccessible = true }.get(old) as List<*>
            val stopped = ViewRootImpl::class.java.getDeclaredField("mStopped").apply { isAccessible = true }
            for (root in roots) stopped.setBoolean(root, true)
        }
        windows = WindowManagerGlobal.getInstance()
        // Nor do they follow a night mode change: AppCompat would recreate each one it holds.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        Database.INSTANCE?.close()
        Database.INSTANCE = null
        WorkManagerImpl.setDelegate(null)
        drop(WorkManagerImpl::class.java, "sDefaultInstance")
        for ((type, field) in SINGLETONS) drop(Class.forName(type), field)
        // Glide is built once, with the first App's context, which its module also hands to the
        // web services' settings (AppContextHolder); the next use builds it over this test's App.
        Glide.tearDown()
    }

    private fun drop(type: Class<*>, field: String) {
        type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }

    private companion object {
        /** The windows of the test that runs now (Robolectric drops the instance, not its windows). */
        var windows: WindowManagerGlobal? = null

        val SINGLETONS = listOf(
            // The view models' factory, kept with the first App it was asked for.
            "androidx.lifecycle.ViewModelProvider\$AndroidViewModelFactory" to "_instance",
            "com.pelvefen.music.billing.BillingDataSource" to "instance",
            "com.pelvefen.music.preferences.PreferencesStore" to "instance",
            "com.pelvefen.music.glide.artist.ArtistSignatureUtil" to "instance",
            "com.pelvefen.music.glide.PlaylistSignatureUtil" to "instance",
            "unnamed.AppSettings" to "instance",
            "unnamed.ArtistRepository" to "instance",
            "unnamed.BrowsableSongLimiter" to "instance",
            "unnamed.CoroutineUtils" to "sInstance",
            "unnamed.EqualizerHandler" to "instance",
            "unnamed.NamesDatabase" to "instance",
            "unnamed.Repository" to "instance",
            "unnamed.SharedHolder" to "instance",
            // Material's snackbar queue: a snackbar an earlier test's activity left up would hold
            // this test's back in its single waiting place, weakly held, where it can be dropped.
            "com.google.android.material.snackbar.SnackbarManager" to "snackbarManager",
        )
    }
}
