package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelvefen.music.R

/**
 * Acts on MainActivityViewModel's navigation requests, each once. Kind 0 opens an item's dialog,
 * 1 the tag editor, 2 an item's bottom-sheet menu (those screens read the item from the view
 * model), and 3 follows the given directions.
 */
class NavigatorEventHandler(private val navigator: MainNavigator, private val kind: Int) : (SingleEvent) -> Unit {
    override fun invoke(event: SingleEvent) {
        val content = event.getContentIfNotHandled() ?: return
        val navController = navigator.navController
        when (kind) {
            0 -> navController.navigate(R.id.itemDialog, Bundle(), NavOptionsFactory.subOptions())
            1 -> navController.navigate(R.id.tagEditorFragment, Bundle().apply { putParcelable("item", content as Parcelable) }, NavOptionsFactory.detailOptions())
            2 -> navController.navigate(R.id.mediaItemMenuDialog)
            else -> navController.navigate(content as NavDirections, NavOptionsFactory.detailOptions())
        }
    }
}
