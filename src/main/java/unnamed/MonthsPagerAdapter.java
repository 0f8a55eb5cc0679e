package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter of a month pager: one page per month from its state's start month.
 */
public abstract class MonthsPagerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final DatePickerState pickerState;

    protected MonthsPagerAdapter(DatePickerState pickerState) {
        this.pickerState = pickerState;
    }
}
