/*
 * An observable whose constructors wire one upstream source into it, keeping either a setting live
 * data or a newly built key builder in items. The static appendSection helper builds the grouped
 * list shown for search results, one titled section per result type.
 */
package unnamed;

import com.pelvefen.music.R;
import com.pelvefen.music.models.SearchHeader;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultsBuilder extends ObservableBase
{
    public final Object items;

    public SearchResultsBuilder(MutableSettingLiveData mutableSettingLiveData, ObservableBase observableBase) 
	{
    	super(0);

        this.items = mutableSettingLiveData;

        AdapterCallback adapterCallback = new AdapterCallback(25, this);
        addSource(observableBase, new ItemFilter(adapterCallback, 13));
    }

    public SearchResultsBuilder(String query, ChainedSource chainedSource) 
	{
    	super(0);

        this.items = new SortKeyBuilder2(10);

		ObservableBase observacble = (ObservableBase) chainedSource.first;

		SongPairUpdate songPairUpdate = new SongPairUpdate(this, 12, query);
		addSourceObserver(observacble, new Observer(songPairUpdate, 8));
    }

    /**
     * Adds a header followed by the items only when there are items, so an empty type leaves no
     * header behind; e.g. three songs add one songs header with count 3 and then those three
     * entries. Types without their own case share the default header.
     */
    public static void appendSection(ArrayList list, List items, SearchType type) 
	{
        SearchHeader searchHeader = 
		switch (type) 
		{
        	case ALBUM_ARTISTS -> new SearchHeader(R.plurals.d, R.drawable.lx, 0, false);
        	case ALBUMS -> new SearchHeader(R.plurals.e, R.drawable.lz, 0, false);
        	case ARTISTS -> new SearchHeader(R.plurals.f, R.drawable.m8, 0, false);
        	case PLAYLISTS -> new SearchHeader(R.plurals.p, R.drawable.tk, 0, false);
        	case SONGS -> new SearchHeader(R.plurals.t, R.drawable.su, 0, false);
        	default -> new SearchHeader(R.plurals.l, R.drawable.o0, 0, false);
        };

        if(!items.isEmpty()) 
		{
            searchHeader.setCount(items.size());
            list.add(searchHeader);
            list.addAll(items);
        }
    }
}
