package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views around a month pager: its list, the caption naming the month in view, and that month.
 * bindMonth shows the month at a page index.
 */
public abstract class MonthViewHolder {
    public final RecyclerView recyclerView;
    public final TextView caption;
    public MonthItem currentMonth;

    protected MonthViewHolder(RecyclerView recyclerView, TextView caption) {
        this.recyclerView = recyclerView;
        this.caption = caption;
    }

    public abstract void bindMonth(int index);
}
