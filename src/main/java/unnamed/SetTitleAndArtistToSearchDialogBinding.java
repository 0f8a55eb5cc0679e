package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_get_song_artist_name (R.layout.b2) as its screens read them; the mapper builds
 * DialogGetSongArtistNameBinding on it.
 */
public abstract class SetTitleAndArtistToSearchDialogBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText artistInput;

    @NonNull
    public final com.pelvefen.music.databinding.DialogButtonsBinding buttonBar;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText titleInput;

    @Nullable
    protected Object mSearchInfo;

    protected SetTitleAndArtistToSearchDialogBinding(Object bindingComponent, View root, int localFieldCount,
                com.google.android.material.textfield.TextInputEditText artistInput,
                com.pelvefen.music.databinding.DialogButtonsBinding buttonBar,
                com.google.android.material.textfield.TextInputEditText titleInput) {
        super(bindingComponent, root, localFieldCount);
        this.artistInput = artistInput;
        this.buttonBar = buttonBar;
        this.titleInput = titleInput;
    }

    public abstract void setSearchInfo(@Nullable Object searchInfo);

    @Nullable
    public Object getSearchInfo() {
        return mSearchInfo;
    }
}
