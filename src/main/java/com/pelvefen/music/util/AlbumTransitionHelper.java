/*
 * Gives album views a shared-element transition name built from the album's title and artist, and
 * installs enter and return shared-element transitions on an activity's window that animate one
 * given view. A view named through applyAlbumTransitionName or setAlbumTransitionName is what the
 * window transitions can pair up across screens. setupSharedElementTransitions builds the enter
 * transition with a wide 90° arc and a separate, shorter return transition whose arc is held
 * between tighter angles. A single shared instance is exposed through INSTANCE.
 */
package com.pelvefen.music.util;

import android.os.Build;
import android.transition.ArcMotion;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvefen.music.models.Album;
import com.pelvefen.music.widget.animation2.InterpolatorProvider;

import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback;
import com.google.android.material.transition.platform.MaterialContainerTransform;

/**
 * Shared helper for album transition name handling and window transition setup.
 */
public final class AlbumTransitionHelper {
    public static final AlbumTransitionHelper INSTANCE = new AlbumTransitionHelper();

    private AlbumTransitionHelper() {
    }

    /**
     * The name is "album_id__" + title + "_" + artist, so "Blue" by "Band" gives
     * "album_id__Blue_Band". Albums sharing both title and artist get the same name, and a null
     * part is concatenated as the text "null".
     */
    public final void setAlbumTransitionName(View view, String albumTitle, String albumArtist) {
        view.setTransitionName("album_id__" + albumTitle + "_" + albumArtist);
    }

    public final void setupSharedElementTransitions(AppCompatActivity activity, View view) {
        // Declared ahead of the branch so each path fills them; returnTransition is only handed to
        // the window after the branch, at the end of the method.
        Transition returnTransition;
        Window window;
        ArcMotion arcMotion;
        ArcMotion returnMotion;
        // API 24 and up uses the MaterialContainerTransform bounds transition; older versions fall back to
        // ChangeBounds with longer durations (300 ms in, 275 ms back).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // Only this branch registers the container-transform callback on the activity; the
            // fallback branch leaves the enter callback untouched.
            activity.setEnterSharedElementCallback(new MaterialContainerTransformSharedElementCallback());
            window = activity.getWindow();
            MaterialContainerTransform enterBounds = new MaterialContainerTransform();
            enterBounds.addTarget(view);
            enterBounds.setDuration(250);
            // A scrim colour of 0 is a fully transparent ARGB value, so no tint is drawn behind
            // the morphing container.
            enterBounds.setScrimColor(0);
            enterBounds.setInterpolator(InterpolatorProvider.standardInterpolator());
            arcMotion = new ArcMotion();
            // Caps the enter path's arc at 90°, allowing a wide curve between start and end
            // bounds.
            arcMotion.setMaximumAngle(90f);
            enterBounds.setPathMotion(arcMotion);
            window.setSharedElementEnterTransition(enterBounds);
            // The window is fetched again here; this reference is the one that receives the return
            // transition after the branch.
            window = activity.getWindow();
            MaterialContainerTransform returnBounds = new MaterialContainerTransform();
            returnTransition = returnBounds;
            returnTransition.addTarget(view);
            returnTransition.setDuration(225);
            returnBounds.setScrimColor(0);
            returnTransition.setInterpolator(InterpolatorProvider.standardInterpolator());
            returnMotion = new ArcMotion();
            // The return arc is held between 35° and 55° minimums and a 45° maximum, a flatter
            // curve than the enter path.
            returnMotion.setMinimumVerticalAngle(55f);
            returnMotion.setMinimumHorizontalAngle(35f);
            returnMotion.setMaximumAngle(45f);
            returnTransition.setPathMotion(returnMotion);
        } else {
            // Same shape as the branch above but with plain ChangeBounds, with no scrim setting
            // and no shared-element callback.
            window = activity.getWindow();
            ChangeBounds enterBounds = new ChangeBounds();
            enterBounds.addTarget(view);
            enterBounds.setDuration(300);
            enterBounds.setInterpolator(InterpolatorProvider.standardInterpolator());
            arcMotion = new ArcMotion();
            arcMotion.setMaximumAngle(90f);
            enterBounds.setPathMotion(arcMotion);
            window.setSharedElementEnterTransition(enterBounds);
            window = activity.getWindow();
            ChangeBounds returnBounds = new ChangeBounds();
            returnTransition = returnBounds;
            returnTransition.addTarget(view);
            returnTransition.setDuration(275);
            returnTransition.setInterpolator(InterpolatorProvider.standardInterpolator());
            returnMotion = new ArcMotion();
            returnMotion.setMinimumVerticalAngle(55f);
            returnMotion.setMinimumHorizontalAngle(35f);
            returnMotion.setMaximumAngle(45f);
            returnTransition.setPathMotion(returnMotion);
        }
        // Both branches leave returnTransition targeted at the same view passed in, so the return
        // animates the view that was named.
        window.setSharedElementReturnTransition(returnTransition);
    }

    public final void applyAlbumTransitionName(View view, Album album) {
        // Uses the album's artist from getAlbumArtist, so the name matches one built with
        // setAlbumTransitionName from the same title and album artist.
        setAlbumTransitionName(view, album.getTitle(), album.getAlbumArtist());
    }
}
