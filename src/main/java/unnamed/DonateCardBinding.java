package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvefen.music.R;

/**
 * The inside of a donate card (R.layout.donate_card_content): icon, title, action text and the
 * loading view with its progress bar.
 */
public final class DonateCardBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView action;
    @NonNull
    public final View loadingView;
    @NonNull
    public final ProgressBar pb;

    private DonateCardBinding(@NonNull View rootView, @NonNull ImageView icon, @NonNull TextView title,
            @NonNull TextView action, @NonNull View loadingView, @NonNull ProgressBar pb) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.action = action;
        this.loadingView = loadingView;
        this.pb = pb;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DonateCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.donate_card_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DonateCardBinding bind(@NonNull View rootView) {
        int id = R.id.icon;
        missingId: {
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.action;
            TextView action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }
            id = R.id.loading_view;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.pb;
            ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
            if (pb == null) {
                break missingId;
            }
            return new DonateCardBinding(rootView, icon, title, action, loadingView, pb);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
