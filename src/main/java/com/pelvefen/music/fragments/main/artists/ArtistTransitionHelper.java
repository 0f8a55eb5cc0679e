/*
 * Provides a single shared helper that opens the artist detail screen with a shared-element
 * animation from an artist image. Both shorter overloads delegate to the full method, which
 * returns early on a null artist id. Otherwise it sets the caller's window transitions, builds
 * scene-transition options from the image's transition name, and passes everything to the detail
 * activity's launcher.
 */
package com.pelvefen.music.fragments.main.artists;

import android.app.ActivityOptions;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pelvefen.music.R;
import com.pelvefen.music.activities.artist.ArtistDetailActivity;
import com.pelvefen.music.activities.main.MainActivity;

public final class ArtistTransitionHelper {
    /**
     * The constructor is private, so this is the only instance.
     */
    public static final ArtistTransitionHelper INSTANCE = new ArtistTransitionHelper();

    private ArtistTransitionHelper() {
    }

    // Defaults: reenter transition enabled, no source fragment.
    public final void startDetailTransition(AppCompatActivity activity, ImageView image, String artistId) {
        startDetailTransition(activity, image, artistId, true, null);
    }

    /**
     * Same as the full method but with no source fragment.
     */
    public final void startDetailTransition(AppCompatActivity activity, ImageView image, String artistId,
            boolean reenter) {
        startDetailTransition(activity, image, artistId, reenter, null);
    }

    public final void startDetailTransition(AppCompatActivity activity, ImageView image, String artistId,
            boolean reenter, Fragment extras) {
        if (artistId == null) {
            return;
        }
        // The calling window gets no exit transition, so nothing but the shared image animates
        // out.
        activity.getWindow().setExitTransition(null);
        Window window = activity.getWindow();
        if (window != null) {
            // Coming back gets the detail_fade transition only when the caller is MainActivity and
            // reenter is true; otherwise the reenter transition is null.
            window.setReenterTransition(activity instanceof MainActivity && reenter
                    ? TransitionInflater.from(activity).inflateTransition(R.transition.detail_fade)
                    : null);
        }

        // The image's transition name must match the one on the detail screen's view, or the
        // shared element cannot be paired.
        Bundle options = ActivityOptions.makeSceneTransitionAnimation(
                activity, image,
                image.getTransitionName()
        ).toBundle();

        ArtistDetailActivity.Launcher.open(artistId, activity, options, extras);
    }
}
