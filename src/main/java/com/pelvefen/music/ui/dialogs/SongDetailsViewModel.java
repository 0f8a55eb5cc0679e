package com.pelvefen.music.ui.dialogs;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.pelvefen.music.folderqueue.Resource;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.models.tag.JAudioTag;
import com.pelvefen.music.usecase.tag.SaveTagUseCase;

/** SongDetailsDialog's view model: the tags of the song's file, read off the main thread. */
public final class SongDetailsViewModel extends ViewModel {
    private final SaveTagUseCase tagUseCase = new SaveTagUseCase();

    public LiveData<Resource<JAudioTag>> getTag(Song song) {
        tagUseCase.execute(song);
        return tagUseCase.getResult();
    }
}
