package unnamed

import android.content.Context
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.pelvefen.music.glide.song.MediaStoreFetcher
import com.pelvefen.music.models.Song
import java.io.IOException
import java.io.InputStream

/**
 * A song's own artwork (as the song loader reads it) for fetchers that fall back to it; once
 * cancelled it fails instead of loading.
 */
class SongFetcher(song: Song, context: Context, isAndroidQ: Boolean) : DataFetcher<InputStream> {
    private val fetcher = MediaStoreFetcher(context, song, isAndroidQ)

    @Volatile
    var isCancelled = false

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        if (isCancelled) {
            callback.onLoadFailed(IOException("Song artwork load cancelled"))
        } else {
            fetcher.loadData(priority, callback)
        }
    }

    override fun cleanup() = fetcher.cleanup()

    override fun cancel() {
        isCancelled = true
    }

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    override fun getDataSource(): DataSource = DataSource.LOCAL
}
