package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/** One open (sub)menu of a TaskQueue; token is the menu it shows. */
public final class TaskEntry {
    public final MenuBuilder token;

    public TaskEntry(MenuBuilder token) {
        this.token = token;
    }
}
