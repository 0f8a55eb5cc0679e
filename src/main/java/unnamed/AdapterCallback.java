package unnamed;

import com.pelvefen.music.models.SearchResult;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument callbacks picked by kind; target is what each kind works on. Kind 25 turns a search
 * result into the rows of a SearchResultsBuilder, keeping the sections its category filter allows.
 * Kind 2 opens the player when a page of the mini player is tapped.
 */
public final class AdapterCallback extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public AdapterCallback(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 25: {
                SearchResultsBuilder builder = (SearchResultsBuilder) this.target;
                SearchResult result = (SearchResult) value;
                SearchType filter = (SearchType) ((MutableSettingLiveData) builder.items).getValue();
                if (filter == null) {
                    filter = SearchType.ALL;
                }
                ArrayList items = new ArrayList();
                if (filter == SearchType.ALL || filter == SearchType.SONGS) {
                    SearchResultsBuilder.appendSection(items, result.getSongs(), SearchType.SONGS);
                }
                if (filter == SearchType.ALL || filter == SearchType.ALBUMS) {
                    SearchResultsBuilder.appendSection(items, result.getAlbums(), SearchType.ALBUMS);
                }
                if (filter == SearchType.ALL || filter == SearchType.ARTISTS) {
                    SearchResultsBuilder.appendSection(items, result.getArtists(), SearchType.ARTISTS);
                }
                if (filter == SearchType.ALL || filter == SearchType.ALBUM_ARTISTS) {
                    SearchResultsBuilder.appendSection(items, result.getAlbumArtists(), SearchType.ALBUM_ARTISTS);
                }
                if (filter == SearchType.ALL || filter == SearchType.GENRES) {
                    SearchResultsBuilder.appendSection(items, result.getGenres(), SearchType.GENRES);
                }
                builder.setValue(items);
                return Unit.INSTANCE;
            }
            case 2: {
                // A tapped mini player page opens the player.
                com.pelvefen.music.activities.main.MainActivity.of((androidx.fragment.app.Fragment) this.target).bottomSheetHolder.expand();
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
