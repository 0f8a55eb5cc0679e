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
 * layout/include_edit_tags_list (R.layout.cm): the tag fields of the tag editor
 */
public class IncludeEditTagsListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        sIncludes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title_layout, 1);
        viewsWithIds.put(R.id.title_input, 2);
        viewsWithIds.put(R.id.artist_layout, 3);
        viewsWithIds.put(R.id.artist_input, 4);
        viewsWithIds.put(R.id.album_row_layout, 5);
        viewsWithIds.put(R.id.album_layout, 6);
        viewsWithIds.put(R.id.album_input, 7);
        viewsWithIds.put(R.id.album_artist_layout, 8);
        viewsWithIds.put(R.id.album_artist_input, 9);
        viewsWithIds.put(R.id.genre_layout, 10);
        viewsWithIds.put(R.id.genre_input, 11);
        viewsWithIds.put(R.id.year_layout, 12);
        viewsWithIds.put(R.id.year_input, 13);
        viewsWithIds.put(R.id.track_layout, 14);
        viewsWithIds.put(R.id.track_input, 15);
        viewsWithIds.put(R.id.track_total_layout, 16);
        viewsWithIds.put(R.id.track_total_input, 17);
        viewsWithIds.put(R.id.disc_layout, 18);
        viewsWithIds.put(R.id.disc_input, 19);
        viewsWithIds.put(R.id.disc_total_layout, 20);
        viewsWithIds.put(R.id.disc_total_input, 21);
        viewsWithIds.put(R.id.extra_layout, 22);
        viewsWithIds.put(R.id.composer_layout, 23);
        viewsWithIds.put(R.id.composer_input, 24);
        viewsWithIds.put(R.id.release_type_layout, 25);
        viewsWithIds.put(R.id.release_type_input, 26);
    }

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText albumArtistInput;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout albumArtistLayout;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText albumInput;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout albumLayout;

    @NonNull
    public final android.widget.LinearLayout albumRowLayout;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText artistInput;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout artistLayout;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText composerInput;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout composerLayout;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText discInput;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout discLayout;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText discTotalInput;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout discTotalLayout;

    @NonNull
    public final android.widget.LinearLayout extraLayout;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText genreInput;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout genreLayout;

    @NonNull
    public final com.google.android.material.textfield.MaterialAutoCompleteTextView releaseTypeInput;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout releaseTypeLayout;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText titleInput;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout titleLayout;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText trackInput;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout trackLayout;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText trackTotalInput;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout trackTotalLayout;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText yearInput;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout yearLayout;

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public IncludeEditTagsListBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 27, sIncludes, viewsWithIds));
    }

    private IncludeEditTagsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, 0, (com.google.android.material.textfield.TextInputEditText) bindings[9],
                (com.google.android.material.textfield.TextInputLayout) bindings[8],
                (com.google.android.material.textfield.TextInputEditText) bindings[7],
                (com.google.android.material.textfield.TextInputLayout) bindings[6],
                (android.widget.LinearLayout) bindings[5],
                (com.google.android.material.textfield.TextInputEditText) bindings[4],
                (com.google.android.material.textfield.TextInputLayout) bindings[3],
                (com.google.android.material.textfield.TextInputEditText) bindings[24],
                (com.google.android.material.textfield.TextInputLayout) bindings[23],
                (com.google.android.material.textfield.TextInputEditText) bindings[19],
                (com.google.android.material.textfield.TextInputLayout) bindings[18],
                (com.google.android.material.textfield.TextInputEditText) bindings[21],
                (com.google.android.material.textfield.TextInputLayout) bindings[20],
                (android.widget.LinearLayout) bindings[22],
                (com.google.android.material.textfield.TextInputEditText) bindings[11],
                (com.google.android.material.textfield.TextInputLayout) bindings[10],
                (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[26],
                (com.google.android.material.textfield.TextInputLayout) bindings[25],
                (com.google.android.material.textfield.TextInputEditText) bindings[2],
                (com.google.android.material.textfield.TextInputLayout) bindings[1],
                (com.google.android.material.textfield.TextInputEditText) bindings[15],
                (com.google.android.material.textfield.TextInputLayout) bindings[14],
                (com.google.android.material.textfield.TextInputEditText) bindings[17],
                (com.google.android.material.textfield.TextInputLayout) bindings[16],
                (com.google.android.material.textfield.TextInputEditText) bindings[13],
                (com.google.android.material.textfield.TextInputLayout) bindings[12]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    protected IncludeEditTagsListBinding(Object bindingComponent, View root, int localFieldCount,
                com.google.android.material.textfield.TextInputEditText albumArtistInput,
                com.google.android.material.textfield.TextInputLayout albumArtistLayout,
                com.google.android.material.textfield.TextInputEditText albumInput,
                com.google.android.material.textfield.TextInputLayout albumLayout,
                android.widget.LinearLayout albumRowLayout,
                com.google.android.material.textfield.TextInputEditText artistInput,
                com.google.android.material.textfield.TextInputLayout artistLayout,
                com.google.android.material.textfield.TextInputEditText composerInput,
                com.google.android.material.textfield.TextInputLayout composerLayout,
                com.google.android.material.textfield.TextInputEditText discInput,
                com.google.android.material.textfield.TextInputLayout discLayout,
                com.google.android.material.textfield.TextInputEditText discTotalInput,
                com.google.android.material.textfield.TextInputLayout discTotalLayout,
                android.widget.LinearLayout extraLayout,
                com.google.android.material.textfield.TextInputEditText genreInput,
                com.google.android.material.textfield.TextInputLayout genreLayout,
                com.google.android.material.textfield.MaterialAutoCompleteTextView releaseTypeInput,
                com.google.android.material.textfield.TextInputLayout releaseTypeLayout,
                com.google.android.material.textfield.TextInputEditText titleInput,
                com.google.android.material.textfield.TextInputLayout titleLayout,
                com.google.android.material.textfield.TextInputEditText trackInput,
                com.google.android.material.textfield.TextInputLayout trackLayout,
                com.google.android.material.textfield.TextInputEditText trackTotalInput,
                com.google.android.material.textfield.TextInputLayout trackTotalLayout,
                com.google.android.material.textfield.TextInputEditText yearInput,
                com.google.android.material.textfield.TextInputLayout yearLayout) {
        super(bindingComponent, root, localFieldCount);
        this.albumArtistInput = albumArtistInput;
        this.albumArtistLayout = albumArtistLayout;
        this.albumInput = albumInput;
        this.albumLayout = albumLayout;
        this.albumRowLayout = albumRowLayout;
        this.artistInput = artistInput;
        this.artistLayout = artistLayout;
        this.composerInput = composerInput;
        this.composerLayout = composerLayout;
        this.discInput = discInput;
        this.discLayout = discLayout;
        this.discTotalInput = discTotalInput;
        this.discTotalLayout = discTotalLayout;
        this.extraLayout = extraLayout;
        this.genreInput = genreInput;
        this.genreLayout = genreLayout;
        this.releaseTypeInput = releaseTypeInput;
        this.releaseTypeLayout = releaseTypeLayout;
        this.titleInput = titleInput;
        this.titleLayout = titleLayout;
        this.trackInput = trackInput;
        this.trackLayout = trackLayout;
        this.trackTotalInput = trackTotalInput;
        this.trackTotalLayout = trackTotalLayout;
        this.yearInput = yearInput;
        this.yearLayout = yearLayout;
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
