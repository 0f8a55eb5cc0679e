/*
 * Plays songs for MusicService through Android MediaPlayer. It keeps one current player and, when
 * gapless playback is on, a second player that is already prepared and chained with
 * setNextMediaPlayer. Callers load a song, which resets and synchronously prepares the current
 * player, and then play, pause, seek or stop it. The MediaPlayer callbacks return to this object,
 * which swaps players on completion and reports TRACK_CHANGED or STOPPED through eventChannel,
 * exposed as eventFlow. Volume is the product of replay gain, master gain and volume scale, and
 * play and pause can ramp it with FadeAnimator over crossfadeDuration.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.Toast;

import com.pelvefen.music.R;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.service.MusicService;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import app.codec.NPFog;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelsKt;
import androidx.core.math.MathUtils;
import kotlin.math.MathKt;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

public final class MusicPlayer
        implements PlaybackQueue,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnSeekCompleteListener {
    public final MusicService service;
    public MediaPlayer currentPlayer;
    public MediaPlayer nextPlayer;
    /**
     * Animator started by pause, ramping from the last set volume down to zero; isFadingOut and
     * pause read it to tell whether a fade-out is in progress.
     */
    public volatile FadeAnimator fadeIn;
    /**
     * Animator started by play(true), ramping up from silence; cancelFades and both fade paths
     * cancel it before starting another fade.
     */
    public volatile FadeAnimator crossfadeAnimator;
    /**
     * Fade length in milliseconds; 0 or less makes play and pause switch volume and state at once
     * with no fade.
     */
    public int crossfadeDuration = 0;
    /**
     * Set once speed or pitch leaves its default and never cleared here, so returning to speed 1.0
     * or pitch 0 still pushes the neutral PlaybackParams to the player.
     */
    public boolean needsPlaybackParams;
    public float pitchSemitones;
    public LoudnessEnhancer loudnessEnhancer;
    public final Channel eventChannel;
    public final PlayerCapabilities capabilities;
    /**
     * Last volume actually sent to the current player, including mid-fade values; pause uses it as
     * the starting level of its fade-out.
     */
    public float volume;
    /**
     * Target level that fades ramp to and that new next players start at, recomputed by
     * updateVolume.
     */
    public float effectiveVolume;
    public float speed;
    /**
     * NaN means no replay gain is set, and updateVolume then treats it as 1.0.
     */
    public float replayGain;
    public float masterGain;
    public float volumeScale;
    public boolean prepared;
    public final Lazy audioAttributes;
    /**
     * Number of seeks issued but not yet confirmed by onSeekComplete; resetSeek zeroes it.
     */
    public final AtomicInteger pendingSeeks;
    /**
     * Position of the latest seek, or -1 when no seek is pending; position() reports it for up to
     * a second.
     */
    public volatile int seekTarget;
    public volatile long lastSeekTime;
    public final EventFlow eventFlow;


    /**
     * Creates the current player up front, so currentPlayer is never null; the next player only
     * exists after prepareNext succeeds.
     */
    public MusicPlayer(MusicService service) {
        this.service = service;
        this.crossfadeDuration = 0;
        MediaPlayer player = new MediaPlayer();
        player.setWakeMode(service, 1);
        this.currentPlayer = player;
        this.eventChannel = CoroutineLauncher.createChannel(16, 5, null);
        this.eventFlow = new EventFlow(this.eventChannel);
        this.capabilities = new PlayerCapabilities(true, true, true, false, true, true);
        this.seekTarget = -1;
        this.pendingSeeks = new AtomicInteger();
        this.audioAttributes = LazyKt.lazy(new ValueFactory(12));
        this.volume = 1.0F;
        this.effectiveVolume = 1.0F;
        this.speed = 1.0F;
        this.replayGain = Float.NaN;
        this.masterGain = 1.0F;
        this.volumeScale = 1.0F;
    }


    @Override
    public void setSpeed2(float speed) {
        // Only a non-default speed switches PlaybackParams on; the new value reaches a paused or
        // unprepared player later, through startPlayer.
        if (speed != 1.0F) {
            this.needsPlaybackParams = true;
        }

        this.speed = speed;
        if (this.prepared && this.currentPlayer.isPlaying()) {
            this.applyPlaybackParams(this.currentPlayer);
        }
    }

    @Override
    public void setPitch2(float pitch) {
        // Pitch is in semitones, with 0 as the neutral value that leaves the flag untouched.
        if (pitch != 0.0F) {
            this.needsPlaybackParams = true;
        }

        this.pitchSemitones = pitch;
        if (this.prepared && this.currentPlayer.isPlaying()) {
            this.applyPlaybackParams(this.currentPlayer);
        }
    }

    @Override
    public void setVolumeScale(float scale) {
        // Out-of-range scales are clamped, e.g. 1.5 becomes 1.0 and -0.2 becomes 0.0, before the
        // effective volume is recomputed.
        this.volumeScale = MathUtils.clamp(scale, 0.0F, 1.0F);
        this.updateVolume();
    }

    @Override
    public void prepareNext(Song nextSong) {
        // Unchains any earlier next player first; if the current player is in a state that rejects
        // this, the method returns and leaves the old next player in place.
        try {
            this.currentPlayer.setNextMediaPlayer((MediaPlayer) null);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            return;
        } catch (Exception e) {
        }

        // The old next player is released even when no new one will be made, so passing null
        // simply clears gapless playback.
        MediaPlayer oldNext = this.nextPlayer;
        if (oldNext != null) {
            oldNext.release();
        }

        this.nextPlayer = null;
        // A new next player is built only for a non-null song and only while the gapless
        // preference is on.
        if (nextSong != null && ((AppSettings) this.service.getPreferenceStorage()).isGaplessEnabled()) {
            MediaPlayer player = new MediaPlayer();
            player.setWakeMode(this.service, 1);
            // Sharing the current session id keeps effects bound to that session, such as the
            // LoudnessEnhancer, working after onCompletion swaps players.
            player.setAudioSessionId(this.currentPlayer.getAudioSessionId());
            this.nextPlayer = player;

            // Preparation is synchronous, so this call blocks until the next song is prepared or
            // has failed; on any failure the player is released and nextPlayer goes back to null.
            if (this.prepareDataSource(player, nextSong)) {
                player.setVolume(this.effectiveVolume, this.effectiveVolume);
                try {
                    this.currentPlayer.setNextMediaPlayer(this.nextPlayer);
                } catch (Exception e) {
                    MediaPlayer failed = this.nextPlayer;
                    if (failed != null) {
                        failed.release();
                    }

                    this.nextPlayer = null;
                }
            } else {
                MediaPlayer failed = this.nextPlayer;
                if (failed != null) {
                    failed.release();
                }

                this.nextPlayer = null;
            }

        }
    }

    @Override
    public boolean play(boolean withFade) {
        int fadeDuration;
        // The fade path needs both the flag and a positive crossfadeDuration, and any running fade
        // in either direction is cancelled before the new one starts.
        if (withFade && (fadeDuration = this.crossfadeDuration) > 0) {
            FadeAnimator fadeOut = this.fadeIn;
            if (fadeOut != null) {
                fadeOut.cancel();
            }

            FadeAnimator previous = this.crossfadeAnimator;
            if (previous != null) {
                previous.cancel();
            }

            // start silent and ramp up to the effective volume
            this.setPlayerVolume(0.0F);
            // If start fails, the player stays at volume 0 and no animator is created.
            if (!this.startPlayer()) {
                return false;
            }
            FadeAnimator animator = new FadeAnimator(this.effectiveVolume, fadeDuration, new PlayerCallback(this, 1));
            animator.start();
            this.crossfadeAnimator = animator;
            return true;
        } else {
            this.cancelFades();
            this.setPlayerVolume(this.effectiveVolume);
            return this.startPlayer();
        }
    }

    /**
     * A state error from MediaPlayer clears prepared, so later calls to getDuration and position
     * return -1 until a new load.
     */
    @Override
    public boolean isPlaying() {
        try {
            return this.prepared && this.currentPlayer.isPlaying();
        } catch (IllegalStateException e) {
            this.prepared = false;
            return false;
        }
    }

    @Override
    public int seekTo(int pos) {
        // Negative positions are clamped to 0, and the time, target and pending count are recorded
        // before the seek so that position() can report the target at once.
        if (pos < 0) {
            pos = 0;
        }

        this.lastSeekTime = SystemClock.uptimeMillis();
        this.seekTarget = pos;
        this.pendingSeeks.incrementAndGet();

        try {
            this.currentPlayer.seekTo(pos);
            return pos;
        } catch (IllegalStateException e) {
            // A rejected seek drops all pending-seek tracking and returns -1 instead of the
            // position.
            this.resetSeek();
            return -1;
        }
    }

    @Override
    public boolean load(Song song, int startPosition, Boolean play) {
        // Any fade is cancelled and the full effective volume restored before the player is reset,
        // so a new song never starts at a faded level.
        this.cancelFades();
        this.setPlayerVolume(this.effectiveVolume);
        this.resetSeek();
        // Stays false while prepareDataSource resets and prepares the player, and keeps the result
        // it returns.
        this.prepared = false;
        if (this.prepared = this.prepareDataSource(this.currentPlayer, song)) {
            // Passing null releases any next player chained to the previous song; the caller has
            // to call prepareNext again for gapless playback.
            this.prepareNext(null);
            // -1 means keep the start of the track; any other value is clamped to 0 or more by
            // seekTo.
            if (startPosition != -1) {
                this.seekTo(startPosition);
            }

            // Only Boolean.TRUE starts playback, and it does so without a fade; null and FALSE
            // leave the song prepared but paused.
            if (Intrinsics.areEqual(play, Boolean.TRUE)) {
                this.play(false);
            }
        }

        return this.prepared;
    }

    @Override
    public boolean pause(MusicServiceCommand onComplete) {
        FadeAnimator running = this.fadeIn;
        // If a fade-out is already running, this call does nothing and never invokes onComplete;
        // the running fade keeps the callback it was given.
        if (running == null || !running.isRunning()) {
            if (this.crossfadeDuration > 0) {
                FadeAnimator fadeOut = this.fadeIn;
                if (fadeOut != null) {
                    fadeOut.cancel();
                }

                FadeAnimator previous = this.crossfadeAnimator;
                if (previous != null) {
                    previous.cancel();
                }

                float startVolume = this.volume;
                // The fade length scales with the current level, so a 2000 ms crossfade at volume
                // 0.5 fades for round(2000 × 0.5) = 1000 ms; onComplete is handed to the animator
                // instead of being invoked here.
                FadeAnimator animator = new FadeAnimator(startVolume, 0.0F, MathKt.roundToLong(this.crossfadeDuration * startVolume), new PlayerCallback(this, 0), new CompletionCallback(this, 18, onComplete));
                animator.start();
                this.fadeIn = animator;
                return true;
            }

            // Without a fade, onComplete runs in the finally block, so it runs even when pause
            // throws a state error.
            try {
                this.currentPlayer.pause();
            } catch (IllegalStateException e) {
            } finally {
                onComplete.invoke();
            }
        }

        return true;
    }

    @Override
    public void setMasterGain(float gain) {
        this.masterGain = gain;
        this.updateVolume();
    }

    @Override
    public void setCrossfadeDuration(int durationMs) {
        this.crossfadeDuration = durationMs;
    }

    @Override
    public void setReplayGain(float gain) {
        this.replayGain = gain;
        this.updateVolume();
    }

    @Override
    public void setLoudnessGain(int gainDb) {
        // Whole decibels are clamped to 0..24 and turned into millibels, e.g. 30 gives 2400 and -5
        // gives 0; a result of 0 only disables an existing enhancer.
        int gainMillibels = MathUtils.clamp(gainDb, 0, 24) * 100;
        if (gainMillibels == 0) {
            try {
                LoudnessEnhancer current = this.loudnessEnhancer;
                if (current != null) {
                    current.setEnabled(false);
                }
            } catch (Exception e) {
            }
            return;
        }

        LoudnessEnhancer enhancer = this.loudnessEnhancer;
        // The enhancer is created lazily on the current player's session; if creation fails, the
        // gain is left unapplied and the method returns.
        if (enhancer == null) {
            try {
                enhancer = new LoudnessEnhancer(this.currentPlayer.getAudioSessionId());
                this.loudnessEnhancer = enhancer;
            } catch (Throwable e) {
                this.currentPlayer.getAudioSessionId();
                return;
            }
        }

        try {
            enhancer.setTargetGain(gainMillibels);
            enhancer.setEnabled(true);
        } catch (Exception e) {
        }
    }

    @Override
    public int getAudioSessionId() {
        return this.currentPlayer.getAudioSessionId();
    }

    @Override
    public int getDuration() {
        if (!this.prepared) {
            return -1;
        } else {
            try {
                return this.currentPlayer.getDuration();
            } catch (IllegalStateException e) {
                return -1;
            }
        }
    }

    @Override
    public boolean isFadingOut() {
        FadeAnimator fadeOut = this.fadeIn;
        return fadeOut != null && fadeOut.isRunning();
    }

    public void applyPlaybackParams(MediaPlayer player) {
        // Pitch is converted to a frequency ratio, 2^(semitones/12), so +12 gives 2.0 and -12
        // gives 0.5; errors from setPlaybackParams are swallowed.
        if (needsPlaybackParams) {
            // semitones to a frequency ratio
            float pitchMultiplier = (float) Math.pow(2.0F, (double) (pitchSemitones / 12.0F));

            try {
                player.setPlaybackParams(new PlaybackParams().setSpeed(speed).setPitch(pitchMultiplier));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        resetSeek();
        // Completion of the current player with a chained next player is a gapless hand-over; any
        // other completion, including one with no next player, reports STOPPED.
        if (Intrinsics.areEqual(mp, currentPlayer) && nextPlayer != null) {
            // gapless hand-over to the prepared next player
            prepared = false;
            // setNextMediaPlayer has already started the next player, so only the finished one is
            // released and the references are swapped.
            currentPlayer.release();
            MediaPlayer next = nextPlayer;
            Preconditions.checkNotNull(next);
            currentPlayer = next;
            prepared = true;
            nextPlayer = null;
            // PlaybackParams are applied again because the new player was started by the chain,
            // not through startPlayer.
            applyPlaybackParams(next);
            ChannelsKt.trySendBlocking(eventChannel, PlaybackEvent.TRACK_CHANGED);
        } else {
            ChannelsKt.trySendBlocking(eventChannel, PlaybackEvent.STOPPED);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Errors from any player other than the current one, such as the next player, are returned
        // as handled and ignored.
        if (mp != currentPlayer) {
            return true;
        }

        prepared = false;
        resetSeek();

        try {
            mp.reset();
        } catch (Exception ignored) {
        }

        // Error codes 100 and -38 skip the toast; every other code shows a short toast with the
        // code and its extra value.
        if (what != 100 && what != -38) {
            MusicService svc = service;
            Objects.toString(svc.getCurrentSong());
            Toast.makeText(svc, svc.getResources().getString(NPFog.d(R.string.bp)) + "Error " + what + "/" + extra, Toast.LENGTH_SHORT).show();
        }

        ChannelsKt.trySendBlocking(eventChannel, PlaybackEvent.STOPPED);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion for it.
        return true;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // With two quick seeks the count goes 2, then 1 after the first completion (the target is
        // still reported), then 0, which clears the tracking; completions from other players are
        // ignored.
        if (mp == currentPlayer && pendingSeeks.decrementAndGet() <= 0) {
            resetSeek();
        }
    }

    @Override
    public int position() {
        if (!prepared) {
            return -1;
        } else {
            // report a pending seek target for up to a second while the seek is in flight
            int target = seekTarget;
            if (target >= 0) {
                if (SystemClock.uptimeMillis() - lastSeekTime <= 1000L) {
                    return target;
                }

                // A target older than 1000 ms is treated as stale and cleared, and the real player
                // position is returned.
                resetSeek();
            }

            try {
                return currentPlayer.getCurrentPosition();
            } catch (IllegalStateException e) {
                return -1;
            }
        }
    }

    @Override
    public void release() {
        // The enhancer is released before the players, and the players are released after stop has
        // reset the current one; nextPlayer keeps its released reference.
        try {
            LoudnessEnhancer enhancer = loudnessEnhancer;
            if (enhancer != null) {
                enhancer.release();
            }
        } catch (Exception ignored) {
        }

        loudnessEnhancer = null;
        stop();
        currentPlayer.release();
        MediaPlayer next = nextPlayer;
        if (next != null) {
            next.release();
        }

    }

    @Override
    public void stop() {
        cancelFades();
        resetSeek();

        try {
            currentPlayer.reset();
        } catch (Exception ignored) {
        } finally {
            // prepared is cleared in finally, so it is false even when reset throws.
            prepared = false;
        }

    }

    /**
     * Cancels both animators and clears both references, so isFadingOut returns false afterwards
     * and a later pause may start a new fade.
     */
    public void cancelFades() {
        FadeAnimator fadeInAnimator = this.crossfadeAnimator;
        if (fadeInAnimator != null) {
            fadeInAnimator.cancel();
        }

        this.crossfadeAnimator = null;
        FadeAnimator fadeOut = this.fadeIn;
        if (fadeOut != null) {
            fadeOut.cancel();
        }

        this.fadeIn = null;
    }

    public void resetSeek() {
        this.pendingSeeks.set(0);
        this.seekTarget = -1;
    }

    public boolean prepareDataSource(MediaPlayer mp, Song song) {
        try {
            // Reset puts a reused player back into the state where it accepts a new data source,
            // and the prepared listener is cleared because prepare() here is synchronous.
            mp.reset();
            mp.setOnPreparedListener((MediaPlayer.OnPreparedListener) null);
            mp.setDataSource(service, song.getSongUri());
            mp.setAudioAttributes((AudioAttributes) audioAttributes.getValue());
            mp.prepare();
        } catch (Exception e) {
            Uri songUri = song.getSongUri();
            song.toString();
            Objects.toString(songUri);
            return false;
        }

        // Listeners are attached only after a successful prepare, so a player that failed to
        // prepare never reports completion, errors or seeks to this object.
        mp.setOnCompletionListener(this);
        mp.setOnErrorListener(this);
        mp.setOnSeekCompleteListener(this);
        return true;
    }

    public boolean setPlayerVolume(float volume) {
        // The requested level is stored even if the player rejects it, and fades and pause read it
        // as the current level.
        this.volume = volume;

        try {
            this.currentPlayer.setVolume(volume, volume);
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public boolean startPlayer() {
        try {
            // Params are applied before start so the first audio already plays at the set speed
            // and pitch; the service is then told the session id of its own playback queue, or -1
            // when it has none.
            this.applyPlaybackParams(this.currentPlayer);
            this.currentPlayer.start();
            MusicService svc = this.service;
            PlaybackQueue player = svc.getPlaybackQueue();
            svc.openAudioEffectSession(player != null ? player.getAudioSessionId() : -1);
            return true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void updateVolume() {
        // For example, replay gain 0.8, master gain 1.0 and scale 0.5 give 0.4; with no replay
        // gain (NaN) the same settings give 0.5.
        this.effectiveVolume = (!Float.isNaN(this.replayGain) ? this.replayGain : 1.0F) * this.masterGain * this.volumeScale;
        this.setPlayerVolume(this.effectiveVolume);
    }

    @Override
    public boolean isPrepared() {
        return this.prepared;
    }

    @Override
    public PlayerCapabilities getCapabilities() {
        return this.capabilities;
    }

    @Override
    public EventFlow getEventFlow() {
        return this.eventFlow;
    }
}
