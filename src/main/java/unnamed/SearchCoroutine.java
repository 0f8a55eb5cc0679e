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
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * kind 0 renders settings search results into the fragment's adapter. kind 1 builds a mix for a
 * MixSource from a captured map.
 */
public final class SearchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object captured;
    public Object argument;

    public SearchCoroutine(SettingsMainFragment settingsMainFragment, Continuation continuation2) {
        super(2, continuation2);
        this.kind = 0;
        this.captured = settingsMainFragment;
    }

    public SearchCoroutine(MixSource mixSource, Map map, Continuation continuation2) {
        super(2, continuation2);
        this.kind = 1;
        this.argument = mixSource;
        this.captured = map;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        switch (this.kind) {
            case 0:
                SearchCoroutine searchCoroutine = new SearchCoroutine((SettingsMainFragment) this.captured, continuation2);
                searchCoroutine.argument = obj;
                return searchCoroutine;
            default:
                return new SearchCoroutine((MixSource) this.argument, (Map) this.captured, continuation2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Runs the body at once on a fresh copy and always returns Unit.
                SearchCoroutine searchCoroutine = (SearchCoroutine) create((SearchResult) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                searchCoroutine.invokeSuspend(unit);
                return unit;
            default:
                SearchCoroutine searchCoroutine2 = (SearchCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                searchCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List items;
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.captured;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failure result passed in is rethrown before any UI work.
                CoroutineLauncher.throwOnFailure(obj);
                Object obj3 = this.argument;
                SearchResult searchResult = (SearchResult) obj3;
                SettingsMainFragment settingsMainFragment = (SettingsMainFragment) obj2;
                DiffListAdapter diffListAdapter = settingsMainFragment.searchAdapter;
                // searchAdapter must be assigned before results arrive, otherwise this throws.
                if (diffListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchAdapter");
                    throw null;
                }
                ListWrapper listWrapper = new ListWrapper(29, settingsMainFragment);
                // Empty query gives chips. Results give a count header followed by one card per
                // item. NoResults gives a footer with its message. Any other subtype throws
                // PlaybackException.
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
                // The new list goes to the differ together with listWrapper wrapped in a Runnable.
                diffListAdapter.differ.submitList(items, new DispatchRunnable(17, listWrapper));
                return unit;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineLauncher.throwOnFailure(obj);
                MixSource mixSource = (MixSource) this.argument;
                // The mix is built synchronously from the captured map.
                List mix = mixSource.recommender.buildMix(new MixRequest(MixType.TIME_OF_DAY_MIX, null, 30), (Map) obj2);
                // An empty mix is published as DownloadEmpty. Any non-empty list goes out wrapped
                // in DownloadFailure.
                mixSource.result.setValue(mix.isEmpty() ? DownloadEmpty.INSTANCE : new Result.Success(mix));
                return unit;
        }
    }
}
