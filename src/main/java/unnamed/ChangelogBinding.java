package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvefen.music.R;

/**
 * layout/changelog_sheet: the changelog sheet's body, a scrolling column of entries.
 */
public final class ChangelogBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final LinearLayout entriesContainer;

    private ChangelogBinding(@NonNull View rootView, @NonNull LinearLayout entriesContainer) {
        this.rootView = rootView;
        this.entriesContainer = entriesContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the body into the sheet's container. */
    @NonNull
    public static ChangelogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.changelog_sheet, parent, false);
        parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ChangelogBinding bind(@NonNull View rootView) {
        int id = R.id.entries_container;
        LinearLayout entriesContainer = ViewBindings.findChildViewById(rootView, id);
        if (entriesContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ChangelogBinding(rootView, entriesContainer);
    }
}
