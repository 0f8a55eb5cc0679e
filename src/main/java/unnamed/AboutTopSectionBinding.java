package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvefen.music.R;

/**
 * The top section of the about screen: its three buttons.
 */
public final class AboutTopSectionBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View rateButton;
    @NonNull
    public final View privacyButton;
    @NonNull
    public final View termsButton;

    private AboutTopSectionBinding(@NonNull View rootView, @NonNull View rateButton, @NonNull View privacyButton,
            @NonNull View termsButton) {
        this.rootView = rootView;
        this.rateButton = rateButton;
        this.privacyButton = privacyButton;
        this.termsButton = termsButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutTopSectionBinding bind(@NonNull View rootView) {
        int id = R.id.rate_button;
        missingId: {
            View rateButton = ViewBindings.findChildViewById(rootView, id);
            if (rateButton == null) {
                break missingId;
            }
            id = R.id.privacy_button;
            View privacyButton = ViewBindings.findChildViewById(rootView, id);
            if (privacyButton == null) {
                break missingId;
            }
            id = R.id.terms_button;
            View termsButton = ViewBindings.findChildViewById(rootView, id);
            if (termsButton == null) {
                break missingId;
            }
            return new AboutTopSectionBinding(rootView, rateButton, privacyButton, termsButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
