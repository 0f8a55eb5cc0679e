package unnamed

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.pelvefen.music.R
import com.pelvefen.music.fragments.list.MoreAlbumsType
import com.pelvefen.music.sort.Sort

/** The albums of one "more albums" section of a detail screen: its type and whose they are. */
class AlbumsRequest(@JvmField val type: MoreAlbumsType, @JvmField val name: String)

/** Every song of the artist name, in the song list screen. */
class DetailRow(@JvmField val name: String)

/**
 * The sort sheet for one list: the current field and direction, the kind of list (which fields
 * it offers), and the keys the field and the direction are stored under.
 */
class SortDialogRequest(
    @JvmField val sort: Sort,
    @JvmField val type: SortType,
    @JvmField val ascending: Boolean,
    @JvmField val key: String,
    @JvmField val ascendingKey: String,
    @JvmField val details: SortDetails?,
)

/** The kinds of list a sort sheet sorts, with the fields each offers. */
enum class SortType(val sorts: List<Sort>) {
    SONGS(
        listOf(
            Sort.DEFAULT, Sort.NAME, Sort.ALBUM_NAME, Sort.ARTIST_NAME, Sort.ALBUM_ARTIST_NAME, Sort.COMPOSER,
            Sort.TRACK_NUMBER, Sort.DURATION, Sort.YEAR, Sort.DATE_MODIFIED, Sort.DATE_ADDED,
        )
    ),
    ALBUMS(listOf(Sort.NAME, Sort.ARTIST_NAME, Sort.YEAR, Sort.SONG_COUNT, Sort.DATE_ADDED)),
    GENRE(
        listOf(
            Sort.NAME, Sort.ALBUM_NAME, Sort.ARTIST_NAME, Sort.ALBUM_ARTIST_NAME, Sort.COMPOSER,
            Sort.DURATION, Sort.YEAR, Sort.DATE_MODIFIED, Sort.DATE_ADDED,
        )
    ),
}

/** The activity's navigator, from a screen it shows. */
fun Fragment.findNavigator(): MainNavigator = navigator()

/** The navigation controller of the host this screen is in. */
fun Fragment.findNavigationController(): NavController = NavHostFragment.findNavController(this)

/** Opens the album grid with the albums of request. */
fun MainNavigator.navigateAlbums(request: AlbumsRequest) {
    navController.navigate(AlbumsDirections(MoreAlbums(request.name, request.type)), NavOptionsFactory.subOptions())
}

/** Opens the song list with every song of the artist row names. */
fun MainNavigator.openPlaylist(row: DetailRow) {
    openWithOptions(ArtistOpenMode(row.name), NavOptionsFactory.subOptions())
}

/** Opens the sort sheet on request; the sheet reads it from the activity's view model. */
fun MainNavigator.showSortDialog(request: SortDialogRequest) {
    viewModel.vignettePaint.value = SingleEvent(
        SortOptions(request.sort, request.type.sorts, request.ascending, request.key, request.ascendingKey, request.details)
    )
    navController.navigate(R.id.sortDialog)
}
