/*
 * Subscribes a LiveDataHolder, held in the inherited kind field, to the songs or albums source of
 * a PlayerViewModel, with a mapper and observer pair chosen by classId. Each constructor fixes
 * classId and fills source, repository and sink, and the types stored in repository and sink
 * differ by constructor. Every mapper is built with this task as an argument. The default branch
 * reads the execute argument and dispatches a BackgroundJob instead of observing anything.
 */
package unnamed;

import android.content.Context;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import dagger.internal.Preconditions;

/**
 * Each typed constructor fixes classId from 0 to 4. The generic Object constructor accepts any id,
 * and ids above 5 reach the default branch.
 */
public final class CollectTask extends CoroutineBase {

    /**
     * Set once in each constructor and read only by execute. Because the cases use arrow labels,
     * exactly one branch runs, with no fall-through.
     */
    public final int classId;

    /**
     * Cases 0 to 5 cast this to PlayerViewModel. A generic-built task given one of those ids must
     * therefore hold a PlayerViewModel here, or execute throws ClassCastException.
     */
    public final Object source;

    /**
     * The typed constructors store an ArtistRepository, a Context, a PlaylistSource, a SongPairDao
     * or a SubtitlePaintFactory here. execute never reads it directly.
     */
    public final Object repository;

    /**
     * Holds a flow value, a SortHelper, a TransitionFactory result or a SongPairSource flow,
     * depending on the constructor.
     */
    public final Object sink;

    @Override
    public final void execute(Object value) {
        switch (classId) {
            // Ids 0, 2 and 4 post a loading state before observing. Ids 1, 3 and 5 observe without
            // one.
            case 0 -> {
                // kind is inherited. A holder of any other type fails this cast before anything is
                // posted.
                LiveDataHolder holder = (LiveDataHolder) kind;
                holder.postLoading(LoadingState.INSTANCE);
                // Branches 0, 1 and 5 observe the songs source, while branches 2, 3 and 4 observe
                // albums.
                PlayerViewModel playerViewModel = (PlayerViewModel) this.source;
                ItemSource itemSource = playerViewModel.songs;
                // The task passes itself to the mapper, so later changes to the mapper's behaviour
                // can depend on this task's fields.
                ItemMapper itemMapper = new ItemMapper(8, this);
                holder.observe(itemSource, new ItemFilter(itemMapper, 7));
            }
            case 1 -> {
                LiveDataHolder holder = (LiveDataHolder) kind;
                PlayerViewModel playerViewModel = (PlayerViewModel) this.source;
                ItemSource itemSource = playerViewModel.songs;
                ItemMapper itemMapper = new ItemMapper(29, this);
                holder.observe(itemSource, new LiveDataObserver2(itemMapper, 18));
            }
            case 2 -> {
                LiveDataHolder holder = (LiveDataHolder) kind;
                holder.post(LoadingState.INSTANCE);
                PlayerViewModel playerViewModel = (PlayerViewModel) this.source;
                ItemSource itemSource = playerViewModel.albums;
                AlbumMapper albumMapper = new AlbumMapper(11, this);
                holder.observe(itemSource, new LiveDataObserver2(albumMapper, 28));
            }
            case 3 -> {
                LiveDataHolder holder = (LiveDataHolder) kind;
                PlayerViewModel playerViewModel = (PlayerViewModel) this.source;
                ItemSource itemSource = playerViewModel.albums;
                AlbumMapper albumMapper = new AlbumMapper(27, this);
                holder.observe(itemSource, new ItemFilter(albumMapper, 22));
            }
            case 4 -> {
                // Unit.INSTANCE goes in as the third SongPairUpdate argument. Case 5 does the
                // same.
                Object obj = Unit.INSTANCE;
                LiveDataHolder holder = (LiveDataHolder) kind;
                holder.post(LoadingState.INSTANCE);
                PlayerViewModel playerViewModel = (PlayerViewModel) this.source;
                ItemSource itemSource = playerViewModel.albums;
                SongPairUpdate mapper = new SongPairUpdate(this, 5, obj);
                SourceObserver observer = new SourceObserver(mapper, 2);
                holder.observe(itemSource, observer);
            }
            case 5 -> {
                Object s = Unit.INSTANCE;
                LiveDataHolder holder = (LiveDataHolder) kind;
                PlayerViewModel playerViewModel = (PlayerViewModel) this.source;
                ItemSource itemSource = playerViewModel.songs;
                SongPairUpdate mapper = new SongPairUpdate(this, 13, s);
                SourceObserver observer = new SourceObserver(mapper, 12);
                holder.observe(itemSource, observer);
            }
            // Unlike the other branches, this one dispatches a BackgroundJob instead of observing
            // a source.
            default -> {
                // Only this branch reads value, and cases 0 to 5 ignore it. The cast runs before
                // the loading state is posted, so a value of the wrong type throws with nothing
                // posted.
                TaskArgument obj = (TaskArgument) value;
                ((LiveDataHolder) kind).postLoading(LoadingState.INSTANCE);
                DispatcherSource.INSTANCE.dispatch(new BackgroundJob(obj, 3, this));
            }
        }
    }

    /**
     * The crossfadeFlow value is read once at construction and must be non-null. Later changes to
     * the flow are not picked up by sink.
     */
    public CollectTask(Context context, PlayerViewModel playerViewModel, PrefsStore prefsStore) {
        // Every constructor passes 2 to CoroutineBase.
        super(2);
        this.classId = 0;

        this.source = playerViewModel;
        this.repository = ArtistRepository.Companion.getInstance(context);
        // prefsStore is cast to AppSettings, so any other PrefsStore implementation throws
        // ClassCastException here.
        this.sink = Preconditions.checkNotNull((ItemSource) ((AppSettings) prefsStore).crossfadeFlow.getValue());
    }

    public CollectTask(Context context, PlayerViewModel playerViewModel, SortHelper sortHelper) {
        super(2);
        this.classId = 1;

        // Id 1 keeps the Context in repository and the SortHelper in sink.
        this.repository = context;
        this.source = playerViewModel;
        this.sink = sortHelper;
    }

    /**
     * ViewTask's default branch needs this form, with the ArtworkLoader in repository and the
     * SortHelper in sink. The typed constructors store other types there.
     */
    public CollectTask(Object o, Object o1, Object o2, int i) {
        super(2);
        // Any int is stored unchecked. A value from 0 to 5 picks the matching branch, so the other
        // fields must then fit that branch's casts.
        this.classId = i;

        this.source = o;
        this.repository = o1;
        this.sink = o2;
    }

    public CollectTask(PlayerViewModel playerViewModel, SubtitlePaintFactory subtitlePaintFactory) {
        super(2);
        this.classId = 4;

        this.source = playerViewModel;
        this.repository = subtitlePaintFactory;

        CoroutineContextHolder coroutineContextHolder = DefaultCoroutineContext.get();
        DispatcherContext coroutineContext = DispatcherProvider.dispatcher;
        // The launch result is wrapped by TransitionFactory.create, and the constructor for id 2
        // builds sink the same way.
        this.sink = TransitionFactory.create(CoroutineLauncher.launch(coroutineContextHolder, Dispatchers.INSTANCE));
    }

    public CollectTask(PlayerViewModel playerViewModel, PlaylistSource playlistSource) {
        super(2);
        this.classId = 2;

        this.source = playerViewModel;
        this.repository = playlistSource;

        CoroutineContextHolder coroutineContextHolder = DefaultCoroutineContext.get();
        DispatcherContext coroutineContext = DispatcherProvider.dispatcher;
        this.sink = TransitionFactory.create(CoroutineLauncher.launch(coroutineContextHolder, Dispatchers.INSTANCE));
    }

    /**
     * sink holds the flow returned at construction time.
     */
    public CollectTask(SongPairSource songPairSource, SongPairDao songPairDao, PlayerViewModel playerViewModel) {
        super(2);
        this.classId = 3;

        this.repository = songPairDao;
        this.source = playerViewModel;
        // getFlow is called once here.
        this.sink = songPairSource.getFlow();
    }

}
