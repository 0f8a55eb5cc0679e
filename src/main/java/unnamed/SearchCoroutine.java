/*
 * Runs one of two jobs chosen by kind. Kind 0 turns a SearchResult into list items and submits
 * them to the search adapter of the settings fragment. Kind 1 builds a time-of-day mix and
 * publishes it. create copies the captured state into a fresh instance for each run, invoke
 * creates that instance and runs it straight away, and invokeSuspend does the work without ever
 * suspending.
 */
package unnamed;

import com.pelvefen.music.R;
import com.pelvefen.music.domain.base.Result;
import com.pelvefen.music.fragments.settings.SettingsMainFragment;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class SearchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object captured;
    /**
     * For kind 0 this holds the SearchResult passed to create; for kind 1 it holds the MixSource
     * from the constructor.
     */
    public Object argument;

    public SearchCoroutine(SettingsMainFragment settingsMainFragment, Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.captured = settingsMainFragment;
    }

    public SearchCoroutine(MixSource mixSource, Map map, Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.argument = mixSource;
        this.captured = map;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                SearchCoroutine searchCoroutine = new SearchCoroutine((SettingsMainFragment) this.captured, continuation);
                // Kind 0 receives its SearchResult as the coroutine parameter, so it is stored on
                // the new instance. Kind 1 takes no parameter and ignores obj.
                searchCoroutine.argument = obj;
                return searchCoroutine;
            default:
                return new SearchCoroutine((MixSource) this.argument, (Map) this.captured, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        switch (this.kind) {
            case 0:
                SearchCoroutine searchCoroutine = (SearchCoroutine) create((SearchResult) obj, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                searchCoroutine.invokeSuspend(unit);
                return unit;
            default:
                SearchCoroutine mixCoroutine = (SearchCoroutine) create((CoroutineScope) obj, (Continuation) completion);
                mixCoroutine.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List items;
        Unit unit = Unit.INSTANCE;
        Object captured = this.captured;
        switch (this.kind) {
            case 0:
                CoroutineLauncher.throwOnFailure(obj);
                SearchResult searchResult = (SearchResult) this.argument;
                SettingsMainFragment settingsMainFragment = (SettingsMainFragment) captured;
                DiffListAdapter diffListAdapter = settingsMainFragment.searchAdapter;
                // The adapter is a late-initialised field, so reaching this point before the
                // fragment sets it throws.
                if (diffListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchAdapter");
                    throw null;
                }
                ListWrapper listWrapper = new ListWrapper(29, settingsMainFragment);
                // EmptyResults becomes one chips row. SearchResults becomes a count header
                // followed by one card per highlighted item, so a result with three items yields
                // four entries. NoResults becomes one footer that carries the query. Any other
                // subtype throws.
                if (searchResult instanceof EmptyResults) {
                    EmptyResults emptyResults = (EmptyResults) searchResult;
                    items = CollectionsKt.listOf(new ChipsItem((List) emptyResults.items));
                } else if (searchResult instanceof SearchResults) {
                    ListBuilder listBuilder = (ListBuilder) CollectionsKt.createListBuilder();
                    SearchResults searchResults = (SearchResults) searchResult;
                    listBuilder.add(new CountHeaderItem(searchResults.total));
                    Iterator it = searchResults.items.iterator();
                    while (it.hasNext()) {
                        listBuilder.add(new CardItem((HighlightedItem) it.next()));
                    }
                    items = CollectionsKt.build(listBuilder);
                } else {
                    if (!(searchResult instanceof NoResults)) {
                        throw new PlaybackException();
                    }
                    NoResults noResults = (NoResults) searchResult;
                    items = CollectionsKt.listOf(new FooterItem(noResults.query));
                }
                // The new list is diffed against the adapter's current list. A DispatchRunnable
                // wrapping listWrapper is passed as the commit callback, so it runs once the new
                // list is in place.
                diffListAdapter.differ.submitList(items, new DispatchRunnable(17, listWrapper));
                return unit;
            default:
                CoroutineLauncher.throwOnFailure(obj);
                MixSource mixSource = (MixSource) this.argument;
                // Builds a time-of-day mix from the captured map.
                List mix = mixSource.recommender.buildMix(new MixRequest(MixType.TIME_OF_DAY_MIX, null, 30), (Map) captured);
                // An empty mix is published as DownloadEmpty instead of a success that wraps an
                // empty list.
                mixSource.result.setValue(mix.isEmpty() ? DownloadEmpty.INSTANCE : new Result.Success(mix));
                return unit;
        }
    }
}
