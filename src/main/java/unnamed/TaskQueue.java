package unnamed;

import android.os.Handler;
import java.util.ArrayList;

/**
 * The open menus of a cascading popup, in order, and the handler that posts the delayed steps
 * when the pointer hovers their items. closeImmediately is set while a later menu is closed.
 */
public class TaskQueue {
    public final Handler handler;
    public final ArrayList<TaskEntry> entries = new ArrayList<>();
    public boolean closeImmediately;

    public TaskQueue(Handler handler) {
        this.handler = handler;
    }
}
