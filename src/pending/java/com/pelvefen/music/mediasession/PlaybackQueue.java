/*
 * Holds the music player's play queue in two lists, the order being played and the order the songs
 * were added in, together with the current position, a temporary song and the repeat and shuffle
 * modes. Edits to the queue keep both lists and the position in step, then tell the service
 * through notifyChange or broadcastChange so it can react. Shuffling reorders only the playing
 * list, and turning it off copies the added order back. saveQueues and savePosition write the
 * queue to preference storage as compact hex id strings, and restoreState reads it back once the
 * song repository first delivers its id-to-song map. The nested QueueCodec does the encoding,
 * decoding and shuffling.
 */
package com.pelvefen.music.mediasession;

import kotlin.Unit;

import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.pelvefen.music.library.SongRepository;
import com.pelvefen.music.models.RepeatMode;
import com.pelvefen.music.models.ShuffleMode;
import com.pelvefen.music.models.ShuffleModeKt;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.service.MusicService;
import com.pelvefen.music.settings.PreferenceStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Uses the service's lifecycle as its own, so LiveData observers registered with this object live
 * only as long as the service.
 */
public final class PlaybackQueue implements LifecycleOwner {
    private final PreferenceStorage storage;
    private final MusicService musicService;
    private final SongRepository songLoader;
    /**
     * The order actually played. It matches originalPlayingQueue except while shuffled or after a
     * moveSong made in shuffle mode.
     */
    private ArrayList<Song> playingQueue;
    private ArrayList<Song> originalPlayingQueue;
    /**
     * Index into playingQueue. -1 until a queue is played or restored.
     */
    private int position = -1;
    /**
     * Played outside the queue. While temporarySongActive is set, it replaces the queued song in
     * getCurrentSong and freezes position.
     */
    private Song temporarySong;
    private boolean temporarySongActive;
    private ShuffleMode shuffleMode;
    private RepeatMode repeatMode;
    private MutableLiveData<PlaybackState> state;

    public PlaybackQueue(PreferenceStorage preferenceStorage, MusicService service, SongRepository songLoader) {
        super();
        playingQueue = new ArrayList<>();
        originalPlayingQueue = new ArrayList<>();
        temporarySong = Song.Companion.getEmptySong();
        shuffleMode = ShuffleMode.NONE;
        repeatMode = RepeatMode.NONE;
        state = new MutableLiveData<>();
        storage = preferenceStorage;
        musicService = service;
        this.songLoader = songLoader;
    }

    public final Song getCurrentSong() {
        // Out-of-range indexes, including the initial -1, yield the empty-song placeholder instead
        // of throwing.
        return temporarySongActive ? temporarySong : getSongAt(position);
    }

    public final Song getSongAt(int index) {
        return playingQueue.size() > index && index >= 0 ? playingQueue.get(index) : Song.Companion.getEmptySong();
    }

    public final int getPosition() {
        return position;
    }

    // Position stays fixed while a temporary song is playing.
    public final void setPosition(int newPosition) {
        if (!temporarySongActive) {
            position = newPosition;
        }
    }

    public final boolean isLastTrack() {
        // With an empty queue and position -1 this is true, because -1 equals size - 1.
        return position == playingQueue.size() - 1;
    }

    public final boolean hasTemporarySong() {
        return temporarySongActive;
    }

    public final void setTemporarySong(Song song) {
        temporarySong = song;
        temporarySongActive = true;
    }

    public final void clearTemporarySong() {
        temporarySong = Song.Companion.getEmptySong();
        temporarySongActive = false;
    }

    public final RepeatMode getRepeatMode() {
        return repeatMode;
    }

    public final void setRepeatMode(RepeatMode value) {
        switch(value) {
            case NONE:
            case ALL:
            case THIS:
                repeatMode = value;
                // The chosen mode's ordinal is persisted, then the service refreshes its playback
                // state and announces the change.
                storage.setFontSize(value.ordinal());
                musicService.updatePlaybackState();
                musicService.broadcastChange("com.pelvefen.music.repeatmodechanged");
                break;
            default:
                break;
        }

    }

    public final void cycleRepeatMode() {
        RepeatMode nextMode;
        // Cycles NONE → ALL → THIS → NONE. Any other value also falls back to NONE.
        switch(repeatMode) {
            case NONE:
                nextMode = RepeatMode.ALL;
                break;
            case ALL:
                nextMode = RepeatMode.THIS;
                break;
            default:
                nextMode = RepeatMode.NONE;
        }

        this.setRepeatMode(nextMode);
    }

    /**
     * force distinguishes a user skip from automatic advance. With 3 songs at position 2 (the
     * last): NONE gives 2, ALL wraps to 0, THIS gives 2 unforced and 0 forced. At position 0, THIS
     * unforced gives 0, so the song repeats.
     */
    public final int getNextPosition(boolean force) {
        int next = position + 1;
        switch(repeatMode) {
            case NONE:
                next = isLastTrack() ? next - 1 : next;
                break;
            case ALL:
                next = isLastTrack() ? 0 : next;
                break;
            case THIS:
                next = force ? (isLastTrack() ? 0 : next) : next - 1;
        }

        return next;
    }

    /**
     * At position 0: NONE stays at 0, ALL wraps to size - 1, and THIS returns 0 unforced (the
     * current position) or wraps when forced. With an empty queue, ALL yields -1.
     */
    public final int getPreviousPosition(boolean force) {
        int previous = position - 1;
        switch(repeatMode) {
            case NONE:
                previous = previous < 0 ? 0 : previous;
                break;
            case ALL:
                previous = previous < 0 ? playingQueue.size() - 1 : previous;
                break;
            case THIS:
                previous = force ? (previous < 0 ? playingQueue.size() - 1 : previous) : position;
        }

        return previous;
    }

    public final void clearQueue() {
        playingQueue.clear();
        originalPlayingQueue.clear();
        // Preparing index -1 resolves to the empty placeholder, since getSongAt rejects negative
        // indexes.
        musicService.prepareSongAt(-1);
        musicService.notifyChange("com.pelvefen.music.queuechanged");
    }

    @Override
    public Lifecycle getLifecycle() {
        return musicService.getLifecycle();
    }

    /**
     * Must run after the song has left playingQueue. A removal before the current song shifts the
     * position down by one. Removing the current song prepares whatever now sits at that index. If
     * it was the last song, it prepares the one before instead, e.g. size 3 at position 2 removes
     * to size 2 and prepares index 1.
     */
    private final void adjustPositionAfterRemoval(int removed) {
        int current = position;
        if (removed < current) {
            this.setPosition(current - 1);
        } else if (removed == current) {
            int target = playingQueue.size() > removed ? position : position - 1;
            musicService.prepareSongAt(target);
        }

    }

    public final void removeSongAt(int index) {
        // Unshuffled, both lists share one order, so the same index is valid in each. Shuffled,
        // the removed object is found in the added-order list by equality, and its first match is
        // removed.
        if (shuffleMode == ShuffleMode.NONE) {
            playingQueue.remove(index);
            originalPlayingQueue.remove(index);
        } else {
            Song removed = playingQueue.remove(index);
            originalPlayingQueue.remove(removed);
        }

        adjustPositionAfterRemoval(index);
        musicService.notifyChange("com.pelvefen.music.queuechanged");
    }

    public final void removeSong(Song song) {
        // Matches by id and removes only the first match in each list. The position is adjusted
        // only for the playing list, because position indexes that list.
        int last = playingQueue.size() - 1;
        for (int i = 0; i <= last; i++) {
            if (playingQueue.get(i).getId() == song.getId()) {
                playingQueue.remove(i);
                adjustPositionAfterRemoval(i);
                break;
            }
        }

        int originalLast = originalPlayingQueue.size() - 1;
        for (int i = 0; i <= originalLast; i++) {
            if (originalPlayingQueue.get(i).getId() == song.getId()) {
                originalPlayingQueue.remove(i);
                break;
            }
        }

        musicService.notifyChange("com.pelvefen.music.queuechanged");
    }

    public final void addSongAt(int index, Song song) {
        this.insertSongs(index, Collections.singletonList(song));
    }

    // An index of -1 appends to the end of both queues.
    public final void insertSongs(int index, List<? extends Song> songs) {
        if (index == -1) {
            playingQueue.addAll(songs);
            originalPlayingQueue.addAll(songs);
        } else {
            playingQueue.addAll(index, songs);
            originalPlayingQueue.addAll(index, songs);
        }

        musicService.notifyChange("com.pelvefen.music.queuechanged");
    }

    public final void appendSongs(List<? extends Song> songs) {
        this.insertSongs(-1, songs);
    }

    /**
     * Example with position 3: moving 5→1 inserts before the current song, so position becomes 4.
     * Moving 1→5 takes a song from before it, so position becomes 2. Moving 3→x makes position x.
     * The added-order list is reordered only when shuffle is off, so it keeps its order while
     * shuffled.
     */
    public final void moveSong(int from, int to) {
        if (from != to) {
            int current = position;
            Song moved = playingQueue.remove(from);
            playingQueue.add(to, moved);
            if (shuffleMode == ShuffleMode.NONE) {
                Song movedOriginal = originalPlayingQueue.remove(from);
                originalPlayingQueue.add(to, movedOriginal);
            }

            if (to <= current && from > current) {
                this.setPosition(current + 1);
            } else if (from + 1 <= current && to >= current) {
                this.setPosition(current - 1);
            } else if (from == current) {
                this.setPosition(to);
            }

            musicService.notifyChange("com.pelvefen.music.queuechanged");
        }
    }

    public final void savePosition() {
        storage.setQueuePosition(position);
        // Stores the song id next to the index, so a restore can tell whether the same song is
        // still at that index.
        storage.setQueueSongId(getSongAt(position).getId());
    }

    public final void saveQueues() {
        // Encodes both lists with QueueCodec so that restoreState can rebuild the shuffled order
        // and the added order separately.
        storage.setLastAddedCutoffKey(QueueCodec.encodeIds(Companion, playingQueue));
        storage.setNowPlayingTitle(QueueCodec.encodeIds(Companion, originalPlayingQueue));
    }

    public final MutableLiveData<PlaybackState> getState() {
        return state;
    }

    public final void shuffleAndPlay(List<? extends Song> queue, int startIndex) {
        if (!queue.isEmpty()) {
            // Both lists are fresh copies, so later edits do not touch the caller's list. The
            // chosen start song is moved to the front of the shuffled list, so playback starts at
            // position 0.
            originalPlayingQueue = new ArrayList<>(queue);
            playingQueue = new ArrayList<>(queue);
            Companion.shuffleKeepingAt(playingQueue, startIndex);
            setPosition(0);
            // Persists and broadcasts shuffle mode only if it actually changed. Unlike
            // applyShuffleMode, it does not reorder the queue again.
            updateShuffleMode(ShuffleMode.SHUFFLE);
            musicService.notifyChange("com.pelvefen.music.queuechanged");
            MusicService.playSongAt(musicService, position, false, 2, null);
        }

    }

    public final ArrayList<Song> getPlayingQueue() {
        return playingQueue;
    }

    /**
     * Static accessor that the restore observer in restoreState uses to replace the playing list.
     */
    public static final void setPlayingQueue(PlaybackQueue queue, ArrayList list) {
        queue.playingQueue = list;
    }

    public final void playQueue(List<? extends Song> queue, int startIndex, boolean startPlaying) {
        // An empty list or an out-of-range start index is ignored without touching the current
        // queue.
        if (!queue.isEmpty() && startIndex >= 0 && queue.size() > startIndex) {
            originalPlayingQueue = new ArrayList<>(queue);
            playingQueue = new ArrayList<>(originalPlayingQueue);
            setPosition(startIndex);
            // If shuffle is already on, the new queue is shuffled around the start song, which
            // then sits at index 0.
            if (shuffleMode == ShuffleMode.SHUFFLE) {
                Companion.shuffleKeepingAt(playingQueue, startIndex);
                setPosition(0);
            }

            musicService.notifyChange("com.pelvefen.music.queuechanged");
            MusicService service = musicService;
            int current = position;
            // startPlaying chooses between starting playback now and only preparing the song at
            // the position.
            if (startPlaying) {
                MusicService.playSongAt(service, current, false, 2, null);
            } else {
                service.prepareSongAt(current);
            }
        }

    }

    public final void updateShuffleMode(ShuffleMode value) {
        // Writes storage and broadcasts only on a real change, so repeated calls cost nothing.
        if (shuffleMode == value) {
            return;
        }

        storage.setBuildNumber(value.ordinal());
        shuffleMode = value;
        musicService.broadcastChange("com.pelvefen.music.shufflemodechanged");
    }

    public final void setShuffleMode(ShuffleMode shuffleMode) {
        // Sets the field only. Nothing is persisted, broadcast or reordered.
        this.shuffleMode = shuffleMode;
    }

    public final void toggleShuffle() {
        this.applyShuffleMode(this.shuffleMode == ShuffleMode.NONE ? ShuffleMode.SHUFFLE : ShuffleMode.NONE);
    }

    public final ShuffleMode getShuffleMode() {
        return shuffleMode;
    }

    /**
     * Always persists and notifies, even if the mode is unchanged. SHUFFLE reshuffles the playing
     * list around the current song, which moves to index 0. NONE restores the added order and
     * places the position at the current song's id.
     */
    public final void applyShuffleMode(ShuffleMode value) {
        storage.setBuildNumber(value.ordinal());
        shuffleMode = value;
        int newPosition = 0;
        switch(value) {
            case SHUFFLE:
                Companion.shuffleKeepingAt(playingQueue, position);
                this.setPosition(newPosition);
                break;
            case NONE: {
                // Read before playingQueue is replaced, because getCurrentSong depends on the old
                // list and position.
                int currentId = getCurrentSong().getId();
                playingQueue = new ArrayList<>(originalPlayingQueue);
                // The loop does not stop at the first match, so with duplicate ids the last
                // occurrence wins. If the id is absent, the position falls back to 0.
                for (Song song : playingQueue) {
                    if (song.getId() == currentId) {
                        newPosition = playingQueue.indexOf(song);
                    }
                }

                // Ignored while a temporary song is active, so the old position would then stay in
                // place.
                this.setPosition(newPosition);
                break;
            }
            default:
                break;
        }

        musicService.broadcastChange("com.pelvefen.music.shufflemodechanged");
        musicService.notifyChange("com.pelvefen.music.queuechanged");
    }

    // Replaces queued songs whose modification date changed with fresh copies.
    public final void refreshSongs(SparseArray<Song> songs) {
        if (songs != null) {
            // Fires metachanged when the map's entry for the current song is missing or is not
            // equal to the current song. Ids of -1 are skipped.
            if (this.getCurrentSong().getId() != -1
                    && !Objects.equals(songs.get(this.getCurrentSong().getId()), this.getCurrentSong())) {
                musicService.notifyChange("com.pelvefen.music.metachanged");
            }

            boolean queueChanged = false;
            boolean currentChanged = false;
            if (!originalPlayingQueue.isEmpty()) {
                for (int i = 0; i < originalPlayingQueue.size(); i++) {
                    Song song = originalPlayingQueue.get(i);
                    Song updated = songs.get(song.getId());
                    // Only entries whose modification date differs are replaced, so an unchanged
                    // map produces no queuechanged notification.
                    if (updated != null && updated.getDateModified() != song.getDateModified()) {
                        // Only the added-order loop sets currentChanged, so a change to the
                        // current song is reported once, not once per list.
                        if (this.getCurrentSong().getId() == updated.getId()) {
                            currentChanged = true;
                        }

                        originalPlayingQueue.set(i, updated.createCopy());
                        queueChanged = true;
                    }
                }
            }

            if (!playingQueue.isEmpty()) {
                for (int i = 0; i < playingQueue.size(); i++) {
                    Song song = playingQueue.get(i);
                    Song updated = songs.get(song.getId());
                    if (updated != null && updated.getDateModified() != song.getDateModified()) {
                        playingQueue.set(i, updated.createCopy());
                        queueChanged = true;
                    }
                }
            }

            if (queueChanged) {
                musicService.notifyChange("com.pelvefen.music.queuechanged");
            }

            if (currentChanged) {
                musicService.notifyChange("com.pelvefen.music.metachanged");
            }
        }

    }

    // Keeps the saved progress only if the song at the saved position still has the saved id.
    public final kotlin.Pair<Integer, Integer> computeRestoredPosition(int savedPosition,
            int progress, int songId, List<? extends Song> queue) {
        // Example: a saved position of 5 with 3 restored songs yields (2, 0), the last song from
        // its start. An empty queue yields (-1, 0).
        if (savedPosition < 0 || queue.size() <= savedPosition) {
            return new kotlin.Pair<>(queue.size() - 1, 0);
        }

        // If the id still matches, the saved progress is kept. Otherwise the position is kept but
        // playback restarts from 0.
        if (queue.get(savedPosition).getId() == songId) {
            return new kotlin.Pair<>(savedPosition, progress);
        }

        return new kotlin.Pair<>(savedPosition, 0);
    }

    /**
     * Posts INITIALIZING at once and INITIALIZED when the first song map arrives. doOnRestored
     * gets the progress to resume from, but is not called when the stored queue cannot be
     * restored.
     */
    public final void restoreState(kotlin.jvm.functions.Function1<? super Integer, Unit> doOnRestored) {
        state.postValue(PlaybackState.STATE_INITIALIZING);
        shuffleMode = ShuffleModeKt.shuffleModeFromStorageKey(storage.getFontSize());
        repeatMode = RepeatMode.values()[storage.getCacheSizeMb()];
        musicService.broadcastChange("com.pelvefen.music.shufflemodechanged");
        musicService.broadcastChange("com.pelvefen.music.repeatmodechanged");
        // Observed with this object as owner, so delivery follows the service's lifecycle.
        songLoader.getSongsByIdLiveData().observe(this, new Observer<SparseArray<Song>>() {
            @Override
            public void onChanged(SparseArray<Song> songs) {
                // Removes itself on the first delivery, so the restore runs once even if the map
                // later changes.
                PlaybackQueue.getSongLoader(PlaybackQueue.this).getSongsByIdLiveData().removeObserver(this);
                int progress = PlaybackQueue.getPreferenceStorage(PlaybackQueue.this).getRepeatMode();
                // A queue already filled by playback before the songs loaded is kept, and only the
                // stored progress is handed back.
                if (PlaybackQueue.this.getPlayingQueue().isEmpty()) {
                    QueueCodec codec = PlaybackQueue.Companion;
                    String queueIds = PlaybackQueue.getPreferenceStorage(PlaybackQueue.this).getAuthToken();
                    Objects.requireNonNull(queueIds);
                    // Ids missing from the map are dropped during decoding, so the two lists may
                    // come back with different sizes.
                    ArrayList<Song> restoredQueue = QueueCodec.restoreSongs(codec, queueIds, songs);
                    QueueCodec originalCodec = PlaybackQueue.Companion;
                    String originalIds = PlaybackQueue.getPreferenceStorage(PlaybackQueue.this).getDefaultCutoffKey();
                    Objects.requireNonNull(originalIds);
                    ArrayList<Song> restoredOriginal = QueueCodec.restoreSongs(originalCodec, originalIds, songs);
                    int savedPosition = PlaybackQueue.getPreferenceStorage(PlaybackQueue.this).getBuildNumber();
                    int savedSongId = PlaybackQueue.getPreferenceStorage(PlaybackQueue.this).getAccentColor();
                    // The stored state is adopted only if it decoded to non-empty lists of equal
                    // length and a position was saved. Otherwise the queue stays empty.
                    if (!restoredQueue.isEmpty() && restoredQueue.size() == restoredOriginal.size() && savedPosition != -1) {
                        PlaybackQueue.setOriginalPlayingQueue(PlaybackQueue.this, restoredOriginal);
                        PlaybackQueue.setPlayingQueue(PlaybackQueue.this, restoredQueue);
                        PlaybackQueue queue = PlaybackQueue.this;
                        kotlin.Pair<Integer, Integer> restored = queue.computeRestoredPosition(savedPosition,
                                progress, savedSongId, queue.getPlayingQueue());
                        PlaybackQueue.this.setPosition(restored.getFirst().intValue());
                        doOnRestored.invoke(restored.getSecond());
                    }
                } else {
                    doOnRestored.invoke(progress);
                }

                // Posted on every path, restored or not, so observers waiting for initialization
                // are always released.
                PlaybackQueue.this.getState().postValue(PlaybackState.STATE_INITIALIZED);
            }
        });
    }

    /**
     * Static accessor that the restore observer uses to replace the added-order list.
     */
    public static final void setOriginalPlayingQueue(PlaybackQueue queue, ArrayList list) {
        queue.originalPlayingQueue = list;
    }

    public static final SongRepository getSongLoader(PlaybackQueue queue) {
        return queue.songLoader;
    }

    public static final char[] getHexDigits() {
        return hexDigits;
    }

    public static final PreferenceStorage getPreferenceStorage(PlaybackQueue queue) {
        return queue.storage;
    }

    public static final QueueCodec Companion;
    /**
     * Lowercase hex digits for encodeSongs, indexed by a 4-bit value from 0 to 15.
     */
    private static final char[] hexDigits;

    static {
        Companion = new QueueCodec(null);
        hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    }

    public static enum PlaybackState {
        STATE_INITIALIZED,
        STATE_INITIALIZING;
    }

    /**
     * Stateless helper shared through the static Companion instance. The static entry points take
     * the instance as their first argument.
     */
    public static final class QueueCodec {
        private QueueCodec() {
        }

        public QueueCodec(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public static final String encodeIds(QueueCodec codec, List<? extends Song> songs) {
            return codec.encodeSongs(songs);
        }

        public static final ArrayList<Song> restoreSongs(QueueCodec codec, String ids, SparseArray<Song> songs) {
            return codec.decodeSongs(ids, songs);
        }

        // Moves the song at the given index to the front and shuffles the rest.
        public final void shuffleKeepingAt(ArrayList<Song> listToShuffle, int current) {
            // An empty list is left as it is. A negative index shuffles the whole list without
            // pinning any song.
            if (listToShuffle.isEmpty()) {
                return;
            }

            if (current >= 0) {
                // The pinned song is taken out before shuffling, then put back at index 0, so it
                // always comes first.
                Song song = listToShuffle.remove(current);
                Collections.shuffle(listToShuffle);
                listToShuffle.add(0, song);
            } else {
                Collections.shuffle(listToShuffle);
            }

        }

        // Ids are written as hex digits, least significant first, each followed by ';'.
        private final String encodeSongs(List<? extends Song> songs) {
            StringBuilder encoded = new StringBuilder();
            int size = songs.size();
            for (int i = 0; i < size; i++) {
                long id = songs.get(i).getId();
                // Negative ids are skipped and not written at all, so they vanish from the saved
                // queue.
                if (id >= 0L) {
                    String suffix;
                    // Zero needs its own case, because the digit loop below would write no digits
                    // for it.
                    if (id == 0L) {
                        suffix = "0;";
                    } else {
                        while (id != 0L) {
                            // Example: id 26 (0x1a) writes 'a' and then '1', giving "a1;". The
                            // unsigned shift lets the loop end.
                            int digit = (int) (0xfL & id);
                            id >>>= 4;
                            encoded.append(PlaybackQueue.getHexDigits()[digit]);
                        }

                        suffix = ";";
                    }

                    encoded.append(suffix);
                }
            }

            return encoded.toString();
        }

        // Parses ids written by encodeSongs and looks each one up; stops at the first invalid character.
        private final ArrayList<Song> decodeSongs(String encoded, SparseArray<Song> songs) {
            ArrayList<Long> ids = new ArrayList<>();
            int length = encoded.length();
            int value = 0;
            int shift = 0;
            for (int i = 0; i < length; i++) {
                // Each id's value is rebuilt as the sum of digit << shift, with shift growing by 4
                // per digit. "a1;" gives 10 + (1 << 4) = 26.
                int digit = encoded.charAt(i);
                // The separator commits the value built so far, so a trailing ';' is needed for
                // the last id to count.
                if (digit == ';') {
                    ids.add(Long.valueOf(value));
                    value = 0;
                    shift = 0;
                } else {
                    // Any character other than '0'-'9', 'a'-'f' or ';' ends parsing. Ids completed
                    // before it are kept, and the one in progress is dropped.
                    if ('0' > digit || '9' < digit) {
                        if ('a' > digit || 'f' < digit) {
                            break;
                        }

                        digit += 10;
                        digit -= 'a';
                    } else {
                        digit -= '0';
                    }

                    value += digit << shift;
                    shift += 4;
                }
            }

            ArrayList<Song> result = new ArrayList<>();
            for (Long id : ids) {
                // Each id is looked up in the song map, and ids with no entry are skipped. The
                // result can therefore be shorter than the saved list.
                Song song = songs.get((int) id.longValue());
                if (song != null) {
                    result.add(song);
                }
            }

            return result;
        }
    }
}
