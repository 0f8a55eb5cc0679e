/*
 * One click listener class serves several player controls. The index fixed at construction picks
 * the action run on each click. Indexes 0 to 8 each perform one action on the
 * EditorialPlayerFragment, such as closing the sheet, sending an event, opening sheets or menus,
 * toggling a LiveData flag, navigating to the equalizer, or refreshing the repeat toggle icon. Any
 * other index opens an audio output or volume UI. It tries a chain of system targets in order and
 * stops at the first one that canResolve accepts. The last resort is AudioManager.
 */
package unnamed

import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.View
import com.pelvefen.music.R
import com.pelvefen.music.models.CurrentSong
import com.pelvefen.music.models.TimerState
import app.codec.NPFog

class MediaControlClickListener(
    private val fragment: EditorialPlayerFragment,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val i = index
        val player = fragment
        when(i) {
            0 -> {
                player.requireMainActivity().closeSheet()
            }
            1 -> {
                val eventChannel = player.requireMainActivity().playerViewModel().eventChannel
                eventChannel.send(EventPair(true, true))
            }
            2 -> {
                val navigator = player.navigatorFor()
                navigator.showMediaItemMenu(CurrentSong(EqualizerState.currentSong()))
            }
            3 -> {
                val live = player.viewModel().liveData
                // Flips the Boolean; a null value makes the cast throw.
                live.value = !(live.value as Boolean)
            }
            4 -> {
                if (EqualizerState.timerState() == TimerState.STARTED) {
                    player.requireMainActivity().supportFragmentManager.let { manager ->
                        SleepTimerActiveSheet().show(manager, "sleep_timer_status")
                    }
                } else {
                    player.requireMainActivity().supportFragmentManager.let { manager ->
                        SleepTimerSheet().show(manager, "sleep_timer_settings")
                    }
                }
            }
            5 -> {
                val navigator = player.navigatorFor()
                val animationOptions = ViewHelpers.animationOptions()
                navigator.navController.navigate(
                    R.id.action_to_eq,
                    Bundle(),
                    animationOptions,
                )
                player.requireMainActivity().closeSheet()
            }
            6 -> {
                player.requireMainActivity().supportFragmentManager.let { manager ->
                    SpeedPitchSheet().show(manager, "speed_pitch_sheet")
                }
            }
            7 -> {
                player
                    .childFragmentManager
                    .let { manager ->
                        if (manager.findFragmentByTag(TAG_CAST_SHEET) == null) {
                            CastDevicePickerFragment().show(manager, TAG_CAST_SHEET)
                        }
                    }
            }
            8 -> {
                // The state is refreshed before enabled is read, so the icon matches the current
                // value; binding!! throws if the fragment's view binding is gone.
                player.playerViewModel.refresh()
                val isReplay = player.playerViewModel.state.enabled.value as Boolean
                player.binding!!.toggleButton.setIcon(
                    player.requireContext().getDrawable(
                        if (!isReplay) R.drawable.o8 else NPFog.d(2131232355),
                    ),
                )
            }
            else -> {
                val context = player.requireContext()
                // Xiaomi's MiPlay detail screen is tried first; a success ends the click.
                if (context.canResolve(Intent().setClassName("miui.systemui.plugin", "miui.systemui.miplay.MiPlayDetailActivity"))) {
                    return
                }
                // Reads the ro.build.version.oneui system property by reflection, because
                // SystemProperties is not public API. A missing or blank value, or any reflection
                // error, gives null, so Samsung's quickboard media screen is tried only on devices
                // reporting a One UI version.
                val oneUi =
                    try {
                        val systemPropertiesClass = Class.forName("android.os.SystemProperties")
                        val getter = systemPropertiesClass.getMethod("get", String::class.java)
                        val value = getter.invoke(null, "ro.build.version.oneui") as? String
                        val trimmed = value?.trim()
                        if (trimmed != null && trimmed.isNotEmpty()) trimmed else null
                    } catch (e: Exception) {
                        null
                    }
                if (oneUi != null && context.canResolve(Intent().setClassName("com.samsung.android.mdx.quickboard", "com.samsung.android.mdx.quickboard.view.MediaActivity"))) {
                    return
                }
                // API 34 and up use the media router output switcher, and any exception counts as
                // failure. API 31 to 33 use the System UI media output dialog for this package.
                // Older versions use the settings media output panel.
                val mediaRouterFeatures =
                    if (Build.VERSION.SDK_INT >= 34) {
                        try {
                            OutputSwitcherHelper.showOutputSwitcher(MediaRouterApiHelper.getRouterInstance(context))
                        } catch (e: Exception) {
                            false
                        }
                    } else if (Build.VERSION.SDK_INT >= 31) {
                        context.canResolve(
                            Intent("com.android.systemui.action.LAUNCH_MEDIA_OUTPUT_DIALOG")
                                .setPackage("com.android.systemui")
                                .putExtra("package_name", context.packageName),
                        )
                    } else {
                        context.canResolve(
                            Intent("com.android.settings.panel.action.MEDIA_OUTPUT")
                                .putExtra("com.android.settings.panel.extra.PACKAGE_NAME", context.packageName),
                        )
                    }
                if (mediaRouterFeatures) {
                    return
                }
                // The system volume panel exists only from API 29.
                if (Build.VERSION.SDK_INT >= 29 && context.canResolve(Intent("android.settings.panel.action.VOLUME"))) {
                    return
                }
                // Stream 3 is STREAM_MUSIC, direction 0 is ADJUST_SAME, and flags 5 combine
                // FLAG_SHOW_UI and FLAG_PLAY_SOUND. The volume stays unchanged but the system
                // volume bar is shown. Errors are ignored.
                try {
                    (context.getSystemService("audio") as AudioManager).adjustStreamVolume(3, 0, 5)
                } catch (e: Exception) {
                }
            }
        }
    }

    companion object {
        /**
         * The same tag is used both to look up and to show the cast picker, which keeps the
         * duplicate check in step.
         */
        private const val TAG_CAST_SHEET = "cast_sheet"
    }
}
