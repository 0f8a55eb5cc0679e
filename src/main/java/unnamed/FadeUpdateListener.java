package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 0: each faded value becomes the presenter's volume. */
public final class FadeUpdateListener implements Function1<Float, Unit> {
    public final PlayerPresenter presenter;
    public final int kind;

    public FadeUpdateListener(PlayerPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Float value) {
        presenter.volume = value;
        presenter.applyVolume();
        return Unit.INSTANCE;
    }
}
