/*
 * Coroutine step that, when invoked, puts the observable held in title into the loading state and
 * subscribes it to the view model's item source. The constructor picks the observer wiring: both
 * constructors take the same three types, and the argument order alone decides the mode.
 */
package unnamed;

import kotlinx.coroutines.Dispatchers;

public final class SuspendingCollectorLambda extends CoroutineBase {
    // Selects which branch invokeSuspend runs
    public final int mode;

    public final PlayerViewModel flow;
    public final DataSource source;
    public final MixRepository repository;
    public final RenderCoroutineScope scope;

    /**
     * View model first selects mode 0; the other constructor, with the source first, selects mode
     * 1.
     */
    public SuspendingCollectorLambda(PlayerViewModel flowValue, DataSource sourceValue, MixRepository repositoryValue) {
        super(2);
        this.mode = 0;

        this.flow = flowValue;
        this.source = sourceValue;
        this.repository = repositoryValue;

        CoroutineContextHolder context = DefaultCoroutineContext.getInstance();
        DispatcherSource dispatcher = DispatcherHolder.main;

        // Each instance creates its own scope on Dispatchers.getDefault().
        this.scope = Callback.create(CoroutineLauncher.createScope(context, Dispatchers.getDefault()));
    }

    public SuspendingCollectorLambda(DataSource sourceValue, PlayerViewModel flowValue, MixRepository repositoryValue) {
        super(2);
        this.mode = 1;

        this.source = sourceValue;
        this.flow = flowValue;
        this.repository = repositoryValue;

        CoroutineContextHolder context = DefaultCoroutineContext.getInstance();
        DispatcherSource dispatcher = DispatcherHolder.main;

        this.scope = Callback.create(CoroutineLauncher.createScope(context, Dispatchers.getDefault()));
    }

    @Override
    public final void invokeSuspend() {
        switch (this.mode) {
            case 0: {
                // title is set outside this class and must hold an ObservableBase, or the cast
                // throws ClassCastException.
                ObservableBase observable = (ObservableBase) this.title;
                // Loading is set before the observer is attached.
                observable.setState(UiState.LOADING);

                ItemSource itemSource = this.flow.source;
                SwitchLambda lambda = new SwitchLambda(2, this);
                observable.observe(itemSource, new LiveDataObserver2(lambda, 20));
                break;
            }
            // Catches every mode but 0; both constructors set only 0 or 1, so this is mode 1,
            // which uses a UiCallbackAdapter inside a SourceObserver.
            default: {
                ObservableBase observable = (ObservableBase) this.title;
                observable.setState(UiState.LOADING);

                ItemSource itemSource = this.flow.source;
                UiCallbackAdapter adapter = new UiCallbackAdapter(6, this);
                observable.observe(itemSource, new SourceObserver(adapter, 1));
                break;
            }
        }
    }
}
