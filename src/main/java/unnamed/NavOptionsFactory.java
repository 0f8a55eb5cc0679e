package unnamed;

import android.animation.ValueAnimator;

import com.pelvefen.music.R;

import androidx.navigation.NavOptions;

/**
 * Navigation options of the main screen's moves. Root moves swap screens without animation;
 * detail and sub-screen moves fade, and every animation is dropped while the system animation
 * scale is 0.
 */
public final class NavOptionsFactory {
    private NavOptionsFactory() {
    }

    private static int anim(int animator) {
        return ValueAnimator.getDurationScale() == 0.0f ? 0 : animator;
    }

    /** A top-level screen replacing the current one, without animation. */
    public static NavOptions rootOptions() {
        return new NavOptions(true, false, -1, false, false, 0, 0, 0, 0);
    }

    /** A detail screen (album, artist, genre, playlist, folder). */
    public static NavOptions detailOptions() {
        return new NavOptions(false, false, -1, false, false, anim(R.animator.ap), anim(R.animator.g), anim(R.animator.f), anim(R.animator.al));
    }

    /** A screen opened on top of another one (settings pages, about, equalizer, statistics). */
    public static NavOptions subOptions() {
        return new NavOptions(false, false, -1, false, false, anim(R.animator.ap), anim(R.animator.g), anim(R.animator.l), anim(R.animator.ak));
    }
}
