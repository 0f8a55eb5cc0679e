/*
 * Multiplexes many unrelated roles onto one object: a constructor records an int type and stores a
 * role object in var, and each interface or public method casts var to the class it needs. A
 * holder therefore works only with the methods that match how it was built; calling others
 * typically ends in a ClassCastException. The roles include building and wrapping platform
 * ContentInfo values, forwarding list updates to a RecyclerView adapter, reacting to cast sessions
 * and window insets, and resuming coroutine continuations from Retrofit album and artist
 * responses. Others filter and group songs by genre, edit a player's media queue and set up an
 * audio equalizer. Among the methods, type changes behavior only in toString, onFailure and
 * onResponse; elsewhere the object in var decides, and some methods write their result back into
 * var.
 */
package unnamed;

import android.animation.Animator;
import android.content.ClipData;
import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.DynamicsProcessing;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.EditText;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelvefen.music.activities.external.ExternalPlayerActivity2;
import com.pelvefen.music.dialogs.bottomsheet.changelog.ChangelogLine;
import com.pelvefen.music.models.Album;
import com.pelvefen.music.models.Genre;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.rest.lastfm.models.LastFmAlbum;
import com.pelvefen.music.rest.lastfm.models.LastFmArtist;

import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;
import androidx.palette.graphics.Palette;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import androidx.core.text.HtmlCompat;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.collections.CollectionsKt;

/**
 * Type codes seen in this class: 3 node provider bridge, 20 deque, 23 equalizer, 18 content
 * builder, 19 content wrapper, 1 settings, 24 text field helper, 11 service client, and 6 for the
 * album callback in onFailure and onResponse.
 */
public class TypedHolder implements Callback, Extractor, ListModel, MenuItemHoverListener, SessionManagerListener<Session>, OnApplyWindowInsetsListener, BindingRoot, ListUpdateCallback, ClipContentBuilder, ContentBuilder, TransitionFactory, Iterable, Selector, Provider {
    /**
     * Declared volatile, so a holder written to these fields by one thread is seen by other
     * threads without extra locking.
     */
    public static volatile TypedHolder primaryInstance;
    public static volatile TypedHolder secondaryInstance;
    public static final SpecHolder DEFAULT_SPEC = new SpecHolder(0);
    public static final SizeSpec SIZE_SPEC = new SizeSpec(12);
    /**
     * Placed after DefaultModules.BASE in the module chain that the default constructor builds.
     */
    public static final ExtraModule EXTRA_MODULE = new ExtraModule(0);
    /**
     * Final and set by every constructor; the equalizer, content, settings, text-field and
     * service-client constructors fix it themselves instead of taking it from the caller.
     */
    public final int type;
    /**
     * The role object; its runtime class must match the methods called, e.g. a
     * RecyclerView.Adapter for onInserted or a CastDevicePickerFragment for the session callbacks.
     */
    public Object var;
    /** Whether the player of a StateHolder owned by this holder is in use (StateHolder.release clears it). */
    public boolean active;

    /**
     * Builds the role object from the type alone: 3 makes a bridge that points back at this
     * holder, 20 an empty deque, and any other code a module chain.
     */
    public TypedHolder(int type) {
        this.type = type;
        switch (type) {
            case 3:
                // The bridge gets this holder before the constructor returns; type is already set
                // at that point.
                this.var = new NodeProviderBridge(this);
                return;
            case 20:
                // A type 20 holder is iterable through iterator(), which walks this deque in its
                // current order.
                this.var = new ArrayDeque<>();
                return;
            default: {
                int version = FormatVersion.VALUE;
                Module[] modules = {DefaultModules.BASE, EXTRA_MODULE};
                ModuleChain chain = new ModuleChain(8, modules);
                Charset charset = TextEncoding.DEFAULT;
                // The chain combines DefaultModules.BASE with EXTRA_MODULE, in that order.
                this.var = chain;
                return;
            }
        }
    }

    /**
     * Stores any role object as given; the caller picks both type and var and must keep them
     * consistent with the methods it will call.
     */
    public TypedHolder(int type, Object var) {
        this.type = type;
        this.var = var;
    }

    /**
     * Leaves var null; a holder built this way can serve as the transition factory, whose build
     * method fills var on first use.
     */
    public TypedHolder(int type, boolean flag) {
        this.type = type;
    }

    /**
     * Builds an equalizer on an audio session: variant 0, two channels, pre-EQ in use with 10
     * bands, and the multiband compressor, post-EQ and limiter all off.
     */
    public TypedHolder(int audioSession, int[] frequencies, Integer[] gains) {
        this.type = 23;
        DynamicsProcessing.Config.Builder builder = new DynamicsProcessing.Config.Builder(0, 2, true, 10, false, 0, false, 0, false);
        // Ten bands, in use and enabled, matching the pre-EQ band count given to the builder.
        DynamicsProcessing.Eq eq = new DynamicsProcessing.Eq(true, true, 10);
        int bandCount = eq.getBandCount();
        // Needs frequencies and gains to hold at least as many entries as the EQ has bands, or the
        // loop throws. A null gain fails on unboxing. Example: frequencies[3]=1000 with
        // gains[3]=-2 sets band 3 to a 1000 Hz cutoff with a gain of -2 dB.
        for (int band = 0; band < bandCount; band++) {
            eq.setBand(band, new DynamicsProcessing.EqBand(true, frequencies[band], gains[band].intValue()));
        }
        // The same EQ goes to both channels, so left and right are shaped alike.
        builder.setPreEqAllChannelsTo(eq);
        DynamicsProcessing.Config config = builder.build();
        // Priority 0, attached to the caller's audio session with the finished config.
        this.var = new DynamicsProcessing(0, audioSession, config);
    }

    /**
     * Builder role (type 18): setExtras, setFlags, setUri and build all cast var to
     * ContentInfo.Builder.
     */
    public TypedHolder(ClipData clipData, int source) {
        this.type = 18;
        this.var = AndroidApi.newContentInfoBuilder(clipData, source);
    }

    public TypedHolder(Context context) {
        this.type = 1;
        this.var = AppSettings.Companion.getInstance(context);
    }

    /**
     * Wrapper role (type 19): getClip, getFlags, getContentSource, getContentInfo and toString
     * read the wrapped ContentInfo.
     */
    public TypedHolder(ContentInfo contentInfo) {
        this.type = 19;
        // Calling getClass throws a NullPointerException on a null argument before anything is
        // stored.
        contentInfo.getClass();
        this.var = AndroidApi.asContentInfo(contentInfo);
    }

    public TypedHolder(EditText editText) {
        this.type = 24;
        this.var = new TextFieldHelper(editText, 21);
    }

    /**
     * Service-client role (type 11), read back by newState.
     */
    public TypedHolder(com.google.android.gms.common.internal.ServiceBindingClient client) {
        this.type = 11;
        // Rejects null here so that newState cannot meet a null client later.
        Objects.requireNonNull(client);
        this.var = client;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public String toString() {
        // Only the content wrapper gets a custom string, e.g. ContentInfoCompat{...} around the
        // platform ContentInfo's own text; every other type falls back to Object's default.
        switch (this.type) {
            case 19:
                return "ContentInfoCompat{" + ((ContentInfo) this.var) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Finishes the builder role: the platform builder makes a ContentInfo, which is then wrapped
     * as ContentInfoCompat. Setters called after this do not change the value already returned.
     */
    @Override
    public ContentInfoCompat build() {
        return ContentInfoCompat.toContentInfoCompat(AndroidApi.buildContentInfo((ContentInfo.Builder) this.var));
    }

    @Override
    public ClipData getClip() {
        return AndroidApi.getContentClip((ContentInfo) this.var);
    }

    @Override
    public int getFlags() {
        return AndroidApi.getContentFlags((ContentInfo) this.var);
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.var;
    }

    @Override
    public int getContentSource() {
        return AndroidApi.getSource((ContentInfo) this.var);
    }

    /**
     * Builder setters change the pending builder and must come before build to take effect.
     */
    @Override
    public void setExtras(Bundle bundle) {
        AndroidApi.setExtras((ContentInfo.Builder) this.var, bundle);
    }

    @Override
    public void setFlags(int i) {
        AndroidApi.setContentFlags((ContentInfo.Builder) this.var, i);
    }

    @Override
    public void setUri(Uri uri) {
        AndroidApi.setLinkUri((ContentInfo.Builder) this.var, uri);
    }

    /**
     * Hands back var as an ActivityResultRegistry; the cast fails if the holder was built with
     * anything else.
     */
    @Override
    public Object apply() {
        return (androidx.activity.result.ActivityResultRegistry) this.var;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this holder.
     */
    @Override
    public List getItems() {
        return (List) this.var;
    }

    /**
     * Ignores var; the value is the tag of the ChangelogLine passed in.
     */
    @Override
    public Object extractValue(Object obj) {
        return ((ChangelogLine) obj).getTag();
    }

    /**
     * Memory-cache hits get no animation, so images already in memory appear at once. Any other
     * source shares one cross-fade, built on the first call and reused on every later call.
     */
    @Override
    public Transition build(DataSource loadSource, boolean isFirstResource) {
        if (loadSource == DataSource.MEMORY_CACHE) {
            return NoTransition.get();
        }
        // Lazily create the shared cross-fade transition
        if ((CrossFadeTransition) this.var == null) {
            this.var = new CrossFadeTransition(2);
        }
        return (CrossFadeTransition) this.var;
    }

    @Override
    public void computeColors(int[] pixels, int maxColors, Palette.Filter[] sources) {
        PaletteViewBinding paletteViewBinding = new PaletteViewBinding();
        paletteViewBinding.computeColors(pixels, maxColors, sources);
        PaletteBuilder paletteBuilder = new PaletteBuilder((int[]) paletteViewBinding.getPalette(), new VariantHolder(1), (LinkedHashMap) paletteViewBinding.getColorCounts());
        paletteBuilder.computeColors(pixels, maxColors, sources);
        this.var = paletteBuilder.getColors();
    }

    @Override
    public List getColors() {
        return (List) this.var;
    }

    @Override
    public void newState(FeatureList featureList) {
        com.google.android.gms.common.internal.ServiceBindingClient client = (com.google.android.gms.common.internal.ServiceBindingClient) this.var;
        // A flags value of 0 goes to client.getRemoteService. Any other value goes to the failure
        // listener, and only if one is set.
        if (featureList.flags == 0) {
            // The null first argument goes to getRemoteService along with the client's own scopes.
            client.getRemoteService(null, client.scopes);
            return;
        }
        // The listener inside the holder is cast to ClientHandler and receives the same feature
        // list.
        FailureListenerHolder callback = client.failureListener;
        if (callback != null) {
            ((ClientHandler) callback.listener).onLoadState(featureList);
        }
    }

    @Override
    public Iterator iterator() {
        // For a type 20 holder this walks the deque the constructor created.
        return ((Iterable) this.var).iterator();
    }

    /**
     * Each ListUpdateCallback method forwards straight to the adapter. Example: onInserted(3, 2)
     * reports rows 3 and 4 as new, and onMoved(5, 1) moves row 5 to 1.
     */
    @Override
    public void onChanged(int position, int count, Object payload) {
        ((RecyclerView.Adapter) this.var).notifyItemRangeChanged(position, count, payload);
    }

    /**
     * Drops only the messages posted with this menu as token, which cancels a hover runnable from
     * onItemHoverEnter if the pointer leaves within its 200 ms delay.
     */
    @Override
    public void onItemHoverExit(MenuBuilder taskToken, MenuItem menuItem) {
        ((TaskQueue) this.var).handler.removeCallbacksAndMessages(taskToken);
    }

    /**
     * Of the cast session callbacks, only started, resumed, start-failed and ended touch the
     * fragment; the others only cast the session.
     */
    @Override
    public void onSessionStarting(Session route) {
        CastSession castRoute = (CastSession) route;
    }

    @Override
    public void onSessionResumeFailed(Session route, int i) {
        CastSession castRoute = (CastSession) route;
    }

    @Override
    public void onSessionResumed(Session route, boolean z) {
        CastSession castRoute = (CastSession) route;
        // A resumed or newly started session refreshes the picker title.
        CastDevicePickerFragment.refreshTitle((CastDevicePickerFragment) this.var);
    }

    @Override
    public void onSessionStarted(Session route, String str) {
        CastSession castRoute = (CastSession) route;
        CastDevicePickerFragment.refreshTitle((CastDevicePickerFragment) this.var);
    }

    @Override
    public void onSessionResuming(Session route, String str) {
        CastSession castRoute = (CastSession) route;
    }

    @Override
    public void onSessionSuspended(Session route, int i) {
        CastSession castRoute = (CastSession) route;
    }

    @Override
    public void onSessionEnding(Session route) {
        CastSession castRoute = (CastSession) route;
    }

    @Override
    public void onSessionStartFailed(Session route, int i) {
        CastSession castRoute = (CastSession) route;
        // After a failed start the search query is cleared and the fragment stops listening for
        // sessions.
        CastDevicePickerFragment castDevicePickerFragment = (CastDevicePickerFragment) this.var;
        castDevicePickerFragment.searchQuery = null;
        castDevicePickerFragment.unregisterSessionListener();
    }

    @Override
    public void onSessionEnded(Session route, int i) {
        CastSession castRoute = (CastSession) route;
        CastDevicePickerFragment castDevicePickerFragment = (CastDevicePickerFragment) this.var;
        // Skips all UI work when the fragment is not attached, since its views and binding may not
        // be usable.
        if (!castDevicePickerFragment.isAdded()) {
            return;
        }
        // Captured before mode switches to PICKER, so setControllerVisible can tell whether the
        // controller was showing.
        boolean wasController = castDevicePickerFragment.mode == SheetMode.CONTROLLER;
        castDevicePickerFragment.mode = SheetMode.PICKER;
        castDevicePickerFragment.updateVolumeUi();
        // Stops any running animation and forgets it, then forces full opacity, so a fade cut off
        // midway does not leave the sheet partly transparent.
        Animator animator = castDevicePickerFragment.animator;
        if (animator != null) {
            animator.cancel();
        }
        castDevicePickerFragment.animator = null;
        castDevicePickerFragment.getBinding().root.setAlpha(1.0f);
        castDevicePickerFragment.setControllerVisible(false, wasController);
        castDevicePickerFragment.refreshLayout();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.var;
        // Insets are kept only when the layout fits system windows; otherwise null is stored.
        WindowInsetsCompat storedInsets = collapsingToolbarLayout.getFitsSystemWindows() ? insets : null;
        // Requests a layout only when the stored insets actually change, which avoids extra layout
        // passes on repeated identical insets.
        if (!Objects.equals(com.google.android.material.appbar.CollapsingToolbarAccess.lastInsets(collapsingToolbarLayout), storedInsets)) {
            com.google.android.material.appbar.CollapsingToolbarAccess.setLastInsets(collapsingToolbarLayout, storedInsets);
            collapsingToolbarLayout.requestLayout();
        }
        // Returns the insets with their system-window part consumed, so later views do not apply
        // the same insets again.
        return insets.consumeSystemWindowInsets();
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        // Type 6 serves the album callback; any other type is treated as the artist callback. Both
        // unwrap the throwable and resume the continuation with a failure, but only if an
        // exception can be extracted.
        switch (this.type) {
            case 6: {
                Throwable exceptionOrNull = ResultUtils.exceptionOrNull(CoroutineLauncher.unwrap(th));
                if (exceptionOrNull != null) {
                    ((Continuation) ((AlbumCallbackHolder) this.var).callback).resumeWith(ResultKt.createFailure(exceptionOrNull));
                }
                return;
            }
            default: {
                Throwable exceptionOrNull = ResultUtils.exceptionOrNull(CoroutineLauncher.unwrap(th));
                if (exceptionOrNull != null) {
                    ((Continuation) ((ArtistCallbackHolder) this.var).callback).resumeWith(ResultKt.createFailure(exceptionOrNull));
                }
                return;
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Type 6 turns an album wiki into styled text and any other type an artist bio; each
        // result or error resumes the holder's continuation.
        switch (this.type) {
            case 6: {
                AlbumCallbackHolder albumCallbackHolder = (AlbumCallbackHolder) this.var;
                Continuation callback = (Continuation) albumCallbackHolder.callback;
                Object body;
                Object failure;
                // Needs a 2xx status and a non-null body; anything else takes the else branch with
                // a generic failure.
                if (response.isSuccessful() && (body = response.body()) != null) {
                    if (!(body instanceof Result.Failure)) {
                        LastFmAlbum lastFmAlbum = (LastFmAlbum) body;
                        try {
                            LastFmAlbum.Album album = lastFmAlbum.getAlbum();
                            // Each checkNotNull throws on a missing album, wiki or content, and
                            // the catch below turns that into a Null response received failure.
                            Intrinsics.checkNotNull(album);
                            LastFmAlbum.Album.Wiki wiki = album.getWiki();
                            Intrinsics.checkNotNull(wiki);
                            String content = wiki.getContent();
                            Intrinsics.checkNotNull(content);
                            // If the delimiter is absent, indexOf gives -1 and insert throws,
                            // which the same catch handles. Example: content abcXYZ with delimiter
                            // XYZ gives index 3.
                            int indexOf$default = StringsKt.indexOf(content, albumCallbackHolder.delimiter, 0, false);
                            StringBuilder sb = new StringBuilder(content);
                            // The two inserts at one index leave a blank line before the
                            // delimiter: abcXYZ becomes abc, two newlines, then XYZ.
                            sb.insert(indexOf$default, "\n");
                            sb.insert(indexOf$default, "\n");
                            // Removes every copy of the marker, then parses the rest as HTML in
                            // legacy mode.
                            Spanned fromHtml = HtmlCompat.fromHtml(StringsKt.replace(sb.toString(), albumCallbackHolder.marker, "", false), HtmlCompat.FROM_HTML_MODE_LEGACY);
                            // The Spanned itself is the success value handed to the continuation.
                            callback.resumeWith(fromHtml);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Exception exc = new Exception("Null response received");
                            callback.resumeWith(ResultKt.createFailure(exc));
                        }
                    }
                    // A failed result carries its own error; a successful one has none
                    Throwable exceptionOrNull = ResultUtils.exceptionOrNull(body);
                    if (exceptionOrNull == null) {
                        return;
                    }
                    failure = ResultKt.createFailure(exceptionOrNull);
                } else {
                    // The generic exception is unwrapped the same way as in onFailure before the
                    // continuation resumes with it.
                    Throwable exceptionOrNull = ResultUtils.exceptionOrNull(CoroutineLauncher.unwrap(new Exception("Response code not in 200..300 or null response was received.")));
                    if (exceptionOrNull == null) {
                        return;
                    }
                    failure = ResultKt.createFailure(exceptionOrNull);
                }
                callback.resumeWith(failure);
                return;
            }
            default: {
                ArtistCallbackHolder artistCallbackHolder = (ArtistCallbackHolder) this.var;
                Continuation callback = (Continuation) artistCallbackHolder.callback;
                Object body;
                Object failure;
                if (response.isSuccessful() && (body = response.body()) != null) {
                    if (!(body instanceof Result.Failure)) {
                        LastFmArtist lastFmArtist = (LastFmArtist) body;
                        try {
                            LastFmArtist.Artist artist = lastFmArtist.getArtist();
                            LastFmArtist.Artist.Bio bio;
                            String content;
                            // A missing artist or bio leaves content null, so checkNotNull throws
                            // and the catch reports Null response received.
                            if (artist != null && (bio = artist.getBio()) != null) {
                                content = bio.getContent();
                            } else {
                                content = null;
                            }
                            Intrinsics.checkNotNull(content);
                            // Unlike the album branch, no line breaks are added; only the marker
                            // is removed before HTML parsing.
                            Spanned fromHtml = HtmlCompat.fromHtml(StringsKt.replace(content, artistCallbackHolder.marker, "", false), HtmlCompat.FROM_HTML_MODE_LEGACY);
                            callback.resumeWith(fromHtml);
                        } catch (Exception unused) {
                            Exception exc = new Exception("Null response received");
                            callback.resumeWith(ResultKt.createFailure(exc));
                        }
                    }
                    Throwable exceptionOrNull = ResultUtils.exceptionOrNull(body);
                    if (exceptionOrNull == null) {
                        return;
                    }
                    failure = ResultKt.createFailure(exceptionOrNull);
                } else {
                    Throwable exceptionOrNull = ResultUtils.exceptionOrNull(CoroutineLauncher.unwrap(new Exception("Response code not in 200..300 or null response was received.")));
                    if (exceptionOrNull == null) {
                        return;
                    }
                    failure = ResultKt.createFailure(exceptionOrNull);
                }
                callback.resumeWith(failure);
                return;
            }
        }
    }

    @Override
    public void onItemHoverEnter(MenuBuilder startTasks, MenuItem task) {
        TaskEntry taskEntry;
        TaskQueue taskQueue = (TaskQueue) this.var;
        Handler handler = taskQueue.handler;
        // A null token clears every pending message, so only the newest hover can fire.
        handler.removeCallbacksAndMessages(null);
        ArrayList entries = taskQueue.entries;
        Iterator it = entries.iterator();
        int index = 0;
        // Finds the position of the entry whose token is the hovered menu; if none matches,
        // startTasks becomes null and the method returns.
        while (true) {
            if (!it.hasNext()) {
                startTasks = null;
                break;
            } else if (startTasks == ((TaskEntry) it.next()).token) {
                break;
            } else {
                index++;
            }
        }
        if (startTasks == null) {
            return;
        }
        // Picks the following entry, or null for the last one. Example: tokens A, B, C; hovering B
        // gives index 1 and entry C, while hovering C gives null.
        int nextIndex = index + 1;
        if (nextIndex < entries.size()) {
            taskEntry = (TaskEntry) entries.get(nextIndex);
        } else {
            taskEntry = null;
        }
        // Runs 200 ms later on the uptime clock, tagged with the menu, so onItemHoverExit or the
        // next hover can cancel it.
        handler.postAtTime(new ScheduledRunnable(this, taskEntry, task, startTasks, 1), startTasks, SystemClock.uptimeMillis() + 200);
    }

    public AccessibilityNodeInfoCompat getPlaylist(int i) {
        return null;
    }

    @Override
    public void onInserted(int position, int count) {
        ((RecyclerView.Adapter) this.var).notifyItemRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        ((RecyclerView.Adapter) this.var).notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        ((RecyclerView.Adapter) this.var).notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Removes the item at position 1 again and again until one window is left, keeping the current
     * first item. Example: four windows take three removals.
     */
    public void collapseToSingle() {
        PlaybackController controller = ((PlayerView) this.var).getTimeline();
        QueuePlayer playerState = (QueuePlayer) controller;
        while (playerState.getCurrentTimeline().getWindowCount() > 1) {
            playerState.removeMediaItems(1, 2);
        }
    }

    public AccessibilityNodeInfoCompat getTrack(int i) {
        return null;
    }

    public void next() {
        // The worker's own lock makes the release, the released flag and the inactive state change
        // together for other threads using that worker.
        PlaybackWorker worker = ((PlayerView) this.var).worker;
        if (worker != null) {
            synchronized (worker) {
                ResourceUtils.release(worker.resource);
                worker.released = true;
                worker.setActive(false);
            }
        }
        ((PlayerView) this.var).worker = null;
    }

    /**
     * Filters albums built from the list down to those with at least one song in the genre. With
     * multiple genres a song matches if its genre list contains str; otherwise its single genre
     * must equal str, and the null-safe comparison lets a null genre match a null str.
     */
    public ArrayList filterAlbumsByGenre(String str, List list) {
        if (((AppSettings) (PrefsStore) this.var).isMultipleGenresSupported()) {
            ArrayList filterAlbums = AlbumUtils.filterAlbums(list, true);
            ArrayList arrayList = new ArrayList();
            int size = filterAlbums.size();
            int i = 0;
            while (i < size) {
                Object next = filterAlbums.get(i);
                i++;
                ArrayList<Song> songs = ((Album) next).getSongs();
                // Albums with no songs can never match and are skipped.
                if (songs == null || songs.isEmpty()) {
                    continue;
                }
                int songCount = songs.size();
                int j = 0;
                while (j < songCount) {
                    Song song = songs.get(j);
                    j++;
                    if (song.getGenres().contains(str)) {
                        arrayList.add(next);
                        // Stops at the first matching song, so each album is added at most once.
                        // Example: an album whose songs are Rock, Jazz, Rock is added once when
                        // filtering for Rock.
                        break;
                    }
                }
            }
            return arrayList;
        }
        ArrayList filterAlbums = AlbumUtils.filterAlbums(list, true);
        ArrayList arrayList = new ArrayList();
        int size = filterAlbums.size();
        int i = 0;
        while (i < size) {
            Object next = filterAlbums.get(i);
            i++;
            ArrayList<Song> songs = ((Album) next).getSongs();
            if (songs == null || songs.isEmpty()) {
                continue;
            }
            int songCount = songs.size();
            int j = 0;
            while (j < songCount) {
                Song song = songs.get(j);
                j++;
                if (Intrinsics.areEqual(song.getGenre(), str)) {
                    arrayList.add(next);
                    break;
                }
            }
        }
        return arrayList;
    }

    public Object getNodeProvider() {
        // For a type 3 holder var holds the bridge from the constructor, returned here as the node
        // provider.
        return (AccessibilityNodeProvider) this.var;
    }

    /**
     * Keeps the input order and uses the same matching rules as filterAlbumsByGenre, one song at a
     * time.
     */
    public ArrayList filterSongsByGenre(String str, List list) {
        if (((AppSettings) (PrefsStore) this.var).isMultipleGenresSupported()) {
            Iterable<Song> iterable = (Iterable) list;
            ArrayList arrayList = new ArrayList();
            for (Song song : iterable) {
                if (song.getGenres().contains(str)) {
                    arrayList.add(song);
                }
            }
            return arrayList;
        }
        Iterable<Song> iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList();
        for (Song song : iterable) {
            if (Intrinsics.areEqual(song.getGenre(), str)) {
                arrayList.add(song);
            }
        }
        return arrayList;
    }

    public void releaseAudioFocus(boolean z) {
        ExternalPlayerActivity2 activity = (ExternalPlayerActivity2) this.var;
        // Only a false argument abandons audio focus; both paths then refresh the play/pause icons
        // and reset the button listeners.
        if (!z) {
            AudioManager audioManager = activity.audioManager;
            if (audioManager != null) {
                audioManager.abandonAudioFocus(activity.audioFocusListener);
            } else {
                // Reached when audioManager was never set; throws the Kotlin
                // uninitialized-property error instead of continuing.
                Intrinsics.throwUninitializedPropertyAccessException("audioManager");
                throw null;
            }
        }
        activity.updatePlayPauseIcons();
        activity.setButtonListeners();
    }

    public boolean onCommand(int i, int i2, Bundle bundle) {
        // Reports every command as unhandled.
        return false;
    }

    public long getDuration() {
        Long durationUs = ((QueuePlayer) ((PlayerView) this.var).getTimeline()).getDurationUs();
        // The unset-time marker means the duration is not known
        if (durationUs.longValue() == MetadataRegistry.TIME_UNSET) {
            durationUs = null;
        }
        if (durationUs != null) {
            return durationUs;
        }
        return -1L;
    }

    public void setPosition(float f, float f2) {
        PlayerView playerView = (PlayerView) this.var;
        // Writes a two-slot array where index picks the slot for f and the other slot gets f2.
        // Example: index 0 gives values[0]=f and values[1]=f2; index 1 swaps them. Index must be 0
        // or 1.
        float[] values = playerView.values;
        int i = playerView.index;
        values[i] = f;
        values[1 - i] = f2;
        playerView.apply();
    }

    /**
     * Groups songs by genre in the order each genre is first seen, then computes each genre's
     * albums from its songs. In multiple-genre mode a song joins every genre it lists; otherwise
     * it joins only its single genre.
     */
    public ArrayList groupByGenre(List list) {
        if (((AppSettings) (PrefsStore) this.var).isMultipleGenresSupported()) {
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (Song song : (List<Song>) list) {
                for (String genreName : song.getGenres()) {
                    // Example: songs s1 tagged Rock and Pop and s2 tagged Rock give Rock holding
                    // s1, s2 and Pop holding s1, with Rock first.
                    Genre genre = (Genre) linkedHashMap.get(genreName);
                    if (genre == null) {
                        genre = new Genre(genreName, new ArrayList<>());
                    }
                    genre.getSongs().add(song);
                    // Needed for a genre just created; for one already in the map it keeps the key
                    // where it was first inserted.
                    linkedHashMap.put(genreName, genre);
                }
            }
            for (Genre genre : (Collection<Genre>) linkedHashMap.values()) {
                genre.setAlbums(AlbumUtils.filterAlbums(genre.getSongs(), true));
            }
            return new ArrayList((Collection) CollectionsKt.flatten((Iterable) linkedHashMap.values()));
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Song song : (List<Song>) list) {
            String genreName = song.getGenre();
            Genre genre = (Genre) linkedHashMap.get(genreName);
            if (genre == null) {
                genre = new Genre(genreName, new ArrayList<>());
            }
            genre.getSongs().add(song);
            linkedHashMap.put(genreName, genre);
        }
        for (Genre genre : (Collection<Genre>) linkedHashMap.values()) {
            genre.setAlbums(AlbumUtils.filterAlbums(genre.getSongs(), true));
        }
        return new ArrayList((Collection) CollectionsKt.flatten((Iterable) linkedHashMap.values()));
    }

    public void resetQueue() {
        PlayerView playerView = (PlayerView) this.var;
        // Works on the other slot, not the current one, and does nothing when that slot is empty.
        PlaybackController controller = playerView.timelines[1 - playerView.index];
        if (controller != null) {
            ((QueuePlayer) controller).clear();
            ((QueuePlayer) controller).removeMediaItems(0, Integer.MAX_VALUE);
        }
    }

    public void enqueueSong(Song song) {
        PlayerView playerView = (PlayerView) this.var;
        // Does nothing unless the player view accepts this song.
        if (playerView.canEnqueue(song)) {
            PlaybackController controller = playerView.getTimeline();
            QueuePlayer playerState;
            ArrayList items;
            boolean resetPosition;
            // Trim the queue down to the current item
            while (true) {
                playerState = (QueuePlayer) controller;
                items = playerState.items;
                int windowCount = playerState.getCurrentTimeline().getWindowCount();
                resetPosition = true;
                // The loop ends once no more than one window is left, with resetPosition set to
                // true.
                if (windowCount <= 1) {
                    break;
                }
                playerState.removeMediaItems(1, 2);
            }
            // Adds the song only when exactly one item stays, so an empty queue is not filled
            // here.
            if (playerState.getCurrentTimeline().getWindowCount() == 1) {
                List newItems = LanguageLists.copyOf(ItemArrays.of(PlayerView.toMediaItem(song)));
                playerState.checkThread();
                ArrayList sources = playerState.buildItems(newItems);
                playerState.checkThread();
                // Taking the smaller value still gives items.size(), so the new item goes at the
                // end of the list.
                int insertIndex = Math.min(Integer.MAX_VALUE, items.size());
                if (playerState.playbackInfo.timeline.isEmpty()) {
                    // With an empty masked timeline the list is set directly; the position resets
                    // unless a pending index is set.
                    playerState.setItems(sources, playerState.pendingIndex != -1 ? false : resetPosition);
                    return;
                }
                PlaybackSnapshot oldInfo = playerState.playbackInfo;
                MediaTimeline oldTimeline = oldInfo.timeline;
                // Counts an operation that the playback thread still has to acknowledge.
                playerState.pendingOperationAcks++;
                ArrayList holders = new ArrayList<>();
                for (int i = 0; i < sources.size(); i++) {
                    QueueSourceHolder holder = new QueueSourceHolder((SourceItem) sources.get(i), playerState.lazyPreparation);
                    holders.add(holder);
                    items.add(i + insertIndex, new HolderSnapshot(holder.uid, holder.source));
                }
                // The shuffle order makes room for the new holders at the same index, so shuffle
                // and item list stay the same size.
                playerState.shuffle = playerState.shuffle.insert(insertIndex, holders.size());
                QueueTimeline newTimeline = new QueueTimeline(items, playerState.shuffle);
                // Masks the playback info with the new timeline, keeping the old content position
                // and window, so the queue shows the new item before the playback thread has
                // handled it.
                PlaybackSnapshot newInfo = playerState.maskTimeline(oldInfo, newTimeline,
                        playerState.getPeriodPosition(oldTimeline, newTimeline, playerState.getContentPosition(oldInfo), playerState.getCurrentWindowIndex(oldInfo)));
                InternalPlayer internalPlayer = playerState.internalPlayer;
                ShuffleSequence shuffle = playerState.shuffle;
                MessageHandler messageHandler = internalPlayer.handler;
                AddItemsRequest request = new AddItemsRequest(holders, shuffle, -1, MetadataRegistry.TIME_UNSET);
                // Hand the new items over to the playback thread
                PendingMessage pendingMessage = MessageHandler.obtainPendingMessage();
                // The request goes out as message code 18 carrying the insert index; the internal
                // player does the actual insert on its own thread.
                pendingMessage.message = messageHandler.handler.obtainMessage(18, insertIndex, 0, request);
                pendingMessage.sendToTarget();
                playerState.updatePlaybackInfo(newInfo, 0, false, 5, MetadataRegistry.TIME_UNSET, -1);
            }
            return;
        }
    }
}
