package unnamed

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData

/** The plain look of a settings slider row, as the equalizer's effect rows use it. */
object DefaultRowStyle

/**
 * A slider row over an int setting in the equalizer's form: the picked value is stored in
 * [setting], then [onValueSelected] runs.
 */
fun SettingsRow(
    key: String,
    @StringRes title: Int,
    @StringRes description: Int,
    setting: IntPreference,
    minValue: Int,
    maxValue: Int,
    stepSize: Int,
    getValueText: (Int) -> String,
    style: DefaultRowStyle,
    isEnabled: LiveData<Boolean>?,
    itemsList: List<String>?,
    onValueSelected: (Int) -> Unit,
): SettingsRow =
    SettingsRow(key, description, title, setting, minValue, maxValue, stepSize, getValueText, itemsList.orEmpty(), isEnabled) {
        setting.set(it)
        onValueSelected(it)
    }
