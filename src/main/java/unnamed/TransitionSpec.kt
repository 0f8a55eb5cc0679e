package unnamed

import androidx.navigation.NavOptions

/**
 * How a navigation runs, in NavOptions' own order: launch mode, what it pops, and its four
 * animations (0 for none). navOptions gives the options to navigate with.
 */
class TransitionSpec(
    @JvmField val singleTop: Boolean,
    @JvmField val restoreState: Boolean,
    @JvmField val popUpToId: Int,
    @JvmField val popUpToInclusive: Boolean,
    @JvmField val popUpToSaveState: Boolean,
    @JvmField val enterAnim: Int,
    @JvmField val exitAnim: Int,
    @JvmField val popEnterAnim: Int,
    @JvmField val popExitAnim: Int,
) {
    fun navOptions(): NavOptions = NavOptions.Builder()
        .setLaunchSingleTop(singleTop)
        .setRestoreState(restoreState)
        .setPopUpTo(popUpToId, popUpToInclusive, popUpToSaveState)
        .setEnterAnim(enterAnim)
        .setExitAnim(exitAnim)
        .setPopEnterAnim(popEnterAnim)
        .setPopExitAnim(popExitAnim)
        .build()
}
