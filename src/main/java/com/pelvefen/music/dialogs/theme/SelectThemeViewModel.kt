/*
 * Keeps the theme view model's behaviour unchanged and simply exposes it under the theme-selection
 * dialog's name.
 */
package com.pelvefen.music.dialogs.theme

import android.app.Application

import unnamed.SettingsStore
import unnamed.ThemeViewModel

class SelectThemeViewModel(
    application: Application,
    settingsStore: SettingsStore,
) : ThemeViewModel(application, settingsStore) {
}
