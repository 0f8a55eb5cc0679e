/*
 * Starts the artist, songs or albums list screen for a key from a calling activity, with slide
 * animations. The singleton's three open methods differ only in the target class they hand to
 * startListActivity. That method sets the caller's window transitions, puts the key in the intent
 * and starts the activity with a scene transition bundle.
 */
package com.pelvefen.music.fragments.main.songs;

import android.app.ActivityOptions;
import android.content.Intent;
import android.transition.TransitionInflater;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvefen.music.R;
import com.pelvefen.music.activities.list.AlbumsListActivity;
import com.pelvefen.music.activities.list.ArtistListActivity;
import com.pelvefen.music.activities.list.SongsListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SongsListLauncher {
    public static final SongsListLauncher INSTANCE = new SongsListLauncher();

    private SongsListLauncher() {}

    public final void openArtistList(String key, AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(activity, "activity");
        startListActivity(key, activity, ArtistListActivity.class);
    }

    public final void openSongsList(String key, AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(activity, "activity");
        startListActivity(key, activity, SongsListActivity.class);
    }

    public final <T extends AppCompatActivity> void startListActivity(String key, AppCompatActivity activity, Class<T> clazz) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Window window = activity.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "activity.window");
        // Transitions are set on the calling activity's window before the launch. The exit
        // transition plays as the new screen opens, and the reenter transition plays when the user
        // comes back.
        window.setReenterTransition(TransitionInflater.from(activity).inflateTransition(R.transition.detail_reenter_slide_down));
        window = activity.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "activity.window");
        window.setExitTransition(TransitionInflater.from(activity).inflateTransition(R.transition.detail_exit_slide_up));
        Intent intent = new Intent(activity, clazz);
        // Every target receives the key under the same extra name, "playlist", whichever list type
        // is opened.
        intent.putExtra("playlist", key);
        // A scene transition bundle, even with no shared elements, is what lets the window
        // transitions set above run for this launch.
        activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
    }

    public final void openAlbumsList(String key, AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(activity, "activity");
        startListActivity(key, activity, AlbumsListActivity.class);
    }
}
