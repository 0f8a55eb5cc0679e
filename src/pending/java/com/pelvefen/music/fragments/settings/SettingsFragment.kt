/*
 * Builds the settings screen once its view exists. It styles the status card from the app's
 * activation state, binds the settings view model, the activity and the app into the layout, and
 * attaches click listeners to the rows. Several settings LiveData values are observed with the
 * view's lifecycle, so those observers stop when the view is destroyed. Slider events from the
 * activity-wide view model are written into the settings store, and a primary-value change also
 * sends a broadcast limited to this app's package.
 */
package com.pelvefen.music.fragments.settings

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.google.android.gms.common.api._u6dfu6e0u6e3u6e1u6e5
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.activities.main.MainActivityViewModel

import unnamed.BaseActivity
import unnamed.BindingFragment
import com.pelvefen.music.EventObserver
import unnamed.FragmentSettingsBinding
import unnamed.SettingsClickListener
import unnamed.SettingsEntryClickListener
import unnamed.SettingsItemClickListener
import unnamed.SettingsObserver
import unnamed.SettingsRowClickListener
import unnamed.SettingsStateObserver
import unnamed.SettingsStore
import unnamed.SharedCallback
import unnamed.SharedObserver
import unnamed.ThemeColors
import unnamed.ToolbarUtils

class SettingsFragment : BindingFragment<FragmentSettingsBinding>(R.layout.fragment_settings) {

    /**
     * This must be assigned before onViewCreated runs, because the first observe call reads it and
     * an unset value throws UninitializedPropertyAccessException.
     */
    lateinit var settingsStore: SettingsStore

    val settingsViewModel: SettingsViewModel by viewModels()

    /**
     * This view model is scoped to the host activity, so its sliderChange events are shared with
     * the activity rather than owned by this fragment.
     */
    private val mainViewModel: MainActivityViewModel by activityViewModels()

    override val menuResId: Int
        get() = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        settingsStore.notificationsEnabled().observe(this.viewLifecycleOwner, SettingsObserver(this, 0))

        val app = App
        app.isActivated()

        binding!!.statusCard.visibility = View.GONE
        binding!!.statusCard.setOnClickListener(SettingsClickListener(this, 2))
        // The accent color marks the activated state and the text color is used otherwise; the !!
        // throws if the chosen ThemeColors value is null.
        binding!!.statusCard.strokeColor =
            (if (!app.isActivated()) ThemeColors.textColor else ThemeColors.accentColor)!!
        binding!!.statusTitle.setTextColor((if (!app.isActivated()) ThemeColors.textColor else ThemeColors.accentColor)!!)
        binding!!.statusSummary.setTextColor((if (!app.isActivated()) ThemeColors.textColor else ThemeColors.accentColor)!!)
        binding!!.statusCard.rippleColor = ColorStateList.valueOf(ThemeColors.surfaceColor!!)
        binding!!.statusCard.setCardBackgroundColor(ThemeColors.surfaceColor!!)
        binding!!.setViewModel(settingsViewModel)

        binding!!.setActivity(MainActivity.of(this))


        // LiveData expressions in the layout update only once a lifecycle owner is set, and this
        // one is tied to the view rather than the fragment.
        binding!!.setLifecycleOwner(viewLifecycleOwner)
        binding!!.setSettings(settingsViewModel.settings)
        binding!!.setApp(app)

        binding!!.playlistsItem.setOnClickListener(SettingsItemClickListener(this, 1))

        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        ToolbarUtils.setup(binding!!.toolbar, requireActivity() as BaseActivity, null)

        binding!!.donateItem.setOnClickListener(SettingsRowClickListener(this, 2))

        binding!!.profileItem.setOnClickListener(SettingsEntryClickListener(this, 2))

        binding!!.shortcutsItem.setOnClickListener(SettingsClickListener(this, 3))

        binding!!.updatesItem.setOnClickListener(SettingsItemClickListener(this, 2))

        // The first value picks the setting (1 for secondary, 0 for primary, any other value is
        // ignored), and toInt truncates toward zero, so a slider value of 3.7f stores 3.
        mainViewModel.sliderChange.observe(viewLifecycleOwner, EventObserver { value: Pair<Int, Float> ->
            when (value.first) {
                1 -> settingsStore.setSecondaryValue(value.second.toInt())
                0 -> {
                    settingsStore.setPrimaryValue(value.second.toInt())
                    val context = requireContext()
                    // The action string is produced at runtime by the helper from
                    // intentActionData.
                    val intent = Intent(_u6dfu6e0u6e3u6e1u6e5.`_۟ۡ۠ۦ۠`(intentActionData, 0, 34, 910))
                    // Restricting the intent to this app's package keeps other apps' receivers
                    // from getting the broadcast.
                    intent.setPackage(context.packageName)
                    requireActivity().sendBroadcast(intent)
                }
            }
        })

        binding!!.aboutItem.setOnClickListener(SettingsRowClickListener(this, 3))

        // Each observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and is not duplicated when onViewCreated runs again.
        settingsViewModel.settings.themeSetting()
            .observe(this.viewLifecycleOwner, SettingsStateObserver(this, 1))
        settingsViewModel.settings.accentSetting()
            .observe(this.viewLifecycleOwner, SharedObserver(this, 25))
        settingsViewModel.settings.fontSetting()
            .observe(this.viewLifecycleOwner, SharedCallback(this, 22))
        settingsViewModel.settings.layoutSetting()
            .observe(this.viewLifecycleOwner, SettingsStateObserver(this, 0))


        binding!!.equalizerItem.setOnClickListener(SettingsClickListener(this, 0))
        settingsViewModel.settings.equalizerSetting()
            .observe(this.viewLifecycleOwner, SettingsObserver(this, 1))


        binding!!.themePreviewItem.setOnClickListener(SettingsRowClickListener(this, 0))

        binding!!.themeItem.setOnClickListener(SettingsEntryClickListener(this, 0))

        binding!!.notificationsItem.setOnClickListener(SettingsClickListener(this, 1))

        binding!!.notificationChannelItem.setOnClickListener(SettingsItemClickListener(this, 0))

        binding!!.notificationPermissionItem.setOnClickListener(SettingsRowClickListener(this, 1))

        binding!!.bluetoothPermissionItem.setOnClickListener(SettingsEntryClickListener(this, 1))
    }

    companion object {
        /**
         * This array is read only by the helper call that builds the broadcast action.
         */
        private val intentActionData = shortArrayOf(1005, 993, 995, 928, 1022, 999, 1015, 1019, 1021, 998, 928, 995,
            1019, 1021, 999, 1005, 928, 995, 1003, 1002, 999, 1007, 1021, 1018, 993, 1020, 1003, 1005, 998,
            1007, 992, 1001, 1003, 1002)
        const val DEFAULT_ZERO = 0
    }

}
