package com.pelvefen.music.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.ImageView
import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.Request
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.activities.artist.ArtistDetailViewModel
import com.pelvefen.music.async.Resource
import com.pelvefen.music.fragments.list.AlbumsListFragment
import com.pelvefen.music.fragments.list.ArtistsListFragment
import com.pelvefen.music.fragments.main.main.MainFragment
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.start.LibraryScreen
import com.pelvefen.music.artistimage.SongImageKt
import com.pelvefen.music.glide.song.GlideRequest
import com.pelvefen.music.models.Song
import com.pelvefen.music.start.MediaStoreHost
import java.io.ByteArrayOutputStream
import java.io.File
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.images.ArtworkFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.web.LocalServices
import stubs.web.LocalWebServer
import unnamed.DeezerService
import unnamed.ListItemHolder

/**
 * Covers, placeholders and artist images as the started app's requests load them through
 * MusicGlideModule.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArtworkTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context: Context = RuntimeEnvironment.getApplication()
    private var server: LocalWebServer? = null
    private var screen: LibraryScreen? = null

    @Before
    fun setUp() {
        // No run may reach the real Deezer host: the setting points at a closed local port.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(DeezerService.BASE_URL_KEY, "http://127.0.0.1:9/").commit()
    }

    @After
    fun tearDown() {
        server?.close()
        screen?.close()
        Glide.tearDown()
    }

    @Test
    fun embeddedCoverIsLoadedForTheSong() {
        val song = song(mp3(folder.newFolder("album"), "Tagged.mp3", cover = Color.RED))

        val bitmap = await(GlideRequest.createSongBitmapRequest(Glide.with(context), song, context).submit(32, 32))

        assertEquals(Color.RED, bitmap.getPixel(16, 16))
    }

    @Test
    fun folderImageStandsInWhenTheFileHasNoCover() {
        val dir = folder.newFolder("plain")
        png(Color.GREEN).let { File(dir, "cover.png").writeBytes(it) }
        val song = song(mp3(dir, "Plain.mp3", cover = null))

        val bitmap = await(GlideRequest.createSongBitmapRequest(Glide.with(context), song, context).submit(32, 32))

        assertEquals(Color.GREEN, bitmap.getPixel(16, 16))
    }

    @Test
    fun songWithoutArtShowsThePlaceholder() {
        val song = song(mp3(folder.newFolder("bare"), "Bare.mp3", cover = null))
        val view = ImageView(context)

        SongImageKt.loadSongImage(view, song, Glide.with(context), false)
        val request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as Request
        idleUntil { !request.isRunning }

        assertEquals(Color.rgb(0x5f, 0x63, 0x68), centerPixel(view.drawable))
    }

    @Test
    fun artistImageComesFromTheLocalServersFolder() {
        val images = folder.newFolder("artists")
        File(images, "Nina Example.png").writeBytes(png(Color.BLUE))
        File(images, "Somebody Else.png").writeBytes(png(Color.YELLOW))
        server = LocalServices.start(context, images)

        val bitmap = await(GlideRequest.createArtistBitmapRequest(Glide.with(context), "Nina Example", context).submit(32, 32))

        assertEquals(Color.BLUE, bitmap.getPixel(16, 16))
    }

    @Test
    fun twoArtistsWithNonLatinNamesKeepTheirOwnChosenPictures() {
        val viewModel = ArtistDetailViewModel(context as App)
        for ((name, color) in listOf("山田" to Color.RED, "鈴木" to Color.BLUE)) {
            viewModel.updateArtwork(name, Uri.fromFile(folder.newFile().apply { writeBytes(png(color)) }))
            idleUntil { viewModel.load().value is Resource.Success<*> }
        }

        val bitmap = await(GlideRequest.createArtistBitmapRequest(Glide.with(context), "山田", context).submit(32, 32))
        val pixel = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)

        assertTrue(Color.red(pixel) > 200 && Color.blue(pixel) < 60)
    }

    @Test
    fun playlistCollageIsMadeOfItsAlbumsCovers() {
        val music = folder.newFolder("music")
        mp3(File(music, "one").apply { mkdirs() }, "A.mp3", cover = Color.RED)
        mp3(File(music, "two").apply { mkdirs() }, "B.mp3", cover = Color.BLUE)
        MediaStoreHost.register(context, music)
        val songs = context.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            arrayOf("_id", "title", "_data", "album_id"), null, null, "_data")!!.use { rows ->
            generateSequence { if (rows.moveToNext()) Song(id = rows.getLong(0), title = rows.getString(1),
                path = rows.getString(2), albumId = rows.getLong(3)) else null }.toList()
        }

        val collage = await(GlideRequest.createPlaylistBitmapRequest(Glide.with(context), songs, 1, context).submit())

        // The first album sits in the middle; the second beside it.
        assertEquals(Color.RED, collage.getPixel(collage.width / 2, collage.height / 2))
        val pixels = IntArray(collage.width * collage.height).also { collage.getPixels(it, 0, collage.width, 0, 0, collage.width, collage.height) }
        assertTrue(Color.BLUE in pixels)
    }

    @Test
    fun theAlbumsTabRowShowsTheCoverOfTheAlbumsFolder() {
        val music = folder.newFolder("Music")
        TaggedAudio.wav(File(music, "Seasons/one.wav"), "Morning Light", "Anna Berg", "Seasons")
        File(music, "Seasons/cover.png").writeBytes(png(Color.RED))
        val screen = LibraryScreen(context as App, music).also { screen = it }

        screen.activity.bottomNavigationView.selectedItemId = R.id.albums
        val page = screen.await { (screen.currentFragment() as MainFragment).childFragmentManager.findFragmentById(R.id.main_pages) as? AlbumsListFragment }
        val row = screen.await { screen.lists(page.requireView()).firstNotNullOfOrNull { it.findViewHolderForAdapterPosition(0) } as? ListItemHolder }

        screen.await { row.image.drawable?.takeIf { centerPixel(it) == Color.RED } }
    }

    @Test
    fun theArtistsTabAndAnArtistOpenedFromItShowThePictureTheWebServiceHas() {
        val music = folder.newFolder("Music")
        TaggedAudio.wav(File(music, "a.wav"), "Morning Light", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(music, "Harbour/b.wav"), "Low Tide", "Tom Gray", "Harbour")
        File(music, "Harbour/cover.png").writeBytes(png(Color.RED))
        File(music, "artists").mkdirs()
        File(music, "artists/Anna Berg.png").writeBytes(png(Color.BLUE))
        val screen = LibraryScreen(context as App, music).also { screen = it }

        screen.activity.bottomNavigationView.selectedItemId = R.id.artists
        val page = screen.await { ((screen.currentFragment() as MainFragment).childFragmentManager.findFragmentById(R.id.main_pages) as? ArtistsListFragment)?.takeIf { it.adapter.items.isNotEmpty() } }
        val rows = screen.await { screen.lists(page.requireView()).firstNotNullOfOrNull { list -> (0..1).mapNotNull { list.findViewHolderForAdapterPosition(it) as? ListItemHolder }.takeIf { it.size == 2 } } }
        screen.await(20_000) { rows[0].image.drawable?.takeIf { centerPixel(it) == Color.BLUE } }
        // Tom Gray has no picture on the service: his row keeps the artist placeholder, not his album's cover.
        val request = rows[1].image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as Request
        idleUntil { !request.isRunning }
        assertEquals(centerPixel(context.getDrawable(R.drawable.ic_artist_placeholder_round)!!), centerPixel(rows[1].image.drawable))
        screen.click(page.requireView(), "Anna Berg")
        val header = screen.currentFragment()!!.requireView().findViewById<ImageView>(R.id.detail_artwork)

        screen.await(20_000) { header.drawable?.takeIf { centerPixel(it) == Color.BLUE } }
    }

    private fun song(file: File) = Song(id = file.name.hashCode().toLong(), title = file.nameWithoutExtension,
        path = file.absolutePath, albumId = 7, dateModified = file.lastModified())

    /** A short silent MP3 (MPEG-1 layer III frames), tagged with a cover of the given colour. */
    private fun mp3(dir: File, name: String, cover: Int?): File {
        val file = File(dir, name)
        val frame = ByteArray(417).also { it[0] = 0xFF.toByte(); it[1] = 0xFB.toByte(); it[2] = 0x90.toByte(); it[3] = 0x44 }
        file.outputStream().use { out -> repeat(40) { out.write(frame) } }
        val audio = AudioFileIO.read(file)
        val tag = audio.tagOrCreateAndSetDefault
        tag.setField(org.jaudiotagger.tag.FieldKey.TITLE, file.nameWithoutExtension)
        if (cover != null) {
            tag.setField(ArtworkFactory.getNew().apply {
                binaryData = png(cover)
                mimeType = "image/png"
                pictureType = 3
            })
        }
        audio.commit()
        return file
    }

    private fun png(color: Int): ByteArray {
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    private fun centerPixel(drawable: Drawable): Int {
        val bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, 32, 32)
        drawable.draw(Canvas(bitmap))
        return bitmap.getPixel(16, 16)
    }

    /** Glide and Retrofit hand results to the main thread, so it runs while the load goes on. */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T> await(target: FutureTarget<T>): T {
        idleUntil { target.isDone }
        return target.get()
    }
}
