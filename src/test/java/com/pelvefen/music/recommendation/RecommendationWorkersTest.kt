package com.pelvefen.music.recommendation

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.pelvefen.music.App
import com.pelvefen.music.backup.PlayEventWire
import com.pelvefen.music.database.Database
import com.pelvefen.music.start.LibraryHost
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.NotifierBlock
import unnamed.SingletonComponentImpl
import unnamed.SongAffinity
import unnamed.StartupBlock

/**
 * App's start queues the daily upkeep workers; WorkManager runs them through App's worker
 * map, and the retention worker drops play events older than two years while keeping newer ones;
 * the cleanup queued on a library change drops the affinities of songs no longer in the library.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RecommendationWorkersTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val io = Executors.newSingleThreadExecutor()

    /** Room keeps its queries off the main thread. */
    private fun <T> db(block: () -> T): T = io.submit<T>(block).get()

    @After
    fun tearDown() {
        LibraryHost.detach()
        io.shutdown()
        Database.INSTANCE?.close()
        Database.INSTANCE = null
    }

    private fun event(path: String, startedAt: Long) = PlayEventWire(path, 1, startedAt, startedAt + 60_000, 60_000, 60_000,
        1f, false, null, "test", startedAt, null, 12, 2, false)

    @Test
    fun theStartQueuesTheUpkeepAndOldPlayEventsAreDropped() {
        val events = (app.generatedComponent() as SingletonComponentImpl).songAffinityDaoProvider.get()
        val now = System.currentTimeMillis()
        db { events.insertEvent(event("/music/old.wav", now - TimeUnit.DAYS.toMillis(800))) }
        db { events.insertEvent(event("/music/new.wav", now - TimeUnit.DAYS.toMillis(10))) }
        LibraryHost.attach(app)

        // The step App.onCreate launches, run again on this test's WorkManager.
        runBlocking { StartupBlock(app, null).invoke(null) }

        val workManager = WorkManager.getInstance(app)
        val upkeep = listOf(AffinityRefreshWorker::class.java, CoOccurrenceRefreshWorker::class.java,
            ModeDiscoveryWorker::class.java, PlayEventRetentionWorker::class.java)
        for (worker in upkeep) {
            assertEquals(1, workManager.getWorkInfosForUniqueWork(worker.simpleName).get().size)
        }
        // A periodic worker that ran and succeeded waits for its next period, a day later.
        val retention = { workManager.getWorkInfosForUniqueWork(PlayEventRetentionWorker::class.java.simpleName).get().single() }
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline && (retention().state != WorkInfo.State.ENQUEUED || retention().nextScheduleTimeMillis < now + TimeUnit.HOURS.toMillis(12))) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(WorkInfo.State.ENQUEUED, retention().state)
        assertTrue(retention().nextScheduleTimeMillis >= now + TimeUnit.HOURS.toMillis(12))
        assertEquals(listOf("/music/new.wav"), db { events.getAllEvents() }.map { it.event.songPath })
    }

    @Test
    fun theCleanupAfterALibraryChangeDropsTheAffinityOfASongThatLeftTheLibrary() {
        val affinities = (app.generatedComponent() as SingletonComponentImpl).songAffinityDaoProvider.get()
        LibraryHost.attach(app)
        val workManager = WorkManager.getInstance(app)
        // The start's affinity refresh, which rebuilds the table from the play events, runs first.
        runBlocking { StartupBlock(app, null).invoke(null) }
        val refresh = { workManager.getWorkInfosForUniqueWork(AffinityRefreshWorker::class.java.simpleName).get().single() }
        idleUntil { refresh().state == WorkInfo.State.ENQUEUED && refresh().nextScheduleTimeMillis > System.currentTimeMillis() + TimeUnit.HOURS.toMillis(12) }
        db { affinities.insertOrUpdateAllSongAffinities(listOf(SongAffinity("/music/gone.wav", 1f))) }

        // What App runs on each library-changed notice.
        runBlocking { NotifierBlock(app, null, 2).invoke(null) }
        val cleanup = { workManager.getWorkInfosForUniqueWork("library_cleanup").get().single() }
        idleUntil { cleanup().state.isFinished }

        assertEquals(WorkInfo.State.SUCCEEDED, cleanup().state)
        assertEquals(emptyList<SongAffinity>(), db { affinities.getAllSongAffinitiesImmediate() })
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline && !done()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
