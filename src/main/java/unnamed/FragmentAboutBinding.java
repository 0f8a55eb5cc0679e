package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

/**
 * layout/fragment_about (bq): the about screen. It declares no variables, so binding only clears the
 * flags. The top section and the link row are bound as their own bindings.
 */
public class FragmentAboutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_section, 0);
        sViewsWithIds.put(R.id.version_text, 1);
        sViewsWithIds.put(R.id.links, 2);
        sViewsWithIds.put(R.id.link_text, 3);
        sViewsWithIds.put(R.id.share_button, 4);
        sViewsWithIds.put(R.id.feedback_button, 5);
    }

    @NonNull
    public final AboutTopSectionBinding topSection;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final AboutLinksBinding links;
    @NonNull
    public final TextView linkText;
    @NonNull
    public final View shareButton;
    @NonNull
    public final View feedbackButton;

    public FragmentAboutBinding(@NonNull View root) {
        this(root, mapBindings(androidx.databinding.DataBindingUtil.getDefaultComponent(), root, 6, sIncludes, sViewsWithIds));
    }

    @NonNull
    public static FragmentAboutBinding bind(@NonNull View root) {
        return new FragmentAboutBinding(root);
    }

    private FragmentAboutBinding(View root, Object[] bindings) {
        super(androidx.databinding.DataBindingUtil.getDefaultComponent(), root, 0);
        this.topSection = AboutTopSectionBinding.bind((View) bindings[0]);
        this.versionText = (TextView) bindings[1];
        this.links = AboutLinksBinding.bind((View) bindings[2]);
        this.linkText = (TextView) bindings[3];
        this.shareButton = (View) bindings[4];
        this.feedbackButton = (View) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
