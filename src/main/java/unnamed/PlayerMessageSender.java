package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Sends messages about the player's media to a handler (TaskRunnable case 4); StateHolder's
 * player form makes one with no target.
 */
public final class PlayerMessageSender {
    public final MessageTarget player;
    public final Handler handler;

    public PlayerMessageSender(MessageTarget player, Handler handler) {
        this.player = player;
        this.handler = handler;
    }

    public PlayerMessageSender() {
        this(null, null);
    }

    /** The message target for the id: the id's own text form, or null for no id. */
    public Object resolveId(MediaId id) {
        return id == null ? null : id.toString();
    }

    public void sendMessage(Object target, int what, ErrorCode error) {
        Message message = handler.obtainMessage(what, error.code, 0, target);
        handler.sendMessage(message);
    }
}
