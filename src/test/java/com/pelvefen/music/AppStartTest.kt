package com.pelvefen.music

import android.provider.MediaStore
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.pelvefen.music.models.Song
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.QueueHost
import unnamed.QueueState
import unnamed.ReportRepository
import unnamed.SongSourceHost

/** App.onCreate runs its startup chain with the classes the component hands on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication() as App

    private fun scans(): List<WorkInfo> =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(SongSourceHost.SCAN_WORK).get()

    private fun <T> awaitValue(read: () -> T?): T? {
        repeat(100) {
            read()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun onCreateRunsTheStartupChain() {
        assertSame(app, App.instance)
        assertSame(app.crashHandler, Thread.getDefaultUncaughtExceptionHandler())
        val resolver = shadowOf(app.contentResolver)
        assertEquals(1, resolver.getContentObservers(MediaStore.Audio.Media.getContentUri("external")).size)
        assertEquals(1, resolver.getContentObservers(MediaStore.Audio.Playlists.Members.getContentUri("external", 0L)).size)
        // The library refresh went through the repository to WorkManager, with App's configuration.
        assertEquals(1, scans().size)
    }

    @Test
    fun aMediaStoreChangeAsksForAnotherScan() {
        WorkManager.getInstance(app).cancelUniqueWork(SongSourceHost.SCAN_WORK).result.get()

        app.contentResolver.notifyChange(MediaStore.Audio.Media.getContentUri("external"), null)

        assertTrue(awaitValue { scans().firstOrNull { it.state != WorkInfo.State.CANCELLED } } != null)
    }

    @Test
    fun anUncaughtExceptionLeavesAReportHandedOnOnce() {
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))

        val reports = ReportRepository(app)
        assertEquals(1, reports.reports.list().size)
        assertTrue(reports.checkForFailures()!!.message!!.contains("boom"))
        assertNull(reports.checkForFailures())
    }

    @Test
    fun theQueueIsSavedAndRestoredAndShown() {
        val state = app.queueState
        val songs = listOf(Song(id = 1, title = "Morning Light", path = "/music/one.wav"), Song(id = 2, title = "Harbour", path = "/music/two.wav"))
        val snapshot = synchronized(state) {
            state.queue = ArrayList(state.toQueueSongs(songs))
            state.position = 1
            state.snapshot()
        }
        state.publish(snapshot)

        assertEquals("Harbour", awaitValue { app.playerStateStore.song.value.title.ifEmpty { null } })
        val restored = QueueState()
        awaitValue {
            runBlocking { QueueHost(restored, app.queuePersister).restore() }
            restored.queue.ifEmpty { null }
        }
        assertEquals(listOf("Morning Light", "Harbour"), restored.queue.map { it.song.title })
        assertEquals(1, restored.position)
    }
}
