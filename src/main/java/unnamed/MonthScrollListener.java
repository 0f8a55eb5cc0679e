package unnamed;

import android.icu.text.DateFormat;
import android.icu.text.DisplayContext;
import android.icu.util.TimeZone;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/**
 * RecyclerView scroll listener with two behaviours, chosen by the constructor and stored in kind.
 * Kind 0 shows or hides a header and a footer view, depending on whether the list can still scroll
 * up or down. Kind 1 drives a month pager. On each horizontal scroll it works out the month at the
 * leading visible position, writes its localized caption and rebinds the view holder. Both modes
 * share the same two Object fields and cast them back according to kind.
 */
public final class MonthScrollListener extends RecyclerScrollListener {
    /**
     * Holds the header View for kind 0, or the MonthsPagerAdapter for kind 1.
     */
    public final Object _ITEM_FIELD;
    /**
     * Holds the footer View for kind 0, or the MonthViewHolder for kind 1.
     */
    public final Object SECONDARY_ITEM_FIELD;
    public final int kind;

    public MonthScrollListener(MonthViewHolder monthViewHolder, MonthsPagerAdapter adapter) {
        this.kind = 1;
        this.SECONDARY_ITEM_FIELD = monthViewHolder;
        this._ITEM_FIELD = adapter;
    }

    public MonthScrollListener(View headerView, View footerView) {
        this.kind = 0;
        this._ITEM_FIELD = headerView;
        this.SECONDARY_ITEM_FIELD = footerView;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int kind = this.kind;
        Object secondItem = this.SECONDARY_ITEM_FIELD;
        Object firstItem = this._ITEM_FIELD;
        switch (kind) {
            case 0:
                View headerView = (View) firstItem;
                if (headerView != null) {
                    // canScrollVertically(-1) is true whenever the list is not at its top.
                    ViewHelpers.setVisibilityFlag(headerView, recyclerView.canScrollVertically(-1));
                }
                View footerView = (View) secondItem;
                if (footerView != null) {
                    // canScrollVertically(1) is true whenever more content lies below.
                    ViewHelpers.setVisibilityFlag(footerView, recyclerView.canScrollVertically(1));
                    return;
                }
                return;
            // Reached for every kind other than 0, which means only kind 1 with the shown
            // constructors.
            default:
                MonthsPagerAdapter adapter = (MonthsPagerAdapter) firstItem;
                DatePickerState datePickerState = adapter.pickerState;
                MonthViewHolder monthViewHolder = (MonthViewHolder) secondItem;

                // When scrolling left (dx < 0) the first visible position is used, otherwise the
                // last. This makes the caption follow the month coming into view.
                int firstVisible = dx < 0 ? ((LinearLayoutManager) monthViewHolder.recyclerView.getLayoutManager()).findFirstVisibleItemPosition() : ((LinearLayoutManager) monthViewHolder.recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                Calendar monthCalendar = CalendarUtils.getUtcCalendar(datePickerState.startMonth.calendar);
                // Field 2 is Calendar.MONTH. Example: start month January with position 3 gives
                // April, and the year rolls over when needed.
                monthCalendar.add(2, firstVisible);
                MonthItem month = monthViewHolder.currentMonth = new MonthItem(monthCalendar);
                TextView captionView = monthViewHolder.caption;
                Calendar firstDayCalendar = CalendarUtils.getUtcCalendar(datePickerState.startMonth.calendar);
                firstDayCalendar.add(2, firstVisible);
                // Field 5 is Calendar.DAY_OF_MONTH, so the timestamp falls on the first day of
                // that month.
                firstDayCalendar.set(5, 1);
                Calendar utcCalendar = CalendarUtils.getUtcCalendar(firstDayCalendar);
                // Results unused; only the timestamp below is shown.
                utcCalendar.get(2);
                utcCalendar.get(1);
                utcCalendar.getMaximum(7);
                utcCalendar.getActualMaximum(5);
                utcCalendar.getTimeInMillis();

                long timeInMillis = utcCalendar.getTimeInMillis();
                Locale locale = Locale.getDefault();
                AtomicReference reference = CalendarUtils.timeSourceRef;
                // The skeleton "yMMMM" asks for the year and the full month name, arranged in the
                // locale's own order.
                DateFormat monthFormat = DateFormat.getInstanceForSkeleton("yMMMM", locale);
                // Formatting in UTC matches the UTC calendars above. A local zone west of UTC
                // would otherwise show midnight of the 1st as the previous month.
                monthFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                monthFormat.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE);
                captionView.setText(monthFormat.format(new Date(timeInMillis)));
                // The offset passed is the number of months from the picker's start month to the
                // month just computed.
                monthViewHolder.bindMonth(datePickerState.startMonth.monthsUntil(month));
        }
    }

}
