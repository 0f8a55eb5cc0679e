/*
 * Holds state for several unrelated jobs in one class, where the constructor that is used sets the
 * int type tag and decides what the untyped owner, source and extra fields and the done flag mean.
 * By mode, the fields serve a receiver registration posted through a handler, edits of disk cache
 * entries, a media player playing one URI, a spatializer listener, a checkable button toggle and a
 * list of product purchase parameters. Each method casts the fields to the types of its mode, so
 * it must only be called on a holder built by the matching constructor, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.Spatializer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.material.button.MaterialButton;
import com.pelvefen.music.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import kotlin.Unit;

public final class StateHolder {
    /**
     * Mode tag: 0 receiver, 1 plain, 2 supplier, 3 session edit, 4 cache entry edit, 5 player, 6
     * spatializer, 7 product params; only abort branches on it.
     */
    public final int type;
    public Object owner;
    public Object extra;
    public Object source;
    /**
     * Meaning depends on mode: edit finished (3 and 4), player released (5), receiver registered
     * (0, cleared by unregister), immersive level nonzero (6), button checked (toggle), always
     * true for 7.
     */
    public boolean done;

    public StateHolder() {
        this.type = 1;}

    public StateHolder(ValueSupplier playbackSuccessButton) {
        this.type = 2;
        this.owner = playbackSuccessButton;}

    public StateHolder(Cache cache, CacheEntry owner) {
        this.type = 4;
        this.source = cache;
        this.owner = owner;
        // Written flags, one per cache value, are kept only while the entry is not readable; for a
        // readable entry extra stays null, so getWritten returns null.
        this.extra = owner.readable ? null : new boolean[cache.valueCount];
    }

    public StateHolder(Editor editor, EditSession owner) {
        this.type = 3;
        this.source = editor;
        this.owner = owner;
        // Two written flags, indexed like the values newSink opens, are allocated only for a
        // session that is not yet readable.
        this.extra = owner.readable ? null : new boolean[2];}

    public StateHolder(Context context, Looper looper, Looper callbackLooper, PlayerHolder player, ClockHolder clock) {
        this.type = 0;
        this.owner = context.getApplicationContext();
        // Both handlers come from the clock: source runs work on looper and is used by unregister,
        // while the listener gets its own handler on callbackLooper.
        this.source = clock.createHandler(looper, null);
        this.extra = new ListenerHolder(this, clock.createHandler(callbackLooper, null), player);}

    public StateHolder(Context context, Uri audioUri, TypedHolder keyAdder) {
        this.type = 5;
        this.owner = keyAdder;
        PlayerListener listener = new PlayerListener(this);
        this.extra = listener;
        MediaSourceFactory mediaSourceFactory = new MediaSourceBuilder(context).build();
        RouteTable trackSelectionFactory = new RouteTable(context, mediaSourceFactory, 5, false);
        BandwidthTracker bandwidthMeter = new BandwidthTracker(context, false);
        TrackChooser availableRenderersFactory = new TrackChooser(context);
        HashMap map = new HashMap();
        map.put(PlayerKey.UNSET.name, 144179200);
        // Buffer durations in milliseconds are registered as pairs, each named value against a
        // second one; minBufferMs 5000 is paired with both playback thresholds, and maxBufferMs
        // 15000 is paired with minBufferMs.
        LoadControlConfig.addRule("bufferForPlaybackMs", 150, "0", 0);
        LoadControlConfig.addRule("bufferForPlaybackAfterRebufferMs", 250, "0", 0);
        LoadControlConfig.addRule("minBufferMs", 5000, "bufferForPlaybackMs", 150);
        LoadControlConfig.addRule("minBufferMs", 5000, "bufferForPlaybackAfterRebufferMs", 250);
        LoadControlConfig.addRule("maxBufferMs", 15000, "minBufferMs", 5000);
        BufferPool pDefaults = new BufferPool();
        LoadControlConfig bufferAllocator = new LoadControlConfig(pDefaults, 0, false, map);
        AudioSinkFactory audioCapabilities = AudioSinkFactory.create(context);
        PlayerMessageSender defaultLoadControl = new PlayerMessageSender();
        PlayerFactory playerBuilder = new PlayerFactory(context, trackSelectionFactory, bandwidthMeter, availableRenderersFactory, bufferAllocator, audioCapabilities, defaultLoadControl);
        // The builder may be used once: these checks require built to still be false, and then
        // built is set.
        MediaUtils.checkState(!playerBuilder.built);
        MediaUtils.checkState(!playerBuilder.built);
        playerBuilder.built = true;
        MetadataRegistry builtPlayer = new MetadataRegistry(playerBuilder);
        // The same listener object is kept in extra so that release can remove it again.
        builtPlayer.eventBus.addListener(listener);
        FeatureList mediaItems = LanguageList.singleItem(MediaItemFactory.createItem(audioUri));
        // Playback is prepared and started inside the constructor; source is assigned last, so the
        // player methods below only work once construction has returned.
        builtPlayer.prepare();
        builtPlayer.setSource(builtPlayer.createSource(mediaItems), true);
        builtPlayer.start();
        this.source = builtPlayer;}

    public StateHolder(Context context, Runnable onDone, Boolean isOffload) {
        this.type = 6;
        AudioManager manager = context == null ? null : MediaUtils.getAudioManager(context);
        // Tracking is skipped without a context or audio manager, or when isOffload is true; then
        // all object fields stay null and done is false.
        if (manager != null && (isOffload == null || !isOffload)) {
            Spatializer spatializer = SpatializerApi.getSpatializer(manager);
            this.owner = spatializer;
            this.done = SpatializerApi.getImmersiveLevel(spatializer) != 0;
            // The calling thread must have a Looper, or requireNonNull throws; the listener's
            // executor wraps a handler on that looper.
            Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
            this.extra = handler;
            SpatializerCallback callback = new SpatializerCallback(onDone);
            this.source = callback;
            SpatializerApi.addListener(spatializer, new CallbackExecutor(0, handler), callback);
        } else {
            this.owner = null;
            this.done = false;
            this.extra = null;
            this.source = null;
        }
    }

    public StateHolder(ApiHolder apiHolder, ResultSink resultSink, FeatureFlag[] trackArray, int numItems) {
        this.type = 7;
        this.source = apiHolder;
        this.owner = resultSink;
        this.extra = trackArray;
        // Setting done here makes hasPendingItems return true for every holder built this way.
        this.done = true;}


    /**
     * Forwards the request and sink to the handler of the ApiHolder kept in source.
     */
    public void dispatch(ExternalRequest request, CompletionSource resultSink) {
        ((ApiHolder) this.source).handler.accept(request, resultSink);}

    public static RouteTable createDefaultRouteTable() {
        RouteTable table = new RouteTable(9, false);
        ProductParamsBuilder builder = new ProductParamsBuilder();
        builder.result = true;
        table.eventFilter = builder;
        return table;
    }

    /**
     * Mode 3 aborts under the editor lock and throws IllegalStateException if the edit already
     * finished; every other type is handled as a cache entry edit. completeEdit runs only while
     * this holder is still the session's current editor, but done is set either way, so a later
     * abort or commit throws.
     */
    public void abort() throws IOException {
        switch (this.type) {
            case 3: {
                Editor editor = (Editor) this.source;
                synchronized (editor) {
                    if (this.done) {
                        throw new IllegalStateException("Check failed.");
                    }
                    if (CommonUtils.areEqual(((EditSession) this.owner).currentEditor, this)) {
                        editor.completeEdit(this, false);
                    }
                    this.done = true;
                }
                return;
            }
            default:
                Cache.completeEdit((Cache) this.source, this, false);
                return;
        }
    }

    /**
     * Chooses one of four icons: animated ones when animate is true and static ones otherwise,
     * each split by checked. An animated icon starts only if the drawable is Animatable, and the
     * tint uses colorPrimary when checked. Does nothing before bindButton stores a button.
     */
    public void updateIcon(boolean checked, boolean animate) {
        MaterialButton button = (MaterialButton) this.extra;
        if (button == null) {
            return;
        }
        button.setIconResource(animate && checked ? R.drawable.ga : animate && !checked ? R.drawable.gb : checked ? R.drawable.ta : R.drawable.t_);
        if (animate) {
            Drawable icon = button.getIcon();
            Animatable animatable;
            if (icon instanceof Animatable) {
                animatable = (Animatable) icon;
            } else {
                animatable = null;
            }
            if (animatable != null) {
                animatable.start();
            }
        }
        button.setIconTint(ColorStateList.valueOf(CommonUtils.resolveColor(button, checked ? R.attr.colorPrimary : R.attr.hk)));
    }

    /**
     * Each click flips the current state through setChecked; the first paint passes animate false,
     * so binding itself never animates.
     */
    public void bindButton(MaterialButton button) {
        this.extra = button;
        button.setOnClickListener(v -> setChecked(!this.done));
        updateIcon(this.done, false);
    }

    /**
     * Same locked pattern as abort, but completeEdit is called with success true.
     */
    public void commit() {
        Editor editor = (Editor) this.source;
        synchronized (editor) {
            if (this.done) {
                throw new IllegalStateException("Check failed.");
            }
            if (CommonUtils.areEqual(((EditSession) this.owner).currentEditor, this)) {
                editor.completeEdit(this, true);
            }
            this.done = true;
        }
    }

    /**
     * Acts only while this holder is the session's current editor: either the editor completes the
     * edit as failed at once, or the session is merely marked detached.
     */
    public void detach() {
        EditSession session = (EditSession) this.owner;
        if (CommonUtils.areEqual(session.currentEditor, this)) {
            Editor editor = (Editor) this.source;
            if (editor.completeOnDetach) {
                editor.completeEdit(this, false);
                return;
            }
            session.detached = true;
        }
    }

    /**
     * Returns 0 after release, while the duration is unknown, or when the int cast turns negative;
     * e.g. 3,000,000,000 ms wraps to -1,294,967,296, so the result is 0.
     */
    public int getDuration() {
        if (!this.done) {
            long duration = ((MetadataRegistry) this.source).getDuration();
            // the player reports this value while the duration is unknown
            if (duration != -9223372036854775807L) {
                int durationMs = (int) duration;
                if (durationMs >= 0) {
                    return durationMs;
                }
            }
        }
        return 0;
    }

    public EditSession getEntry() {
        return (EditSession) this.owner;
    }

    /**
     * Throws IllegalStateException unless this holder is the entry's current editor. For an
     * unreadable entry it marks value 0 as written, and it creates the cache directory before
     * returning the dirty file for value 0.
     */
    public File getFile() {
        File file;
        synchronized ((Cache) this.source) {
            CacheEntry entry = (CacheEntry) this.owner;
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!entry.readable) {
                ((boolean[]) this.extra)[0] = true;
            }
            file = entry.dirtyFiles[0];
            ((Cache) this.source).directory.mkdirs();
        }
        return file;
    }

    /**
     * Uses the same narrowing cast as getDuration, so a negative or wrapped position becomes 0,
     * and 0 is also returned after release.
     */
    public int getCurrentPosition() {
        if (!this.done) {
            int position = (int) ((MetadataRegistry) this.source).getCurrentPosition();
            if (position >= 0) {
                return position;
            }
        }
        return 0;
    }

    public FeatureFlag[] getFeatureFlags() {
        return (FeatureFlag[]) this.extra;
    }

    public boolean[] getWritten() {
        return (boolean[]) this.extra;
    }

    /**
     * After release this returns false without touching the player.
     */
    public boolean isPlaying() {
        return !this.done && ((MetadataRegistry) this.source).isPlaying();
    }

    /**
     * Under the editor lock this throws once the edit is done and hands a discarding sink to a
     * holder that is no longer the current editor. Otherwise it marks the value written
     * (unreadable sessions only) and opens its dirty file. If opening still fails after the retry,
     * a discarding sink is returned instead of an error. A successful sink is wrapped with an
     * EditFailureHandler tied to this editor and holder.
     */
    public DataSink newSink(int index) {
        Editor editor = (Editor) this.source;
        DiscardingSink fallback;
        synchronized (editor) {
            if (this.done) {
                throw new IllegalStateException("Check failed.");
            }
            if (CommonUtils.areEqual(((EditSession) this.owner).currentEditor, this)) {
                if (!((EditSession) this.owner).readable) {
                    boolean[] written = (boolean[]) this.extra;
                    written[index] = true;
                }
                File file = ((EditSession) this.owner).dirtyFiles.get(index);
                FileOutputSink sink;
                try {
                    try {
                        sink = FileSinks.sink(file);
                    } catch (FileNotFoundException e) {
                        // the parent folder may be missing, create it and retry once
                        file.getParentFile().mkdirs();
                        sink = FileSinks.sink(file);
                    }
                } catch (FileNotFoundException e) {
                    return new DiscardingSink();
                }
                return new GuardedSink(sink, new EditFailureHandler(editor, 0, this));
            }
            fallback = new DiscardingSink();
        }
        return fallback;
    }

    /**
     * Any failure from setPlayWhenReady is caught and turned into a result value, so pause never
     * throws to its caller.
     */
    public void pause() {
        Object result;
        try {
            MetadataRegistry player = (MetadataRegistry) this.source;
            player.setPlayWhenReady(false);
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultFactory.createFailure(e);
        }
        Throwable error = ResultHelper.exceptionOrNull(result);
        if (error != null) {
            error.getMessage();
        }
    }

    /**
     * Same capture pattern as pause, with play-when-ready set to true.
     */
    public void play() {
        Object result;
        try {
            MetadataRegistry player = (MetadataRegistry) this.source;
            player.setPlayWhenReady(true);
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultFactory.createFailure(e);
        }
        Throwable error = ResultHelper.exceptionOrNull(result);
        if (error != null) {
            error.getMessage();
        }
    }

    /**
     * done is set before teardown, so repeated calls return at once, and the player accessors stop
     * using the player even if listener removal, deactivation or release throws, which is caught
     * here.
     */
    public void release() {
        MetadataRegistry player = (MetadataRegistry) this.source;
        if (this.done) {
            return;
        }
        this.done = true;
        try {
            player.removeListener((PlayerListener) this.extra);
            ((TypedHolder) this.owner).setActive(false);
            player.release();
            return;
        } catch (Throwable e) {
            ResultFactory.createFailure(e);
            return;
        }
    }

    /**
     * Negative positions clamp to 0, e.g. -500 seeks to 0; failures are captured the same way as
     * in pause.
     */
    public void seekTo(int positionMs) {
        Object result;
        try {
            PlaybackControl control = (MetadataRegistry) this.source;
            long position = positionMs;
            control.seekTo(position < 0L ? 0L : position);
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultFactory.createFailure(e);
        }
        Throwable error = ResultHelper.exceptionOrNull(result);
        if (error != null) {
            error.getMessage();
        }
    }

    /**
     * Acts only while done marks the receiver as registered. unregisterReceiver is posted to the
     * source handler, while done is cleared at once, so a second call before the post runs does
     * nothing.
     */
    public void unregister() {
        HandlerWrapper handler = (HandlerWrapper) this.source;
        if (!this.done) {
            return;
        }
        handler.post(() -> ((Context) this.owner).unregisterReceiver((ListenerHolder) this.extra));
        this.done = false;
    }

    /**
     * source keeps the previous state, so the icon animates only when a previous value exists and
     * differs; e.g. true then false animates, true then true does not, and the first call never
     * does.
     */
    public void setChecked(boolean checked) {
        Boolean previous = (Boolean) this.source;
        this.source = checked;
        this.done = checked;
        updateIcon(checked, previous != null && !previous.equals(checked));
    }

    /**
     * Always returns 0; the getClass call only dereferences owner and throws NullPointerException
     * when it is null.
     */
    public int getMode() {
        ((Builder) this.owner).getClass();
        return 0;
    }

    /**
     * Returns OK for an empty list; otherwise it returns the first failure found, each with code
     * 5. Every entry must share the first product's type unless typed play_pass_subs. Products
     * with offers need an offerToken, ids must be unique, and package names must match unless
     * either product is play_pass_subs.
     */
    public ValidationResult buildParams() {
        if (((ReadOnlyList) this.extra).isEmpty()) {
            return ValidationResults.OK;
        }
        ProductParams first = (ProductParams) ((ReadOnlyList) this.extra).get(0);
        for (int i = 1; i < ((ReadOnlyList) this.extra).size(); i++) {
            ProductParams other = (ProductParams) ((ReadOnlyList) this.extra).get(i);
            if (!other.query.type.equals(first.query.type) && !other.query.type.equals("play_pass_subs")) {
                return ValidationResults.create(5, "All products should have same ProductType.");
            }
        }

        ProductInfo firstInfo = first.query;
        String packageName = firstInfo.details.optString("packageName");
        HashMap byId = new HashMap();
        HashSet oldProductIds = new HashSet();
        List paramsList = (ReadOnlyList) this.extra;
        int size = paramsList.size();

        for (int i = 0; i < size; i++) {
            ProductParams params = (ProductParams) paramsList.get(i);
            params.getClass();
            ProductInfo info = params.query;
            ArrayList offers = info.offers;
            String productId = info.id;
            if (offers != null && params.offerToken == null) {
                return ValidationResults.create(5, "offerToken is required for constructing ProductDetailsParams for subscriptions. Missing value for product id: " + productId);
            }

            // e.g. ids a, b, a fail on the third entry, since the map already holds a.
            if (byId.containsKey(productId)) {
                return ValidationResults.create(5, "ProductId can not be duplicated. Invalid product id: " + productId + ".");
            }

            byId.put(productId, params);
            if (!firstInfo.type.equals("play_pass_subs") && !info.type.equals("play_pass_subs") && !packageName.equals(info.details.optString("packageName"))) {
                return ValidationResults.create(5, "All products must have the same package name.");
            }
        }

        for (String oldProductId : (HashSet<String>) oldProductIds) {
            if (byId.containsKey(oldProductId)) {
                ((ProductParams) byId.get(oldProductId)).getClass();
                return ValidationResults.create(5, "OldProductId must not be one of the products to be purchased. Invalid old product id: " + oldProductId + ".");
            }
        }

        // Only the first product's autopay list is searched, for the entry whose token equals the
        // first offerToken; a match that has a threshold set fails.
        ArrayList autoPays = firstInfo.autoPays;
        String offerToken = first.offerToken;
        if (offerToken != null && autoPays != null) {
            int autoPayCount = autoPays.size();
            AutoPayInfo match = null;
            for (int i = 0; i < autoPayCount; i++) {
                AutoPayInfo candidate = (AutoPayInfo) autoPays.get(i);
                if (offerToken.equals(candidate.token)) {
                    match = candidate;
                    break;
                }
            }

            if (match != null && match.threshold != null) {
                return ValidationResults.create(5, "Both autoPayDetails and autoPayBalanceThreshold is required for constructing ProductDetailsParams for autopay.");
            }
        }
        return ValidationResults.OK;
    }

    public String getIdentifier() {
        return ((Builder) this.owner).accountId;
    }

    public String getSecondaryIdentifier() {
        ((Builder) this.owner).getClass();
        return null;
    }

    /**
     * Returns a new list, so callers can change it without altering the list in source; the
     * elements themselves are shared.
     */
    public ArrayList copyItems() {
        ArrayList items = new ArrayList();
        items.addAll((ArrayList) this.source);
        return items;
    }

    public ReadOnlyList getProductParams() {
        return (ReadOnlyList) this.extra;
    }

    /**
     * True only when done is set; otherwise the loop just dereferences each entry, which throws on
     * a null one, and the result is false.
     */
    public boolean hasPendingItems() {
        Builder builder = (Builder) this.owner;
        builder.getClass();
        if (this.done) {
            return true;
        } else {
            List params = (ReadOnlyList) this.extra;
            if (params != null) {
                int size = params.size();

                for (int i = 0; i < size; ++i) {
                    ((ProductParams) params.get(i)).getClass();
                }
            }

            return false;
        }
    }
}
