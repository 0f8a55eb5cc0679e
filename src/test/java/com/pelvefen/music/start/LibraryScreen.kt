package com.pelvefen.music.start

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.models.DetailSection
import unnamed.DetailSectionAdapter
import com.pelvefen.music.App
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.database.Database
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubs.web.LocalServices

/**
 * The program's start over a folder of audio files: App's WorkManager, the MediaStore stand-in over
 * the folder, the web stand-in with the artist images of <folder>/artists, App's library scan, then
 * the launcher activity (with intent, when one is given). close() undoes what outlives a test (the
 * web stand-in, WorkManager's and the database's static instances).
 */
class LibraryScreen(val app: App, folder: File, intent: Intent? = null) : AutoCloseable {
    val controller: ActivityController<MainActivity>
    val activity: MainActivity
    private val web = LocalServices.start(app, File(folder, "artists"))

    init {
        LibraryHost.attach(app)
        MediaStoreHost.register(app, folder)
        app.musicRepository.refresh(true)
        LibraryHost.awaitScan(app)
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = controller.get()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until check holds (Room and the view models answer off the main thread). */
    fun <T> await(timeoutMillis: Long = 10_000, check: () -> T?): T = SongFileHost.await(timeoutMillis, check)

    /** The fragment the navigation host shows now. */
    fun currentFragment() =
        activity.supportFragmentManager.findFragmentById(com.pelvefen.music.R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment

    /** The sections the detail screen on show lists, once it lists some. */
    fun shownSections(): List<DetailSection> = await {
        currentFragment()?.view?.let { listIn(it) }?.takeIf { it.isNotEmpty() }
    }

    private fun listIn(view: View): List<DetailSection>? {
        if (view is RecyclerView) (view.adapter as? DetailSectionAdapter)?.let { return it.items.toList() }
        if (view is ViewGroup) for (i in 0 until view.childCount) listIn(view.getChildAt(i))?.let { return it }
        return null
    }

    /** The texts the screen on show draws: on views shown and laid out, blank ones left out. */
    fun shownTexts(view: View = currentFragment()!!.requireView()): List<String> = when {
        !view.isShown || view.height == 0 -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the view that shows text (or its nearest clickable parent) under root. */
    fun click(root: View, text: String) {
        // A row below the fold of a list is bound once the list is laid out at its full height.
        if (find(root, text) == null) lists(root).forEach {
            it.measure(View.MeasureSpec.makeMeasureSpec(it.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            it.layout(it.left, it.top, it.right, it.top + it.measuredHeight)
        }
        var view: View? = find(root, text) ?: throw AssertionError("no view shows \"$text\" in ${texts(root)}")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        idle()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The first view of type T under root. */
    inline fun <reified T : View> find(root: View): T = findOf(root, T::class.java) ?: throw AssertionError("no ${T::class.java.simpleName} under $root")

    fun <T : View> findOf(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) findOf(view.getChildAt(i), type)?.let { return it }
        return null
    }

    fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    override fun close() {
        web.close()
        // A live activity would be recreated by a later test's night mode change.
        controller.destroy()
        LibraryHost.detach()
        Database.INSTANCE?.close()
        Database.INSTANCE = null
    }
}
