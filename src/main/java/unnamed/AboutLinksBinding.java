package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvefen.music.R;

/**
 * The link row of the about screen.
 */
public final class AboutLinksBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View githubButton;
    @NonNull
    public final View discordButton;
    @NonNull
    public final View xButton;
    @NonNull
    public final View webButton;
    @NonNull
    public final View donateButton;
    @NonNull
    public final View hiddenButton;

    private AboutLinksBinding(@NonNull View rootView, @NonNull View githubButton, @NonNull View discordButton,
            @NonNull View xButton, @NonNull View webButton, @NonNull View donateButton, @NonNull View hiddenButton) {
        this.rootView = rootView;
        this.githubButton = githubButton;
        this.discordButton = discordButton;
        this.xButton = xButton;
        this.webButton = webButton;
        this.donateButton = donateButton;
        this.hiddenButton = hiddenButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutLinksBinding bind(@NonNull View rootView) {
        int id = R.id.github_button;
        missingId: {
            View githubButton = ViewBindings.findChildViewById(rootView, id);
            if (githubButton == null) {
                break missingId;
            }
            id = R.id.discord_button;
            View discordButton = ViewBindings.findChildViewById(rootView, id);
            if (discordButton == null) {
                break missingId;
            }
            id = R.id.x_button;
            View xButton = ViewBindings.findChildViewById(rootView, id);
            if (xButton == null) {
                break missingId;
            }
            id = R.id.web_button;
            View webButton = ViewBindings.findChildViewById(rootView, id);
            if (webButton == null) {
                break missingId;
            }
            id = R.id.donate_button;
            View donateButton = ViewBindings.findChildViewById(rootView, id);
            if (donateButton == null) {
                break missingId;
            }
            id = R.id.hidden_button;
            View hiddenButton = ViewBindings.findChildViewById(rootView, id);
            if (hiddenButton == null) {
                break missingId;
            }
            return new AboutLinksBinding(rootView, githubButton, discordButton, xButton, webButton, donateButton,
                    hiddenButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
