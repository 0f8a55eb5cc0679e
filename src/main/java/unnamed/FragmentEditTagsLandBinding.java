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
 * layout-land/fragment_edit_tags (R.layout.bu): the tag editor: the cover, the tag fields and the action buttons
 */
public class FragmentEditTagsLandBinding extends FragmentTagEditorBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"include_layout_buttons_outlined"}, new int[] {7},
                new int[] {R.layout.cn});
        sIncludes.setIncludes(2, new String[] {"include_tag_editor_cover", "include_edit_tags_list"}, new int[] {5, 6},
                new int[] {R.layout.cp, R.layout.cm});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.scroll_view, 1);
        viewsWithIds.put(R.id.count_label, 3);
        viewsWithIds.put(R.id.metadata_source_text, 4);
    }

    @NonNull
    public final IncludeTagEditorCoverBinding cover;

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public FragmentEditTagsLandBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 8, sIncludes, viewsWithIds));
    }

    private FragmentEditTagsLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, 0, (IncludeLayoutButtonsOutlinedBinding) bindings[7],
                (android.widget.TextView) bindings[3], (IncludeTagEditorCoverBinding) bindings[5],
                (android.widget.LinearLayout) bindings[2], (IncludeEditTagsListBinding) bindings[6],
                (android.widget.TextView) bindings[4], (androidx.core.widget.NestedScrollView) bindings[1]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.fieldsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    protected FragmentEditTagsLandBinding(Object bindingComponent, View root, int localFieldCount,
                IncludeLayoutButtonsOutlinedBinding actionRow, android.widget.TextView countLabel,
                IncludeTagEditorCoverBinding cover, android.widget.LinearLayout fieldsContainer,
                IncludeEditTagsListBinding formFields, android.widget.TextView metadataSourceText,
                androidx.core.widget.NestedScrollView scrollView) {
        super(bindingComponent, root, localFieldCount, actionRow, countLabel, fieldsContainer, formFields,
                metadataSourceText, scrollView);
        this.cover = cover;
        setContainedBinding(this.cover);
    }

    @NonNull
    @Override
    public IncludeTagEditorCoverBinding getContent() {
        return cover;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        cover.invalidateAll();
        formFields.invalidateAll();
        actionRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cover.hasPendingBindings()) {
            return true;
        }
        if (formFields.hasPendingBindings()) {
            return true;
        }
        if (actionRow.hasPendingBindings()) {
            return true;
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
        executeBindingsOn(cover);
        executeBindingsOn(formFields);
        executeBindingsOn(actionRow);
    }
}
