package unnamed

import androidx.fragment.app.Fragment

/**
 * The producers of AlbumDetailFragment's lazies, by kind: 0 the activity's view-model store, 1
 * its creation extras, 2 its factory (the activity view model); 3 the fragment's arguments (the
 * navigation args); 4 the fragment itself (the owner of its own view model).
 */
class AlbumDetailProducers<T>(private val fragment: Fragment, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> fragment.requireActivity().viewModelStore as T
        1 -> fragment.requireActivity().defaultViewModelCreationExtras as T
        2 -> fragment.requireActivity().defaultViewModelProviderFactory as T
        3 -> (fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")) as T
        4 -> fragment as T
        else -> throw IllegalStateException("AlbumDetailProducers kind $kind")
    }
}
