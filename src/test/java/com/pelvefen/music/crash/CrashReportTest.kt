package com.pelvefen.music.crash

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.pelvefen.music.App
import com.pelvefen.music.activities.main.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A crash recorded by the app's handler is offered for sending at the next start,
 * and sending it hands the mail app the report through the app's file provider.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CrashReportTest {
    private val app = RuntimeEnvironment.getApplication() as App

    /** Crashes, starts the main screen and waits for its prompt. */
    private fun crashAndRestart(): Pair<MainActivity, DialogFragment> {
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val prompt = waitFor { activity.supportFragmentManager.findFragmentByTag("crash_report") as DialogFragment? }
        return activity to prompt
    }

    private fun <T : Any> waitFor(find: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            find()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(20)
        }
        throw AssertionError("not there in time")
    }

    @Test
    fun aCrashBeforeTheStartIsOfferedForSending() {
        val (_, prompt) = crashAndRestart()
        assertTrue(prompt.dialog!!.isShowing)
    }

    @Test
    fun sendingAttachesTheReportThroughTheFileProvider() {
        val mail = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.mail"; name = "Compose" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail)
        val (activity, prompt) = crashAndRestart()

        (prompt.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val chooser = waitFor { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER } }
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val attachment = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.example.player.provider", attachment.authority)
        val text = app.contentResolver.openInputStream(attachment)!!.use { it.readBytes().decodeToString() }
        assertTrue(text.contains("boom"))
    }
}
