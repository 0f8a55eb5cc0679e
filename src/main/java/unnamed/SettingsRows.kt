package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.pelvefen.music.R
import com.pelvefen.music.models.PlaybackEngine

// The rows of the settings pages. Each page lists its items (createItems) and
// populateSettingRows turns them into views inside the page's container.

/** The look of a hub row on the main settings page. */
enum class HubTier { PRIMARY, TERTIARY, MONO }

/** The page's big title and its description. */
class TitleItem(val key: String, @StringRes val description: Int, @StringRes val title: Int) : SettingsItem

/** A small heading over the rows after it. */
class EyebrowItem(val key: String, @StringRes val titleRes: Int) : SettingsItem

/** A row of the main settings page that opens one of the setting pages. */
class HubItem(
    val key: String,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @DrawableRes val icon: Int,
    val tier: HubTier,
    val onClick: () -> Unit,
) : SettingsItem

/** A slider over an int setting, from minValue to maxValue in steps of stepSize. */
class SettingsRow(
    val key: String,
    @StringRes val description: Int,
    @StringRes val title: Int,
    val setting: BooleanSetting2<*>,
    val minValue: Int,
    val maxValue: Int,
    val stepSize: Int,
    val getValueText: (Int) -> String,
    val itemsList: List<String>,
    val isEnabled: LiveData<Boolean>? = null,
    val onValueSelected: (Int) -> Unit,
) : SettingsItem

/** A switch over a boolean setting. */
class SwitchItem(
    val setting: BooleanSetting,
    @StringRes val description: Int,
    @StringRes val title: Int,
    val descriptionLive: LiveData<out String?>? = null,
    val isEnabled: LiveData<Boolean>? = null,
    val onSettingChanged: (Boolean) -> Unit = {},
) : SettingsItem

/** A switch whose state is given as LiveData, titled title when given; the change goes to onChange. */
class DynamicSwitchItem(val checked: LiveData<Boolean>, @StringRes val title: Int = 0, val onChange: (Boolean) -> Unit) : SettingsItem

/** A row showing a chosen value; a click opens the choice. */
class OptionItem(
    val key: String,
    @StringRes val description: Int,
    @StringRes val title: Int,
    val value: LiveData<String>,
    val isSupported: LiveData<Boolean>? = null,
    val isEnabled: LiveData<Boolean>? = null,
    val onClick: () -> Unit,
) : SettingsItem

/** A plain row that runs onClick; descriptionLive, when given, replaces the description. */
class ListItem(
    val key: String,
    @StringRes val description: Int,
    @StringRes val title: Int,
    val descriptionLive: LiveData<out String?>? = null,
    val isEnabled: LiveData<Boolean>? = null,
    val onClick: () -> Unit,
) : SettingsItem {
    /** What ActionClickListener's case 26 runs for a click on the row. */
    val callback: (View) -> Unit = { onClick() }
}

/** Chips over an int setting: one chip per value, labelled by labels at the same position. */
class ChipGroupItem(
    val setting: BooleanSetting2<*>,
    val levelLive: LiveData<Boolean>,
    val values: List<Int>,
    val getName: (Int) -> String,
    val labels: List<String>,
    val onSelected: (Int) -> Unit,
) : SettingsItem {
    /** A two-value row's title for its two values and what a change of them runs (SongFunctionAdapter). */
    lateinit var title: (Int, Int) -> CharSequence
    lateinit var callback: (Int, Int) -> Unit
}

/** One choice of a ListSettingItem: its stored key and its text. */
class OptionEntry(val key: String, val title: String)

/** Single-choice rows; current is the key of the chosen entry. */
class ListSettingItem(
    val options: List<OptionEntry>,
    val current: LiveData<String>,
    val onSelected: (String) -> Unit,
) : SettingsItem

/** The palette presets of the theme page; the picked one goes to onPicked. */
class PalettePickerItem(val onPicked: (PaletteStyle) -> Unit) : SettingsItem

/** A page's own filter for the settings search; the pages of this build have none. */
interface PreferenceFilterSubpage<T> {
    fun matches(query: String): List<T>
}

/** LiveData that holds one value. */
class ConstantValue<T>(value: T) : LiveData<T>(value)

/** Maps a LiveData's values for a row. */
object ArrayUtils {
    @JvmStatic
    fun <T, R> asBoolLiveData(source: LiveData<T>, transform: (T) -> R): LiveData<R> = source.map(transform)
}

/** The song duration filter's steps, in seconds (0 is off, the last is "no songs"). */
object AppStrings {
    @JvmField
    val durationSteps: List<Int> = listOf(0, 60, 300, 3600, Int.MAX_VALUE)

    @JvmStatic
    fun durationFormat(context: Context, duration: Int): String = when {
        duration == Int.MAX_VALUE -> "\u221e"
        duration >= 3600 -> "${duration / 3600}h"
        duration >= 60 -> "${duration / 60}m"
        else -> "${duration}s"
    }
}

/** Where the library comes from; only the device's own store can be split and crossfaded. */
enum class ArtistSource(val isNative: Boolean) {
    MEDIA_STORE(true),
}

/** The library source: this build reads only the device's MediaStore. */
val AppSettings.artistSourceLive: Lazy<LiveData<ArtistSource>>
    get() = lazyOf(ConstantValue(ArtistSource.MEDIA_STORE))

/** Only the FFmpeg engine runs the app's own equalizer, so only it takes a band count. */
val PlaybackEngine.supportsCustomEqualizer: Boolean
    get() = this == PlaybackEngine.FFMPEG

/** The settings pages the rows open, each a destination of the main graph. */
sealed interface Screen {
    val destinationId: Int
    object Equalizer : Screen { override val destinationId = R.id.equalizer }
    object Preamp : Screen { override val destinationId = R.id.preampDialog }
    object ArtistSeparators : Screen { override val destinationId = R.id.artistSeparatorsDialog }
    object GenreSeparators : Screen { override val destinationId = R.id.genreSeparatorsDialog }
    object Blacklist : Screen { override val destinationId = R.id.blacklistDialog }
    object HomeRows : Screen { override val destinationId = R.id.homeRowsDialog }
    object HomeCategories : Screen { override val destinationId = R.id.homeCategoryDialog }
}

/** Opens a settings row's page (a Screen) on the main graph's controller. */
class ScreenNavigator(val navController: NavController) {
    fun navigate(route: Screen) = navController.navigate(route.destinationId)
}

object NavigationHelper {
    @JvmStatic
    fun findNavController(fragment: Fragment): ScreenNavigator = ScreenNavigator(NavHostFragment.findNavController(fragment))
}

/** The home tabs in the order the settings keep them (stored by name). */
var AppSettings.homeCategories: List<NavigationItem>
    get() {
        val stored = sharedPreferencesLazy.value.getString("home_categories", null)
            ?: return NavigationItem.entries.filter { !it.isPremium }
        return stored.split(',').mapNotNull { tag -> NavigationItem.entries.firstOrNull { it.name == tag } }
    }
    set(value) {
        sharedPreferencesLazy.value.edit().putString("home_categories", value.joinToString(",") { it.name }).apply()
    }

/** The toolbar of a settings page: its title, and back through the activity. */
fun MaterialToolbar.setupToolbar(activity: FragmentActivity, title: CharSequence?) {
    if (title != null) this.title = title
    setNavigationOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
}

private fun Context.dp(value: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

private fun textRow(context: Context, title: CharSequence, description: CharSequence?, titleSize: Float = 16f): LinearLayout {
    val row = LinearLayout(context)
    row.orientation = LinearLayout.VERTICAL
    val pad = context.dp(16)
    row.setPadding(pad, context.dp(12), pad, context.dp(12))
    val titleView = TextView(context)
    titleView.text = title
    titleView.textSize = titleSize
    row.addView(titleView)
    val descriptionView = TextView(context)
    descriptionView.text = description
    descriptionView.visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
    row.addView(descriptionView)
    return row
}

private fun LiveData<Boolean>?.bindEnabled(owner: LifecycleOwner, vararg views: View) {
    this?.observe(owner) { enabled -> views.forEach { it.isEnabled = enabled; it.alpha = if (enabled) 1f else 0.5f } }
}

private fun TextView.bindText(live: LiveData<out String?>?, owner: LifecycleOwner) {
    live?.observe(owner) { text ->
        if (text != null) {
            this.text = text
            visibility = View.VISIBLE
        }
    }
}

/**
 * Replaces this container's views with one row per item. LiveData of the items is observed for
 * owner's lifetime.
 */
fun ViewGroup.populateSettingRows(items: List<SettingsItem>, owner: LifecycleOwner) {
    removeAllViews()
    val context = context
    for (item in items) {
        val row: View = when (item) {
            is TitleItem -> textRow(context, context.getString(item.title), context.getString(item.description), 28f)
            is EyebrowItem -> TextView(context).apply {
                text = context.getString(item.titleRes).uppercase()
                textSize = 12f
                setPadding(context.dp(16), context.dp(20), context.dp(16), context.dp(4))
            }
            is HubItem -> textRow(context, context.getString(item.title), context.getString(item.description)).apply {
                (getChildAt(0) as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
                setOnClickListener { item.onClick() }
            }
            is SettingsRow -> textRow(context, context.getString(item.title), context.getString(item.description)).apply {
                val valueView = TextView(context)
                val seekBar = SeekBar(context)
                val steps = (item.maxValue - item.minValue) / item.stepSize
                seekBar.max = steps
                val current = (item.setting.get() as Number).toInt()
                seekBar.progress = (current - item.minValue) / item.stepSize
                valueView.text = item.getValueText(current)
                seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                        valueView.text = item.getValueText(item.minValue + progress * item.stepSize)
                    }

                    override fun onStartTrackingTouch(bar: SeekBar) {}

                    override fun onStopTrackingTouch(bar: SeekBar) {
                        item.onValueSelected(item.minValue + bar.progress * item.stepSize)
                    }
                })
                addView(valueView)
                addView(seekBar)
                val ticks = LinearLayout(context)
                for (label in item.itemsList) {
                    ticks.addView(TextView(context).apply { text = label; textSize = 11f }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                }
                addView(ticks)
                item.isEnabled.bindEnabled(owner, seekBar)
            }
            is SwitchItem -> switchRow(context, context.getString(item.title), context.getString(item.description), item.setting.get()) { checked ->
                item.setting.set(checked)
                item.onSettingChanged(checked)
            }.apply {
                (getChildAt(0) as LinearLayout).getChildAt(1).let { (it as TextView).bindText(item.descriptionLive, owner) }
                item.isEnabled.bindEnabled(owner, this, getChildAt(1))
            }
            is DynamicSwitchItem -> switchRow(context, if (item.title == 0) "" else context.getString(item.title), null, item.checked.value == true, item.onChange).apply {
                val switch = getChildAt(1) as SwitchCompat
                item.checked.observe(owner) { switch.isChecked = it }
            }
            is OptionItem -> textRow(context, context.getString(item.title), context.getString(item.description)).apply {
                val valueView = TextView(context)
                addView(valueView)
                item.value.observe(owner) { valueView.text = it }
                item.isSupported?.observe(owner) { supported -> visibility = if (supported) View.VISIBLE else View.GONE }
                item.isEnabled.bindEnabled(owner, this)
                setOnClickListener { if (isEnabled) item.onClick() }
            }
            is ListItem -> textRow(context, context.getString(item.title), context.getString(item.description)).apply {
                (getChildAt(1) as TextView).bindText(item.descriptionLive, owner)
                item.isEnabled.bindEnabled(owner, this)
                setOnClickListener(ActionClickListener(this, 26, item))
            }
            is ChipGroupItem -> ChipGroup(context).apply {
                isSingleSelection = true
                setPadding(context.dp(16), 0, context.dp(16), 0)
                val current = (item.setting.get() as Number).toInt()
                item.values.forEachIndexed { index, value ->
                    val chip = Chip(context)
                    chip.text = item.labels.getOrNull(index) ?: item.getName(value)
                    chip.isCheckable = true
                    chip.isChecked = value == current
                    chip.contentDescription = item.getName(value)
                    chip.setOnClickListener { item.onSelected(value) }
                    addView(chip)
                }
            }
            is ListSettingItem -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                for (option in item.options) {
                    val optionRow = textRow(context, option.title, null)
                    optionRow.tag = option.key
                    optionRow.setOnClickListener { item.onSelected(option.key) }
                    addView(optionRow)
                }
                item.current.observe(owner) { key ->
                    for (i in 0 until childCount) {
                        val child = getChildAt(i)
                        child.isSelected = child.tag == key
                        (child as LinearLayout).getChildAt(0).alpha = if (child.tag == key) 1f else 0.6f
                    }
                }
            }
            is PalettePickerItem -> ChipGroup(context).apply {
                isSingleSelection = true
                setPadding(context.dp(16), 0, context.dp(16), 0)
                for (style in PaletteStyle.entries) {
                    val chip = Chip(context)
                    chip.text = context.getString(style.titleRes)
                    chip.isCheckable = true
                    chip.isChecked = AppSettings.getInstance(context).materialYouThemeSetting.get() == style
                    chip.setOnClickListener { item.onPicked(style) }
                    addView(chip)
                }
            }
            else -> throw IllegalArgumentException("No row for $item")
        }
        addView(row)
    }
}

private fun switchRow(
    context: Context,
    title: CharSequence,
    description: CharSequence?,
    checked: Boolean,
    onChange: (Boolean) -> Unit,
): LinearLayout {
    val row = LinearLayout(context)
    row.orientation = LinearLayout.HORIZONTAL
    row.gravity = Gravity.CENTER_VERTICAL
    row.addView(textRow(context, title, description), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    val switch = SwitchCompat(context)
    switch.isChecked = checked
    switch.setPadding(0, 0, context.dp(16), 0)
    switch.setOnCheckedChangeListener { _, isChecked -> onChange(isChecked) }
    row.addView(switch)
    row.setOnClickListener { if (switch.isEnabled) switch.toggle() }
    return row
}
