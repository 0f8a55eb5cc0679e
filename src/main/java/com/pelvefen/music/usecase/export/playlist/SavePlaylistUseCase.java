/*
 * Saves a playlist to storage off the calling thread and reports the saved file's path through the
 * result holder inherited from LiveUseCase. execute publishes Loading, wraps the export in a
 * Kotlin no-argument function object and hands it to AppExecutors. The task then posts Success
 * with the path, or Error with the caught exception.
 */
package com.pelvefen.music.usecase.export.playlist;

import com.pelvefen.music.models.Song;
import com.pelvefen.music.folderqueue.LiveUseCase;
import com.pelvefen.music.folderqueue.Resource;
import com.pelvefen.music.AppExecutors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.List;

public final class SavePlaylistUseCase extends LiveUseCase<SavePlaylistUseCase.SavePlaylistInput, String> {

    /**
     * Input pair of songs and playlist name; equality and hashing delegate to the list's and the
     * string's own equals and hashCode, so inputs with equal song lists and names compare equal.
     */
    public static final class SavePlaylistInput {
        private final List<Song> songs;
        private final String name;

        public SavePlaylistInput(List<? extends Song> songs, String name) {
            Intrinsics.checkNotNullParameter(songs, "songs");
            Intrinsics.checkNotNullParameter(name, "name");
            // The unchecked cast only retypes the caller's list; no copy is made.
            this.songs = (List<Song>) songs;
            this.name = name;
        }

        public final List<Song> getSongs() {
            return songs;
        }

        public final String getName() {
            return name;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SavePlaylistInput)) {
                return false;
            }
            SavePlaylistInput other = (SavePlaylistInput) o;
            return Intrinsics.areEqual(songs, other.songs)
                    && Intrinsics.areEqual(name, other.name);
        }

        @Override
        public int hashCode() {
            int result = songs != null ? songs.hashCode() : 0;
            return result * 31 + (name != null ? name.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Input(songs=" + songs + ", name=" + name + ")";
        }

    }

    public void execute(SavePlaylistInput parameters) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        getMutableResult().setValue(Resource.Loading.INSTANCE);

        // Local class that captures parameters so the background task can read the name and songs;
        // extending Lambda with arity 0 and implementing Function0 makes it a Kotlin no-argument
        // function.
        class SaveTask extends Lambda<Unit> implements Function0<Unit> {
            SaveTask() {
                super(0);
            }

            @Override
            public Unit invoke() {
                saveFile();
                return Unit.INSTANCE;
            }

            public final void saveFile() {
                // Any exception from the export, including an IOException from creating or writing
                // the file, is caught and posted as an Error instead of leaving the task.
                try {
                    File savedFile = PlaylistExporter.INSTANCE.exportPlaylist(parameters.getName(), parameters.getSongs());
                    if (savedFile == null) {
                        throw new Exception("Error while saving file");
                    }
                    SavePlaylistUseCase.this.getMutableResult().postValue(new Resource.Success<>(savedFile.getPath()));
                } catch (Exception e) {
                    SavePlaylistUseCase.this.getMutableResult().postValue(new Resource.Error(e));
                }
            }
        }

        AppExecutors.execute(new SaveTask());
    }
}
