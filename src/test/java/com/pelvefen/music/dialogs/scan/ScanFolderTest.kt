package com.pelvefen.music.dialogs.scan

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.start.MainScreen
import com.pelvefen.music.start.SongFileHost
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ExternalStorageUris

/** The drawer's Scan scans the picked folder under a progress dialog and says when it is done. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ScanFolderTest {
    private val app = RuntimeEnvironment.getApplication() as App

    @After
    fun tearDown() = SongFileHost.close()

    @Test
    fun thePickedFolderIsScannedWithProgressAndAMessage() {
        val music = File(Environment.getExternalStorageDirectory(), "Music")
        TaggedAudio.wav(File(music, "one.wav"), "Morning Light", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(music, "live/two.wav"), "Last Train", "The Quiet", "Live")
        val activity = SongFileHost.open(app, music.parentFile)

        MainScreen.chooseInDrawer(activity, R.id.scan)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(ExternalStorageUris.buildTreeUri("primary", "Music")))
        // The dialog, as it opens (it closes once the scan ends).
        activity.supportFragmentManager.executePendingTransactions()
        val dialog = activity.supportFragmentManager.findFragmentByTag("scan_media") as ScanMediaDialog

        SongFileHost.await { SongFileHost.findText(activity.window.decorView, "Scan of primary:Music finished") }
        assertEquals(2, dialog.binding.progressIndicator.max)
        assertEquals(2, dialog.binding.progressIndicator.progress)
        assertEquals(View.VISIBLE, dialog.binding.progressText.visibility)
        assertFalse(dialog.isAdded)
    }
}
