/*
 * Builds the audio settings screen and handles the three option pickers it opens. Sliders and
 * switches write straight into the AppServices.get() settings. The engine, equalizer band count
 * and replay gain choices go through an OptionPickerBottomSheet shown with a request key, and come
 * back through fragment result listeners registered in onViewCreated under the same key. The
 * sheets are shown on parentFragmentManager, which is the manager setFragmentResultListener
 * listens on, so the key in the sheet arguments and the key in the listener must match exactly.
 * Crossfade, engine and band count are enabled only while the artist source is native, and turning
 * gapless on resets crossfade to 0.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import com.pelvefen.music.R
import com.pelvefen.music.models.EQBandCount
import com.pelvefen.music.models.PlaybackEngine
import com.pelvefen.music.models.ReplayGainSourceMode
import com.pelvefen.music.models.sourceModeFromStorageKey
import com.pelvefen.music.models.Sliders
import app.codec.NPFog

class PlaybackSettingsFragment : HiltInjectedBindingDialog() {

    override fun createItems(): List<SettingsItem> {
        val nav = NavigationHelper.findNavController(this)
        // Resolved once and used two ways: lowercase as the value text for a duration of 0, and
        // uppercase as the first tick label of both sliders.
        val disabledTextRes = NPFog.d(2132018947)
        val disabledText = getString(disabledTextRes).lowercase()
        val disabledLabel = getString(disabledTextRes).uppercase()
        // Enables the crossfade slider, the engine option and the band count option only while the
        // artist source is native.
        val nativeSourceEnabled = ArrayUtils.asBoolLiveData(
            AppServices.get().artistSourceLive.value,
            ArtistSource::isNative
        )

        // Worked value texts: fade 0 shows the lowercase disabled text and fade 250 shows "250ms";
        // crossfade 3000 shows "3s", and by integer division 1500 shows "1s". Both sliders step by
        // 50 between their Sliders bounds. The band count option is supported only while the
        // current engine supportsCustomEqualizer. The preamp item has no description when the
        // replay gain mode is NONE, and shows the mode's storage key otherwise.
        return listOf(
            TitleItem(
                key = "title_audio",
                description = R.string.bi,
                title = R.string.bl
            ),
            EyebrowItem("eyebrow_playback", R.string.v5),
            SettingsRow(
                key = "pref_fade_in_fade_out_duration",
                description = R.string.hi,
                title = R.string.hh,
                setting = AppServices.get().fadeSetting.value,
                minValue = Sliders.FADE_IN_FADE_OUT.valueFrom.toInt(),
                maxValue = Sliders.FADE_IN_FADE_OUT.valueTo.toInt(),
                stepSize = 50,
                getValueText = { duration ->
                    if (duration == 0) disabledText
                    else "${duration}ms"
                },
                itemsList = listOf(disabledLabel, "250", "500", "750", "1000"),
                onValueSelected = { duration ->
                    AppServices.get().fadeSetting.value.setValue(duration)
                }
            ),
            SettingsRow(
                key = "pref_crossfade_duration",
                description = R.string.f2,
                title = R.string.f3,
                setting = AppServices.get().crossfadeSetting(),
                minValue = Sliders.CROSSFADE.valueFrom.toInt(),
                maxValue = Sliders.CROSSFADE.valueTo.toInt(),
                stepSize = 50,
                getValueText = { duration ->
                    if (duration == 0) disabledText
                    else "${duration / 1000}s"
                },
                itemsList = listOf(disabledLabel, "3s", "6s", "9s", "12s"),
                isEnabled = nativeSourceEnabled,
                onValueSelected = { duration ->
                    AppServices.get().crossfadeSetting().setValue(duration)
                }
            ),
            SwitchItem(
                setting = AppServices.get().gaplessSetting,
                description = R.string.ht,
                title = R.string.hu,
                onSettingChanged = { enabled ->
                    if (enabled) {
                        // Turning gapless on forces crossfade to 0; turning it off leaves
                        // crossfade as it is.
                        AppServices.get().crossfadeSetting().setValue(0)
                    }
                }
            ),
            SwitchItem(
                setting = AppServices.get().shuffleSetting,
                description = R.string.vl,
                title = R.string.vm
            ),
            ListItem(
                key = "equalizer",
                description = R.string.gs,
                title = R.string.gt,
                onClick = { nav.navigate(route = Screen.Equalizer) }
            ),
            EyebrowItem("eyebrow_engine", R.string.uy),
            OptionItem(
                key = "pref_playback_engine",
                description = R.string.re,
                title = R.string.rh,
                value = ArrayUtils.asBoolLiveData(AppServices.get().engineLive()) { engine ->
                    getString(engine.titleRes)
                },
                isEnabled = nativeSourceEnabled,
                onClick = { showPlaybackEnginePicker() }
            ),
            OptionItem(
                key = "pref_eq_band_count",
                description = R.string.gp,
                title = R.string.gq,
                value = ArrayUtils.asBoolLiveData(AppServices.get().eqBandCountLive.value) { bands ->
                    getString(bands.titleRes)
                },
                isSupported = ArrayUtils.asBoolLiveData(
                    AppServices.get().engineLive(),
                    PlaybackEngine::supportsCustomEqualizer
                ),
                isEnabled = nativeSourceEnabled,
                onClick = {
                    val sheet = OptionPickerBottomSheet()
                    sheet.arguments = bundleOf(
                        "request_key" to "eq_band_count_picker",
                        "title" to getString(R.string.gq),
                        "active_key" to AppServices.get().eqBandCountLive.value.value.storageKey,
                        "options" to ArrayList(EQBandCount.entries.map {
                            // Band count options carry a null subtitle, unlike the engine picker,
                            // which passes each engine's subtitle.
                            OptionPickerItem(it.storageKey, getString(it.titleRes), null)
                        })
                    )
                    sheet.show(parentFragmentManager, "OptionPickerBottomSheet")
                }
            ),
            EyebrowItem("eyebrow_replay_gain", R.string.tm),
            OptionItem(
                key = "pref_replay_gain_source_mode",
                description = R.string.to,
                title = R.string.tp,
                value = ArrayUtils.asBoolLiveData(AppServices.get().replayGainLive.value) { mode ->
                    getString(mode.titleRes).uppercase()
                },
                onClick = {
                    val sheet = OptionPickerBottomSheet()
                    sheet.arguments = bundleOf(
                        "request_key" to "replay_gain_source_picker",
                        "title" to getString(R.string.to),
                        "active_key" to AppServices.get().replayGainLive.value.value.storageKey,
                        "options" to ArrayList(ReplayGainSourceMode.entries.map {
                            // Replay gain options also have a null subtitle; the choice arrives in
                            // the replay_gain_source_picker listener.
                            OptionPickerItem(it.storageKey, getString(it.titleRes), null)
                        })
                    )
                    sheet.show(parentFragmentManager, "OptionPickerBottomSheet")
                }
            ),
            ListItem(
                key = "preamp",
                description = R.string.tn,
                title = R.string.ts,
                descriptionLive = ArrayUtils.asBoolLiveData(AppServices.get().replayGainLive.value) { mode ->
                    if (mode == ReplayGainSourceMode.NONE) null
                    else mode.storageKey
                },
                onClick = { nav.navigate(route = Screen.Preamp) }
            ),
            EyebrowItem("eyebrow_misc", R.string.uz),
            SwitchItem(
                setting = AppServices.get().reduceVolumeSetting,
                description = R.string.sw,
                title = R.string.sx
            ),
            SwitchItem(
                setting = AppServices.get().autoPlaySetting,
                description = R.string.bn,
                title = R.string.bo
            )
        )
    }

    /**
     * Lists every PlaybackEngine with its title and subtitle, marks the stored engine as active
     * and shows the sheet. The choice is applied later by the playback_engine_picker listener in
     * onViewCreated, not here.
     */
    fun showPlaybackEnginePicker() {
        val fragmentManager = parentFragmentManager
        val title = getString(NPFog.d(2132018971))
        val activeKey = AppServices.get().playbackEngineSetting().storageKey
        val options = PlaybackEngine.entries.map {
            OptionPickerItem(
                it.storageKey,
                getString(it.titleRes),
                getString(it.subtitleRes)
            )
        }
        val sheet = OptionPickerBottomSheet()
        sheet.arguments = bundleOf(
            "request_key" to "playback_engine_picker",
            "title" to title,
            "active_key" to activeKey,
            "options" to ArrayList(options)
        )
        sheet.show(fragmentManager, "OptionPickerBottomSheet")
    }

    /**
     * Registers one listener per request key; registering the same key again would replace the
     * earlier listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null result does nothing. An empty key, or the engine already stored, returns early,
        // so the setting is written only when it actually changes.
        setFragmentResultListener("playback_engine_picker") { _, bundle ->
            OptionPickerBottomSheet.onResult(bundle)?.let { newEngine ->
                if (newEngine.isEmpty() || newEngine == AppServices.get().playbackEngineSetting().storageKey) return@let

                // first throws NoSuchElementException if no engine has the returned key, so the
                // sheet must return one of the storage keys it was given.
                AppServices.get().playbackEngineSetting().setValue(PlaybackEngine.entries.first { it.storageKey == newEngine })
            }
        }

        // Skips only an empty key; picking the band count that is already set writes the same
        // value again.
        setFragmentResultListener("eq_band_count_picker") { _, bundle ->
            OptionPickerBottomSheet.onResult(bundle)?.let { newBandCount ->
                if (newBandCount.isEmpty()) return@let

                // Uses the same lookup as the engine listener: a key that matches no EQBandCount
                // throws.
                AppServices.get().eqBandCountLive.value.value = EQBandCount.entries.first { it.storageKey == newBandCount }
            }
        }

        // Converts the key with sourceModeFromStorageKey and skips an empty key or a mode equal to
        // the current one. Otherwise it converts the key a second time for the write.
        setFragmentResultListener("replay_gain_source_picker") { _, bundle ->
            OptionPickerBottomSheet.onResult(bundle)?.let { newMode ->
                if (newMode.isEmpty() || sourceModeFromStorageKey(newMode) == AppServices.get().replayGainLive.value.value) return@let

                AppServices.get().replayGainLive.value.value =
                    sourceModeFromStorageKey(newMode)
            }
        }
    }

    /**
     * The set holds eleven keys, one for each item below the title except the eyebrows, in display
     * order.
     */
    internal companion object {
        // Preference keys of this screen
        private val playbackPrefChange = setOf(
            "pref_fade_in_fade_out_duration",
            "pref_crossfade_duration",
            "pref_gapless_playback",
            "pref_shuffle_mode",
            "equalizer",
            "pref_playback_engine",
            "pref_eq_band_count",
            "pref_replay_gain_source_mode",
            "preamp",
            "pref_reduce_volume_on_focal_loss",
            "pref_auto_play"
        )
    }
}
