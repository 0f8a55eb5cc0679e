package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvefen.music.R;
import com.pelvefen.music.widget.ExpandableLinearLayout;

/**
 * layout/changelog_entry: one version of the changelog: its title line and arrow, the collapsed
 * highlights (linesLayout) and the expandable sections by tag.
 */
public final class ChangelogEntryBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final ExpandableLinearLayout expandable;
    @NonNull
    public final ExpandableLinearLayout sectionsLayout;
    @NonNull
    public final ExpandableLinearLayout linesLayout;
    @NonNull
    public final TextView titleView;

    private ChangelogEntryBinding(@NonNull View rootView, @NonNull ImageView arrow,
            @NonNull ExpandableLinearLayout expandable, @NonNull ExpandableLinearLayout sectionsLayout,
            @NonNull ExpandableLinearLayout linesLayout, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.expandable = expandable;
        this.sectionsLayout = sectionsLayout;
        this.linesLayout = linesLayout;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangelogEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.changelog_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangelogEntryBinding bind(@NonNull View rootView) {
        int id = R.id.arrow;
        missingId: {
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }
            id = R.id.expandable;
            ExpandableLinearLayout expandable = ViewBindings.findChildViewById(rootView, id);
            if (expandable == null) {
                break missingId;
            }
            id = R.id.sections_layout;
            ExpandableLinearLayout sectionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (sectionsLayout == null) {
                break missingId;
            }
            id = R.id.lines_layout;
            ExpandableLinearLayout linesLayout = ViewBindings.findChildViewById(rootView, id);
            if (linesLayout == null) {
                break missingId;
            }
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            return new ChangelogEntryBinding(rootView, arrow, expandable, sectionsLayout, linesLayout, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
