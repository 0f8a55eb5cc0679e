package unnamed;

import android.content.Context;
import androidx.lifecycle.LiveData;

/** Binds a slider to a state; observable is the value the slider follows. */
public final class SliderStateBinder {
    public final Context context;
    public final LifecycleOwnerState state;
    public final LiveData observable;

    public SliderStateBinder(Context context, LifecycleOwnerState state) {
        this.context = context;
        this.state = state;
        this.observable = state.value;
    }
}
