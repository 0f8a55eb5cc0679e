/*
 * Starts album screens with shared-element scene transitions. Both methods install a Material
 * container-transform exit callback on the calling activity and clear its exit transition before
 * building ActivityOptions from the shared view's transition name. The tag editor launch is posted
 * to a handler with zero delay, while the album detail launch runs immediately and sets a fade
 * reenter transition only when it is called from MainActivity.
 */
package com.pelvefen.music.fragments.main.albums;

import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback;

import android.app.ActivityOptions;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvefen.music.R;
import com.pelvefen.music.activities.albumdetail.AlbumDetailActivity;
import com.pelvefen.music.activities.main.MainActivity;
import com.pelvefen.music.activities.tageditor.AlbumTagEditorActivity;
import com.pelvefen.music.models.Album;

public final class AlbumTransitions {
    /**
     * The single shared instance; the private constructor prevents any other instances.
     */
    public static final AlbumTransitions INSTANCE = new AlbumTransitions();

    private AlbumTransitions() {
    }

    public final void launchTagEditor(final Album album, final AppCompatActivity activity, final View sharedView) {
        // The no-argument Handler binds to the calling thread's looper, and the zero delay runs
        // the launch after the current message has finished.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                activity.setExitSharedElementCallback(new MaterialContainerTransformSharedElementCallback());
                Window window = activity.getWindow();
                window.setExitTransition(null);
                activity.getWindow().setReenterTransition(null);
                // Without a shared view, the scene transition runs with no shared element.
                ActivityOptions activityOptions = (sharedView != null) ? ActivityOptions.makeSceneTransitionAnimation(activity, sharedView, sharedView.getTransitionName()) : ActivityOptions.makeSceneTransitionAnimation(activity);
                Bundle options = activityOptions.toBundle();
                AlbumTagEditorActivity.Companion.start(activity, options, album);
            }
        }, 0L);
    }

    public final void openAlbumDetail(final Album album, final AppCompatActivity activity, final View sharedView) {
        activity.setExitSharedElementCallback(new MaterialContainerTransformSharedElementCallback());
        Window window = activity.getWindow();
        if (window != null) {
            window.setExitTransition(null);
        }
        window = activity.getWindow();
        Transition transition = null;
        if (window != null) {
            if (activity instanceof MainActivity) {
                transition = TransitionInflater.from(activity).inflateTransition(R.transition.detail_fade);
            }
            // Activities other than MainActivity get a null reenter transition.
            window.setReenterTransition(transition);
        }

        ActivityOptions activityOptions = ActivityOptions
                .makeSceneTransitionAnimation(activity, sharedView, sharedView.getTransitionName());
        Bundle options = activityOptions.toBundle();
        AlbumDetailActivity.Companion.start(activity, options, album.getTitle(), album.getAlbumArtist());
    }
}
