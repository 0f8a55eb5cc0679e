package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * What an empty list shows: an icon, a title and an optional subtitle. The companion (INSTANCE)
 * stands for "nothing found" where a result is posted instead of an empty list.
 */
class EmptyState @JvmOverloads constructor(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int? = null
) {
    companion object INSTANCE
}
