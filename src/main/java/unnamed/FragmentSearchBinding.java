package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * layout/fragment_search (R.layout.cc) as the mapper builds it: the search screen's SearchBinding.
 */
public class FragmentSearchBinding extends SearchBinding {
    public FragmentSearchBinding(@NonNull View root) {
        super(root);
    }
}
