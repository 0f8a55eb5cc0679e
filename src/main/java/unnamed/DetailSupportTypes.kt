package unnamed

import com.pelvefen.music.models.Song

/** Gives a value when asked (StateHolder's supplier form). */
fun interface ValueSupplier {
    fun get(): Any?
}

/** Plays songs from one of them. */
object CollectionUtils {
    /** Plays songs from the one at position; startPlaying false only queues them. */
    @JvmStatic
    fun movePosition(songs: List<Song>, position: Int, startPlaying: Boolean) {
        QueueManager.playSongs(songs, position, startPlaying)
    }

    /** The size of items when it is a collection, else the given default (a list's first capacity). */
    @JvmStatic
    fun collectionSizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}

/** A chip's click: the target is what the chip does. */
operator fun ItemFilter.invoke() {
    (target as () -> Any?).invoke()
}

/** The artist detail screen's presenter, handed by the fragment component. */
class ArtistDetailPresenter

/** The genre detail screen's presenter, handed by the fragment component. */
class GenreDetailPresenter
