/*
 * Shows one MaterialButton, configured from an AudioSettingsState item, that grows and fades in
 * and out with springs. The expand spring writes animationProgress and asks the button to
 * recompute its outline. The button's outline provider is built with this view, and the button is
 * clipped to that outline. A second spring drives the view's alpha, and animateVisibility either
 * starts both springs or cancels them and jumps to the end state. Orientation sets the layout:
 * horizontal shows a wrapped label with a fixed height, and vertical shows a square icon-only
 * button.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.pelvefen.music.R
import app.codec.NPFog
import androidx.appcompat.content.res.AppCompatResources
import androidx.dynamicanimation.animation.FloatValueHolder
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

class SpeedDialView2 : LinearLayout {
    /**
     * lateinit because setOrientation may run before inflation; it checks isInitialized and does
     * nothing until the button exists.
     */
    private lateinit var actionButton: MaterialButton
    val expandSpring: SpringAnimation
    var actionItem: AudioSettingsState? = null
    private var actionLabel: String? = null
    val alphaSpring: SpringAnimation
    /**
     * Ranges from 0 (hidden) to 1 (shown); written by the expand spring or set directly by
     * animateVisibility when not animating.
     */
    var animationProgress: Float = 0f
    var expanded: Boolean = false

    /**
     * If bit 4 of flag is set, the default style attribute is 0; otherwise attributes is used. For
     * example, flag 5 gives 0 and flag 1 gives attributes.
     */
    constructor(context: Context, attributes: Int, flag: Int) : super(
        context,
        null,
        if ((flag and 4) != 0) 0 else attributes,
        0
    ) {
        val outline = ShapeOutlineProvider(2, this)
        val progressSpring = SpringAnimation(FloatValueHolder())
        // A damping ratio of 0.6 lets the progress overshoot 1 briefly before settling, giving the
        // button a bounce.
        progressSpring.spring = SpringForce().apply {
            this.setDampingRatio(0.6f)
            this.setStiffness(800.0f)
        }
        // Updates stop once a step would change the value by less than 0.002.
        progressSpring.setMinimumVisibleChange(0.002f)
        progressSpring.addUpdateListener { _, _, value ->
            this.animationProgress = value
            this.getActionButton().invalidateOutline()
        }
        expandSpring = progressSpring
        val fadeSpring = SpringAnimation(FloatValueHolder())
        fadeSpring.spring = SpringForce().apply {
            // A damping ratio of 1 stops alpha from overshooting, and the higher stiffness makes
            // the fade settle sooner than the size spring.
            this.setDampingRatio(1.0f)
            this.setStiffness(3800.0f)
        }
        fadeSpring.setMinimumVisibleChange(0.002f)
        fadeSpring.addUpdateListener { _, _, value ->
            this.alpha = value
        }
        val endListener = FolderContentsAdapterListener(this)
        // addEndListener skips a listener that is already registered.
        fadeSpring.addEndListener(endListener)
        alphaSpring = fadeSpring

        // Inflate the FAB view hierarchy.
        actionButton = View.inflate(context, R.layout.hn, this)
            .findViewById(NPFog.d(R.id.checkbox_card_title))
        // With clipToOutline, the button's drawing is cut to whatever shape the outline provider
        // returns.
        getActionButton().outlineProvider = outline
        getActionButton().clipToOutline = true

        // Apply the default state.
        alpha = 0.0f
        orientation = HORIZONTAL
        clipChildren = false
        clipToPadding = false
        updateFabLayout()

        // Build the action item from the styled attributes.
        val attributes = context.obtainStyledAttributes(
            null, StyleableAttrs.speedDialActionItem, 0, 0
        )
        // Int.MIN_VALUE marks an absent attribute; index 6 is preferred and index 0 is the
        // fallback.
        val value = attributes.getResourceId(6, Int.MIN_VALUE)
        val actionLabelResId =
            if (value == Int.MIN_VALUE) attributes.getResourceId(0, Int.MIN_VALUE) else value
        val builder = SettingsDraft(id, actionLabelResId)
        builder.label = attributes.getString(2)
        builder.labelRes = attributes.getColor(1, Int.MIN_VALUE)
        builder.minLevel = attributes.getColor(5, Int.MIN_VALUE)
        builder.enabled = attributes.getBoolean(4, true)
        // Set while the typed array is still open; recycle comes last.
        setSpeedDialActionItem(AudioSettingsState(builder))
        attributes.recycle()
    }

    private fun setContainerColor(backgroundColor: Int) {
        actionButton.setBackgroundTintList(ColorStateList.valueOf(backgroundColor))
    }

    private fun setFabIcon(drawable: Drawable?) {
        actionButton.setIcon(drawable)
    }

    private fun setFabImageTintColor(secondaryColor: Int) {
        actionButton.setIconTint(
            ColorStateList.valueOf(secondaryColor)
        )
    }

    private fun setLabelColor(inkColor: Int) {
        actionButton.setTextColor(inkColor)
    }

    /**
     * The label shows only in horizontal orientation with a non-empty label; otherwise the text,
     * paddings and icon padding are cleared and the button fills the width.
     */
    fun updateLabelLayout() {
        var showLabel = false
        val hasLabel = !(actionLabel == null || actionLabel!!.isEmpty())
        if (orientation == HORIZONTAL && hasLabel) {
            showLabel = true
        }
        actionButton.text = if (showLabel) actionLabel else null
        val paddingStart = if (showLabel) resources.getDimensionPixelSize(R.dimen.yo) else 0
        val paddingEnd = if (showLabel) resources.getDimensionPixelSize(R.dimen.yr) else 0
        actionButton.setPaddingRelative(paddingStart, 0, paddingEnd, 0)
        actionButton.iconPadding =
            if (showLabel) resources.getDimensionPixelSize(R.dimen.ym) else 0
        val layoutParams = actionButton.layoutParams
        if (layoutParams == null) {
            // Needs the layout params the button got when it was inflated into this view.
            throw NullPointerException("null cannot be cast to non-null type android.widget.LinearLayout.LayoutParams")
        }
        (layoutParams as LayoutParams).width =
            if (showLabel) -2 else -1
        actionButton.layoutParams = layoutParams
    }

    /**
     * Re-reads the dimensions on every call, so it has to run again after each orientation change.
     */
    fun updateFabLayout() {
        val height = resources.getDimensionPixelSize(R.dimen.yl)
        val endMargin = resources.getDimensionPixelSize(R.dimen.yq)
        val largerEndMargin = resources.getDimensionPixelSize(R.dimen.yk)
        // Horizontal layout wraps the width with a fixed height and gravity END.
        // Vertical layout is a height × height square with gravity CENTER_VERTICAL.
        val layoutParams = if (orientation == HORIZONTAL) {
            LayoutParams(-2, height).apply {
                gravity = Gravity.END
                marginEnd = largerEndMargin
                bottomMargin = endMargin
            }
        } else {
            LayoutParams(
                height, height
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
                marginEnd = endMargin
            }
        }

        setLayoutParams(layoutParams)
    }

    /**
     * A repeated animated request for the current state is ignored, but a non-animated one always
     * re-applies it; for example, after an animated expand, animateVisibility(true, false) still
     * snaps progress and alpha to 1.
     */
    fun animateVisibility(expanded: Boolean, animate: Boolean) {
        var state = false
        if (expanded != this.expanded) {
            state = true
        }
        this.expanded = expanded

        // Ignore animated requests for the current state.
        if (!state && animate) {
            return
        }
        val needed = if (expanded) 1f else 0f
        // Made visible before animating so the fade-in can be seen; an animated hide does not set
        // GONE here.
        if (expanded) {
            visibility = VISIBLE
        }

        // Animate the FAB to zero or full size with a spring.
        val alphaController = alphaSpring
        val expandController = expandSpring
        if (animate) {
            expandController.animateToFinalPosition(needed)
            alphaController.animateToFinalPosition(needed)
            return
        }

        // Or snap the FAB to zero or full size immediately.
        expandController.cancel()
        alphaController.cancel()
        this.animationProgress = needed
        getActionButton().invalidateOutline()
        alpha = needed
        visibility = (if (expanded) VISIBLE else GONE)
    }

    fun getActionButton(): MaterialButton {
        return this.actionButton
    }

    /**
     * Throws if no item is set, but the constructor always sets one.
     */
    fun getSpeedDialActionItem(): AudioSettingsState {
        return this.actionItem!!
    }

    fun getSpeedDialActionItemBuilder(): SettingsDraft {
        return SettingsDraft(getSpeedDialActionItem())
    }

    /**
     * A null listener removes the click handler from the button.
     */
    fun setOnActionSelectedListener(onActionSelectedListener: OnActionSelectedListener?) {
        if (onActionSelectedListener != null) {
            getActionButton().setOnClickListener(
                ActionClickListener(
                    onActionSelectedListener,
                    13,
                    this
                )
            )
        } else {
            getActionButton().setOnClickListener(null as View.OnClickListener?)
        }
    }

    override fun setOrientation(orientation: Int) {
        super.setOrientation(orientation)
        if (!::actionButton.isInitialized) {
            return
        }
        updateLabelLayout()
        updateFabLayout()
    }

    /**
     * Int.MIN_VALUE means unset: the label falls back from text to its resource and then to none,
     * the icon is cleared, and unset colors keep what the button already has.
     */
    fun setSpeedDialActionItem(item: AudioSettingsState) {
        actionItem = item
        // The view id follows the item's type.
        id = item.type
        actionLabel =
            item.label ?: if (item.labelRes != Int.MIN_VALUE) context.getString(
                item.labelRes
            ) else null
        updateLabelLayout()
        val drawable = if (item.icon != Int.MIN_VALUE) AppCompatResources.getDrawable(
            context,
            item.icon
        ) else null
        setFabIcon(drawable)
        if (item.backgroundColor != Int.MIN_VALUE) {
            setContainerColor(item.backgroundColor)
        }
        if (item.secondaryColor != Int.MIN_VALUE) {
            setFabImageTintColor(item.secondaryColor)
        }
        if (item.inkColor != Int.MIN_VALUE) {
            setLabelColor(item.inkColor)
        }
    }
}
