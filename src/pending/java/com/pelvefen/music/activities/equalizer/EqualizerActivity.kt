/*
 * Runs the equalizer screen, which shows the device's audio effects and lets the user change them.
 * On creation it asks the platform which effect types are available, sets the support flags, then
 * builds the band sliders, preset list and bass boost and virtualizer dials from stored
 * preferences. The same preferences hold the band range, levels, preset selection and enabled
 * state, all under keys taken from encodedChars. The header switch turns controls on or off
 * through enableEqualizerControls and disableEqualizerControls, saves the choice and tells the
 * music service held by PlayerHolder. setupEqualizer and restoreBands both take the slider range
 * from loadBandLevels.
 */
package com.pelvefen.music.activities.equalizer

import android.content.SharedPreferences
import android.media.audiofx.AudioEffect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView

import androidx.emoji2.text._u6e8u6e2u6e0
import androidx.startup._u6dfu6e1u6e3u6e0u6e8

import com.afollestad.materialdialogs.internal.button._u6dfu6e3u6e2u6e0u6df
import com.afollestad.materialdialogs.internal.message._u6dfu6e5u6e8u6e2u6e6
import com.google.android.gms.common.api._u6dfu6e7u6e0u6e2u6e6
import com.google.android.gms.common.api._u6e3u6e2u6e0u6e6
import com.google.android.material.card._u6dfu6e2u6e5u6e4u6e3
import com.google.android.material.card._u6e1u6e5u6e5u6e6
import com.google.android.material.timepicker.u6e6u6e3u6e7u6e6
import com.pelvefen.music.R
import com.pelvefen.music.dialogs.blacklist.FormatStrings
import com.pelvefen.music.fragments.ListDelims

import java.util.Locale

import kotlin._u6e0u6e2u6e3u6e2

import org.jaudiotagger.audio.aiff._u6dfu6e3u6e0u6e1u6e4
import org.jaudiotagger.audio.io._u6e2u6e0u6dfu6df
import org.jaudiotagger.audio.io._u6e4u6e7u6e7u6e8
import org.jaudiotagger.audio.io.u6e5u6e7u6e5u6e8
import org.jaudiotagger.audio.mp4._u6dfu6e1u6e4u6e6u6e7
import org.jaudiotagger.tag.flac._u6e8u6e8u6e8u6e6
import org.jaudiotagger.tag.reference._u6e3u6dfu6e4

import kotlinx.coroutines.internal.u6e5u6e6u6e2u6df

import unnamed.BaseActivity
import unnamed.ActivityEqualizerBinding
import unnamed.BandSeekListener
import unnamed.BassBoostChangeListener
import unnamed.VirtualizerChangeListener
import unnamed.BackClickListener
import unnamed.ResetClickListener
import unnamed.PresetAdapter
import unnamed.PresetItemClickListener
import unnamed.ThemeManager
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import unnamed.TitleUtils
import unnamed.PresetFormatter
import unnamed.PlayerHolder

/**
 * Activity that is also the enable switch's listener, so onCheckedChanged receives the switch
 * toggles.
 */
class EqualizerActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener {

    lateinit var binding: ActivityEqualizerBinding
    lateinit var prefs: SharedPreferences

    /**
     * Set only by the effect scan in onCreate, and read later to skip controls for effects the
     * device lacks.
     */
    var equalizerSupported = false
    var bassBoostSupported = false
    var virtualizerSupported = false

    /**
     * Starts at 5 and is replaced by the stored count only when the equalizer is supported; it
     * must stay between 1 and the six views each band array holds.
     */
    var bandCount = 5
    /**
     * Index i in each of these arrays belongs to band i; onCreate fills them before setupEqualizer
     * indexes them.
     */
    lateinit var bandContainers: Array<ViewGroup>
    lateinit var bandSeekBars: Array<SeekBar>
    lateinit var bandLabels: Array<TextView>
    lateinit var gainLabels: Array<TextView>

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so it is in place before any view is
        // inflated.
        ThemeManager.instance.applyTheme(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.a2) as ActivityEqualizerBinding
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val eq = binding.equalizerSection
        bandContainers = arrayOf(eq.band0Container, eq.band1Container, eq.band2Container, eq.band3Container, eq.band4Container, eq.band5Container)
        bandSeekBars = arrayOf(eq.band0Seek, eq.band1Seek, eq.band2Seek, eq.band3Seek, eq.band4Seek, eq.band5Seek)
        bandLabels = arrayOf(eq.band0Freq, eq.band1Freq, eq.band2Freq, eq.band3Freq, eq.band4Freq, eq.band5Freq)
        gainLabels = arrayOf(eq.band0Gain, eq.band1Gain, eq.band2Gain, eq.band3Gain, eq.band4Gain, eq.band5Gain)
        try {
            // Each returned descriptor's type is compared with the platform constants; a null or
            // empty result leaves all three flags false.
            val effects = AudioEffect.queryEffects()
            if (!effects.isNullOrEmpty()) {
                for (e in effects) {
                    when (e.type) {
                        AudioEffect.EFFECT_TYPE_EQUALIZER -> equalizerSupported = true
                        AudioEffect.EFFECT_TYPE_BASS_BOOST -> bassBoostSupported = true
                        AudioEffect.EFFECT_TYPE_VIRTUALIZER -> virtualizerSupported = true
                    }
                }
            }
            setupEqualizer()
        } catch (e: NoClassDefFoundError) {
            setupEqualizer()
        }
        binding.header.backButton.setOnClickListener(BackClickListener(this, 1))
        binding.header.resetButton.setOnClickListener(ResetClickListener(this, 1))
        // The enabled state defaults to false, so on first launch every control starts disabled.
        val enabled = prefs.getBoolean(_u6e8u6e2u6e0.`_ۣۧۨۡ`(encodedChars, 367, 21, 1135), false)
        if (enabled) enableEqualizerControls() else disableEqualizerControls()
        binding.header.enableSwitch.isChecked = enabled
        // The listener is attached after isChecked is set, so restoring the saved state does not
        // call onCheckedChanged or write the preference again.
        binding.header.enableSwitch.setOnCheckedChangeListener(this)
    }

    fun setupEqualizer() {
        if (equalizerSupported) {
            // The stored band count defaults to 5 when nothing is saved.
            bandCount = PreferenceManager.getDefaultSharedPreferences(this).getInt(_u6dfu6e7u6e0u6e2u6e6.`_ۣۧ۠۠`(encodedChars, 35, 29, 2322), 5)
            val defaultLevels = StringBuilder()
            for (i in 0 until bandCount) {
                defaultLevels.append(_u6e2u6e0u6dfu6df.`_۟ۦۣۣۢ`(encodedChars, 64, 2, 1590))
            }
            // Removes the final character of the last appended two-character token; a bandCount of
            // 0 would make this call throw.
            defaultLevels.deleteCharAt(defaultLevels.length - 1)
            val levelsStr = prefs.getString(_u6e4u6e7u6e7u6e8.`_ۡۥۧۢ`(encodedChars, 66, 22, 1792), defaultLevels.toString())!!
            // Every part must parse as an integer and there must be at least bandCount parts, or
            // toInt or levels[i] throws.
            val levels = levelsStr.split(_u6dfu6e2u6e5u6e4u6e3.`_ۧۤۨۡ`(encodedChars, 88, 1, 1942)).map { it.toInt() }
            val range = loadBandLevels()
            for (i in 0 until bandCount) {
                // The stored value is divided by 1000, for example 60000 becomes 60.0 and 14000000
                // becomes 14000.0, which the check below turns into 14.0 with the suffix.
                var level = levels[i] / 1000f
                var suffix = ""
                // Values of 1000 and above are shown in the next larger unit
                if (level >= 1000) {
                    level /= 1000f
                    suffix = u6e5u6e7u6e5u6e8.`ۦۢۡ`(encodedChars, 198, 1, 1882)
                }
                // Only the first bandCount containers are made visible; the rest keep whatever
                // visibility the layout gives them.
                bandContainers[i].visibility = View.VISIBLE
                bandLabels[i].text = String.format(Locale.getDefault(), FormatStrings.decode(encodedChars, 199, 5, 1581), level) + suffix + u6e6u6e3u6e7u6e6.`_ۢ۠ۦۢ`(encodedChars, 204, 2, 2028)
                // The slider runs from 0 to the width of the range, so the default range of -1500
                // to 1500 gives a max of 3000.
                bandSeekBars[i].max = range[1] - range[0]
                bandSeekBars[i].setOnSeekBarChangeListener(BandSeekListener(this, i, range))
            }
            // An empty stored string still splits into one empty entry, so with no saved presets
            // the list holds that entry plus the appended one.
            val presetStrings = prefs.getString(_u6e1u6e5u6e5u6e6.`_۟ۦۥۦۡ`(encodedChars, 223, 22, 1723), "")!!.split(ListDelims.decode(encodedChars, 245, 1, 1696))
            // The string resource is always added last, and its index is the one restoreBands
            // treats as the custom entry.
            val presetNames = presetStrings.toMutableList().apply { add(getString(R.string.dx)) }
            binding.presetSpinner.setAdapter(PresetAdapter(this, presetNames))
            binding.presetSpinner.setOnItemClickListener(PresetItemClickListener(this, presetNames, 0))
            val last = binding.presetSpinner.adapter.count - 1
            // With no saved selection the last entry is chosen, which loads the custom levels.
            val selection = prefs.getInt(_u6dfu6e5u6e8u6e2u6e6.`ۥۣۡ`(encodedChars, 246, 17, 2385), last)
            binding.presetSpinner.setText(binding.presetSpinner.adapter.getItem(selection).toString())
            restoreBands(selection, presetNames.size - 1)
        } else {
            // Only the band sliders are disabled here; the preset spinner is still left unset.
            for (sb in bandSeekBars) sb.isEnabled = false
        }
        if (bassBoostSupported) {
            TitleUtils.setTitle(binding.bassBoost.title, R.string.bb)
            // Both dials use a 0 to 1000 scale, and their saved progress defaults to 0.
            binding.bassBoost.croller.max = 1000
            binding.bassBoost.croller.setOnCrollerChangeListener(BassBoostChangeListener(this))
            binding.bassBoost.croller.progress = prefs.getInt(_u6e3u6e2u6e0u6e6.`_ۣ۟ۥۣۡ`(encodedChars, 263, 21, 2385), 0)
        } else {
            binding.bassBoost.croller.isEnabled = false
        }
        if (virtualizerSupported) {
            TitleUtils.setTitle(binding.virtualizer.title, R.string.ow)
            binding.virtualizer.croller.max = 1000
            binding.virtualizer.croller.setOnCrollerChangeListener(VirtualizerChangeListener(this))
            binding.virtualizer.croller.progress = prefs.getInt(_u6dfu6e3u6e0u6e1u6e4.`_ۣۣ۟ۡۤ`(encodedChars, 284, 28, 1305), 0)
        } else {
            binding.virtualizer.croller.isEnabled = false
        }
    }

    fun enableEqualizerControls() {
        // Re-enables only the controls whose effect was found, so an unsupported control stays
        // disabled even when the switch is on.
        if (equalizerSupported) for (sb in bandSeekBars) sb.isEnabled = true
        if (bassBoostSupported) binding.bassBoost.croller.isEnabled = true
        if (virtualizerSupported) binding.virtualizer.croller.isEnabled = true
        binding.presetsLayout.isEnabled = true
    }

    fun disableEqualizerControls() {
        // Disables every control without checking support, so turning the switch off covers them
        // all.
        for (sb in bandSeekBars) sb.isEnabled = false
        binding.presetsLayout.isEnabled = false
        binding.bassBoost.croller.isEnabled = false
        binding.virtualizer.croller.isEnabled = false
    }

    override fun onBackPressed() {
        // Back closes an open preset dropdown first, and only leaves the screen when no dropdown
        // is showing.
        if (binding.presetSpinner.isPopupShowing) binding.presetSpinner.dismissDropDown()
        else super.onBackPressed()
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isEnabled: Boolean) {
        if (isEnabled) enableEqualizerControls() else disableEqualizerControls()
        // Each service call uses a safe call, so when no music service is bound only the controls,
        // the preference and the widgets are updated.
        PlayerHolder.musicService?.refreshEqualizer()
        prefs.edit().putBoolean(_u6e3u6dfu6e4.`_ۣۤۦۡ`(encodedChars, 334, 21, 1169), isEnabled).apply()
        // The service's current preset is applied to its equalizer, skipped when the service has
        // no equalizer.
        PlayerHolder.musicService?.let { svc ->
            svc.equalizer?.applyPreset(svc.currentPreset())
        }
        PlayerHolder.updateWidgets()
    }

    /**
     * Moves the band sliders to the stored levels of preset which, using custom as the index of
     * the entry that reads the separate custom levels. Both branches build the same default string
     * of bandCount tokens, then split the result and offset each value by the range from
     * loadBandLevels.
     */
    fun restoreBands(which: Int, custom: Int) {
        val levelToken = _u6dfu6e1u6e4u6e6u6e7.`_ۣ۟ۧ۠ۢ`(encodedChars, 398, 2, 2415)
        // The last preset entry reads the separately stored custom levels
        val levels = if (which == custom) {
            val defaultLevels = StringBuilder()
            for (i in 0 until bandCount) defaultLevels.append(levelToken)
            defaultLevels.deleteCharAt(defaultLevels.length - 1)
            prefs.getString(_u6dfu6e1u6e3u6e0u6e8.`_ۣۤۥۢ`(encodedChars, 400, 28, 1357), defaultLevels.toString())!!
        } else {
            // Other presets use a key built by PresetFormatter.append from a base string and the
            // preset index, so each index has its own stored levels.
            val key = PresetFormatter.append(_u6dfu6e3u6e2u6e0u6df.`ۥۢۤۨ`(encodedChars, 428, 17, 1738), which)
            val defaultLevels = StringBuilder()
            for (i in 0 until bandCount) defaultLevels.append(levelToken)
            defaultLevels.deleteCharAt(defaultLevels.length - 1)
            prefs.getString(key, defaultLevels.toString())!!
        }.split(_u6e8u6e8u6e8u6e6.`_۠ۢ۟ۥ`(encodedChars, 445, 1, 1385))
        val range = loadBandLevels()
        // The loop runs over the stored entries rather than bandCount, so the number of sliders
        // set follows the saved string.
        for (i in levels.indices) {
            // Each level is shifted by range[1] before it becomes progress, for example a level of
            // -300 with the default range gives 1200.
            bandSeekBars[i].progress = (levels[i].toFloat() + range[1]).toInt()
        }
    }

    /**
     * Returns the band level range as at least two integers, read by callers as index 0 and index
     * 1. A missing or empty preference gives the default of -1500 and 1500, and any non-numeric
     * part makes toInt throw.
     */
    fun loadBandLevels(): IntArray {
        val raw = prefs.getString(_u6e0u6e2u6e3u6e2.`_ۣ۟ۨۨ۠`(encodedChars, 454, 26, 2681), null)
        return if (raw.isNullOrEmpty()) intArrayOf(-1500, 1500)
        else raw.split(u6e5u6e6u6e2u6df.`_۟ۦۣۣۥ`(encodedChars, 480, 1, 2811)).map { it.toInt() }.toIntArray()
    }

    companion object {
        const val ZERO: Int = 0

        /**
         * Shared character data for this class; each helper call reads it with an offset, a length
         * and a further number, and the results serve as preference keys, separators and format
         * strings.
         */
        private val encodedChars = shortArrayOf(2193, 2183, 2183, 2185, 2176, 2179, 2192, 2193, 2427, 2416, 2423, 2429, 2416, 2423, 2430,
                2585, 2575, 2575, 2561, 2568, 2571, 2584, 2585, 775, 773, 786, 785, 772, 2381, 2374, 2369, 2379, 2374,
                2369, 2376, 2419, 2407, 2422, 2427, 2429, 2420, 2410, 2364, 2423, 2403, 2407, 2419, 2430, 2427, 2408,
                2423, 2400, 2364, 2416, 2419, 2428, 2422, 2401, 2381, 2417, 2429, 2407, 2428, 2406, 1542, 1549, 1893,
                1905, 1909, 1889, 1900, 1897, 1914, 1893, 1906, 1838, 1891, 1893, 1902, 1908, 1893, 1906, 1887, 1894,
                1906, 1893, 1905, 1907, 1965, 2524, 2503, 2526, 2526, 2450, 2513, 2515, 2524, 2524, 2525, 2502, 2450,
                2512, 2519, 2450, 2513, 2515, 2497, 2502, 2450, 2502, 2525, 2450, 2524, 2525, 2524, 2463, 2524, 2503,
                2526, 2526, 2450, 2502, 2507, 2498, 2519, 2450, 2521, 2525, 2502, 2526, 2523, 2524, 2460, 2547, 2496,
                2496, 2515, 2507, 2446, 2534, 2450, 2525, 2516, 2450, 2521, 2525, 2502, 2526, 2523, 2524, 2460, 2513,
                2525, 2526, 2526, 2519, 2513, 2502, 2523, 2525, 2524, 2497, 2460, 2547, 2496, 2496, 2515, 2507, 2497,
                2553, 2502, 2541, 2541, 2547, 2496, 2496, 2515, 2507, 2497, 2552, 2532, 2559, 2553, 2502, 2460, 2502,
                2525, 2534, 2507, 2498, 2519, 2518, 2547, 2496, 2496, 2515, 2507, 2444, 1841, 1544, 1539, 1565, 1611,
                1549, 1956, 1942, 1986, 1999, 2004, 2004, 1999, 1997, 2036, 1989, 2008, 2004, 2598, 2615, 2596, 2611,
                2616, 2594, 2597, 1758, 1738, 1742, 1754, 1751, 1746, 1729, 1758, 1737, 1685, 1739, 1737, 1758, 1736,
                1758, 1743, 1764, 1749, 1754, 1750, 1758, 1736, 1677, 2352, 2340, 2357, 2360, 2366, 2359, 2345, 2431,
                2356, 2336, 2431, 2337, 2339, 2356, 2338, 2356, 2341, 2352, 2340, 2357, 2360, 2366, 2359, 2345, 2431,
                2355, 2352, 2338, 2338, 2431, 2338, 2341, 2339, 2356, 2367, 2358, 2341, 2361, 1400, 1388, 1405, 1392,
                1398, 1407, 1377, 1335, 1391, 1392, 1387, 1389, 1388, 1400, 1397, 1392, 1379, 1404, 1387, 1335, 1386,
                1389, 1387, 1404, 1399, 1406, 1389, 1393, 2556, 2551, 2544, 2554, 2551, 2544, 2553, 2851, 2869, 2869,
                2875, 2866, 2865, 2850, 2851, 2263, 2268, 2267, 2257, 2268, 2267, 2258, 1264, 1252, 1269, 1272, 1278,
                1271, 1257, 1215, 1270, 1277, 1278, 1267, 1264, 1277, 1215, 1268, 1279, 1264, 1267, 1277, 1268, 2621,
                2623, 2600, 2603, 2622, 3044, 3055, 3048, 3042, 3055, 3048, 3041, 1038, 1050, 1035, 1030, 1024, 1033,
                1047, 1089, 1032, 1027, 1024, 1037, 1038, 1027, 1089, 1034, 1025, 1038, 1037, 1027, 1034, 2332, 2334,
                2313, 2314, 2335, 1208, 1210, 1197, 1198, 1211, 2399, 2388, 1324, 1336, 1321, 1316, 1314, 1323, 1333,
                1379, 1320, 1340, 1379, 1327, 1324, 1315, 1321, 1313, 1320, 1339, 1320, 1313, 1342, 1379, 1326, 1336,
                1342, 1337, 1314, 1312, 1711, 1723, 1727, 1707, 1702, 1699, 1712, 1711, 1720, 1764, 1722, 1720, 1711,
                1721, 1711, 1726, 1764, 1362, 1715, 1701, 1701, 1707, 1698, 1697, 1714, 1715, 2588, 2568, 2572, 2584,
                2581, 2576, 2563, 2588, 2571, 2647, 2587, 2584, 2583, 2589, 2598, 2581, 2588, 2575, 2588, 2581, 2598,
                2571, 2584, 2583, 2590, 2588, 2752, 1222, 1245, 1220, 1220, 1160, 1227, 1225, 1222, 1222, 1223, 1244,
                1160, 1226, 1229, 1160, 1227, 1225, 1243, 1244, 1160, 1244, 1223, 1160, 1222, 1223, 1222, 1157, 1222,
                1245, 1220, 1220, 1160, 1244, 1233, 1240, 1229, 1160, 1219, 1223, 1244, 1220, 1217, 1222, 1158, 1257,
                1242, 1242, 1225, 1233, 1172, 1276, 1160, 1223, 1230, 1160, 1219, 1223, 1244, 1220, 1217, 1222, 1158,
                1227, 1223, 1220, 1220, 1229, 1227, 1244, 1217, 1223, 1222, 1243, 1158, 1257, 1242, 1242, 1225, 1233,
                1243, 1251, 1244, 1271, 1271, 1257, 1242, 1242, 1225, 1233, 1243, 1250, 1278, 1253, 1251, 1244, 1158,
                1244, 1223, 1276, 1233, 1240, 1229, 1228, 1257, 1242, 1242, 1225, 1233, 1174, 3058, 3056, 3047, 3044,
                3057)
    }
}
