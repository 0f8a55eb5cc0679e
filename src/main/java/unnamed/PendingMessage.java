package unnamed;

import android.os.Message;

/** A message waiting to be sent to the playback thread. */
public final class PendingMessage {
    public Message message;

    public void sendToTarget() {
        Message m = message;
        message = null;
        m.sendToTarget();
    }

    /** Lets go of a message the handler was handed directly. */
    public void recycle() {
        message = null;
    }
}
