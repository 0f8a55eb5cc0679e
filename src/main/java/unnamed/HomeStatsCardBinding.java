package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

/**
 * layout/home_stats_card (R.layout.ci): the home card of listening figures: label, plays, time, songs
 */
public class HomeStatsCardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        sIncludes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.content, 1);
        viewsWithIds.put(R.id.label_view, 2);
        viewsWithIds.put(R.id.play_count_view, 3);
        viewsWithIds.put(R.id.duration_view, 4);
        viewsWithIds.put(R.id.skip_count_view, 5);
    }

    @NonNull
    public final android.widget.LinearLayout content;

    @NonNull
    public final android.widget.TextView durationView;

    @NonNull
    public final android.widget.TextView labelView;

    @NonNull
    public final android.widget.TextView playCountView;

    @NonNull
    public final android.widget.TextView skipCountView;

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public HomeStatsCardBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 6, sIncludes, viewsWithIds));
    }

    private HomeStatsCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1],
                (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[5]);
        ((com.google.android.material.card.MaterialCardView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    protected HomeStatsCardBinding(Object bindingComponent, View root, int localFieldCount,
                android.widget.LinearLayout content, android.widget.TextView durationView,
                android.widget.TextView labelView, android.widget.TextView playCountView,
                android.widget.TextView skipCountView) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.durationView = durationView;
        this.labelView = labelView;
        this.playCountView = playCountView;
        this.skipCountView = skipCountView;
    }

    @NonNull
    public static HomeStatsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<HomeStatsCardBinding>inflateInternal(inflater, R.layout.ci, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeStatsCardBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<HomeStatsCardBinding>inflateInternal(inflater, R.layout.ci, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
