/*
 * Builds a sheet fragment that shows and edits playback speed and pitch. inflateBinding checks
 * every required child of the inflated layout and fails fast with the missing view's resource
 * name. onViewCreated configures both sliders from prefs, adds one chip per entry of speedSteps
 * and then calls updateSummary. updateSummary reads speed, pitch and the lock flag back from prefs
 * and redraws the texts, the pitch slider, the chip highlights, both summary cards and the
 * trailing header view; applyRowColors moves each card between rest and active colors. The
 * ColorRow fields and trailingView exist only between view creation and onDestroyView.
 */
package unnamed

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.materialswitch.MaterialSwitch
import com.pelvefen.music.R
import com.pelvefen.music.widget.BigBipolarSlider
import kotlin.math.abs
import kotlin.math.ln
import app.codec.NPFog
import androidx.core.graphics.ColorUtils
import androidx.viewbinding.ViewBindings as ViewFinder
import androidx.core.content.res.ResourcesCompat

class SpeedPitchSheet : HiltInjectedBindingFragment<SpeedPitchBinding, SheetBinding>() {

    /**
     * Must be assigned before onViewCreated, which reads speed, pitch and the lock flag through
     * prefs; an earlier read throws UninitializedPropertyAccessException.
     */
    lateinit var appSettings: AppSettings
    /**
     * Reads go through appSettings on every access, so updateSummary always sees the current
     * stored values.
     */
    val prefs: PrefsStore get() = appSettings

    /**
     * Each pairs a summary tile with two text views and keeps its last colors and running
     * animator; the fields are null outside the view lifecycle, so every use goes through ?. or
     * let.
     */
    private var speedControl: ColorRow? = null
    private var pitchControl: ColorRow? = null
    /**
     * Set by setupHeader and enabled or dimmed by updateSummary.
     */
    private var trailingView: View? = null

    override val themeResId: Int get() = R.style.nl

    override fun hasDragHandle(): Boolean = true

    override fun inflateBinding(inflater: LayoutInflater, container: FrameLayout): SheetBinding {
        val view = inflater.inflate(R.layout.bk, container, false)
        // id always holds the view currently being looked up, so when the run block is left early
        // it names the child that was not found.
        var id = R.id.lock_pitch_row
        // Exits early with the id of the first required child that is missing
        run missing@{
            val lockPitchRow = ViewFinder.findChildViewById(view, R.id.lock_pitch_row) as ConstraintLayout?
                ?: return@missing
            id = R.id.lock_pitch_switch
            val lockPitchSwitch = ViewFinder.findChildViewById(view, R.id.lock_pitch_switch) as MaterialSwitch?
                ?: return@missing
            id = R.id.lock_pitch_title
            // A lookup whose result is discarded still guards presence: a missing title, card,
            // icon or scale label aborts inflation too.
            ViewFinder.findChildViewById(view, R.id.lock_pitch_title) as TextView? ?: return@missing
            id = R.id.pitch_card
            ViewFinder.findChildViewById(view, R.id.pitch_card) as ConstraintLayout? ?: return@missing
            id = R.id.pitch_icon
            ViewFinder.findChildViewById(view, R.id.pitch_icon) as ImageView? ?: return@missing
            id = R.id.pitch_scale_min
            ViewFinder.findChildViewById(view, R.id.pitch_scale_min) as TextView? ?: return@missing
            id = R.id.pitch_slider
            val pitchSlider = ViewFinder.findChildViewById(view, R.id.pitch_slider) as BigBipolarSlider?
                ?: return@missing
            id = R.id.pitch_text
            val pitchText = ViewFinder.findChildViewById(view, R.id.pitch_text) as TextView? ?: return@missing
            id = R.id.preset_row
            val presetRow = ViewFinder.findChildViewById(view, R.id.preset_row) as LinearLayout? ?: return@missing
            // This cast throws ClassCastException, not the NullPointerException below, if the
            // layout root is not a ConstraintLayout.
            val root = view as ConstraintLayout
            id = R.id.speed_card
            ViewFinder.findChildViewById(view, R.id.speed_card) as ConstraintLayout? ?: return@missing
            id = R.id.speed_icon
            ViewFinder.findChildViewById(view, R.id.speed_icon) as ImageView? ?: return@missing
            id = R.id.speed_scale_min
            ViewFinder.findChildViewById(view, R.id.speed_scale_min) as TextView? ?: return@missing
            id = R.id.speed_slider
            val speedSlider = ViewFinder.findChildViewById(view, R.id.speed_slider) as BigBipolarSlider?
                ?: return@missing
            id = R.id.speed_text
            val speedText = ViewFinder.findChildViewById(view, R.id.speed_text) as TextView? ?: return@missing
            id = R.id.summary_pitch_tile
            val summaryPitchTile = ViewFinder.findChildViewById(view, R.id.summary_pitch_tile) as ConstraintLayout?
                ?: return@missing
            id = R.id.summary_pitch_value
            val summaryPitchValue = ViewFinder.findChildViewById(view, R.id.summary_pitch_value) as TextView?
                ?: return@missing
            id = R.id.summary_speed_tile
            val summarySpeedTile = ViewFinder.findChildViewById(view, R.id.summary_speed_tile) as ConstraintLayout?
                ?: return@missing
            id = R.id.summary_speed_value
            val summarySpeedValue = ViewFinder.findChildViewById(view, R.id.summary_speed_value) as TextView?
                ?: return@missing
            // Only the twelve views used later go into the binding; returning here skips the
            // throw.
            return SpeedPitchBinding(
                root, lockPitchRow, lockPitchSwitch, pitchSlider,
                pitchText, presetRow, speedSlider, speedText, summaryPitchTile,
                summaryPitchValue, summarySpeedTile, summarySpeedValue,
            )
        }
        // Reached only through return@missing; if pitch_slider were absent, the message would
        // carry that view's resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupHeader(builder: SheetHeader) {
        builder.setSubtitleRes(R.string.v5)
        builder.setTitleRes(R.string.xv)
        // The guard allows one trailing view per header; a second call on the same builder throws.
        if (builder.trailingView != null) throw IllegalStateException("trailing() can only be set once per sheet")
        val frameHost = builder.binding.trailingContainer as FrameLayout
        val inflated = LayoutInflater.from(frameHost.context)
            .inflate(NPFog.d(2131559781), frameHost, false)
        frameHost.addView(inflated)
        frameHost.visibility = View.VISIBLE
        builder.trailingView = inflated
        // Kept here as well so updateSummary can enable or dim it without going through the
        // builder.
        trailingView = inflated
        inflated.setOnClickListener(ClickHandler(this, 1))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Requires the binding to be inflated already; the !! throws otherwise.
        val ui = binding!! as SpeedPitchBinding

        // Both rows are built before their tile backgrounds are mutated, so setColor in
        // applyRowColors recolors only that tile's drawable and not a shared one.
        speedControl = ColorRow(ui.summarySpeedTile, ui.summarySpeedValue, ui.speedText)
        pitchControl = ColorRow(ui.summaryPitchTile, ui.summaryPitchValue, ui.pitchText)

        (speedControl?.container as ConstraintLayout?)?.background?.mutate()
        (pitchControl?.container as ConstraintLayout?)?.background?.mutate()

        // Speed runs from 0.25 to 2.00 in 0.01 steps; the stored value is clamped first, so a
        // stored 3.0 shows as 2.00.
        ui.speedSlider.apply {
            valueFrom = 0.25f
            valueTo = 2.00f
            defaultValue = 1.00f
            stepSize = 0.01f
            formatValue = this@SpeedPitchSheet::fmtSpeed
            value = clamp(prefs.speed, 0.25f, 2.00f)
            onValueChanged = SliderChangeListener(this@SpeedPitchSheet, 1)
        }

        ui.pitchSlider.apply {
            valueFrom = -12f
            valueTo = 12f
            defaultValue = 0f
            stepSize = 0.01f
            // Adds 25 ticks, one per whole semitone; the flag is true only at -12, -6, 0, 6 and
            // 12.
            ticks = (-12..12).map { i -> SliderTick(i.toFloat(), i == -12 || i == -6 || i == 0 || i == 6 || i == 12) }
            formatValue = this@SpeedPitchSheet::fmtPitch
            value = clamp(prefs.pitch, -12f, 12f)
            onValueChanged = SliderChangeListener(this@SpeedPitchSheet, 0)
        }

        val ctx = requireContext()
        // Clearing first leaves only these buttons as children, in speedSteps order; updateSummary
        // pairs child i with speedSteps[i].
        ui.presetRow.removeAllViews()
        speedSteps.forEachIndexed { i, mult ->
            val btn = MaterialButton(ctx, null, 0).apply {
                // For example, 0.5 becomes "0.50×"; format follows the default locale.
                text = "%.2f×".format(mult)
                textSize = 12f
                setIncludeFontPadding(false)
                // Typeface.create with weight 600, not italic, applied on top of the bundled font.
                typeface = Typeface.create(ResourcesCompat.getFont(ctx, R.font.roboto_flex), 600, false)
                letterSpacing = 0f
                // A 999 px radius rounds the short chip into a pill whatever its height.
                cornerRadius = 999
                isAllCaps = false
                insetTop = 0
                insetBottom = 0
                minWidth = 0
                minHeight = 0
                minimumWidth = 0
                minimumHeight = 0
                // 12 dp by 7 dp padding in pixels; at density 2.0 that is 24 and 14 px.
                val padH = (12 * ctx.resources.displayMetrics.density).toInt()
                val padV = (7 * ctx.resources.displayMetrics.density).toInt()
                setPadding(padH, padV, padH, padV)
                setOnClickListener(PresetClickListener2(this@SpeedPitchSheet, mult))
            }
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // Puts a 6 dp gap between chips and none before the first.
            if (i > 0) lp.marginStart = (6 * ctx.resources.displayMetrics.density).toInt()
            ui.presetRow.addView(btn, lp)
        }

        // The switch is set from prefs before the row's click handler is attached.
        ui.lockPitchSwitch.isChecked = prefs.lockPitchToSpeed
        ui.lockPitchRow.setOnClickListener(ClickHandler(this, 0))

        updateSummary()
    }

    /**
     * Cancels any running card animation before the rows are dropped, so no animator is left
     * running after the views are destroyed.
     */
    override fun onDestroyView() {
        (speedControl?.animator as ValueAnimator?)?.cancel()
        (pitchControl?.animator as ValueAnimator?)?.cancel()
        speedControl = null
        pitchControl = null
        trailingView = null
        super.onDestroyView()
    }

    /**
     * Rebuilds every displayed state from prefs alone, so it can be called after any change to
     * speed, pitch or the lock.
     */
    fun updateSummary() {
        val ui = binding!! as SpeedPitchBinding
        val s = prefs.speed
        val rawPitch = prefs.pitch
        var p = rawPitch
        val lock = prefs.lockPitchToSpeed
        // For example, speed 1.5 gives 12·ln 1.5 / ln 2 ≈ 7.02 semitones and 0.5 gives −12; s ≤ 0
        // maps to 0 because ln is undefined there.
        if (lock) {
            // Locked pitch follows speed: 12 semitones per doubling
            p = if (s <= 0f) 0f else (ln(s.toDouble()) * 12.0 / 0.6931471805599453).toFloat()
        }
        // A tolerance of 0.005 treats a speed of 1.004 or a pitch of 0.003 as at rest.
        val speedActive = abs(s - 1f) > 0.005f
        val pitchActive = abs(p - 0f) > 0.005f

        ui.speedText.text = "%.2f×".format(s)
        ui.pitchText.text = fmtPitch(p)

        // Locked: the slider shows the derived pitch and is disabled. Unlocked: it shows the
        // stored pitch again, which the lock never overwrites.
        if (lock) {
            ui.pitchSlider.value = p
            ui.pitchSlider.isEnabled = false
        } else {
            ui.pitchSlider.value = rawPitch
            ui.pitchSlider.isEnabled = true
        }

        // Preset chip colors — the chip matching the current speed is highlighted
        val row = ui.presetRow
        val activeBg = row.themeColor(R.attr.colorPrimary)
        val activeText = row.themeColor(R.attr.h_)
        val inactiveText = row.themeColor(R.attr.hi)
        val neutralStroke = row.themeColor(R.attr.y0)
        for (i in 0 until row.childCount) {
            val btn = row.getChildAt(i) as? MaterialButton ?: continue
            // For example, speed 1.25 highlights the sixth chip; the steps are at least 0.1 apart,
            // so at most one chip matches.
            val match = abs(speedSteps[i] - s) < 0.005f
            btn.backgroundTintList = ColorStateList.valueOf(if (match) activeBg else Color.TRANSPARENT)
            btn.setTextColor(if (match) activeText else inactiveText)
            btn.strokeColor = ColorStateList.valueOf(neutralStroke)
            // The matched chip has no outline; all others get a 1 dp stroke.
            btn.strokeWidth = if (match) 0 else (1 * requireContext().resources.displayMetrics.density).toInt()
        }

        // Cards — animated state transition between rest / active colors
        speedControl?.let { applyRowColors(it, speedActive) }
        pitchControl?.let { applyRowColors(it, pitchActive) }

        // Trailing action — only enabled when at least one value is non-default
        val anyDirty = speedActive || pitchActive
        trailingView?.let {
            it.isEnabled = anyDirty
            // A disabled trailing view is drawn at 38% opacity.
            it.alpha = if (anyDirty) 1f else 0.38f
        }
    }

    /**
     * Chooses the active or rest palette from theme attributes and either animates to it or
     * applies it at once.
     */
    fun applyRowColors(rowView: ColorRow, active: Boolean) {
        val ui = binding!! as SpeedPitchBinding
        val ctx = ui.root
        val target = if (active) {
            val tint = ctx.themeColor(R.attr.ha)
            RowColors(
                background = ctx.themeColor(R.attr.hr),
                titleColor = tint,
                subtitleColor = ColorUtils.setAlphaComponent(tint, 153), // ~0.6 alpha
            )
        } else {
            RowColors(
                background = ctx.themeColor(R.attr.i9),
                titleColor = ctx.themeColor(R.attr.hi),
                subtitleColor = ctx.themeColor(R.attr.hk),
            )
        }
        // On a row's first call previous is null, so the colors are applied without animation; the
        // same happens when the target is unchanged.
        val previous = rowView.colors as RowColors?
        (rowView.animator as ValueAnimator?)?.cancel()

        if (previous != null && previous != target) {
            val evaluator = ArgbEvaluator()
            // Runs 200 ms with deceleration; the listener gets both palettes and the evaluator so
            // it can blend the colors at each fraction.
            val anim = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200L
                interpolator = DecelerateInterpolator()
                addUpdateListener(ColorAnimListener(this@SpeedPitchSheet, rowView, previous, target, evaluator))
            }
            anim.start()
            rowView.animator = anim
        } else {
            rowView.animator = null
            ((rowView.container as ConstraintLayout).background as? GradientDrawable)?.setColor(target.background)
            (rowView.titleView as TextView).setTextColor(target.titleColor)
            (rowView.subtitleView as TextView).setTextColor(target.subtitleColor)
        }
        // Stores the target rather than the blend on screen, so a run that is interrupted starts
        // the next one from this target.
        rowView.colors = target
    }

    fun fmtSpeed(value: Float): String = "%.2f×".format(value)

    /**
     * If a is within 0.01 of the integer that nearestInt returns, that integer is shown, otherwise
     * two decimals: 0.003 gives "0 st" and −3.456 gives "−3.46 st" with a Unicode minus.
     */
    fun fmtPitch(value: Float): String {
        if (abs(value) < 0.005f) return "0 st"
        val sign = if (value > 0) "+" else "−"
        val a = abs(value)
        val nearest = a.nearestInt()
        val text = if (abs(a - nearest) < 0.01f) nearest.toString() else "%.2f".format(a)
        return "$sign$text st"
    }

    companion object {
        /** The speed as the speed chips show it, e.g. "1.50×". */
        @JvmStatic
        fun formatSpeed(value: Float): String = "%.2f×".format(value)

        /**
         * There are nine steps, and their order sets both the chip order and the index matching in
         * updateSummary.
         */
        @JvmField
        val speedSteps = floatArrayOf(0.50f, 0.75f, 0.90f, 1.00f, 1.10f, 1.25f, 1.50f, 1.75f, 2.00f)

        /**
         * ArgbEvaluator returns Object, so the result is cast to Int; frac 0 gives start and frac
         * 1 gives end.
         */
        @JvmStatic
        fun evaluateColor(evaluator: ArgbEvaluator, frac: Float, start: Int, end: Int): Int =
            evaluator.evaluate(frac, start, end) as Int
    }
}
