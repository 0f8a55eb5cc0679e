package com.pelvefen.music.activities.changelog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.pelvefen.music.async.Resource
import com.pelvefen.music.models.Changelog
import kotlinx.coroutines.Dispatchers

/** The versions of the app's changelog file, each with the texts of its lines; an unreadable file gives Error. */
class ChangelogViewModel(application: Application) : AndroidViewModel(application) {
    val changelogs: LiveData<Resource<List<Changelog>>> = liveData(Dispatchers.IO) {
        emit(try {
            val json = application.assets.open(unnamed.ChangelogViewModel.FILE).bufferedReader().use { it.readText() }
            Resource.Success(unnamed.ChangelogViewModel.parse(json).map { entry ->
                Changelog(entry.version, entry.date, entry.channel.name, entry.items.map { it.text })
            })
        } catch (e: Exception) {
            Resource.Error(e)
        })
    }
}
