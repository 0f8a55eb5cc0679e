package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

/**
 * One row of the drawer: the menu id it reports, its title and icon, and whether it names a
 * place (library, folders, queue) that stays highlighted while shown.
 */
data class DrawerMenuItem(
    @IdRes val id: Int,
    @StringRes val title: Int,
    @DrawableRes val iconRes: Int,
    val checkable: Boolean,
)
