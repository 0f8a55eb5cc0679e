package unnamed;

import android.media.session.MediaSession;
import android.os.IInterface;
import android.os.RemoteCallbackList;

/** A framework media session, its extra controller callbacks and the current callback. */
public final class MediaSessionHolder {
    public final MediaSession session;
    public final RemoteCallbackList<IInterface> worker = new RemoteCallbackList<>();
    public final SessionCallbackHolder callbackHolder = new SessionCallbackHolder();

    public MediaSessionHolder(MediaSession session) {
        this.session = session;
    }
}
