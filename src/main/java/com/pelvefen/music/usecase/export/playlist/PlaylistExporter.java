/*
 * Writes a list of songs to an extended M3U playlist file, either in a folder the caller gives or
 * in a fixed folder under external storage. exportPlaylist only builds that fixed path and
 * delegates to writeM3uFile, which creates the folder when needed and returns the target file.
 */
package com.pelvefen.music.usecase.export.playlist;

import android.os.Environment;

import com.pelvefen.music.models.Song;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

public final class PlaylistExporter {

    public static final PlaylistExporter INSTANCE = new PlaylistExporter();

    private PlaylistExporter() {
    }

    public final File writeM3uFile(File dir, String name, List<? extends Song> songs) throws IOException {
        Intrinsics.checkNotNullParameter(dir, "dir");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(songs, "songs");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The path is returned either way, so a caller with an empty list still gets this File
        // back.
        File playlistFile = new File(dir, name + ".m3u");
        // Nothing is written for an empty song list
        if (!songs.isEmpty()) {
            BufferedWriter writer = new BufferedWriter(new FileWriter(playlistFile));
            try {
                writer.write("#EXTM3U");
                for (Song song : songs) {
                    writer.newLine();
                    // Each song becomes a header line then a path line; duration 215, artist X and
                    // title Y give "#EXTINF:215,X - Y".
                    writer.write("#EXTINF:" + song.getDuration() + "," + song.getArtistName() + " - " + song.getTitle());
                    writer.newLine();
                    writer.write(song.getPath());
                }
            } finally {
                // Closing in finally flushes the buffer and releases the file even when a write
                // throws.
                writer.close();
            }
        }
        return playlistFile;
    }

    public final File exportPlaylist(String name, List<? extends Song> songs) throws IOException {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(songs, "songs");
        File playlistDirectory = new File(Environment.getExternalStorageDirectory(), "Playlists");
        File musicPlaylistDirectory = new File(playlistDirectory, "Oto Music");

        return writeM3uFile(musicPlaylistDirectory, name, songs);
    }
}
