package com.pelvefen.music.activities.artist

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.pelvefen.music.App
import com.pelvefen.music.artistdetails.ArtistDetailsLoader
import com.pelvefen.music.async.Resource
import com.pelvefen.music.async.artwork.ArtistArtworkLoader
import com.pelvefen.music.folderqueue.Resource as LoaderResource
import com.pelvefen.music.library.SongLoader
import com.pelvefen.music.models.Details
import com.pelvefen.music.models.LastFmArtist
import com.pelvefen.music.models.Song
import com.pelvefen.music.rest.LastFmClient
import com.pelvefen.music.sort.SongSorter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The older artist screen's data: the artist's details from the library, its Last.fm biography,
 * and a picked picture saved as the artist's image (its progress through [load]).
 */
class ArtistDetailViewModel(application: Application) : AndroidViewModel(application) {
    private val songs = (application as App).musicRepository.songCache.asLiveData().map { ArrayList<Song>(it.orEmpty()) }
    private val detailsLoader = ArtistDetailsLoader(SongLoader(ProcessLifecycleOwner.get(), songs), application, SongSorter(application))
    private val artworkLoader = ArtistArtworkLoader()
    private var artistName: String? = null

    /** The artist's details, again whenever the library changes, published as this screen's Resource. */
    fun loadArtist(name: String): LiveData<Resource<Details>> {
        artistName = name
        detailsLoader.loadDetails(name)
        val result = MediatorLiveData<Resource<Details>>()
        result.addSource(detailsLoader.result) {
            result.value = when (it) {
                is LoaderResource.Success -> Resource.Success(it.data)
                is LoaderResource.Error -> Resource.Error(it.data)
                is LoaderResource.Empty -> Resource.Empty
                else -> Resource.Loading
            }
        }
        return result
    }

    /** The state of the last picture saved by [updateArtwork]. */
    fun load(): LiveData<Resource<Unit>> = artworkLoader.liveData

    fun updateArtwork(name: String, uri: Uri) {
        artworkLoader.execute(ArtistArtworkLoader.ArtistArtwork(name, uri))
    }

    /** Reads the artist's details again. */
    fun refresh() {
        artistName?.let { detailsLoader.loadDetails(it) }
    }

    /** The artist's Last.fm entry (its biography). */
    fun fetchArtist(name: String): LiveData<Resource<LastFmArtist>> {
        val result = MutableLiveData<Resource<LastFmArtist>>(Resource.Loading)
        LastFmClient.apiService.artistInfo(name).enqueue(object : Callback<LastFmArtist> {
            override fun onResponse(call: Call<LastFmArtist>, response: Response<LastFmArtist>) {
                val body = response.body()
                result.value = if (response.isSuccessful && body != null) Resource.Success(body)
                else Resource.Error(Exception("Last.fm answered ${response.code()}"))
            }

            override fun onFailure(call: Call<LastFmArtist>, t: Throwable) {
                result.value = Resource.Error(t)
            }
        })
        return result
    }
}
