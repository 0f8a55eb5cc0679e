package unnamed;

import android.view.MenuItem;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The delayed step TypedHolder.onItemHoverEnter posts (case 1): closes the menu opened after the
 * hovered one, then opens the hovered item's submenu if it has one.
 */
public final class ScheduledRunnable implements Runnable {
    public final TypedHolder holder;
    public final TaskEntry next;
    public final MenuItem item;
    public final MenuBuilder menu;
    public final int caseId;

    public ScheduledRunnable(TypedHolder holder, TaskEntry next, MenuItem item, MenuBuilder menu, int caseId) {
        this.holder = holder;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 1: {
                TaskQueue queue = (TaskQueue) holder.var;
                if (next != null) {
                    queue.closeImmediately = true;
                    next.token.close(false);
                    queue.closeImmediately = false;
                }
                if (item.isEnabled() && item.hasSubMenu()) {
                    menu.performItemAction(item, 4);
                }
                return;
            }
            default:
                return;
        }
    }
}
