package com.pelvefen.music.base.permissions

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvefen.music.AppExecutors
import com.pelvefen.music.async.Resource
import com.pelvefen.music.insets.StorageHelper
import com.pelvefen.music.models.Song
import com.pelvefen.music.models.Tag
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.images.ArtworkFactory
import java.io.File
import java.util.EnumMap

/** The older editors' view-model base: an AndroidViewModel over the application (SongTagEditorDialog uses it as it is). */
open class TagEditorViewModel(application: Application) : AndroidViewModel(application) {
    /** Success data: whether any of the songs needs storage access before the save. */
    val saveResult = MutableLiveData<Resource<Boolean>>()

    fun confirmBulkSave(songs: List<Song>) {
        saveResult.value = Resource.Loading
        AppExecutors.execute { saveResult.postValue(Resource.Success(songs.any { StorageHelper.StoragePermissions.requiresPermission(it) })) }
    }

    /** How the last saveTags went: Loading, then Success or Error. */
    private val saveState = MutableLiveData<Resource<Unit>>()

    fun saveState(): LiveData<Resource<Unit>> = saveState

    /** Writes the field values, and the cover picked (or its removal), into each song's file. */
    fun saveTags(songs: List<Song>, fields: EnumMap<FieldKey, String>, artworkUri: Uri?, removeArtwork: Boolean) {
        saveState.value = Resource.Loading
        AppExecutors.execute { try {
            writeTags(songs, fields, artworkUri, removeArtwork)
            saveState.postValue(Resource.Success(Unit))
        } catch (e: Exception) {
            saveState.postValue(Resource.Error(e))
        } }
    }

    /** The song's tag, read off the main thread. */
    fun loadTags(song: Song): LiveData<Resource<Tag>> = MutableLiveData<Resource<Tag>>(Resource.Loading).also { data ->
        AppExecutors.execute { data.postValue(Resource.Success(Tag(song, song.path))) }
    }

    /** The one-song editor's save: Loading, then Success (no data) once the fields are written. */
    fun saveTags(songs: List<Song>, fields: EnumMap<FieldKey, String>) {
        saveResult.value = Resource.Loading
        AppExecutors.execute { try {
            writeTags(songs, fields, null, false)
            saveResult.postValue(Resource.Success(null))
        } catch (e: Exception) {
            saveResult.postValue(Resource.Error(e))
        } }
    }

    private fun writeTags(songs: List<Song>, fields: EnumMap<FieldKey, String>, artworkUri: Uri?, removeArtwork: Boolean) {
        val app = getApplication<Application>()
        val cover = artworkUri?.let { uri ->
            File(app.cacheDir, "tag_artwork").also { f -> app.contentResolver.openInputStream(uri)!!.use { i -> f.outputStream().use { i.copyTo(it) } } }
        }
        for (song in songs) {
            val audio = AudioFileIO.read(File(song.path))
            val tag = audio.tagOrCreateAndSetDefault
            for ((key, value) in fields) tag.setField(key, value)
            if (removeArtwork) tag.deleteArtworkField()
            if (cover != null) tag.setField(ArtworkFactory.createArtworkFromFile(cover))
            audio.commit()
        }
    }
}
