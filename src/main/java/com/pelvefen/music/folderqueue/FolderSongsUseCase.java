/*
 * Filters the song library down to the songs under a set of selected folder entries, sorts them by
 * path, and publishes the outcome through the inherited result LiveData. loadSongs sets Loading at
 * once, then watches the loader's song list and reacts only to its first emission. The matching
 * and sorting run on the background executor and are posted back as Empty, Success or Error. A
 * Success also carries the caller's file list and position, plus the index of the first sorted
 * song under the current path.
 */
package com.pelvefen.music.folderqueue;

import com.pelvefen.music.AppExecutors;
import com.pelvefen.music.activities.folders.FileLabelFormatter;
import com.pelvefen.music.activities.folders.models.BaseFileObject;
import com.pelvefen.music.library.SongLoader;
import com.pelvefen.music.models.Song;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class FolderSongsUseCase extends LiveUseCase<FolderSongsUseCase.FolderParams,
        FolderSongsUseCase.FolderSongsResult> {

    private final SongLoader songLoader;

    public FolderSongsUseCase(final SongLoader songLoader) {
        this.songLoader = songLoader;
    }

    public void loadSongs(final FolderSongsUseCase.FolderParams parameters) {
        // setValue is synchronous and must be called on the main thread, so observers see Loading
        // before any background work starts.
        getMutableResult().setValue(Resource.Loading.INSTANCE);
        // MediatorLiveData rejects adding the same source again with a different observer, so a
        // repeated loadSongs call first detaches the previous one.
        getMutableResult().removeSource(songLoader.getSongs());
        getMutableResult().addSource(songLoader.getSongs(), songs -> {
            // Detaching inside the callback means only the first song list is processed; later
            // library changes do not rerun this load.
            getMutableResult().removeSource(songLoader.getSongs());
            AppExecutors.INSTANCE.execute(new Function0<Unit>() {

                @Override
                public Unit invoke() {

                    loadAndSort();

                    return Unit.INSTANCE;
                }

                private void loadAndSort() {

                    try {
                        ArrayList<Song> songFiles = new ArrayList<>();
                        // A song is added once per matching file entry, so a song under two
                        // selected entries appears twice in the result.
                        for (BaseFileObject fileObject : parameters.getFiles()) {
                            for (Song song : songs) {
                                if (fileObject.getPath() == null) {
                                    continue;
                                }
                                File file = new File(fileObject.getPath());
                                String formattedPath = FileLabelFormatter.Companion.format(file);
                                assert formattedPath != null;
                                // The match is a plain string prefix: a formatted path
                                // "/music/Rock" matches "/music/Rock/a.mp3" and also
                                // "/music/Rockabilly/b.mp3".
                                if (song.getPath().startsWith(formattedPath)) {
                                    songFiles.add(song);
                                }
                            }
                        }

                        // The sort must come before the index search, so that currentIndex points
                        // into the list that observers receive.
                        Collections.sort(songFiles, SongPathComparator.INSTANCE);

                        String currentFolder = parameters.getCurrentPath();

                        // Stays -1 when there is no current path or when no sorted song starts
                        // with it.
                        int currentIndex = -1;
                        if (currentFolder != null) {
                            int counter = 0;
                            Iterator<Song> iterator = songFiles.iterator();
                            while (iterator.hasNext()) {
                                Song currentSong = iterator.next();
                                // Takes the first match in sorted order: for paths [/a/1, /b/1,
                                // /b/2] and current folder "/b", the index becomes 1.
                                if (currentSong.getPath().startsWith(currentFolder)) {
                                    currentIndex = counter;
                                    break;
                                }
                                counter++;
                            }
                        }


                        // A folder with no matching songs is reported as Empty, never as a Success
                        // with an empty list.
                        if (songFiles.isEmpty()) {
                            getMutableResult().postValue(Resource.Empty.INSTANCE);
                        } else {
                            getMutableResult().postValue(new Resource.Success<>(
                                    new FolderSongsResult(songFiles, parameters.getFiles(),
                                            parameters.getPosition(), currentIndex)));
                        }
                    } catch (Exception e) {
                        // Exceptions from path formatting or matching end up here, so a failed
                        // load still reaches observers, as an Error.
                        getMutableResult().postValue(new Resource.Error(e));
                    }
                }
            });
        });
    }

    /**
     * Input to loadSongs: the selected file entries, a position that is passed through unchanged,
     * and an optional current path.
     */
    public static final class FolderParams {
        private final String currentPath;
        private final int position;
        private final List<BaseFileObject> files;

        public FolderParams(List<? extends BaseFileObject> files, int position,
                            String currentPath) {
            // The caller's list is kept without copying.
            this.files = (List<BaseFileObject>) files;
            this.position = position;
            this.currentPath = currentPath;
        }

        public final int getPosition() {
            return position;
        }

        public final String getCurrentPath() {
            return currentPath;
        }

        public final List<BaseFileObject> getFiles() {
            return files;
        }
    }

    public static final class FolderSongsResult {
        private final List<Song> songs;
        private final List<BaseFileObject> files;
        private final int position;
        /**
         * The position of the first song under the current path in the sorted songs, or -1 if
         * there is none.
         */
        private final int index;

        public FolderSongsResult(List<? extends Song> songs, List<?
                extends BaseFileObject> files, int position, int index) {
            this.songs = (List<Song>) songs;
            this.files = (List<BaseFileObject>) files;
            this.position = position;
            this.index = index;
        }

        public final int getPosition() {
            return position;
        }

        public final List<Song> getSongs() {
            return songs;
        }

        public final int getIndex() {
            return index;
        }

        public final List<BaseFileObject> getFiles() {
            return files;
        }
    }

}
