package com.pelvefen.music.start

import android.app.Application
import com.pelvefen.music.database.Database
import java.io.File
import java.util.concurrent.Executors
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.web.LocalServices
import unnamed.SongSourceHost

/**
 * The program's start under Robolectric, run by StartMain: the MediaStore stand-in serves the
 * given folder, the music repository's refresh scans it into the Room database, and the songs'
 * count and titles are printed and written to target/start/songs.txt.
 */
@RunWith(RobolectricTestRunner::class)
class StartRun {
    @Test
    fun start() {
        val folder = File(System.getProperty(StartMain.FOLDER_PROPERTY) ?: error("no music folder given"))
        val app: Application = RuntimeEnvironment.getApplication()
        MediaStoreHost.register(app, folder)
        // Web services answer from this machine: artist images from <folder>/artists.
        val web = LocalServices.start(app, File(folder, "artists"))

        val io = Executors.newSingleThreadExecutor()
        try {
            val database = Database.getInstance(app)
            val repository = SongSourceHost(app, database)
            LibraryHost.installWorkers(app, repository, database, io)

            repository.refresh(false)
            val state = LibraryHost.awaitScan(app)

            val titles = io.submit<List<String>> { database.songDao().getAll().map { it.title }.sorted() }.get()
            val report = buildString {
                appendLine("Library scan of $folder: $state")
                appendLine("${titles.size} songs")
                titles.forEach { appendLine("  $it") }
            }
            print(report)
            val out = File(System.getProperty(StartMain.OUT_PROPERTY) ?: "target/start")
            out.mkdirs()
            File(out, "songs.txt").writeText(report)
        } finally {
            web.close()
            TestWorkManager.uninstall()
            Database.INSTANCE?.close()
            Database.INSTANCE = null
            io.shutdown()
        }
    }
}
