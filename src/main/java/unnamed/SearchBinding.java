package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_search (R.layout.cc) as its screens read them; the mapper builds
 * FragmentSearchBinding on it.
 */
public abstract class SearchBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView results;

    @NonNull
    public final SearchChipLayoutBinding searchBar;

    protected SearchBinding(Object bindingComponent, View root, int localFieldCount,
                androidx.recyclerview.widget.RecyclerView results, SearchChipLayoutBinding searchBar) {
        super(bindingComponent, root, localFieldCount);
        this.results = results;
        this.searchBar = searchBar;
        setContainedBinding(this.searchBar);
    }
}
