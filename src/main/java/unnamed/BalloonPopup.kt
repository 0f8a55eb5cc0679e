/*
 * Inflates a balloon body layout and an overlay layout, puts each in its own PopupWindow and
 * configures both from the BalloonConfig passed in. The init block looks up the required views,
 * styles the card and wires the click, dismiss and touch handlers. It then fills the card either
 * from a custom layout or from the configured text. show checks the flags, arms the auto-dismiss
 * timer on the main-thread handler and posts the actual display to the anchor. onDestroy, which a
 * lifecycle owner drives when one is set, cancels that timer and dismisses both windows; isShown
 * and isDestroyed are the state that gates showing and the reveal animation.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import com.pelvefen.music.R
import com.skydoves.balloon.overlay.BalloonAnchorOverlayView
import com.skydoves.balloon.vectortext.VectorTextView
import app.codec.NPFog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.LifecycleObserver
import android.graphics.Color
import android.view.Gravity
import com.skydoves.balloon.overlay.BalloonOverlayOval
import com.skydoves.balloon.overlay.BalloonOverlayShape

/**
 * Shows a balloon body in a [PopupWindow] and, when enabled, a full-screen overlay in a second [PopupWindow].
 */
class BalloonPopup(
    /**
     * a context for the balloon.
     */
    @JvmField val context: Context,
    /** the configuration of the balloon. */
    @JvmField val builder: BalloonConfig
) : LifecycleObserver {

    /** [PopupWindow] showing the balloon body layout. */
    @JvmField
    val bodyWindow: PopupWindow

    /** [PopupWindow] showing the overlay layout. */
    @JvmField
    val overlayWindow: PopupWindow

    /**
     * Views of the inflated body layout, looked up once in init and used by setupText,
     * applyArrowPadding and the size getters.
     */
    @JvmField
    val binding: DeviceItemBinding

    /**
     * Wraps the inflated overlay view; built in init alongside overlayWindow.
     */
    @JvmField
    val overlayBinding: VariantHolder

    /**
     * Set to 1 in init and never reassigned.
     */
    @JvmField
    val gravityFlag: Int

    /** returns that the balloon is showing or not. */
    @JvmField
    var isShown: Boolean = false

    /**
     * Set by onDestroy; once true, show returns without doing anything.
     */
    @JvmField
    var isDestroyed: Boolean = false

    /**
     * Bound to the main looper, so the auto-dismiss runnable runs on the UI thread; show and
     * onDestroy clear every pending callback and message on it.
     */
    private val autoDismissHandler = Handler(Looper.getMainLooper())

    /**
     * Applies the configured text, size, gravity and color, measures the view with no width limit
     * to find its natural width, then caps the layout width at the display width minus
     * DisplayUtils.dpToPx(context, 24). Example: on a 1080px-wide display where that conversion
     * gives 72px, the cap is 1008px, so a measured width of 1200 becomes 1008 while 600 stays 600.
     */
    fun setupText() {
        val view = binding.text as VectorTextView
        val text = builder.text
        val textSize = builder.textSize
        val textColor = builder.textColor
        val textGravity = builder.textGravity
        view.movementMethod = null
        view.text = text
        view.textSize = textSize
        view.gravity = textGravity
        view.setTextColor(textColor)
        // Re-applies the view's current typeface with NORMAL style, which drops any bold or italic
        // style.
        view.setTypeface(view.typeface, Typeface.NORMAL)
        // Both specs are UNSPECIFIED, so the display height given as a size is not a limit and the
        // measured width is the text's unconstrained width.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(DisplayUtils.getDisplaySize(view.context).y, View.MeasureSpec.UNSPECIFIED)
        )
        val textLayoutParam = view.layoutParams
        val measuredWidth = view.measuredWidth
        val maxWidth = DisplayUtils.getDisplaySize(context).x - DisplayUtils.dpToPx(context, 24)
        textLayoutParam.width =
            if (measuredWidth >= maxWidth) maxWidth else measuredWidth
    }

    /**
     * Pads the content layout only on the side the arrow is oriented to, by twice the arrow size
     * minus 2. For example, arrowSize 12 gives 22px on that side and 0 on the others. Any other
     * orientation leaves the content padding as it was, and the text's own padding is zeroed in
     * every case.
     */
    fun applyArrowPadding() {
        val padding = builder.arrowSize.times(2).minus(2)
        val content = binding.content as RelativeLayout
        when (builder.arrowOrientation) {
            BalloonAnchor.LEFT -> content.setPadding(padding, 0, 0, 0)
            BalloonAnchor.TOP -> content.setPadding(0, padding, 0, 0)
            BalloonAnchor.RIGHT -> content.setPadding(0, 0, padding, 0)
            BalloonAnchor.BOTTOM -> content.setPadding(0, 0, 0, padding)
            else -> {}
        }
        (binding.text as VectorTextView).setPadding(0, 0, 0, 0)
    }

    /**
     * Root's width from its last measure pass, capped at the display width; it is 0 until the root
     * has been measured.
     */
    fun getBodyWidth(): Int {
        val displaySizeX = DisplayUtils.getDisplaySize(context).x
        val root = binding.root as FrameLayout
        return if (root.measuredWidth > displaySizeX) displaySizeX else root.measuredWidth
    }

    /**
     * Root's height from its last measure pass, with no cap.
     */
    fun getBodyHeight(): Int = (binding.root as FrameLayout).measuredHeight

    /**
     * Does nothing unless the balloon is showing. With the CIRCULAR animation, the reveal is
     * posted to the body window's content view queue instead of running at once, and it receives
     * the action wrapped in another IndexedAction. With any other animation the action runs
     * immediately.
     */
    fun startCircularReveal() {
        if (!isShown) {
            return
        }

        val action = IndexedAction(8, this)
        if (builder.balloonAnim == BalloonAnim.CIRCULAR) {
            val contentView = bodyWindow.contentView
            contentView.post(
                CircularReveal(
                    contentView,
                    builder.circleRevealAnimDuration,
                    IndexedAction(7, action)
                )
            )
        } else {
            action.invoke()
        }
    }

    /**
     * Returns the top of the window's visible display frame only when the context is an Activity
     * and the config marks the status bar visible; in every other case it returns 0.
     */
    fun getStatusBarHeight(): Int {
        val rect = Rect()
        val context = context
        if (context is Activity && builder.isStatusBarVisible) {
            context.window.decorView.getWindowVisibleDisplayFrame(rect)
            return rect.top
        }
        return 0
    }

    /**
     * Marks the popup destroyed first so a later show is refused. It then cancels any pending
     * auto-dismiss and dismisses the overlay before the body.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        this.isDestroyed = true
        autoDismissHandler.removeCallbacksAndMessages(null)
        overlayWindow.dismiss()
        bodyWindow.dismiss()
    }

    /** Nothing is done when the owner pauses. */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
    }

    /**
     * Each required view is looked up by an id passed through NPFog.d; a missing one throws the
     * NullPointerException that missingView builds.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.eh, null, false)
        val rootView = view as FrameLayout
        var id = NPFog.d(R.id.play_pause_expanded)
        val imageView = view.findViewById<AppCompatImageView>(id)
            ?: throw missingView(view, id)
        id = NPFog.d(R.id.playback_speed)
        val card = view.findViewById<CardView>(id)
            ?: throw missingView(view, id)
        id = NPFog.d(R.id.player_next_button)
        val content = view.findViewById<RelativeLayout>(id)
            ?: throw missingView(view, id)
        id = NPFog.d(R.id.player_next_button_wrapper)
        val text = view.findViewById<VectorTextView>(id)
            ?: throw missingView(view, id)
        id = NPFog.d(R.id.player_controls_container)
        val container = view.findViewById<RelativeLayout>(id)
            ?: throw missingView(view, id)

        binding = DeviceItemBinding(rootView, imageView, card, content, text, container, 5)

        // The cast below requires the overlay layout's root to be a BalloonAnchorOverlayView.
        val overlayRoot = LayoutInflater.from(context).inflate(R.layout.ei, null, false)
            ?: throw NullPointerException("rootView")
        val overlayView = overlayRoot as BalloonAnchorOverlayView
        overlayBinding = VariantHolder(overlayView, 2, overlayView)
        gravityFlag = 1

        // Double-checked creation of the shared BalloonSingleton: the unlocked check skips the
        // lock once the instance exists, and the check inside the lock stops two threads from both
        // creating it.
        if (BalloonSingleton.sBalloons == null) {
            synchronized(BalloonSingleton) {
                if (BalloonSingleton.sBalloons == null) {
                    BalloonSingleton.sBalloons = BalloonSingleton()
                    context.getSharedPreferences("com.skydoves.balloon", Context.MODE_PRIVATE)
                }
            }
        }

        // The body window sizes itself to its layout.
        bodyWindow =
            PopupWindow(
                rootView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // The overlay window fills the screen.
        overlayWindow =
            PopupWindow(
                overlayView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        // Card alpha, elevation, background color and corner radius come straight from the config.
        card.apply {
            alpha = builder.alpha
            cardElevation = builder.elevation
            setCardBackgroundColor(builder.backgroundColor)
            radius = builder.cornerRadius
        }
        (container.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            0,
            0,
            0,
            builder.marginBottom
        )
        // With outside touches enabled and a background set, a touch outside the body window
        // dismisses it; focusability follows the config.
        bodyWindow.apply {
            isOutsideTouchable = true
            isFocusable = builder.focusable
            // A fully transparent background, so only the card shows.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            elevation = builder.elevation
        }
        applyArrowPadding()
        // Overlay settings apply only when the overlay is enabled. Clipping is turned off so the
        // overlay window may extend past the screen bounds.
        if (builder.overlayEnabled) {
            overlayWindow.isClippingEnabled = false
            overlayView.apply {
                setOnClickListener(BalloonClickListener(this@BalloonPopup, 0))
                overlayColor = builder.overlayColor
                overlayPadding = 0f
                overlayPosition = null
                balloonOverlayShape = builder.overlayShape
            }
        }
        // The second argument tells the click handlers apart: 1 for the body container and 2 for
        // the overlay view. The overlay listener set above with 0 is replaced here, because a view
        // holds a single click listener.
        container.setOnClickListener(BalloonClickListener(this, 1))
        bodyWindow.setOnDismissListener(BalloonDismissListener(0, this))
        bodyWindow.setTouchInterceptor(BalloonTouchInterceptor(0, this))
        overlayView.setOnClickListener(BalloonClickListener(this, 2))
        // Int.MIN_VALUE means no custom layout, so the text view is set up instead. Otherwise the
        // card's children are removed and the custom layout is inflated into the card.
        val layoutRes = builder.layoutRes
        if (layoutRes != Int.MIN_VALUE) {
            card.removeAllViews()
            val systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            (systemService as LayoutInflater).inflate(layoutRes, card)
        } else {
            val textContext = text.context
            DisplayUtils.dpToPx(textContext, 28)
            DisplayUtils.dpToPx(textContext, 8)
            setupText()
        }

        // when the balloon belongs to a lifecycle owner,
        // it is dismissed when that lifecycle is destroyed.
        val lifecycleOwner: LifecycleOwner? = builder.lifecycleOwner
        // Registering as an observer lets onDestroy run on the owner's ON_DESTROY; with no owner
        // nothing is registered.
        lifecycleOwner?.lifecycle?.addObserver(this@BalloonPopup)
    }

    /**
     * Shows the balloon popup on [anchor] once the anchor is attached to a window.
     * @param anchor an anchor view to display the balloon popup on.
     */
    fun show(anchor: View) {
        // Refuses to show twice, after destroy, or over a finishing Activity. A detached anchor
        // returns without setting isShown, so a later call can try again.
        if (isShown || isDestroyed || (context is Activity && context.isFinishing)) return
        if (!anchor.isAttachedToWindow) return

        // Set before the window is displayed, so a second show in the meantime returns early.
        isShown = true
        // schedules the auto dismiss
        val time =
            builder.autoDismissDuration
        // Pending dismisses from earlier showings are cleared first, so at most one timer is
        // armed. A value of -1 arms none; for example, 3000 posts the dismiss runnable 3 seconds
        // later.
        autoDismissHandler.removeCallbacksAndMessages(null)
        if (time != -1L) {
            autoDismissHandler.postDelayed(
                DismissRunnable(2, this),
                time,
            )
        }

        // The display step is posted to the anchor's queue rather than done here.
        anchor.post(ShowRunnable(this, anchor, this, anchor))
    }

    /** The balloon's settings: its text, arrow, card, overlay, animation and lifetime. */
    class Builder {
        var text: CharSequence = ""
        var textSize = 12f
        var textColor = Color.WHITE
        var textGravity = Gravity.CENTER
        /**
         * A value of 12 gives 22px of arrow padding in applyArrowPadding's formula.
         */
        var arrowSize = 12
        var arrowPosition = 0.5f
        var arrowOrientation = BalloonAnchor.BOTTOM
        var backgroundColor = Color.BLACK
        var cornerRadius = 5f
        var alpha = 1f
        var elevation = 0f
        var marginLeft = 0
        var marginBottom = 0
        var focusable = true
        var isStatusBarVisible = true
        var overlayEnabled = false
        var overlayColor = Color.TRANSPARENT
        var overlayShape: BalloonOverlayShape = BalloonOverlayOval
        var balloonAnim = BalloonAnim.FADE
        var circleRevealAnimDuration = 500L
        /**
         * Int.MIN_VALUE is the value that init treats as having no custom layout.
         */
        var layoutRes = Int.MIN_VALUE
        var lifecycleOwner: LifecycleOwner? = null
        // -1 turns auto dismiss off.
        var autoDismissDuration = -1L
    }

    companion object {
        /**
         * getResourceName throws if the id has no resource, so this can fail before building its
         * own exception.
         */
        private fun missingView(view: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
