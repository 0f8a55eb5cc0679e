package unnamed;

import android.view.View;

/** Views of a page with a header, its tabs and the scroller below them. */
public final class HeaderPageBinding {
    public final View header;
    public final View tabs;
    public final View scroller;

    public HeaderPageBinding(View header, View tabs, View scroller) {
        this.header = header;
        this.tabs = tabs;
        this.scroller = scroller;
    }
}
