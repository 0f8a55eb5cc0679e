package com.pelvefen.music.start

import android.app.Application
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.robolectric.Shadows.shadowOf
import unnamed.SongSourceHost

/**
 * Runs the library scan under Robolectric, through App's own WorkManager configuration (the
 * component's worker map, attach).
 */
object LibraryHost {
    /**
     * Gives this test's App the WorkManager it would make in a process of its own, from App's
     * configuration. WorkManager keeps its instance in a static field, which outlives the App of an
     * earlier test in the same Robolectric sandbox and would build workers from that App's
     * component. Undo with detach.
     */
    fun attach(app: Application) {
        TestWorkManager.install(app, (app as Configuration.Provider).workManagerConfiguration)
    }

    fun detach() {
        TestWorkManager.uninstall()
    }

    /** Waits for the scan the repository started, running the main looper meanwhile. */
    fun awaitScan(app: Application, timeoutMillis: Long = 60_000): WorkInfo.State {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < deadline) {
            val info = WorkManager.getInstance(app).getWorkInfosForUniqueWork(SongSourceHost.SCAN_WORK).get().singleOrNull()
            if (info != null && info.state.isFinished) return info.state
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        throw AssertionError("the library scan did not finish in $timeoutMillis ms")
    }
}
