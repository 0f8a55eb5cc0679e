/*
 * Carries out one lyrics-editor action, chosen by caseIndex, each time invoke is called. Index 0
 * opens a document picker, 1 hides the root view and shows the editor with the keyboard, 2 returns
 * a view-model factory for the current song, 3 builds the actions popup, 4 forwards clipboard text
 * to the editor view model, and any other index shows the fragment's stored balloon. Only 2 and 3
 * return a real value; the others return Unit.
 */
package unnamed

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.pelvefen.music.R
import com.pelvefen.music.fragments.lyrics.EditLyricsFragment

import app.codec.NPFog
import com.google.android.material.elevation.ElevationOverlayProvider

class EditLyricsActions(
    private val fragment: EditLyricsFragment,
    private val caseIndex: Int
) : Supplier {

    override fun invoke(): Any {
        when (caseIndex) {
            0 -> fragment.pickFileLauncher.launch(
                arrayOf(
                    "text/plain",
                    "application/ttml+xml",
                    "application/xml",
                    "text/xml",
                    "application/octet-stream",
                    "*/*"
                )
            )

            1 -> {
                // The editor is focused before showSoftInput because the keyboard attaches to a
                // focused view.
                fragment.binding.root.visibility = View.GONE
                fragment.binding.editor.visibility = View.VISIBLE
                fragment.binding.editor.requestFocus()
                (fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(fragment.binding.editor, InputMethodManager.SHOW_IMPLICIT)
            }

            // A new factory is built on each call for the song the lyrics view model currently
            // holds.
            2 -> return LyricsEditorViewModelFactory(
                fragment.viewModelFactory,
                1,
                fragment.getLyricsViewModel().song()
            )

            3 -> return fabMenuBalloon()

            4 -> {
                val context = fragment.requireContext()
                // A failure while reading the clipboard, an empty clip or a first item with no
                // text all yield an empty string.
                val clipboardText = try {
                    val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    manager.primaryClip?.getItemAt(0)?.text?.toString().orEmpty()
                } catch (e: Exception) {
                    ""
                }
                // Empty text calls navigateTo with a string resource instead of sending an event;
                // otherwise the text is sent as a DownloadFailure event.
                if (clipboardText.isEmpty()) {
                    fragment.navigateTo(R.string.kt)
                } else {
                    fragment.getEditorViewModel().events.send(DownloadFailure(clipboardText))
                }
            }

            else -> fragment.balloon.showAt(fragment.binding.actionBar.container)
        }
        return Unit
    }

    /**
     * Builds the balloon popup holding the lyrics action entries.
     */
    private fun fabMenuBalloon(): Any {
        val context = fragment.requireContext()
        var themeColor = Color.BLACK
        // Later assignments in this block replace earlier ones. The popup therefore ends with
        // arrow size balloonPx(10), corner radius balloonPx(4f), the themed background and style
        // R.style.a8l.
        val builder = BalloonPopup.Builder().apply {
            arrowSize = context.balloonPx(12)
            arrowPosition = 0.5f
            arrowAlignment = BalloonAlignment.ALIGN_BALLOON
            arrowOrientation = BalloonOrientation.BOTTOM
            arrowOrientationRatio = 2.5f
            backgroundColor = Color.BLACK
            balloonCornerRadius = context.balloonPx(5)
            text = ""
            textColor = Color.WHITE
            textSize = 12f
            textGravity = 17
            textAlignment = TextAlignment.LEFT
            context.balloonPx(28)
            context.balloonPx(8)
            elevation = 1f
            elevationPadding = balloonPx(2f, context)
            autoDismissDuration = AutoDismiss.NONE
            isDismissWhenTouchOutside = true
            dismissWhenClicked = true
            dismissDurationMillis = -1L
            theme = Int.MIN_VALUE
            endAnim = Int.MIN_VALUE
            showAnim = AnimStyle.FADE
            hideAnim = HideAnimStyle.FADE
            duration = 500L
            isAutoDismiss = true
            isDismissible = true
            layoutRes = R.layout.hy
            arrowSize = context.balloonPx(10)
            arrowOrientation = BalloonOrientation.BOTTOM
            arrowPosition = 0.5f
            balloonCornerRadius = balloonPx(4f, context)
            shadowColor = colorWithAlpha(Color.BLACK, 80)
            hasShadow = true
            autoDismissDuration = Noop()
            marginLeft = context.balloonPx(dpToPixels(4f, fragment.requireContext()).toInt())
            val themedContext = fragment.requireContext()
            // Reads one theme colour. The TypedArray is recycled in finally even if reading
            // throws, and a failure keeps black as the fallback.
            val attributes = themedContext.theme.obtainStyledAttributes(intArrayOf(R.attr.a3t))
            try {
                themeColor = attributes.getColor(0, Color.BLACK)
            } catch (e: Exception) {
            } finally {
                attributes.recycle()
            }
            val elevationDimen = themedContext.resources.getDimension(R.dimen.ad7)
            // Tints the colour for the given elevation when the theme uses elevation overlays;
            // otherwise the colour is unchanged.
            backgroundColor = ElevationOverlayProvider(themedContext).compositeOverlayIfNeeded(themeColor, elevationDimen)
            theme = R.style.a8l
            // Binds the popup to the fragment's lifecycle.
            lifecycleOwner = fragment
        }
        val popup = BalloonPopup(context, builder)

        val card = popup.binding.card
        // Both entries use BalloonActionClickListener, told apart by index 0 or 1, and each
        // receives this popup instance.
        val layout = card.findViewById<View>(NPFog.d(R.id.actions_root))
        layout.setOnClickListener(BalloonActionClickListener(fragment, popup, 0))
        val full = card.findViewById<View>(NPFog.d(R.id.equalizer))
        full.setOnClickListener(BalloonActionClickListener(fragment, popup, 1))
        // Returned as Any so it can serve as invoke's result for index 3.
        return popup
    }
}
