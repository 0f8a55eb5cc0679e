package unnamed

import com.pelvefen.music.fragments.detail.album.AlbumDetailFragment

/**
 * AlbumDetailFragment's callbacks, by kind: 0 plays the album's songs from the first, 1 plays them
 * shuffled (the header's buttons), 2 the factory of the fragment's view model.
 */
class AlbumDetailCallbacks<T>(private val fragment: AlbumDetailFragment, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> QueueManager.playSongs(fragment.songs, 0, true) as T
        1 -> QueueManager.playSongs(fragment.songs.shuffled(), 0, true) as T
        2 -> fragment.defaultViewModelProviderFactory as T
        else -> throw IllegalStateException("AlbumDetailCallbacks kind $kind")
    }
}
