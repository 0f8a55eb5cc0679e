package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_listening_stats (R.layout.bz) as its screens read them; the mapper builds
 * FragmentListeningStatsBinding on it.
 */
public abstract class StatsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.view.View segmentedControl;

    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    protected StatsBinding(Object bindingComponent, View root, int localFieldCount,
                androidx.recyclerview.widget.RecyclerView recyclerView, android.view.View segmentedControl,
                com.google.android.material.appbar.MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.segmentedControl = segmentedControl;
        this.toolbar = toolbar;
    }
}
