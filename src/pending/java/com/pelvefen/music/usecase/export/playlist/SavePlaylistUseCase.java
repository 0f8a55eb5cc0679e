package com.pelvefen.music.usecase.export.playlist;

import com.pelvefen.music.models.Song;
import com.pelvefen.music.folderqueue.LiveUseCase;
import com.pelvefen.music.usecase.Resource;
import com.pelvefen.music.AppExecutors;

import gbOZhHNuK34IVU73.PG0g35nyPYhK0GxNnt;
import gbOZhHNuK34IVU73.SFW1B3AVq4u.BIIHGt9LsYiMceCguvjYEX.TtMWqat0uglCs1S9Y0;
import gbOZhHNuK34IVU73.SFW1B3AVq4u.MOw0NS7Te1qes.covml1CDzL1S;
import gbOZhHNuK34IVU73.SFW1B3AVq4u.MOw0NS7Te1qes.lIaDLLdo1O7q447Qt;

import java.io.File;
import java.util.List;

/**
 * Publishes the saved playlist's file path as a String result. Failures from the export arrive as
 * Resource.Error.
 */
public final class SavePlaylistUseCase extends LiveUseCase<SavePlaylistUseCase.SavePlaylistInput, String> {

    public static final class SavePlaylistInput {
        private final List<Song> songs;
        private final String name;

        public SavePlaylistInput(List<? extends Song> songs, String name) {
            lIaDLLdo1O7q447Qt.CMr2gdEWfJBI7ULOWDBfTY8qGLTo(songs, "songs");
            lIaDLLdo1O7q447Qt.CMr2gdEWfJBI7ULOWDBfTY8qGLTo(name, "name");
            // The caller's list is kept by reference through an unchecked cast, so later changes
            // to it show in getSongs, equals and hashCode.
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
            return lIaDLLdo1O7q447Qt.yvfHybSmWmqv5tnqu(songs, other.songs)
                    && lIaDLLdo1O7q447Qt.yvfHybSmWmqv5tnqu(name, other.name);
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

    @Override
    public void execute(SavePlaylistInput parameters) {
        lIaDLLdo1O7q447Qt.CMr2gdEWfJBI7ULOWDBfTY8qGLTo(parameters, "parameters");
        // Loading is posted before the task is handed off, so observers see it ahead of any
        // Success or Error.
        getMutableResult().pS1OZuEtjic0qu3zjBXUBd(Resource.Loading.INSTANCE);

        class SaveTask extends covml1CDzL1S implements TtMWqat0uglCs1S9Y0<PG0g35nyPYhK0GxNnt> {
            SaveTask() {
                super(0);
            }

            @Override
            public PG0g35nyPYhK0GxNnt invoke() {
                saveFile();
                return PG0g35nyPYhK0GxNnt.yvfHybSmWmqv5tnqu;
            }

            public final void saveFile() {
                try {
                    File savedFile = PlaylistExporter.INSTANCE.exportPlaylist(parameters.getName(), parameters.getSongs());
                    if (savedFile == null) {
                        // A null file is turned into an exception so it takes the same Error path
                        // as an IOException from writing.
                        throw new Exception("Error while saving file");
                    }
                    SavePlaylistUseCase.this.getMutableResult().MJJCHkBlJgsdQP0Ha(new Resource.Success<>(savedFile.getPath()));
                } catch (Exception e) {
                    // Every exception becomes Resource.Error, so nothing thrown by the export
                    // escapes the task.
                    SavePlaylistUseCase.this.getMutableResult().MJJCHkBlJgsdQP0Ha(new Resource.Error(e));
                }
            }
        }

        // The export runs through AppExecutors, so the result comes later than this call, not from
        // it.
        AppExecutors.execute(new SaveTask());
    }
}
