package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A screen with one list; DispatchRunnable case 14 redraws its adapter. */
public interface ListScreen {
    RecyclerView.Adapter<?> getAdapter();
}
