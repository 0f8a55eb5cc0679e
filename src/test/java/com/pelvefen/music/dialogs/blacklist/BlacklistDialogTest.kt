package com.pelvefen.music.dialogs.blacklist

import android.os.Environment
import androidx.fragment.app.FragmentContainerView
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.fragments.folders.FoldersFragment
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.start.LibraryHost
import com.pelvefen.music.start.LibraryScreen
import com.pelvefen.music.start.MainScreen
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.ImageTransform
import unnamed.MainScreenViews

/** A folder added from the settings' blacklist sheet stays out of the next scan. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BlacklistDialogTest {
    private var screen: LibraryScreen? = null

    @After
    fun tearDown() {
        screen?.close()
    }

    @Test
    fun aFolderPickedInTheBlacklistSheetIsLeftOutOfTheNextScan() {
        val folder = File(Environment.getExternalStorageDirectory(), "Music")
        TaggedAudio.wav(File(folder, "Seasons/one.wav"), "Morning Light", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "Live/three.wav"), "Last Train", "The Quiet", "Live")
        val app = RuntimeEnvironment.getApplication() as App
        val screen = LibraryScreen(app, folder).also { screen = it }
        val activity = screen.activity

        MainScreen.chooseInDrawer(activity, R.id.settings)
        screen.click(screen.currentFragment()!!.requireView(), app.getString(ImageTransform.features[2].titleRes))
        val page = screen.currentFragment()!!.requireView().findViewById<FragmentContainerView>(R.id.fragment_container).getFragment<androidx.fragment.app.Fragment>()
        screen.click(page.requireView(), app.getString(R.string.dd))
        MainScreen.shown(activity, BlacklistDialog::class.java).binding.pickerRow.performClick()
        screen.idle()

        // The folder browser opens to choose a folder; its action button chooses the one shown.
        val folders = screen.await { (screen.currentFragment() as? FoldersFragment)?.takeIf { it.adapter.items.isNotEmpty() } }
        screen.click(folders.requireView(), "Live")
        (activity.binding as MainScreenViews).playButton.fab.performClick()
        screen.idle()

        // The sheet opens again and lists the folder once the blacklist holds it.
        screen.await { MainScreen.shown(activity, BlacklistDialog::class.java).adapter.items.takeIf { it.size == 1 } }
        app.musicRepository.refresh(false)
        LibraryHost.awaitScan(app)
        assertEquals(listOf("Morning Light"), app.musicRepository.songCache.value!!.map { it.title })
    }
}
