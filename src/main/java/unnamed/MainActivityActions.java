/*
 * Handles main-activity callbacks in one Function1 class, where kind, fixed at construction, picks
 * the job. The jobs are: loading a song's artwork, announcing a finished library scan, forwarding
 * overflow-menu picks, opening artist or genre details, and acting on a navigation menu item ID.
 * Kinds 0 to 4 return Unit. Any other kind treats its argument as an Integer item ID and returns
 * Boolean.TRUE.
 */
package unnamed;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelvefen.music.R;
import com.pelvefen.music.activities.main.MainActivity;
import com.pelvefen.music.bottomsheet.BottomSheetBehavior;
import com.pelvefen.music.fragments.folders.FoldersOpenMode;
import com.pelvefen.music.models.Song;

import app.codec.NPFog;
import androidx.activity.result.ActivityResultLauncher;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

public final class MainActivityActions implements Function1 {
    /**
     * Selects the branch of invoke. Every value above 4 reaches the default branch.
     */
    public final int kind;
    public final MainActivity activity;

    public MainActivityActions(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        final MainActivity mainActivity = this.activity;
        switch (i) {
            case 0: {
                Song song = (Song) obj;
                int initTrigger = MainActivity.initTrigger;
                com.bumptech.glide.request.RequestOptions defaults = GlideLoader.DEFAULT_OPTIONS;
                // Requests the artwork at 1000 by 1000 pixels with the shared artwork options,
                // tied to the activity's lifecycle through Glide.with.
                com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) GlideLoader.load(com.bumptech.glide.Glide.with(mainActivity), song).apply(ArtworkOptions.DEFAULT)).override(1000, 1000);
                ShapeableImageView artwork = mainActivity.getBinding().artwork;
                // The public into delivers on the main thread, as CallbackExecutors.DEFAULT does.
                request.into(new DrawableImageViewTarget(artwork));
                return unit;
            }
            case 1: {
                ScanState state = (ScanState) obj;
                int initTrigger = MainActivity.initTrigger;
                // Other scan states are ignored. Only a finished scan posts a message.
                if (state instanceof ScanFinished) {
                    try {
                        Resources resources = mainActivity.getResources();
                        // The message's format argument is the last path segment of the stored
                        // scan URI; for example, a URI ending in /Music gives Music.
                        Object[] formatArgs = {Uri.parse(mainActivity.getSettingsStore().getScanUri()).getLastPathSegment()};
                        String message = resources.getString(NPFog.d(2132019078), formatArgs);
                        // Any exception while parsing, formatting or showing the message is caught
                        // and dropped here. The message is then not shown, and the exception does
                        // not reach the caller.
                        mainActivity.showMessage(new SnackbarMessage(null, message, 3000, 1));
                    } catch (Exception e) {
                    }
                }
                return unit;
            }
            case 2: {
                Pair pair = (Pair) obj;
                int initTrigger = MainActivity.initTrigger;
                MainActivity currentActivity = this.activity;
                OverflowHandler overflowHandler = currentActivity.overflowHandler;
                // An unset overflowHandler throws Kotlin's UninitializedPropertyAccessException
                // naming the property. The following throw null is never reached.
                if (overflowHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overflowHandler");
                    throw null;
                }
                // The pair carries the item as first and an int as second. The activity is passed
                // in three roles besides the navigator.
                overflowHandler.handle((Parcelable) pair.getFirst(), ((Number) pair.getSecond()).intValue(), currentActivity, currentActivity.getNavigator(), currentActivity, currentActivity);
                return unit;
            }
            case 3: {
                String str = (String) obj;
                int initTrigger = MainActivity.initTrigger;
                // The string is handed to the navigator as the artist to open. Case 4 does the
                // same for a genre.
                mainActivity.getNavigator().goToArtistDetail(str);
                return unit;
            }
            case 4: {
                String str = (String) obj;
                int initTrigger = MainActivity.initTrigger;
                mainActivity.getNavigator().goToGenreDetail(str);
                return unit;
            }
            default: {
                // The argument must be an Integer item ID; a null argument or one of another type
                // fails here.
                int intValue = ((Integer) obj).intValue();
                int initTrigger = MainActivity.initTrigger;
                // Choosing library pops the back stack back to the main screen, the library.
                if (intValue == R.id.library) {
                    mainActivity.getNavController().popBackStack(R.id.mainFragment, false);
                } else {
                    Object result;
                    try {
                        // getBackStackEntry throws IllegalArgumentException when the destination
                        // is not on the back stack. The throwable is wrapped as a failure result
                        // so the branches below can tell the two cases apart.
                        result = mainActivity.getNavController().getBackStackEntry(intValue);
                    } catch (Throwable th) {
                        result = ResultKt.createFailure(th);
                    }
                    if (!(result instanceof Result.Failure)) {
                        // If the destination is already on the stack, this pops back to it and
                        // keeps it (inclusive false) instead of creating a second copy.
                        mainActivity.getNavController().popBackStack(intValue, false);
                    } else if (intValue == R.id.folders) {
                        MainNavigator navigator = mainActivity.getNavigator();
                        FoldersOpenMode mode = FoldersOpenMode.NORMAL;
                        // Folders opens in NORMAL mode with the detail navigation options.
                        FoldersFragment2 destination = new FoldersFragment2();
                        destination.setOpenMode(mode);
                        navigator.navController.navigate(destination, NavOptionsFactory.detailOptions());
                    } else if (intValue == R.id.about) {
                        MainNavigator navigator = mainActivity.getNavigator();
                        NavOptions options = NavOptionsFactory.subOptions();
                        NavController navController = navigator.navController;
                        Bundle bundle = new Bundle();
                        navController.navigate(R.id.action_to_about, bundle, options);
                    } else if (intValue == R.id.settings) {
                        mainActivity.getNavigator().navController.navigate(R.id.action_to_settings, new Bundle(), NavOptionsFactory.detailOptions());
                    } else if (intValue == R.id.equalizer) {
                        MainNavigator navigator = mainActivity.getNavigator();
                        NavOptions options = NavOptionsFactory.subOptions();
                        NavController navController = navigator.navController;
                        Bundle bundle = new Bundle();
                        navController.navigate(R.id.action_to_eq, bundle, options);
                        // Opening the equalizer also moves the bottom sheet from state 3 to state
                        // 4. A null holder skips this step.
                        BottomSheetHolder bottomSheetHolder = mainActivity.bottomSheetHolder;
                        if (bottomSheetHolder != null) {
                            BottomSheetBehavior behavior = bottomSheetHolder.getBehavior();
                            int state = behavior.state;
                            if (state != 2 && state == 3) {
                                behavior.setState(4);
                            }
                        }
                    } else if (intValue == R.id.listeningStats) {
                        MainNavigator navigator = mainActivity.getNavigator();
                        NavOptions options = NavOptionsFactory.subOptions();
                        NavController navController = navigator.navController;
                        Bundle bundle = new Bundle();
                        navController.navigate(R.id.action_to_listening_stats, bundle, options);
                    } else if (intValue == R.id.playing_queue) {
                        mainActivity.getNavigator().openPlayingQueue(false);
                    } else if (intValue == R.id.scan) {
                        ActivityResultLauncher activityResultLauncher = mainActivity.pathToScanLauncher;
                        if (activityResultLauncher != null) {
                            // The scan launcher takes no input. A launcher that was never assigned
                            // throws UninitializedPropertyAccessException.
                            activityResultLauncher.launch(null);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("pathToScanLauncher");
                            throw null;
                        }
                    } else {
                        // Every remaining ID goes unchanged to showDonateOrChangelog.
                        mainActivity.getNavigator().showDonateOrChangelog(intValue);
                    }
                }
                // Every item ID ends here with Boolean.TRUE, whichever branch ran.
                return Boolean.TRUE;
            }
        }
    }
}
