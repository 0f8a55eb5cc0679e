/*
 * Keeps a volume SeekBar and a LiveData of the current level in step with one active volume
 * backend: a Cast session backend when a Cast session exists, otherwise a local VolumeReceiver.
 * The constructor registers this object as a lifecycle observer and fetches the shared CastContext
 * asynchronously, storing its SessionManager once it arrives. onStart picks and starts the backend
 * and attaches the seek bar and session listeners, and onStop undoes all three. Session start and
 * end events swap backends, always stopping the old one first. Backends report levels through
 * onVolumeChanged, and user drags flow back through onProgressChanged.
 */
package com.pelvefen.music.fragments.player.volume;

import android.content.Context;
import android.widget.SeekBar;

import androidx.lifecycle.Lifecycle;

import unnamed.FailureHandler;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;
import kotlin.math.MathKt;
import androidx.lifecycle.MutableLiveData;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.SessionManager;
import kotlin.jvm.functions.Function1;
import unnamed.SuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import kotlin.Unit;

public final class VolumeController
        implements SessionManagerListener, SeekBar.OnSeekBarChangeListener, VolumeListener.VolumeCallback, DefaultLifecycleObserver {
    public final Context context;
    public final SeekBar seekBar;
    /**
     * Holds the last level a backend reported; toggleMute reads it, so it stays empty until the
     * first onVolumeChanged.
     */
    public final MutableLiveData<VolumeLevel> volumeChanges;
    /**
     * Stays null until the CastContext task succeeds, and stays null for good if fetching it
     * threw; every use checks for null.
     */
    public SessionManager playerSource;
    /**
     * Chosen once in onStart and kept across stop and start; only Cast session start or end events
     * replace it.
     */
    public VolumeListener backend;
    /**
     * Level saved before muting so a second mute press can restore it; it is 0 until the first
     * mute.
     */
    private int mutedVolume;

    public VolumeController(Context context, Lifecycle lifecycle, SeekBar seekBar) {
        this.context = context;
        this.seekBar = seekBar;
        this.volumeChanges = new MutableLiveData();
        // Registering here ties onStart and onStop to the owner's lifecycle, which is what starts
        // and stops the backend.
        lifecycle.addObserver(this);
        // With view state saving off, the bar is not restored from saved state and shows only what
        // a backend reports.
        seekBar.setSaveEnabled(false);
        try {
            // The CastContext arrives later on the main thread, so an onStart that runs before
            // then chooses the local backend and registers no session listener.
            Task sessionFuture = CastContext.getSharedInstance(context, TaskExecutors.MAIN_THREAD);

            final class SessionHandler extends Lambda implements Function1 {
                public SessionHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object value) {
                    CastContext sessionToken = (CastContext) value;
                    VolumeController.this.playerSource = sessionToken.getSessionManager();
                    return Unit.INSTANCE;
                }
            }

            sessionFuture.addOnSuccessListener(new SuccessListener(new SessionHandler()));
            sessionFuture.addOnFailureListener(new FailureHandler(this, 6));
        } catch (Exception e) {
            // Any failure to get the Cast context leaves the controller on local volume only.
            this.playerSource = null;
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        if (this.backend == null) {
            SessionManager source = this.playerSource;
            // A Cast session that is already running gets the remote backend; with no session
            // manager or no current session, the local receiver is used.
            if ((source != null ? source.getCurrentCastSession() : null) != null) {
                CastSession player = source != null ? source.getCurrentCastSession() : null;
                this.backend = new RemoteVolumeBackend(this, player);
            } else {
                this.backend = new VolumeReceiver(this.context, this);
            }
        }

        VolumeListener backend = this.backend;
        if (backend != null) {
            backend.start();
        }

        // Reattached on each start because onStop clears it.
        this.seekBar.setOnSeekBarChangeListener(this);

        SessionManager source = this.playerSource;
        if (source != null) {
            source.addSessionManagerListener(this);
        }
    }

    @Override
    public void onSessionStarted(Session player, String sessionId) {
        CastSession event = (CastSession) player;
        RemoteVolumeBackend backend = new RemoteVolumeBackend(this, event);
        VolumeListener old = this.backend;
        if (old != null) {
            old.stop();
        }

        this.backend = backend;
        backend.start();
    }

    @Override
    public void onSessionStarting(Session player) {
    }

    @Override
    public void onSessionStartFailed(Session player, int error) {
    }

    @Override
    public void onSessionResumeFailed(Session player, int error) {
    }

    @Override
    public void onSessionSuspended(Session player, int reason) {
    }

    @Override
    public void onSessionResuming(Session player, String sessionId) {
    }

    @Override
    public void onSessionEnded(Session player, int error) {
        VolumeReceiver backend = new VolumeReceiver(this.context, this);
        VolumeListener old = this.backend;
        if (old != null) {
            old.stop();
        }

        this.backend = backend;
        backend.start();
    }

    /** The mute button: silences the backend, and a second press gives back the level it had. */
    public void toggleMute() {
        VolumeLevel level = this.volumeChanges.getValue();
        // Does nothing until there is a backend and at least one reported level.
        if (this.backend == null || level == null) return;
        // Example: at level 7 a press saves 7 and sets 0; the next press sees 0 and sets max(7, 1)
        // = 7. If the level is 0 and nothing was ever saved, it sets 1.
        if (level.currentVolume > 0) this.mutedVolume = level.currentVolume;
        this.backend.setVolume(level.currentVolume > 0 ? 0 : Math.max(this.mutedVolume, 1));
    }

    public void increaseVolume() {
        // Delegates to the active backend and does nothing when there is none.
        if (this.backend != null) this.backend.volumeUp();
    }

    @Override
    public void onSessionEnding(Session player) {
    }

    @Override
    public void onSessionResumed(Session player, boolean wasSuspended) {
    }

    @Override
    public void onVolumeChanged(int currentVolume, int maxVolume) {
        this.volumeChanges.setValue(new VolumeLevel(currentVolume, maxVolume));
        SeekBar seekBar = this.seekBar;
        // The listener is removed while the bar is moved here, so these programmatic changes do
        // not reach onProgressChanged and go back to the backend. Example: level 5 of 15 gives max
        // 15000 and progress 5000.
        seekBar.setOnSeekBarChangeListener(null);
        // Seek bar positions are volume steps times 1000.
        seekBar.setMax(maxVolume * 1000);
        seekBar.setProgress(currentVolume * 1000);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (progress < 0) {
            return;
        }
        VolumeListener backend = this.backend;
        if (backend != null) {
            // Turns bar position back into a volume step by rounding: 7499 becomes 7 and 7500
            // becomes 8. This runs for any listener-visible change, not just user drags.
            backend.setVolume(MathKt.roundToInt(progress / 1000.0F));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        // The backend is stopped but kept, so the next onStart restarts the same one.
        VolumeListener backend = this.backend;
        if (backend != null) {
            backend.stop();
        }

        this.seekBar.setOnSeekBarChangeListener(null);

        SessionManager source = this.playerSource;
        if (source != null) {
            source.removeSessionManagerListener(this);
        }
    }

    /**
     * Immutable pair of current and maximum volume steps, with equality and hashing over both
     * fields; for example (5, 15) hashes to 5*31+15 = 170.
     */
    public static final class VolumeLevel {
        public final int currentVolume;
        public final int maxVolume;

        public VolumeLevel(int currentVolume, int maxVolume) {
            this.currentVolume = currentVolume;
            this.maxVolume = maxVolume;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Volume(currentVolume=");
            sb.append(this.currentVolume);
            sb.append(", maxVolume=");
            sb.append(this.maxVolume);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public int hashCode() {
            int result = this.currentVolume;
            return (result * 31) + this.maxVolume;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof VolumeLevel)) {
                return false;
            }
            VolumeLevel level = (VolumeLevel) other;
            if (this.currentVolume != level.currentVolume) {
                return false;
            }
            return this.maxVolume == level.maxVolume;
        }
    }
}
