package unnamed

/**
 * Builder of a speed-dial action (AudioSettingsState). The fields keep the item's names: type is
 * the action id, label its text, index its label string, minLevel the label colour, maxLevel the
 * icon, gain the button colour, frequency the icon tint, qFactor the label background, enabled
 * whether the action is clickable; threshold and order are kept as given. Int.MIN_VALUE is unset.
 */
class SettingsDraft(@JvmField var type: Int, @JvmField var maxLevel: Int) {
    @JvmField var label: String? = null
    @JvmField var index: Int = Int.MIN_VALUE
    @JvmField var minLevel: Int = Int.MIN_VALUE
    @JvmField var gain: Int = Int.MIN_VALUE
    @JvmField var frequency: Int = Int.MIN_VALUE
    @JvmField var qFactor: Int = Int.MIN_VALUE
    @JvmField var enabled: Boolean = true
    @JvmField var threshold: Int = Int.MIN_VALUE
    @JvmField var order: Int = Int.MIN_VALUE

    /** A copy of an existing item, to change some of its values. */
    constructor(item: AudioSettingsState) : this(item.type, item.maxLevel) {
        label = item.label
        index = item.index
        minLevel = item.minLevel
        gain = item.gain
        frequency = item.frequency
        qFactor = item.qFactor
        enabled = item.enabled
        threshold = item.threshold
        order = item.order
    }

    /** The action view's styled attributes set the button colour under this name. */
    var labelRes: Int
        get() = gain
        set(value) {
            gain = value
        }

    fun setLabel(labelRes: Int): SettingsDraft {
        index = labelRes
        return this
    }

    fun create(): AudioSettingsState = AudioSettingsState(this)
}

/** The main screen builds its actions under this name. */
typealias ActionItemBuilder = SettingsDraft

// The action view (SpeedDialView2) reads the item's values under these names.
val AudioSettingsState.labelRes: Int get() = index
val AudioSettingsState.icon: Int get() = maxLevel
val AudioSettingsState.backgroundColor: Int get() = gain
val AudioSettingsState.secondaryColor: Int get() = frequency
val AudioSettingsState.inkColor: Int get() = minLevel
