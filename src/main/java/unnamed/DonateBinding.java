package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvefen.music.R;

/**
 * layout/donate_sheet: the donate sheet, holding its support page and its thank-you page.
 */
public final class DonateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final DonateSupportBinding support;
    @NonNull
    public final DonateSuccessBinding success;

    private DonateBinding(@NonNull FrameLayout rootView, @NonNull DonateSupportBinding support,
            @NonNull DonateSuccessBinding success) {
        this.rootView = rootView;
        this.support = support;
        this.success = success;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DonateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.donate_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DonateBinding bind(@NonNull View rootView) {
        int id = R.id.support;
        missingId: {
            View support = ViewBindings.findChildViewById(rootView, id);
            if (support == null) {
                break missingId;
            }
            id = R.id.success;
            View success = ViewBindings.findChildViewById(rootView, id);
            if (success == null) {
                break missingId;
            }
            return new DonateBinding((FrameLayout) rootView, DonateSupportBinding.bind(support),
                    DonateSuccessBinding.bind(success));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
