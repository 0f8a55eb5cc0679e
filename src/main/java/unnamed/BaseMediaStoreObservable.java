package unnamed;

import com.pelvefen.music.models.Playlist;
import com.pelvefen.music.sort.ComparatorUtils;

import java.util.Comparator;

/** Orders device playlists by name, in the locale's collation order. */
public final class BaseMediaStoreObservable {
    public static final BaseMediaStoreObservable INSTANCE = new BaseMediaStoreObservable();

    public final Comparator<Playlist> alphaCompare =
            (a, b) -> ComparatorUtils.INSTANCE.compareStrings(a.getName(), b.getName());

    private BaseMediaStoreObservable() {
    }
}
