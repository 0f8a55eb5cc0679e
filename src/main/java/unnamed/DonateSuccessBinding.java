package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvefen.music.R;

/**
 * layout/donate_success: the thank-you page the donate sheet shows after a purchase.
 */
public final class DonateSuccessBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View washPrimary;
    @NonNull
    public final View washTertiary;
    @NonNull
    public final View reviewRatePill;
    @NonNull
    public final View backToMusic;
    @NonNull
    public final View tipAgain;
    @NonNull
    public final View emailReceipt;

    private DonateSuccessBinding(@NonNull View rootView, @NonNull View washPrimary, @NonNull View washTertiary,
            @NonNull View reviewRatePill, @NonNull View backToMusic, @NonNull View tipAgain,
            @NonNull View emailReceipt) {
        this.rootView = rootView;
        this.washPrimary = washPrimary;
        this.washTertiary = washTertiary;
        this.reviewRatePill = reviewRatePill;
        this.backToMusic = backToMusic;
        this.tipAgain = tipAgain;
        this.emailReceipt = emailReceipt;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DonateSuccessBinding bind(@NonNull View rootView) {
        int id = R.id.wash_primary;
        missingId: {
            View washPrimary = ViewBindings.findChildViewById(rootView, id);
            if (washPrimary == null) {
                break missingId;
            }
            id = R.id.wash_tertiary;
            View washTertiary = ViewBindings.findChildViewById(rootView, id);
            if (washTertiary == null) {
                break missingId;
            }
            id = R.id.review_rate_pill;
            View reviewRatePill = ViewBindings.findChildViewById(rootView, id);
            if (reviewRatePill == null) {
                break missingId;
            }
            id = R.id.back_to_music;
            View backToMusic = ViewBindings.findChildViewById(rootView, id);
            if (backToMusic == null) {
                break missingId;
            }
            id = R.id.tip_again;
            View tipAgain = ViewBindings.findChildViewById(rootView, id);
            if (tipAgain == null) {
                break missingId;
            }
            id = R.id.email_receipt;
            View emailReceipt = ViewBindings.findChildViewById(rootView, id);
            if (emailReceipt == null) {
                break missingId;
            }
            return new DonateSuccessBinding(rootView, washPrimary, washTertiary, reviewRatePill, backToMusic,
                    tipAgain, emailReceipt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
