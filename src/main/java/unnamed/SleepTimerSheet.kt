/*
 * Lets the user choose a sleep timer length in minutes, with finish-song and fade options, and
 * then start it. Initial values come from the saved instance state when there is one, otherwise
 * from AppSettings; onSaveInstanceState writes the same three keys back. The dial's value changes
 * and the preset chips both lead into updateDial. updateDial rebuilds or animates the digit
 * display, recomputes the end time and highlights the matching chip. The set button hands the dial
 * value and both switches to EqualizerState.startSleepTimer, then stores the minutes as the new
 * default.
 */
package unnamed

import android.os.Bundle
import android.text.format.DateFormat
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.pelvefen.music.R
import app.codec.NPFog
import java.util.Date

class SleepTimerSheet : BaseBindingFragment<SleepTimerSheetBinding, PickerFooterBinding>() {


    override val themeResId: Int
        get() = R.style.nl


    override fun setupHeader(sheet: SheetBuilder) {
        sheet.title(R.string.v5)
        sheet.subtitle(R.string.vr)
        sheet.trailing(NPFog.d(2131559786))
    }


    override fun inflateFooter(inflater: LayoutInflater) =
        PickerFooterBinding.inflate(inflater)


    override fun inflateBinding(inflater: LayoutInflater, root: FrameLayout) =
        SleepTimerSheetBinding.inflate(inflater, root, false)


    override fun hasFooter(): Boolean = true


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved once the view is gone; a later restore then falls back to the
        // preferences.
        val b = binding ?: return
        outState.putInt("duration", b.dial.value)
        outState.putBoolean("finish_song", b.finishSongSwitch.isChecked)
        outState.putBoolean("fade", b.fadeSwitch.isChecked)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val prefs = AppSettings.getInstance(requireContext())
        // These keys match onSaveInstanceState, so a restored bundle takes precedence over the
        // stored preferences.
        val initDuration = savedInstanceState?.getInt("duration")
            ?: (prefs.sleepTimerMinutes.get() as Int)
        val initFinishSong = savedInstanceState?.getBoolean("finish_song")
            ?: prefs.sleepTimerFinishSong.get()
        val initFade = savedInstanceState?.getBoolean("fade")
            ?: prefs.sleepTimerFade.get()

        val ctx = requireContext()
        run {
            val b = binding!!
            val flex = b.presetFlex
            // apply 6dp gap as margins on each preset chip
            val gap = ViewHelpers.dpToPixelsInt(6f, ctx)
            // Each preset becomes one chip labelled by this rule: 5 gives "5m", 60 gives "1h", 90
            // gives "1h 30m".
            PRESET_MINUTES.forEach { min ->
                val chip = layoutInflater.inflate(
                    2131558761,
                    flex, false
                ) as TextView

                chip.text = when {
                    min < 60 -> "${min}m"
                    min % 60 == 0 -> "${min / 60}h"
                    else -> "${min / 60}h ${min % 60}m"
                }

                // The tag carries the chip's minutes so updateDial can find and highlight the chip
                // equal to the dial value.
                chip.tag = min
                chip.setOnClickListener { b.dial.animateTo(min) }

                val lp = chip.layoutParams as FlexboxLayout.LayoutParams
                lp.marginEnd = gap
                lp.bottomMargin = gap

                chip.layoutParams = lp
                flex.addView(chip)
            }

            b.dial.apply {
                onValueChanged = { updateDial(it) }
                onInteractionEnd = { animatePress(it) }
                // The starting value is clamped to 1..MAX_MINUTES, so a restored 0 becomes 1.
                value = initDuration.coerceIn(1, SleepTimerDial.MAX_MINUTES)
            }
            // Called directly so the digits, end time and chip highlight are drawn for the initial
            // value.
            updateDial(b.dial.value)
            b.finishSongSwitch.isChecked = initFinishSong
            b.finishSongRow.setOnClickListener { b.finishSongSwitch.toggle() }
            b.fadeSwitch.isChecked = initFade
            b.fadeRow.setOnClickListener { b.fadeSwitch.toggle() }
        }

        footerBinding!!.apply {
            actionSet.setText(R.string.w0)
            actionReduce.setOnClickListener { dismissAllowingStateLoss() }
            actionSet.setOnClickListener {
                // The click can arrive after the view is destroyed; then nothing is started.
                val b = binding ?: return@setOnClickListener
                EqualizerState.startSleepTimer(
                    b.dial.value.toLong(), b.fadeSwitch.isChecked,
                    b.finishSongSwitch.isChecked
                )
                // Only the minutes are written back here; the two switch states are not persisted
                // by this handler.
                prefs.sleepTimerMinutes.set(b.dial.value)
                dismissAllowingStateLoss()
            }
        }
    }


    /**
     * Builds the digit slots for a value. Under 60 there are two digits, with the tens hidden
     * below 10 (7 gives a hidden 0 and a 7). A whole number of hours gives a hidden 0 and the hour
     * digit (120 gives a hidden 0 and 2). Any other value gives hours, a colon and two minute
     * digits (90 gives 1, :, 3, 0). It then refreshes the unit label, the end time and the chip
     * highlights.
     */
    fun updateDial(minutes: Int) {
        val b = binding ?: return
        var title: Int
        val items: List<DialItem>
        if (minutes < 60) {
            val tens = minutes / 10
            val ones = minutes % 10
            items = listOf(DigitItem(tens, minutes >= 10), DigitItem(ones, true))
            title = R.string.w7
        } else {
            val hours = minutes / 60
            val mins = minutes % 60
            when {
                mins == 0 -> {
                    items = listOf(DigitItem(0, false), DigitItem(hours, true))
                    title = if (hours == 1) R.string.w5 else R.string.w6
                }

                else -> {
                    items = listOf(
                        DigitItem(hours, true), ColonItem(),
                        DigitItem(mins / 10, true),
                        DigitItem(mins % 10, true)
                    )


                    title = R.string.w4
                }
            }
        }

        val dial = b.dialHero

        val prevItems = dial.digitStates
        // The layout counts as the same when slot count and kind match: digit slots must be
        // rolling and the colon slot non-rolling ':'. Going from 59 to 60 keeps two digit slots
        // and rolls them, while 60 to 90 goes from two slots to four and rebuilds.
        val structureSame = prevItems.size == items.size && items.indices.all { i ->
            val prev = prevItems[i]
            when (items[i]) {
                is DigitItem -> prev.isRolling == true
                is ColonItem -> prev.isRolling == false && prev.digit == ':'
            }
        }

        if (!structureSame) {
            // A running frame callback is removed before the slot list is replaced, so no frame
            // ever advances the old states.
            if (dial.isAnimating) {
                Choreographer.getInstance().removeFrameCallback(dial.frameCallback)
                dial.isAnimating = false
                dial.frameTime = 0L
            }
            prevItems.clear()
            items.mapTo(prevItems) { item ->
                when (item) {
                    is DigitItem -> {
                        val v = item.value.toFloat()
                        val a = if (item.enabled) 1f else 0f
                        // Start and target are set equal, so a rebuilt layout appears at once
                        // without rolling; a disabled digit gets width factor 0.
                        DialItemState(' ', true, v, v, a, a)
                    }

                    is ColonItem -> DialItemState(':', false, 0f, 0f, 1f, 1f)
                }
            }
            // Relayout is needed because the number of slots, and so the width, may have changed.
            dial.requestLayout()
            dial.invalidate()
        } else {
            items.forEachIndexed { i, item ->
                val prev = prevItems[i]
                when (item) {
                    is DigitItem -> {
                        // Only targets are updated here; the frame callback moves each slot from
                        // its current position toward them.
                        prev.targetPosition = item.value.toFloat()
                        prev.targetWidthFactor = if (item.enabled) 1f else 0f
                    }

                    is ColonItem -> prev.targetWidthFactor = 1f
                }
            }
            // The frame loop is posted only if it is not already running, with frameTime reset so
            // the first frame starts fresh.
            if (!dial.isAnimating) {
                dial.isAnimating = true
                dial.frameTime = 0L
                Choreographer.getInstance().postFrameCallback(dial.frameCallback)
            }
        }

        b.dialUnit.setText(title)

        // Example: 30 minutes gives now plus 1800000 ms.
        val stopTime = System.currentTimeMillis() + minutes * 60 * 1000L

        val stopDate = Date(stopTime)
        b.stopsAt.text = DateFormat.getTimeFormat(requireContext()).format(stopDate)


        val flex = b.presetFlex
        val ctx = requireContext()
        val accent = ViewHelpers.resolveColorAttr(ctx, R.attr.h_)
        val normal = ViewHelpers.resolveColorAttr(ctx, R.attr.hk)
        for (index in 0 until flex.childCount) {
            val chip = flex.getChildAt(index) as TextView
            // Only a chip whose tag equals the dial value exactly is highlighted, so values
            // between presets leave every chip unselected.
            val selected = chip.tag == minutes
            chip.setBackgroundResource(if (selected) R.drawable.k3 else R.drawable.k4)
            chip.setTextColor(if (selected) accent else normal)
        }
    }


    fun animatePress(down: Boolean) {
        val dial = binding?.dialHero ?: return
        // Scales the digits up by 6% while pressed and back to normal on release, over 130 ms.
        val scale = if (down) 1.06f else 1f
        dial.animate().scaleX(scale).scaleY(scale).setDuration(130).start()
    }


    companion object {
        @JvmField
        val PRESET_MINUTES = intArrayOf(
            5, 10, 15, 30, 45, 60, 90
        )
    }
}
