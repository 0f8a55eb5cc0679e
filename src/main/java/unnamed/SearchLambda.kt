package unnamed

import com.pelvefen.music.fragments.settings.search.SettingsSearchController

/** The settings search's item lists (kind 0: everything the search can find, shown unfiltered). */
class SearchLambda(private val kind: Int, private val controller: SettingsSearchController) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        else -> controller.dataSource.allItems.value
    }
}
