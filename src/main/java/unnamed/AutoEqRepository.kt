package unnamed

import com.pelvefen.music.autoeq.AutoEqProfile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The AutoEq profile (an AutoEqProfile) chosen for the current headphones and the user's
 * correction (an AutoEqCorrection) on top of it; the service applies both to an effects engine.
 */
class AutoEqRepository {
    class Selection<T> {
        @JvmField
        val state = MutableStateFlow<T?>(null)
    }

    @JvmField
    val profile = Selection<AutoEqProfile>()

    @JvmField
    val correction = Selection<AutoEqCorrection>()

    /** The chosen headphones' profile, as the equalizer screen shows it. */
    val selectedProfile: StateFlow<AutoEqProfile?>
        get() = profile.state

    /** The tone preset over the profile, whose shelves the curve adds. */
    val presets = MutableStateFlow(EqualizerPreset.NONE)

    /** Makes [picked] the profile, and the running service applies it. */
    fun selectProfile(picked: AutoEqProfile?) {
        profile.state.value = picked
        ServiceLocator.service?.notifyEqualizerChanged()
    }

    /** Makes [preset] the correction over the profile, and the running service applies it. */
    fun selectPreset(preset: EqualizerPreset) {
        presets.value = preset
        correction.state.value = preset.correction()
        ServiceLocator.service?.notifyEqualizerChanged()
    }
}
