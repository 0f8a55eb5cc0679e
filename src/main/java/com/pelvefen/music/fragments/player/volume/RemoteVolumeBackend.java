package com.pelvefen.music.fragments.player.volume;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.framework.CastSession;

/** The cast session's volume (0 to 1 on the receiver) in MAX_VOLUME steps. */
public final class RemoteVolumeBackend implements VolumeListener {
    public static final int MAX_VOLUME = 20;
    private final VolumeListener.VolumeCallback listener;
    private final CastSession session;
    private final Cast.Listener castListener = new Cast.Listener() {
        @Override
        public void onVolumeChanged() {
            notifyVolumeChanged();
        }
    };

    public RemoteVolumeBackend(VolumeListener.VolumeCallback listener, CastSession session) {
        this.listener = listener;
        this.session = session;
    }

    private int getVolume() {
        return (int) Math.round(session.getVolume() * MAX_VOLUME);
    }

    @Override
    public void volumeUp() {
        setVolume(Math.min(getVolume() + 1, MAX_VOLUME));
    }

    @Override
    public void volumeDown() {
        setVolume(Math.max(getVolume() - 1, 0));
    }

    @Override
    public void setVolume(int volume) {
        try {
            session.setVolume(volume / (double) MAX_VOLUME);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void start() {
        session.addCastListener(castListener);
        notifyVolumeChanged();
    }

    @Override
    public void stop() {
        session.removeCastListener(castListener);
    }

    void notifyVolumeChanged() {
        listener.onVolumeChanged(getVolume(), MAX_VOLUME);
    }
}
