/*
 * Publishes one stream of lyric text for a song, fed by two loaders: a lyrics repository and a
 * load use case. The repository path forwards loading, error and non-null success states. The
 * use-case path forwards only successful text and records it as the current lyric, which edited
 * text is compared against for the changed flag. Every update uses setValue, so callers must be on
 * the main thread.
 */
package com.pelvefen.music.activities.lyrics;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.pelvefen.music.base.permissions.TagEditorViewModel;
import com.pelvefen.music.folderqueue.lyrics.LoadLyricsUseCase;
import com.pelvefen.music.folderqueue.lyrics.LyricsRepository;
import com.pelvefen.music.folderqueue.Resource;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.models.lyrics.Lyrics;

import kotlin.jvm.internal.Intrinsics;

public final class LyricsViewModel extends TagEditorViewModel {
    private final LiveData<Resource<String>> lyricsLiveData;
    private final MediatorLiveData<Resource<String>> lyricsSource = new MediatorLiveData<>();
    private final MutableLiveData<Boolean> lyricsChanged;
    private final LoadLyricsUseCase loadLyricsUseCase = new LoadLyricsUseCase();
    private final LyricsRepository lyricsRepository = new LyricsRepository();
    /**
     * Stays null until the use case succeeds or updateLyric runs; the repository path and
     * postLyric never set it.
     */
    private String currentLyric;

    public LyricsViewModel(Application application) {
        super(application);
        LyricsViewModel viewModel = this;
        lyricsSource.addSource(lyricsRepository.getResult(), new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                // A success with null data matches no branch and is dropped, so the previous value
                // stays.
                if (resource instanceof Resource.Success && ((Resource.Success<String>) resource).getData() != null) {
                    lyricsSource.setValue(new Resource.Success<>(((Resource.Success<String>) resource).getData()));
                } else if (resource instanceof Resource.Error) {
                    lyricsSource.setValue(resource);
                } else if (resource instanceof Resource.Loading) {
                    lyricsSource.setValue(Resource.Loading.INSTANCE);
                }
            }
        });

        lyricsSource.addSource(loadLyricsUseCase.getResult(), new Observer<Resource<? extends Lyrics>>() {
            @Override
            public void onChanged(Resource<? extends Lyrics> resource) {
                // The use case's Error and Loading states are ignored, so a failure here never
                // replaces the text on screen.
                if (resource instanceof Resource.Success && ((Resource.Success<Lyrics>) resource).getData() != null) {
                    Lyrics lyrics = ((Resource.Success<Lyrics>) resource).getData();
                    if (lyrics != null && lyrics.getData() != null) {
                        String data = lyrics.getData();
                        Intrinsics.checkNotNull(data);
                        // The lyric is stored before the emission, so an observer that calls
                        // updateLyricsChanged during it compares against the new text.
                        setCurrentLyric(viewModel, data);
                        String text = lyrics.getData();
                        Intrinsics.checkNotNull(text);
                        lyricsSource.setValue(new Resource.Success<>(text));
                    }
                }
            }
        });
        lyricsLiveData = lyricsSource;
        lyricsChanged = new MutableLiveData<>();
    }

    private static void setCurrentLyric(LyricsViewModel viewModel, String lyric) {
        viewModel.currentLyric = lyric;
    }

    public final MutableLiveData<Boolean> getLyricsChanged() {
        return lyricsChanged;
    }

    public final void loadLyrics(Song song) {
        lyricsRepository.loadLyrics(song);
    }

    public final void postLyric(String string) {
        // Does not touch currentLyric, so the changed flag still compares against the last loaded
        // lyric.
        lyricsSource.setValue(new Resource.Success<>(string));
    }

    // Flags whether the given text differs from the current lyric
    public final void updateLyricsChanged(String lyric) {

        // areEqual handles null, so with no lyric loaded yet any non-null text sets the flag to
        // true.
        lyricsChanged.setValue(!Intrinsics.areEqual(currentLyric, lyric));
    }

    public final void updateLyric(String lyric) {
        // currentLyric already equals the text by the time of the comparison, so updateLyric("la")
        // sets lyricsChanged to false.
        this.currentLyric = lyric;
        updateLyricsChanged(lyric);
    }

    public final LiveData<Resource<String>> getLyricsLiveData() {
        return this.lyricsLiveData;
    }

    public final void refreshLyrics() {
        lyricsRepository.refresh();
    }

    public final void fetchSongLyrics(Song song) {
        loadLyricsUseCase.loadLyrics(song);
    }
}
