package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

/**
 * layout-land/fragment_player_md3 (R.layout.c9).
 */
public class FragmentPlayerMd3LandBinding extends FragmentPlayerMd3Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        sIncludes = null;
        viewsWithIds = null;
    }

    public FragmentPlayerMd3LandBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 1, sIncludes, viewsWithIds));
    }

    private FragmentPlayerMd3LandBinding(DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        super(bindingComponent, root, 0);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
