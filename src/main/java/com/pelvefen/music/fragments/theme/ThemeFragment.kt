/*
 * Builds the theme settings screen as a list of setting items. Each item writes its value through
 * AppServices and then recreates the activity so the screen is rebuilt with the new setting. The
 * set of theme choices depends on the Android version, the system-colour switch appears only on
 * Android 12 and later, and a palette picker sets the Material You style. The companion holds the
 * palette style lists, one of them with a System entry and one without.
 */
package com.pelvefen.music.fragments.theme

import android.os.Build
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.models.Theme
import com.pelvefen.music.models.themeFromStorageKey
import unnamed.AppServices
import unnamed.AppSettings
import unnamed.ConstantValue
import unnamed.DynamicSwitchItem
import unnamed.EyebrowItem
import unnamed.HiltThemeFragmentBase
import unnamed.ListSettingItem
import unnamed.PaletteStyle as MaterialYouTheme
import unnamed.OptionEntry
import unnamed.PalettePickerItem
import unnamed.PreferenceFilterSubpage
import unnamed.SettingsItem
import unnamed.SwitchItem
import unnamed.TitleItem

class ThemeFragment : HiltThemeFragmentBase() {

    override fun usesBackButton(): Boolean = false

    override fun getSearchProvider(): PreferenceFilterSubpage<*>?  = null

    /**
     * Builds the setting items of the theme screen.
     */
    override fun createItems(): List<SettingsItem> {
        // On Android 10 and later the third choice is SYSTEM; on older versions it is
        // BATTERY_SAVER. Each option pairs the theme's storage key, which is the value saved and
        // passed back on selection, with its localized label.
        val themeOptions
            = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                listOf(
                    Theme.LIGHT,
                    Theme.DARK,
                    Theme.SYSTEM
                )
            else
                listOf(
                    Theme.LIGHT,
                    Theme.DARK,
                    Theme.BATTERY_SAVER
                )).map { OptionEntry(it.storageKey, getString(it.getStringRes())) }

        // Live data, so the switch built from it follows later changes to the setting.
        val amoledTheme = AppServices.get().useSystemMaterialYouSetting.liveData()

        // listOfNotNull drops the system-colour switch below Android 12, where it is built as
        // null. The SwitchItem's enabled state is a constant taken once when the list is built:
        // enabled only while the app lacks audio permission at that moment.
        return listOfNotNull(
            TitleItem("title_theme", R.string.zu, R.string.zw),
            EyebrowItem("eyebrow_appearance", R.string.ux),
            ListSettingItem(
                themeOptions,
                ConstantValue(AppServices.get().theme.storageKey)
            ) { key ->
                AppServices.get().theme = themeFromStorageKey(key)
                // The chosen key is mapped back to a Theme and saved before the recreate, so the
                // rebuilt screen reads the new value.
                requireActivity().recreate()
            },
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                DynamicSwitchItem(amoledTheme, R.string.theme_system_colours) { checked: Boolean ->
                    AppServices.get().useSystemMaterialYouSetting.set(checked)
                    requireActivity().recreate()
                }
            else null,
            SwitchItem(
                setting = AppServices.get().useOtoMaterialYouSetting,
                title = R.string.hd,
                description = R.string.he,
                isEnabled = ConstantValue(!App.instance.hasAudioPermission()),
                onSettingChanged = { requireActivity().recreate() }
            ),
            EyebrowItem("eyebrow_palette", R.string.v0),
            PalettePickerItem { theme: MaterialYouTheme ->
                AppServices.get().materialYouThemeSetting.set(theme)
                requireActivity().recreate()
            }
        )
    }

    override fun showsSomething(): Boolean = true

    companion object {
        @JvmField
        val themePresets = listOf(
            MaterialYouTheme.OTO_CUSTOM,
            MaterialYouTheme.HUE,
            MaterialYouTheme.VIBRANT,
            MaterialYouTheme.CONTENT,
            MaterialYouTheme.RAINBOW,
            MaterialYouTheme.FRUIT_SALAD,
            MaterialYouTheme.MONO
        )
        /**
         * Same styles as themePresets, with System added first and HUE placed ahead of OTO_CUSTOM.
         */
        @JvmField
        val themePresetsWithSystem = listOf(
            MaterialYouTheme.System,
            MaterialYouTheme.HUE,
            MaterialYouTheme.OTO_CUSTOM,
            MaterialYouTheme.VIBRANT,
            MaterialYouTheme.CONTENT,
            MaterialYouTheme.RAINBOW,
            MaterialYouTheme.FRUIT_SALAD,
            MaterialYouTheme.MONO
        )
        private val PREFER_CACHE = setOf(
            "app_theme",
            "use_system_material_you",
            "pref_amoled_theme"
        )
    }
}
