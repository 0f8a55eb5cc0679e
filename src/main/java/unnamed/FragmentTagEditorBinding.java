package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_edit_tags (R.layout.bu) as its screens read them; the mapper builds
 * FragmentEditTagsBinding and its landscape twin on it.
 */
public abstract class FragmentTagEditorBinding extends ViewDataBinding {
    @NonNull
    public final IncludeLayoutButtonsOutlinedBinding actionRow;

    @NonNull
    public final android.widget.TextView countLabel;

    @NonNull
    public final android.widget.LinearLayout fieldsContainer;

    @NonNull
    public final IncludeEditTagsListBinding formFields;

    @NonNull
    public final android.widget.TextView metadataSourceText;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    protected FragmentTagEditorBinding(Object bindingComponent, View root, int localFieldCount,
                IncludeLayoutButtonsOutlinedBinding actionRow, android.widget.TextView countLabel,
                android.widget.LinearLayout fieldsContainer, IncludeEditTagsListBinding formFields,
                android.widget.TextView metadataSourceText,
                androidx.core.widget.NestedScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);
        this.actionRow = actionRow;
        this.countLabel = countLabel;
        this.fieldsContainer = fieldsContainer;
        this.formFields = formFields;
        this.metadataSourceText = metadataSourceText;
        this.scrollView = scrollView;
        setContainedBinding(this.actionRow);
        setContainedBinding(this.formFields);
    }

    @NonNull
    public static FragmentTagEditorBinding bind(@NonNull View view) {
        return (FragmentTagEditorBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.pelvefen.music.R.layout.bu);
    }

    /** The cover block (include_tag_editor_cover) that both layouts hold. */
    @NonNull
    public abstract IncludeTagEditorCoverBinding getContent();
}
