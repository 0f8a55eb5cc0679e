package unnamed;

/**
 * The month pager's range: the month its first page shows.
 */
public final class DatePickerState {
    public final MonthItem startMonth;

    public DatePickerState(MonthItem startMonth) {
        this.startMonth = startMonth;
    }
}
