/*
 * Routes the main activity's navigation requests. Screen opens become NavController navigations,
 * each with an option set and usually an argument Bundle; item dialogs, tag editors and media-item
 * menus are posted as SingleEvent values on view-model streams instead. The constructor must run
 * before any routing: it registers a destination listener, reports the current top destination,
 * and subscribes one handler per stream with the activity as owner. Several methods also write a
 * "nav" breadcrumb through logger. The artist repository stays unbuilt until goToArtistByName
 * first reads it.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.pelvefen.music.R;
import com.pelvefen.music.activities.main.MainActivity;
import com.pelvefen.music.activities.main.MainActivityViewModel;
import com.pelvefen.music.fragments.folders.FoldersOpenMode;
import com.pelvefen.music.fragments.list.AlbumsOpenMode;
import com.pelvefen.music.fragments.list.OpenMode;
import com.pelvefen.music.models.Album;
import com.pelvefen.music.models.Artist;
import com.pelvefen.music.models.Feature;

import java.util.ArrayList;
import java.util.HashMap;
import android.animation.ValueAnimator;

import com.pelvefen.music.EventObserver;

import java.util.List;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class MainNavigator {
    public final MainActivityViewModel viewModel;
    public final MainActivity activity;
    public final NavController navController;
    public final MainActivity hostActivity;
    public final PrefsStore prefsStore;
    public final Breadcrumbs logger;
    /**
     * Lazy holder; its value is only created on the first getValue, which in this class happens
     * only in goToArtistByName.
     */
    public final Lazy artistRepository;

    public MainNavigator(MainActivityViewModel model, MainActivity mainActivity,
                         NavController navController, MainActivity hostActivity,
                         PrefsStore prefsStore,
                         Breadcrumbs logger) {
        this.viewModel = model;
        this.activity = mainActivity;
        this.navController = navController;
        this.hostActivity = hostActivity;
        this.prefsStore = prefsStore;
        this.logger = logger;
        this.artistRepository = LazyKt.lazy(new NavigatorFunction(13, this));
        NavigatorDestinationListener listener = new NavigatorDestinationListener(this);
        navController.addOnDestinationChangedListener(listener);
        List backStack = navController.getCurrentBackStack().getValue();
        // Report the destination that is already on top of the back stack
        if (!backStack.isEmpty()) {
            NavBackStackEntry entry = (NavBackStackEntry) CollectionsKt.last(backStack);
            NavDestination dest = entry.getDestination();
            entry.getArguments();
            listener.onDestinationChanged(dest);
        }
        // Each of the four streams gets its own NavigatorEventHandler, told apart by the integer 0
        // to 3. showItemDialog, showTagEditor and showMediaItemMenu post to the first three
        // streams.
        model.itemDialogEvents.observe(mainActivity, new EventObserver(2, new NavigatorEventHandler(this, 0)));
        model.tagEditorEvents.observe(mainActivity, new EventObserver(2, new NavigatorEventHandler(this, 1)));
        model.mediaItemMenuEvents.observe(mainActivity, new EventObserver(2, new NavigatorEventHandler(this, 2)));
        model.navigationEvents.observe(mainActivity, new EventObserver(2, new NavigatorEventHandler(this, 3)));
    }

    /**
     * Static entry point that opens the recent-songs screen with the root option set.
     */
    public static void openWithDefaultOptions(MainNavigator navigator, OpenMode openMode) {
        navigator.openWithOptions(openMode, NavOptionsFactory.rootOptions());
    }

    public final void openWithAnimations(OpenMode openMode) {
        // A duration scale of 0 means system animations are off, so each animator id falls back to
        // 0 and the transition runs without animation.
        float scale = ValueAnimator.getDurationScale();
        int enterAnim = scale == 0.0f ? 0 : R.animator.ap;
        int exitAnim = ValueAnimator.getDurationScale() == 0.0f ? 0 : R.animator.g;
        int popEnterAnim = ValueAnimator.getDurationScale() == 0.0f ? 0 : R.animator.f;
        int popExitAnim = ValueAnimator.getDurationScale() == 0.0f ? 0 : R.animator.al;
        // Only the four animations are set; there is no single-top, no restore or save state, and
        // no pop-up-to target (-1).
        NavOptions options = new NavOptions(false, false, -1, false, false, enterAnim, exitAnim, popEnterAnim, popExitAnim);
        openWithOptions(openMode, options);
    }

    /**
     * Every open mode goes to the same RecentSongsDirections destination. The mode is carried as
     * its argument and only decides the breadcrumb tag.
     */
    public final void openWithOptions(OpenMode openMode, NavOptions options) {
        String tag;
        // The singleton modes are matched by equality; the parameterised ones are matched by type.
        if (Intrinsics.areEqual(openMode, LastAddedOpenMode.INSTANCE)) {
            tag = "LastAdded";
        } else if (Intrinsics.areEqual(openMode, MostPlayedOpenMode.INSTANCE)) {
            tag = "MostPlayed";
        } else if (Intrinsics.areEqual(openMode, FavoritesOpenMode.INSTANCE)) {
            tag = "Favorites";
        } else if (Intrinsics.areEqual(openMode, HistoryOpenMode.INSTANCE)) {
            tag = "History";
        } else if (Intrinsics.areEqual(openMode, ForYouNowOpenMode.INSTANCE)) {
            tag = "ForYouNow";
        } else if (Intrinsics.areEqual(openMode, RediscoverOpenMode.INSTANCE)) {
            tag = "Rediscover";
        } else if (Intrinsics.areEqual(openMode, TimeOfDayMixOpenMode.INSTANCE)) {
            tag = "TimeOfDayMix";
        } else if (Intrinsics.areEqual(openMode, OnRepeatSongsOpenMode.INSTANCE)) {
            tag = "OnRepeatSongs";
        } else if (Intrinsics.areEqual(openMode, TopSongsOpenMode.INSTANCE)) {
            tag = "TopSongs";
        } else if (Intrinsics.areEqual(openMode, ForgottenSongsOpenMode.INSTANCE)) {
            tag = "ForgottenSongs";
        } else if (Intrinsics.areEqual(openMode, HiddenGemsOpenMode.INSTANCE)) {
            tag = "HiddenGems";
        } else if (openMode instanceof DailyMixOpenMode) {
            // Daily mixes are told apart in the log by their index, which sits between the
            // parentheses.
            tag = MessageFormatter.concat("DailyMix(", ((DailyMixOpenMode) openMode).getIndex(), ")");
        } else if (openMode instanceof GenreOpenMode) {
            tag = "Genre";
        } else if (openMode instanceof AlbumOpenMode) {
            tag = "Album";
        } else {
            if (!(openMode instanceof ArtistOpenMode)) {
                // An OpenMode subtype without a branch here throws before logging or navigating,
                // so each new mode needs its own case.
                throw new NoWhenBranchMatchedException();
            }
            tag = "Artist";
        }
        // A Favorites mode, for example, logs "recentSongs(Favorites)" under the "nav" category.
        String event = "recentSongs(" + tag + ")";
        this.logger.log("nav", event);
        RecentSongsDirections contextItem = new RecentSongsDirections(openMode);
        this.navController.navigate(contextItem, options);
    }

    public final void goToArtistDetail(String artistName) {
        HashMap map = new HashMap();
        // A null name is rejected before anything is built, so a failed call never navigates.
        if (artistName == null) {
            throw new IllegalArgumentException("Argument \"artistName\" is marked as non-null but was passed a null value.");
        }
        map.put("artistName", artistName);
        NavOptions options = NavOptionsFactory.detailOptions();
        NavController navController = this.navController;
        Bundle bundle = new Bundle();
        // The map always holds the key at this point; the Bundle copy simply mirrors the generated
        // argument map.
        if (map.containsKey("artistName")) {
            bundle.putString("artistName", (String) map.get("artistName"));
        }
        navController.navigate(R.id.action_go_to_artistDetail, bundle, options);
    }

    /**
     * Same shape as goToArtistDetail, but with the genre-detail action and the "genreName"
     * argument.
     */
    public final void goToGenreDetail(String genreName) {
        HashMap map = new HashMap();
        if (genreName == null) {
            throw new IllegalArgumentException("Argument \"genreName\" is marked as non-null but was passed a null value.");
        }
        map.put("genreName", genreName);
        NavOptions options = NavOptionsFactory.detailOptions();
        NavController navController = this.navController;
        Bundle bundle = new Bundle();
        if (map.containsKey("genreName")) {
            bundle.putString("genreName", (String) map.get("genreName"));
        }
        navController.navigate(R.id.action_go_to_genreDetail, bundle, options);
    }

    public final void goToAlbumDetail(Album album) {
        // The album's artist is passed as the album-artist argument. A null title or album artist
        // makes the next method throw IllegalArgumentException.
        goToAlbumDetailByName(album.getTitle(), album.getAlbumArtist());
    }

    public final void goToAlbumDetailByName(String albumName, String artistName) {
        HashMap map = new HashMap();
        // albumName is checked first, so when both are null the error names albumName.
        if (albumName == null) {
            throw new IllegalArgumentException("Argument \"albumName\" is marked as non-null but was passed a null value.");
        }
        map.put("albumName", albumName);
        if (artistName == null) {
            throw new IllegalArgumentException("Argument \"albumArtistName\" is marked as non-null but was passed a null value.");
        }
        // The artistName parameter is stored under the destination's argument name
        // "albumArtistName".
        map.put("albumArtistName", artistName);
        NavOptions options = NavOptionsFactory.detailOptions();
        NavController navController = this.navController;
        Bundle bundle = new Bundle();
        if (map.containsKey("albumName")) {
            bundle.putString("albumName", (String) map.get("albumName"));
        }
        if (map.containsKey("albumArtistName")) {
            bundle.putString("albumArtistName", (String) map.get("albumArtistName"));
        }
        navController.navigate(R.id.action_go_to_albumDetail, bundle, options);
    }

    public final void goToPlaylistDetail(int playlistId, boolean isFavorite) {
        // Host-activity overlays are dismissed before the detail screen is pushed.
        this.hostActivity.dismissOverlays();
        HashMap map = new HashMap();
        // Both arguments are primitives, so no null check is needed; they go in with putInt and
        // putBoolean.
        map.put("playlistId", Integer.valueOf(playlistId));
        map.put("isFavorite", Boolean.valueOf(isFavorite));
        NavOptions options = NavOptionsFactory.detailOptions();
        NavController navController = this.navController;
        Bundle bundle = new Bundle();
        if (map.containsKey("playlistId")) {
            bundle.putInt("playlistId", ((Integer) map.get("playlistId")).intValue());
        }
        if (map.containsKey("isFavorite")) {
            bundle.putBoolean("isFavorite", ((Boolean) map.get("isFavorite")).booleanValue());
        }
        navController.navigate(R.id.action_go_to_playlistDetail, bundle, options);
    }

    public final void openAlbums(AlbumsOpenMode openMode) {
        AlbumsDirections albumsFolder = new AlbumsDirections(openMode);
        // Only the AnalyticsServiceHolder.INSTANCE mode opens with root options; every other
        // albums mode uses the sub-screen options.
        NavOptions options = openMode.equals(AnalyticsServiceHolder.INSTANCE) ? NavOptionsFactory.rootOptions() : NavOptionsFactory.subOptions();
        this.navController.navigate(albumsFolder, options);
    }

    public final void goToArtistByName(String artistName) {
        // prefsStore must be an AppSettings here, or the cast throws ClassCastException.
        AppSettings settings = (AppSettings) this.prefsStore;
        if (!settings.isArtistLookupEnabled()) {
            goToArtistDetail(artistName);
            return;
        }
        ArrayList artists = ((ArtistRepository) this.artistRepository.getValue()).findByName(artistName);
        // With zero or one match, the match's actual name replaces the input when it is non-null.
        // No match at all, for example, opens the detail screen with the name as given.
        if (artists.size() <= 1) {
            Artist artist = (Artist) CollectionsKt.firstOrNull(artists);
            if (artist != null) {
                String name = artist.getActualName();
                if (name != null) {
                    artistName = name;
                }
            }
            goToArtistDetail(artistName);
            return;
        }
        // Several artists share the name: open the first one or let the user choose
        BooleanSetting2 booleanSetting = settings.openFirstArtist;
        KProperty kProperty = AppSettings.delegatedProperties[3];
        // When openFirstArtist is on, the first repository match wins. Otherwise the picker dialog
        // is shown for the original name and nothing is navigated.
        if (((Boolean) booleanSetting.get()).booleanValue()) {
            goToArtistDetail(((Artist) artists.get(0)).getActualName());
        } else {
            ArtistPickerDialog.show(this.activity, artistName);
        }
    }

    public final void openFolder(String uuid) {
        // Folder arguments carry the uuid and always open in NORMAL mode with detail options.
        FoldersFragment2 folderArgs = new FoldersFragment2();
        folderArgs.setUuid(uuid);
        folderArgs.setOpenMode(FoldersOpenMode.NORMAL);
        NavOptions options = NavOptionsFactory.detailOptions();
        this.navController.navigate(folderArgs, options);
    }

    public final void goToSettingsFeature(SettingsTarget target) {
        Feature feature;
        Feature[] featureArr = ImageTransform.features;
        int length = featureArr.length;
        int index = 0;
        // Linear search for the first feature whose title resource matches the target entry's. If
        // nothing matches, the loop ends with feature set to null.
        while (true) {
            if (index >= length) {
                feature = null;
                break;
            } else {
                feature = featureArr[index];
                if (feature.getTitleRes() == target.getEntry().getTitleRes()) {
                    break;
                }
                index++;
            }
        }
        if (feature == null) {
            // An unknown target is ignored silently: no screen is opened.
            return;
        }
        NavController navController = this.navController;
        NavDestination current = navController.getCurrentDestination();
        // Open the settings screen first unless it is already shown
        if (current == null || current.getId() != R.id.settings) {
            float scale = ValueAnimator.getDurationScale();
            int popEnterAnim = scale == 0.0f ? 0 : R.animator.l;
            // Only pop animations are given, so the settings screen appears without an enter
            // animation but animates when popped back; both are 0 when the duration scale is 0.
            navController.navigate(R.id.settings, null, new NavOptions(false, false, -1, false, false, 0, 0, popEnterAnim, ValueAnimator.getDurationScale() == 0.0f ? 0 : R.animator.ak));
        }
        String iconResName = target.getIconResName();
        SettingsFeatureDirections featureDirections = new SettingsFeatureDirections(feature);
        featureDirections.setIconResName(iconResName);
        // The target page is pushed on top of settings, so popping it returns to the settings
        // screen.
        navController.navigate(featureDirections, NavOptionsFactory.subOptions());
    }

    public final void showPremiumDialog() {
        // The action id alone selects the dialog; no arguments are passed.
        this.navController.navigate(new ActionOnlyNavDirections(R.id.action_to_premiumDialog));
    }

    public final void showMediaItemMenu(Parcelable item) {
        // Only the item's simple class name is logged; the item itself travels in the SingleEvent
        // to the handler subscribed in the constructor.
        String event = "mediaItemMenu(" + item.getClass().getSimpleName() + ")";
        this.logger.log("nav", event);
        this.viewModel.mediaItemMenuEvents.setValue(new SingleEvent(item));
    }

    public final void openPlayingQueue(boolean scrollToCurrent) {
        String event = "playingQueue(anim=" + scrollToCurrent + ")";
        // The request is logged before the empty-queue check, so requests on an empty queue still
        // appear in the breadcrumbs.
        this.logger.log("nav", event);
        QueueState state = EqualizerState.queueState;
        if (EqualizerState.getQueue().isEmpty()) {
            return;
        }
        MainActivity dest = this.hostActivity;
        EventChannel queueEvent = dest.getPlayerViewModel().openQueueEvent;
        Boolean bool = Boolean.TRUE;
        // The queue-open event is emitted before the show-player event. Its first value is always
        // TRUE and its second is the scroll flag.
        queueEvent.emit(new Pair(bool, Boolean.valueOf(scrollToCurrent)));
        dest.getPlayerViewModel().showPlayerEvent.emit(bool);
    }

    public final void showItemDialog(DialogItem item) {
        // No breadcrumb is written here, unlike the tag-editor and media-menu requests.
        this.viewModel.itemDialogEvents.setValue(new SingleEvent(item));
    }

    public final void showTagEditor(Parcelable item) {
        String event = "tagEditor(" + item.getClass().getSimpleName() + ")";
        this.logger.log("nav", event);
        this.viewModel.tagEditorEvents.setValue(new SingleEvent(item));
    }

    public final void showDonateOrChangelog(int id) {
        // Any id other than donate or changelog is ignored.
        if (id == R.id.donate) {
            this.navController.navigate(new ActionOnlyNavDirections(R.id.action_to_donateDialog));
        } else if (id == R.id.changelog) {
            this.navController.navigate(new ActionOnlyNavDirections(R.id.action_to_changelogDialog));
        }
    }
}
