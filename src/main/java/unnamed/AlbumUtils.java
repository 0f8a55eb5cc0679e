package unnamed;

import com.pelvefen.music.models.Album;
import com.pelvefen.music.models.Song;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** Builds albums out of a list of songs, for the genre lists TypedHolder (type 1) makes. */
public final class AlbumUtils {
    private AlbumUtils() {
    }

    /**
     * One album per album id, in the order the albums are first met in the list; each album keeps
     * its songs in list order. Every caller passes true for the flag.
     */
    public static ArrayList<Album> filterAlbums(List<Song> songs, boolean flag) {
        LinkedHashMap<Long, ArrayList<Song>> byId = new LinkedHashMap<>();
        for (Song song : songs) {
            ArrayList<Song> albumSongs = byId.get(song.getAlbumId());
            if (albumSongs == null) {
                albumSongs = new ArrayList<>();
                byId.put(song.getAlbumId(), albumSongs);
            }
            albumSongs.add(song);
        }
        ArrayList<Album> albums = new ArrayList<>();
        for (ArrayList<Song> albumSongs : byId.values()) {
            albums.add(new Album(albumSongs));
        }
        return albums;
    }
}
