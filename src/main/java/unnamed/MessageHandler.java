package unnamed;

import android.os.Handler;

/** The playback thread's handler, with messages taken as PendingMessage. */
public final class MessageHandler {
    public final Handler handler;

    public MessageHandler(Handler handler) {
        this.handler = handler;
    }

    public static PendingMessage obtainPendingMessage() {
        return new PendingMessage();
    }
}
