/*
 * A coroutine body that subscribes the inherited kind holder to the view model's songs source,
 * choosing the observer by classId. Branches 0 and 1 wrap a QueryMapper built with codes 4 and 21.
 * Any other id first wraps a SongPairUpdate in an ObservedSource. The two constructors fill extra
 * and stateHolder with different types, and ViewTask later casts them back, so the constructor
 * used must match what the later code expects.
 */
package unnamed;

import android.content.Context;

import com.pelvefen.music.database.Database;
import kotlin.Unit;

public final class SourceTask extends CoroutineBase {

    /**
     * Selects the branch in run; the Database constructor always sets 2, which runs the default
     * branch.
     */
    public final int classId;

    public final Context context;

    public final PlayerViewModel playerViewModel;

    /**
     * Holds the Database or the ArtworkLoader, depending on the constructor; ViewTask branches 0
     * and 4 cast it to ArtworkLoader.
     */
    public final Object extra;

    /**
     * Holds the TransitionFactory result or the SortHelper; ViewTask branches 0 and 4 read it as a
     * SortHelper.
     */
    public final Object stateHolder;

    @Override
    public final void run() {
        switch (classId) {
            case 0 -> {
                String s = null;
                LiveDataHolder holder = (LiveDataHolder) kind;
                ItemSource itemSource = playerViewModel.songs;
                // The mapper gets this task, code 4 and a null string, and the observer wrapping
                // it is tagged 2.
                QueryMapper mapper = new QueryMapper(this, 4, s);
                holder.observe(itemSource, new LiveDataObserver2(mapper, 2));
            }
            case 1 -> {
                String s = null;
                LiveDataHolder holder = (LiveDataHolder) kind;
                ItemSource itemSource = playerViewModel.songs;
                QueryMapper mapper = new QueryMapper(this, 21, s);
                holder.observe(itemSource, new LiveDataObserver2(mapper, 17));
            }
            default -> {
                String s = null;
                LiveDataHolder holder = (LiveDataHolder) kind;
                ItemSource itemSource = playerViewModel.songs;
                SongPairUpdate update = new SongPairUpdate(this, 1, s);
                // Unlike the other branches, the observer wraps an ObservedSource that also holds
                // the holder and the songs source.
                ObservedSource observed = new ObservedSource(holder, itemSource, update, 1);
                holder.observe(itemSource, new LiveDataObserver2(observed, 26));
            }
        }
    }

    public SourceTask(Context context, PlayerViewModel playerViewModel, Database database) {
        super(2);
        this.classId = 2;

        this.context = context;
        this.playerViewModel = playerViewModel;
        this.extra = database;
        DispatcherContext coroutineContext = DispatcherProvider.dispatcher;
        this.stateHolder = TransitionFactory.create(Dispatchers2.INSTANCE);
    }

    public SourceTask(ArtworkLoader artworkLoader, Context context, PlayerViewModel playerViewModel, SortHelper sortHelper, int i) {
        super(2);
        this.classId = i;

        this.extra = artworkLoader;
        this.context = context;
        this.playerViewModel = playerViewModel;
        this.stateHolder = sortHelper;
    }

}
