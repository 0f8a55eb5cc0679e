package unnamed

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.fragments.list.MoreAlbumsType
import com.pelvefen.music.glide.artist.ArtistSignatureUtil
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.DetailSection
import com.pelvefen.music.models.Song
import com.pelvefen.music.models.tag.ReleaseSection
import com.pelvefen.music.models.tag.ReleaseType
import com.pelvefen.music.sort.Sort
import java.io.File

/** A custom image picked for an artist: the artist's name and the picture's address. */
class ArtworkRequest(@JvmField val artistId: String, @JvmField val uri: Uri)

/** The order of songs for a sort field, ascending; DEFAULT keeps the library's order. */
internal fun songComparator(sort: Sort): Comparator<Song>? = when (sort) {
    Sort.DEFAULT -> null
    Sort.NAME -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.title }
    Sort.ALBUM_NAME -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.albumName }
    Sort.ARTIST_NAME -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.artistName }
    Sort.ALBUM_ARTIST_NAME -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.albumArtist }
    Sort.GENRE -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.genre }
    Sort.COMPOSER -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.composer }
    Sort.TRACK_NUMBER -> compareBy<Song>({ it.discNumber }, { it.trackNumber })
    Sort.DURATION -> compareBy { it.audioProperties.duration }
    Sort.YEAR -> compareBy { it.year }
    Sort.DATE_MODIFIED -> compareBy { it.dateModified }
    Sort.DATE_ADDED -> compareBy { it.dateAdded }
    Sort.SONG_COUNT, Sort.ALBUM_COUNT -> null
}

/** songs in the order of sort, reversed when not ascending. */
internal fun sortSongs(songs: List<Song>, sort: Pair<Sort, Boolean>): List<Song> {
    val comparator = songComparator(sort.first) ?: return if (sort.second) songs else songs.reversed()
    return songs.sortedWith(if (sort.second) comparator else comparator.reversed())
}

/** albums in the order of sort, reversed when not ascending. */
internal fun sortAlbums(albums: List<Album>, sort: Pair<Sort, Boolean>): List<Album> {
    val comparator: Comparator<Album> = when (sort.first) {
        Sort.ARTIST_NAME -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.artistName }
        Sort.YEAR -> compareBy { it.year }
        Sort.SONG_COUNT -> compareBy { it.songCount }
        Sort.DATE_ADDED -> compareBy { it.dateAdded }
        else -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.title }
    }
    return albums.sortedWith(if (sort.second) comparator else comparator.reversed())
}

/** The albums songs belong to, one per album id. */
internal fun albumsOf(songs: List<Song>): List<Album> =
    songs.groupBy { it.albumId }.values.map { Album(ArrayList(it)) }

/**
 * The artist detail screen's sections, from the library: play controls, the artist's songs
 * (the first SONGS_SHOWN, with see-all when there are more), then the artist's albums by release
 * kind and the albums the artist appears on. A sort change rebuilds them (sortLive tells it).
 */
class ArtistDetailViewModel(application: Application, handle: SavedStateHandle) : AndroidViewModel(application) {
    val artistId: String = handle.get<String>("artistName").orEmpty()

    private val app = application as App
    private val settings = AppSettings.getInstance(application)
    private val sorts = ArtworkLoader(settings)
    private val library: LiveData<List<Song>?> = app.musicRepository.songCache.asLiveData()

    /** A picked custom image; it is copied in as the artist's picture. */
    val pickedArtwork = MutableLiveData<ArtworkRequest>()

    /** The key of a changed setting (a sort order, among others). */
    val sortLive: LiveData<String?> = PreferenceChangeLiveData(settings.sharedPreferencesLazy)

    /** A failure to tell the user. */
    val errorLive = MutableLiveData<String>()

    /** The header picture: the artist's name and a song whose artwork stands in for it. */
    val artworkLive: LiveData<Pair<String?, Song?>> = MediatorLiveData<Pair<String?, Song?>>().apply {
        addSource(library) { value = artistId to artistSongs(it.orEmpty()).firstOrNull() }
        addSource(pickedArtwork) { request ->
            BackgroundExecutor.execute {
                try {
                    saveArtwork(request)
                    postValue(artistId to artistSongs(library.value.orEmpty()).firstOrNull())
                } catch (e: Exception) {
                    errorLive.postValue(e.message ?: e.toString())
                }
            }
        }
    }

    val stateLive: Lazy<LiveData<MutableList<DetailSection>>> = lazy {
        MediatorLiveData<MutableList<DetailSection>>().apply {
            addSource(library) { value = buildSections(it.orEmpty()) }
            addSource(sortLive) { value = buildSections(library.value.orEmpty()) }
        }
    }

    private fun artistSongs(songs: List<Song>): List<Song> {
        val names = ArtistRepository.getInstance(app)
        return songs.filter { song -> names.splitNames(song.artistName).any { it.equals(artistId, true) } }
    }

    private fun buildSections(library: List<Song>): MutableList<DetailSection> {
        val sections = ArrayList<DetailSection>()
        val songs = sortSongs(artistSongs(library), sorts.songsSort)
        if (songs.isEmpty()) return sections
        sections.add(DetailSection.PlayShuffleControls)
        sections.add(DetailSection.SongsHeader(songs.size > SONGS_SHOWN))
        songs.take(SONGS_SHOWN).forEach { sections.add(DetailSection.SongSection(it)) }

        val albumSort = sorts.albumsSort
        val own = albumsOf(songs).filter { it.albumArtist.isEmpty() || it.albumArtist.equals(artistId, true) }
        val byKind = own.groupBy { ReleaseType.classify(it) }
        val kinds = listOf(
            ReleaseSection.ALBUMS to MoreAlbumsType.ALBUMS,
            ReleaseSection.EPS to MoreAlbumsType.EPS,
            ReleaseSection.SINGLES to MoreAlbumsType.SINGLES,
            ReleaseSection.COMPILATIONS to MoreAlbumsType.COMPILATIONS,
        )
        for ((kind, type) in kinds) {
            val albums = byKind[kind].orEmpty()
            if (albums.isNotEmpty()) sections.add(moreAlbums(type, sortAlbums(albums, albumSort)))
        }
        val appearsOn = albumsOf(songs) - own.toSet()
        if (appearsOn.isNotEmpty()) {
            sections.add(moreAlbums(MoreAlbumsType.APPEARS_ON, sortAlbums(appearsOn, albumSort)))
        }
        return sections
    }

    private fun moreAlbums(type: MoreAlbumsType, albums: List<Album>): DetailSection.MoreAlbums =
        DetailSection.MoreAlbums(app.getString(type.titleRes), albums.toMutableList(), type, albums.size > ALBUMS_SHOWN)

    /** Copies the picked picture in as the artist's custom image. */
    private fun saveArtwork(request: ArtworkRequest) {
        val directory = File(app.filesDir, "custom_artist_images_2")
        directory.mkdirs()
        val file = File(directory, CustomArtistImages.customImageKey(request.artistId))
        val input = app.contentResolver.openInputStream(request.uri) ?: throw java.io.FileNotFoundException(request.uri.toString())
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        app.getSharedPreferences("custom_artist_image", 0).edit()
            .putBoolean(CustomArtistImages.customImageKey(request.artistId), true).apply()
        // A new signature, so the picked image replaces the cached one.
        ArtistSignatureUtil.getInstance(app).updateArtistSignature(request.artistId)
    }

    companion object {
        const val SONGS_SHOWN = 10
        const val ALBUMS_SHOWN = 10
    }
}

/**
 * The genre detail screen's sections, from the library: the play and shuffle buttons, the
 * genre's albums, then the songs header and the genre's songs in the stored order.
 */
class GenreDetailViewModel(application: Application, handle: SavedStateHandle) : AndroidViewModel(application) {
    val genreId: String = handle.get<String>("genreName").orEmpty()

    private val app = application as App
    private val settings = AppSettings.getInstance(application)
    private val sorts = ArtworkLoader(settings)
    private val library: LiveData<List<Song>?> = app.musicRepository.songCache.asLiveData()

    /** The key of a changed setting (a sort order, among others). */
    val albumsLive: LiveData<String?> = PreferenceChangeLiveData(settings.sharedPreferencesLazy)

    /** The genre's songs in the stored order. */
    val songsLive: LiveData<List<Song>> = MediatorLiveData<List<Song>>().apply {
        addSource(library) { value = genreSongs(it.orEmpty()) }
        addSource(albumsLive) { value = genreSongs(library.value.orEmpty()) }
    }

    val statusLive: Lazy<LiveData<MutableList<DetailSection>>> = lazy {
        MediatorLiveData<MutableList<DetailSection>>().apply {
            addSource(songsLive) { value = buildSections(it) }
        }
    }

    private fun genreSongs(songs: List<Song>): List<Song> {
        val found = songs.filter { song ->
            song.genre.equals(genreId, true) || song.genres.any { it.equals(genreId, true) }
        }
        return sortSongs(found, sorts.genreSongsSort)
    }

    private fun buildSections(songs: List<Song>): MutableList<DetailSection> {
        val sections = ArrayList<DetailSection>()
        if (songs.isEmpty()) return sections
        sections.add(DetailSection.DetailButtons)
        val albums = sortAlbums(albumsOf(songs), Sort.NAME to true)
        sections.add(
            DetailSection.MoreAlbums(app.getString(R.string.zd), albums.toMutableList(), MoreAlbumsType.GENRE, false)
        )
        sections.add(DetailSection.SongsHeader(false))
        songs.forEach { sections.add(DetailSection.SongSection(it)) }
        return sections
    }
}
