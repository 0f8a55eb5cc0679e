/*
 * Picks tracks for renderers from mapped track info and selection parameters, and its static
 * helpers score formats and build SelectionOverride values. Language scoring ranks exact, prefix,
 * base-language and undetermined matches. selectTracksForType groups compatible tracks of one type
 * and keeps the best group by the caller's comparator, while findBestSupportedTrack keeps a single
 * best supported format. invalidateSpatialization reads parameters and the spatializer holder
 * under lock, and release checks the calling thread before it tears down the spatializer callback
 * and drops both listeners.
 */
package unnamed;

import android.content.Context;
import android.media.Spatializer;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Default track selector. */
public final class DefaultTrackSelector extends BaseTrackSelector implements Invalidatable {
    public static final ValueOrdering VALUE_ORDERING;

    public final Context context;
    public final InitialParameters initialParameters;
    /**
     * Guards the thread check in release and the parameter and holder check in
     * invalidateSpatialization.
     */
    public final Object lock = new Object();

    public final SelectionParameters parameters;

    public AudioCapabilities capabilities;
    public StateHolder spatializerHolder;
    public Boolean cachedFlag;
    /**
     * When this is set, release asserts that it runs on this thread; when it is null, the check is
     * skipped.
     */
    public Thread applicationThread;

    static {
        SwitchingComparator comparator = new SwitchingComparator(2);
        VALUE_ORDERING = new ComparatorBackedOrdering(comparator);
    }

    public DefaultTrackSelector(Context context) {
        // Only the application context is kept, so a shorter-lived context passed in is not
        // retained.
        this.context = context.getApplicationContext();
        initialParameters = new InitialParameters(0);

        SelectionParameters paramSource = SelectionParameters.DEFAULT;
        if (paramSource != null) {
            parameters = paramSource;
        } else {
            SelectionParametersBuilder localBuilder1 = new SelectionParametersBuilder(paramSource);
            localBuilder1.applyFrom(paramSource);
            parameters = new SelectionParameters(localBuilder1);
        }

        capabilities = AudioCapabilities.DEFAULT;
        boolean spatializationAllowed = parameters.spatializationAllowed;
    }

    // Index of the first preferred entry that matches one of the format's labels, or Integer.MAX_VALUE.
    public static int findPreferredLabelIndex(Format format, LanguageList preferredLabels) {
        // The outer loop runs over preferences, so the earliest preference wins. With preferences
        // ["a","b"] and labels ["b","a"], the result is 0. Empty preferences or no labels give
        // Integer.MAX_VALUE.
        for (int i = 0; i < preferredLabels.size(); i++) {
            for (int labelIndex = 0; labelIndex < format.labels.size(); labelIndex++) {
                if (((FormatLabel) format.labels.get(labelIndex)).value.equals(preferredLabels.get(i))) {
                    return i;
                }
            }
        }
        return Integer.MAX_VALUE;
    }

    public static void disableUnsupportedRenderers(MappedTrackInfo mappedTrackInfo,
                                                   SelectionParameters selectionParameters,
                                                   SelectionOverride[] overrides) {

        // For each renderer whose map in rendererOverrides has a key equal to its track group
        // array, that renderer's slot in overrides is cleared. A renderer with no map or no such
        // key keeps its override.
        int rendererCount = mappedTrackInfo.rendererCount;
        for (int i = 0; i < rendererCount; ++i) {
            TrackGroupArray groups = mappedTrackInfo.trackGroups[i];
            Map map = (Map) selectionParameters.rendererOverrides.get(i);
            if (map != null && map.containsKey(groups)) {
                Map rendererMap = (Map) selectionParameters.rendererOverrides.get(i);
                // Only null entries are accepted; a non-null entry cannot be used as an override here.
                if (rendererMap != null && rendererMap.get(groups) != null) {
                    throw new ClassCastException();
                }
                overrides[i] = null;
            }
        }
    }

    public static void clearDisabledTracks(MappedTrackInfo mappedTrackInfo, SelectionParameters parameters, SelectionOverride[] overrides) {
        // Clears the override of a renderer that is disabled by index or whose type is in
        // disabledTrackTypes. For example, with renderer 1 disabled, overrides[1] becomes null
        // whatever its type.
        for (int i = 0; i < mappedTrackInfo.rendererCount; ++i) {
            int rendererType = mappedTrackInfo.rendererTypes[i];
            if (parameters.rendererDisabledFlags.get(i) || parameters.disabledTrackTypes.contains(rendererType)) {
                overrides[i] = null;
            }
        }
    }

    public static void verifyNoConflicts(MappedTrackInfo mappedTrackInfo, SelectionParameters parameters) {
        int rendererCount = mappedTrackInfo.rendererCount;

        HashMap hashMap = new HashMap<>();

        // Any non-null override entry cannot be used as an override here.
        for (int i = 0; i < rendererCount; ++i) {
            TrackGroupArray trackGroupArray = mappedTrackInfo.trackGroups[i];
            for (int groupIndex = 0; groupIndex < trackGroupArray.length; groupIndex++) {
                TrackGroup trackGroup = trackGroupArray.get(groupIndex);
                if (parameters.overrides.get(trackGroup) != null) {
                    throw new ClassCastException();
                }
            }
        }
        TrackGroupArray sharedGroups = mappedTrackInfo.unmappedTrackGroups;
        for (int i = 0; i < sharedGroups.length; ++i) {
            TrackGroup trackGroup = sharedGroups.get(i);
            if (parameters.overrides.get(trackGroup) != null) {
                throw new ClassCastException();
            }
        }
        for (int i = 0; i < rendererCount; ++i) {
            if (hashMap.get(mappedTrackInfo.rendererTypes[i]) != null) {
                throw new ClassCastException();
            }
        }
    }

    public static Pair findOverrideForGroup(SelectionOverride[] overrides, int groupIndex) {
        // A linear scan for the first non-null override whose group index matches, returned with
        // its array position. For example, [null, o with group index 2] and groupIndex 2 give (o,
        // 1). Null means no match.
        for (int i = 0; i < overrides.length; i++) {
            SelectionOverride override = overrides[i];
            if (override == null) continue;
            if (override.group.index == groupIndex) {
                return Pair.create(override, i);
            }
        }
        return null;
    }

    /**
     * Scores 4 for an exact non-empty match, 3 when one tag is a prefix of the other, 2 when only
     * the parts before the first "-" agree, and 0 otherwise. For example, "en" against format
     * "en-US" gives 3, and "pt-BR" against "pt-PT" gives 2.
     */
    public static int scoreLanguageMatch(Format format, String language, boolean allowUndeterminedFormatLanguage) {
        if (!TextUtils.isEmpty(language) && language.equals(format.language)) {
            return 4;
        }
        String normalizedLanguage = normalizeLanguage(language);
        String normalizedFormatLanguage = DefaultTrackSelector.normalizeLanguage(format.language);
        // When either side is empty or "und", the score is 1 only if undetermined formats are
        // allowed and the format's side is the undetermined one; two null tags give 1 under that
        // flag.
        if (normalizedFormatLanguage == null || normalizedLanguage == null) {
            return allowUndeterminedFormatLanguage && normalizedFormatLanguage == null ? 1 : 0;
        }
        return normalizedFormatLanguage.startsWith(normalizedLanguage) || normalizedLanguage.startsWith(normalizedFormatLanguage) ? 3 : normalizedFormatLanguage.split("-", 2)[0].equals(normalizedLanguage.split("-", 2)[0]) ? 2 : 0;
    }

    public static String normalizeLanguage(String language) {
        // Null, empty and "und" all mean no language. Any other tag is returned unchanged, case
        // included.
        return TextUtils.isEmpty(language) || TextUtils.equals(language, "und") ? null : language;
    }

    public static SelectionOverride findBestSupportedTrack(TrackGroupArray groups, int[][] formatSupports, SelectionParameters selectionParameters) {
        PreloadSize preloadSize = selectionParameters.audioSetup;
        TrackGroup bestGroup = null;
        TrackCandidate candidate = null;
        int bestTrackIndex = 0;
        for (int groupIndex = 0; groupIndex < groups.length; ++groupIndex) {
            TrackGroup group = groups.get(groupIndex);
            int[] groupSupports = formatSupports[groupIndex];
            // Tracks whose support value fails RendererSupport.isSupported against the parameters
            // are skipped.
            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                if (!RendererSupport.isSupported(groupSupports[trackIndex], selectionParameters.rendererSupport)) {
                    continue;
                }
                Format format = group.formats[trackIndex];
                TrackCandidate candidate1 = new TrackCandidate(format, groupSupports[trackIndex]);
                if (candidate != null) {
                    boolean supported = candidate1.supported;
                    boolean bl = candidate.supported;

                    // A chain result of zero or less keeps the current best, so ties favour the
                    // track found first.
                    if (ComparatorChain.INSTANCE.compare(supported, bl).thenCompare(false, candidate.format).result() <= 0) continue;
                }
                bestGroup = group;
                bestTrackIndex = trackIndex;
                candidate = candidate1;
            }
        }
        // The result overrides one track in the winning group, or is null when no track in any
        // group is supported.
        return bestGroup == null ? null : new SelectionOverride(0, bestGroup, new int[]{bestTrackIndex});
    }

    public static Pair selectTracksForType(
            int trackType,
            MappedTrackInfo mappedTrackInfo,
            int[][][] formatSupport,
            TrackInfoFactory trackInfoFactory,
            Comparator comparator) {
        // Holds one candidate list per starting track, gathered across every renderer whose type
        // equals trackType.
        ArrayList listeners = new ArrayList<>();

        int rendererCount = mappedTrackInfo.rendererCount;
        for (int i = 0; i < rendererCount; ++i) {
            if (trackType == mappedTrackInfo.rendererTypes[i]) {
                TrackGroupArray trackGroupArray = mappedTrackInfo.trackGroups[i];
                for (int groupIndex = 0; groupIndex < trackGroupArray.length; ++groupIndex) {
                    TrackGroup trackGroup = trackGroupArray.get(groupIndex);
                    TrackInfoList trackCandidateinfos = trackInfoFactory.create(i, trackGroup, formatSupport[i][groupIndex]);
                    int trackCount = trackGroup.length;
                    boolean[] trackUsed = new boolean[trackCount];
                    for (int trackIndex = 0; trackIndex < trackCount; ++trackIndex) {
                        TrackCandidateInfo trackCandidateinfo = (TrackCandidateInfo) trackCandidateinfos.get(trackIndex);
                        int selectionLevel = trackCandidateinfo.getSelectionLevel();
                        // Level 0 tracks and tracks already taken into an earlier list are
                        // skipped. Level 1 tracks stand alone, and any other nonzero level starts
                        // a group.
                        if (!trackUsed[trackIndex] && selectionLevel != 0) {
                            AbstractCollection compatibleTrackCandidates;
                            if (selectionLevel == 1) {
                                compatibleTrackCandidates = LanguageList.singletonOf(trackCandidateinfo);
                            } else {
                                // Group this track with the later compatible tracks of the same group.
                                ArrayList compatibleList = new ArrayList<>();
                                compatibleList.add(trackCandidateinfo);
                                // Only later level 2 tracks are checked. For example, tracks 0 and
                                // 2 being compatible give the list [0, 2], and track 2 is then
                                // skipped when the outer loop reaches it.
                                for (int otherIndex = trackIndex + 1; otherIndex < trackCount; otherIndex++) {
                                    TrackCandidateInfo otherInfo = (TrackCandidateInfo) trackCandidateinfos.get(otherIndex);
                                    if (otherInfo.getSelectionLevel() == 2 && trackCandidateinfo.isCompatibleWith(otherInfo)) {
                                        compatibleList.add(otherInfo);
                                        trackUsed[otherIndex] = true;
                                    }
                                }
                                compatibleTrackCandidates = compatibleList;
                            }
                            listeners.add(compatibleTrackCandidates);
                        }
                    }
                }
            }
        }

        if (listeners.isEmpty()) {
            return null;
        }
        // The caller's comparator alone decides which list wins. With no candidates, the method
        // has already returned null.
        List trackCandidateinfos = (List) Collections.max(listeners, comparator);
        int[] tracks = new int[trackCandidateinfos.size()];

        for (int i = 0; i < trackCandidateinfos.size(); ++i) {
            // These are positions within one group, in the order they were added. Lists never span
            // groups, so the first entry's group and renderer describe every track.
            tracks[i] = ((TrackCandidateInfo) trackCandidateinfos.get(i)).trackIndex;
        }

        TrackCandidateInfo firstTrackCandidateinfo = (TrackCandidateInfo) trackCandidateinfos.get(0);
        return Pair.create(new SelectionOverride(0, firstTrackCandidateinfo.trackGroup, tracks), firstTrackCandidateinfo.rendererIndex);
    }

    @Override
    public final void release() {
        StateHolder holder;
        // A call from a thread other than the recorded one fails the assertion; with no thread
        // recorded, the check is skipped.
        synchronized (lock) {
            Thread thread = applicationThread;
            if (thread != null) {
                Assertions.checkState("DefaultTrackSelector is accessed on the wrong thread.", thread == Thread.currentThread());
            }
        }
        // On API 32 and above, the callback is unregistered and pending handler messages are
        // removed only if the spatializer, callback and handler are all present. The holder is
        // dropped either way.
        if (Build.VERSION.SDK_INT >= 32 && (holder = spatializerHolder) != null) {
            Handler handler = (Handler) holder.extra;
            Spatializer spatializer = (Spatializer) holder.owner;
            if (spatializer != null) {
                SpatializerCallback callback = (SpatializerCallback) holder.source;
                if (callback != null && handler != null) {
                    SpatializerApi.unregister(spatializer, callback);
                    handler.removeCallbacksAndMessages(null);
                }
            }
            spatializerHolder = null;
        }
        // invalidateSpatialization checks this listener for null, so after release it notifies
        // nothing.
        invalidationListener = null;
        trackListener = null;
    }

    public final void invalidateSpatialization() {
        // The decision is made under lock and the notification is sent outside it, so the listener
        // runs without holding lock.
        boolean shouldNotify = false;
        synchronized (lock) {
            if (parameters.spatializationAllowed) {
                if (Build.VERSION.SDK_INT >= 32) {
                    StateHolder holder = spatializerHolder;
                    // Notification needs spatialization to be allowed, API 32 or higher, and a
                    // holder marked done. Only then does notifyChanged receive code 10.
                    if (holder != null && holder.done) {
                        shouldNotify = true;
                    }
                }
            }
        }
        if (shouldNotify) {
            InvalidationListener listener = (InvalidationListener) invalidationListener;
            if (listener != null) {
                listener.notifier.notifyChanged(10);
            }
        }
    }
}
