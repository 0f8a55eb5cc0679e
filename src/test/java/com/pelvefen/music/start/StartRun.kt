package com.pelvefen.music.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelvefen.music.App
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.database.Database
import java.io.File
import java.util.concurrent.Executors
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.web.LocalServices

/**
 * The program's start under Robolectric, run by StartMain: App starts as the host starts it, the
 * MediaStore stand-in serves the given folder, the library scan App asks for fills the database,
 * and the launcher activity opens. What the screen shows is written under target/start: the
 * picture (screen.png), the texts on it (screen.txt) and the songs of the library (songs.txt).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {
    @Test
    fun start() {
        val folder = File(System.getProperty(StartMain.FOLDER_PROPERTY) ?: error("no music folder given"))
        val app = RuntimeEnvironment.getApplication() as App
        MediaStoreHost.register(app, folder)
        // Web services answer from this machine: artist images from <folder>/artists, lyrics from <folder>/lyrics.
        val web = LocalServices.start(app, File(folder, "artists"), lyrics = File(folder, "lyrics"))
        try {
            // App asked for a scan before the stand-in was there: the MediaStore tells it of the change.
            app.contentResolver.notifyChange(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null)
            SongFileHost.awaitScans(app)
            // Room answers off the main thread only.
            val io = Executors.newSingleThreadExecutor()
            val titles = try {
                io.submit<List<String>> { Database.getInstance(app).songDao().getAll().map { it.title }.sorted() }.get()
            } finally {
                io.shutdown()
            }

            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val root = activity.window.decorView
            val out = File(System.getProperty(StartMain.OUT_PROPERTY) ?: "target/start").apply { mkdirs() }
            val picture = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(picture))
            File(out, "screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val texts = mutableListOf<String>()
            collectTexts(root, texts)
            File(out, "screen.txt").writeText(texts.joinToString("\n", postfix = "\n"))
            val report = buildString {
                appendLine("Library of $folder: ${titles.size} songs")
                titles.forEach { appendLine("  $it") }
            }
            File(out, "songs.txt").writeText(report)
            print(report)
            println("Screen: ${out}/screen.png, ${texts.size} texts in ${out}/screen.txt")
        } finally {
            web.close()
        }
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }
}
