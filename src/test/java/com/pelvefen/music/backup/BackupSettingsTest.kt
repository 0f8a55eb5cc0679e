package com.pelvefen.music.backup

import android.app.Activity
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.os.BatteryManager
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract.Document
import android.provider.DocumentsContract.Root
import android.provider.DocumentsProvider
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.database.Database
import com.pelvefen.music.fragments.settings.SettingsMainFragment
import com.pelvefen.music.fragments.settings.SubSettingParentFragment
import com.pelvefen.music.start.LibraryHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ContentProviderController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.AppSettings
import unnamed.BackupSettingsFragment
import unnamed.ImageTransform
import unnamed.OptionPickerBottomSheet
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream
import org.junit.Rule
import org.junit.rules.TemporaryFolder

/** The Backup page of the settings, from MainActivity's drawer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BackupSettingsTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val settings = AppSettings.getInstance(app)

    @get:Rule
    val tmp = TemporaryFolder()

    @Before
    fun attach() = LibraryHost.attach(app)

    @After
    fun detach() = LibraryHost.detach()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun row(container: ViewGroup, title: String): View =
        (0 until container.childCount).map { container.getChildAt(it) }.first { title in texts(it) }

    /** Starts the program, opens Settings in the drawer, then the Backup hub. */
    private fun openBackupPage(): Pair<MainActivity, BackupSettingsFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.drawerMenuController.onDrawerSlide(1f)
        activity.drawerMenuController.itemViews[R.id.settings]!!.root.performClick()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val main = host.childFragmentManager.primaryNavigationFragment as SettingsMainFragment
        val hubs = (main.binding as unnamed.SettingsMainBinding).hubContainer
        row(hubs, app.getString(ImageTransform.features.first { it.titleRes == R.string.d5 }.titleRes)).performClick()
        idle()
        val parent = host.childFragmentManager.primaryNavigationFragment as SubSettingParentFragment
        val page = parent.requireView().findViewById<FragmentContainerView>(R.id.fragment_container).getFragment<Fragment>()
        return activity to page as BackupSettingsFragment
    }

    private fun rows(page: Fragment): ViewGroup = (page.requireView() as ViewGroup).getChildAt(0) as ViewGroup

    /** Answers the document picker the row opened with uri. */
    private fun pick(activity: Activity, uri: Uri) {
        val shadow = shadowOf(activity)
        val request = shadow.nextStartedActivityForResult
        shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        idle()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aBackupWrittenToThePickedFileRestoresPlaylistsAndSettings() {
        val (activity, page) = openBackupPage()
        val db = Database.getInstance(app).openHelper.writableDatabase
        db.execSQL("INSERT INTO Playlist (id, name, is_favorite, updated_time) VALUES (?, ?, 0, ?)", arrayOf<Any>(7, "Road", "1"))
        db.execSQL("INSERT INTO playlist_songs (playlist_id, song_path, position) VALUES (?, ?, ?)", arrayOf<Any>(7, "/music/a.mp3", 0))
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        prefs.edit().putStringSet("test_set", setOf("a", "b")).commit()

        val backupUri = Uri.parse("content://com.pelvefen.test/backup.otobak")
        val written = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(backupUri, written)
        row(rows(page), app.getString(R.string.backup_create)).performClick()
        pick(activity, backupUri)
        waitFor("the backup file") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.backup_done) }

        db.execSQL("DELETE FROM Playlist")
        prefs.edit().remove("test_set").commit()
        val readUri = Uri.parse("content://com.pelvefen.test/read.otobak")
        shadowOf(app.contentResolver).registerInputStream(readUri, ByteArrayInputStream(written.toByteArray()))
        row(rows(page), app.getString(R.string.backup_restore)).performClick()
        pick(activity, readUri)
        waitFor("the restore") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.restore_done) }

        db.query("SELECT p.name, s.song_path FROM Playlist p JOIN playlist_songs s ON s.playlist_id = p.id").use {
            assertTrue(it.moveToFirst())
            assertEquals("Road" to "/music/a.mp3", it.getString(0) to it.getString(1))
        }
        assertEquals(setOf("a", "b"), prefs.getStringSet("test_set", null))
    }

    /** The system's documents provider behind the backup folder the user picks: its documents are the files of dir. */
    class FolderDocuments(private val dir: File) : DocumentsProvider() {
        override fun onCreate() = true
        override fun queryRoots(projection: Array<out String>?): Cursor = MatrixCursor(arrayOf(Root.COLUMN_ROOT_ID))
        override fun queryDocument(documentId: String, projection: Array<out String>?): Cursor = MatrixCursor(arrayOf(Document.COLUMN_DOCUMENT_ID))
        override fun queryChildDocuments(parentDocumentId: String, projection: Array<out String>?, sortOrder: String?): Cursor = MatrixCursor(arrayOf(Document.COLUMN_DOCUMENT_ID))
        override fun createDocument(parentDocumentId: String, mimeType: String, displayName: String): String =
            "$parentDocumentId/$displayName".also { File(dir, displayName).createNewFile() }
        override fun isChildDocument(parentDocumentId: String, documentId: String) = documentId.startsWith("$parentDocumentId/")
        override fun openDocument(documentId: String, mode: String, signal: CancellationSignal?): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(dir, documentId.substringAfter('/')), ParcelFileDescriptor.parseMode(mode))
    }

    @Test
    fun choosingAFrequencySchedulesThePeriodicBackupWhichWritesABackupFile() {
        val dir = tmp.newFolder("backups")
        val info = ProviderInfo().apply {
            authority = "com.pelvefen.test.documents"
            exported = true
            grantUriPermissions = true
            readPermission = android.Manifest.permission.MANAGE_DOCUMENTS
            writePermission = android.Manifest.permission.MANAGE_DOCUMENTS
        }
        ContentProviderController.of(FolderDocuments(dir)).create(info)
        // The work waits for a battery that is not low.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 90).putExtra(BatteryManager.EXTRA_SCALE, 100))
        val (activity, page) = openBackupPage()
        // The switch asks for the folder; the page then shows it and lets the frequency be chosen.
        row(rows(page), app.getString(R.string.backup_enabled)).performClick()
        pick(activity, Uri.parse("content://com.pelvefen.test.documents/tree/backups"))
        assertEquals(listOf(app.getString(R.string.backup_folder), "content://com.pelvefen.test.documents/tree/backups"), texts(row(rows(page), app.getString(R.string.backup_folder))))

        row(rows(page), app.getString(R.string.backup_frequency)).performClick()
        idle()
        val sheet = page.parentFragmentManager.findFragmentByTag("OptionPickerBottomSheet") as OptionPickerBottomSheet
        row(sheet.requireView() as ViewGroup, app.getString(R.string.cw)).performClick()
        idle()

        assertEquals(30, settings.backupFrequency)
        // The periodic work's first run writes a backup (a zip that starts with its manifest) into the folder.
        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("periodic_backup").get().single() }
        // The file first: the work is enqueued again only once the run that writes it has ended.
        waitFor("the periodic backup") { dir.list()!!.isNotEmpty() && work().state == WorkInfo.State.ENQUEUED }
        val file = dir.listFiles()!!.single()
        assertTrue(file.name, file.name.matches(Regex(".+-Backup-\\d{8}-\\d{6}\\.otobak")))
        assertEquals("manifest.json", ZipInputStream(file.inputStream()).use { it.nextEntry!!.name })
        assertEquals(TimeUnit.DAYS.toMillis(30), work().periodicityInfo!!.repeatIntervalMillis)
        activity.finish()
    }
}
